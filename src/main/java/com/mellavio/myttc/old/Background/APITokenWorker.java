/*
 * Registers the device with the transit API in the background and keeps the token it returns.
 * buildRegisterRequest gathers app, device and OS details, and doWork sends them. saveToken stores
 * the token both in preferences and in ApiCredentials, then schedules the periodic version check,
 * so that check starts only after a token has been saved.
 */
package com.mellavio.myttc.old.Background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.transit.api.TransitApi;
import util.ApiCredentials;
import transit.data.remote.security.StringEncoder;

import com.android.volley.VolleyError;
import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Model.Register;
import com.mellavio.transitprediction.Model.RegisterResponse;

public class APITokenWorker extends Worker {
    private Context context;
    private final String logTag = getClass().getSimpleName();

    public APITokenWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @SuppressLint("HardwareIds")
    private Register buildRegisterRequest() {
        Register request = new Register();
        request.setAppName(context.getString(R.string.app));
        // 85 is this build's version code. AppVersionWorker compares against the same literal, so
        // change both together.
        request.setAppVersion(85);
        // The Android ID goes through StringEncoder before it is put in the request.
        request.setDeviceId(StringEncoder.encode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        request.setOs("android");
        request.setOsVersion(Build.VERSION.SDK_INT);
        request.setCity("New York");
        request.setDevice(Build.DEVICE);
        request.setDeviceModel(Build.MODEL);
        request.setIpAddress("127");
        return request;
    }

    private void saveToken(RegisterResponse response){
        // A null response leaves the stored token and the version schedule unchanged.
        if(response!=null){
            String token = "Bearer " + response.getToken();
            // The preference holds the Base64 of the whole string, including the "Bearer " prefix.
            PrefsHelper.setStringPref(getApplicationContext(), PrefsHelper.PrefKey.TOKEN, Base64.encodeToString(token.getBytes(), Base64.DEFAULT));
            ApiCredentials.setToken(token);
            AppVersionWorker.scheduleVersionCheck(getApplicationContext());
        }
    }

    private void handleRegisterError(VolleyError error){
        ErrorHandler.reportVolleyError(error, getApplicationContext());
    }

    @Override
    public Result doWork() {
        try {
            Register register = buildRegisterRequest();
            // The result of registration arrives through the two callbacks. doWork returns success
            // as soon as this call returns without throwing, whatever the server answers later.
            new TransitApi(context).registerUser(register, this::saveToken, this::handleRegisterError);
        } catch (Exception e) {
            ErrorHandler.reportException(logTag, e);
            return Result.failure();
        }
        return Result.success();
    }
}
