/*
 * Resolves a data store file name to datastore/<name> under the application's files directory,
 * without creating anything on disk.
 */
package datastore;

import android.content.Context;

import java.io.File;

public abstract class DataStoreFiles {
    public static final File getDataStoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
