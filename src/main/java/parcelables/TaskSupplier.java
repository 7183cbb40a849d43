package parcelables;

import com.google.android.gms.tasks.Task;

public interface TaskSupplier {
    /**
     * Returns a new Task each time it is called.
     */
    Task fetch();
}
