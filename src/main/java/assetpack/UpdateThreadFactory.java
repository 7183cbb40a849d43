/*
 * Singleton factory that gives each new thread the name UpdateListenerExecutor; the private
 * constructor keeps INSTANCE the only one.
 */
package assetpack;

import java.util.concurrent.ThreadFactory;

public final class UpdateThreadFactory implements ThreadFactory {
    private UpdateThreadFactory() {}

    public final Thread newThread(Runnable r) {
        return new Thread(r, "UpdateListenerExecutor");
    }

    public static final UpdateThreadFactory INSTANCE = new UpdateThreadFactory();
}
