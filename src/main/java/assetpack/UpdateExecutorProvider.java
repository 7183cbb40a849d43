/*
 * Builds a fresh single-thread executor on every get call, running submitted tasks in order on a
 * thread named UpdateListenerExecutor.
 */
package assetpack;

import inject.Preconditions;
import inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateExecutorProvider implements Provider {
    @Override
    public final Object get() {
        ExecutorService executor = Executors.newSingleThreadExecutor(UpdateThreadFactory.INSTANCE);
        Preconditions.checkNotNull(executor);
        return executor;
    }
}
