/*
 * Builds ItemSubmitter instances backed by ItemSubmitterClient; createDefault delegates with
 * ApiOptions.DEFAULT as the options.
 */
package app.client;

import android.content.Context;

public abstract class ClientFactory {

    public static ItemSubmitter createWithOptions(Context context, ApiOptions options) {
        return new submission.ItemSubmitterClient(context, options);
    }

    public static ItemSubmitter createDefault(Context context) {
        return createWithOptions(context, ApiOptions.DEFAULT);
    }

}
