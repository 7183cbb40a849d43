/*
 * Shared factory that names every thread it creates AssetPackBackgroundExecutor; the private
 * constructor leaves INSTANCE as the only instance.
 */
package assetpack;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    private BackgroundThreadFactory() {}

    public final Thread newThread(Runnable r) {
        return new Thread(r, "AssetPackBackgroundExecutor");
    }

    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();
}
