package parcelables;

import g2.j_2;

public interface TaskSupplier {
    /**
     * Returns a new j_2 each time it is called.
     */
    j_2 fetch();
}
