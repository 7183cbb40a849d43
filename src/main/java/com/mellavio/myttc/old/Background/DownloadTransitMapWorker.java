/*
 * Downloads a PDF transit map from the transit server into a local file as a WorkManager job. The
 * constructor reads the map name and the target directory from the job's input data. doWork
 * requests the map with an authorization header, copies the response body to disk in 1 KB chunks,
 * and reports success, or failure if any exception is thrown.
 */
package com.mellavio.myttc.old.Background;

import util.ApiConfig;
import util.ApiCredentials;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class DownloadTransitMapWorker extends Worker {

    private final String fileName, baseLocation;

    public DownloadTransitMapWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // Either value is null when its key is missing from the input data; a null name makes
        // URLEncoder throw, which ends the job as a failure.
        fileName = workerParams.getInputData().getString("fileName");
        baseLocation = workerParams.getInputData().getString("baseLocation");
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            String serverName = ApiConfig.TRANSIT_BASE_URL;
            // The name is URL-encoded so that characters such as spaces or ampersands stay inside
            // the query parameter.
            URL url = new URL(serverName + "transitMap/download/pdf?name=" + URLEncoder.encode(fileName));
            URLConnection connection = url.openConnection();
            connection.addRequestProperty("Authorization", ApiCredentials.AUTHORIZATION_TOKEN);
            connection.connect();

            // The target path is plain concatenation, so baseLocation must already end with a path
            // separator. Both streams are closed whether or not the copy succeeds.
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 OutputStream output = new FileOutputStream(baseLocation + fileName)) {

                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
            }
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            // A failure result, unlike a retry result, tells WorkManager not to run this job
            // again.
            return ListenableWorker.Result.failure();
        }
    }
}
