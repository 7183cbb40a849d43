/*
 * Supplies a new single-thread executor on each get call, so tasks given to one executor run one
 * at a time, in order, on a thread named AssetPackBackgroundExecutor.
 */
package assetpack;

import inject.Preconditions;
import inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutorProvider implements Provider {
    @Override
    public final Object get() {
        ExecutorService executor = Executors.newSingleThreadExecutor(BackgroundThreadFactory.INSTANCE);
        Preconditions.checkNotNull(executor);
        return executor;
    }
}
