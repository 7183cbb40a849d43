// Stand-in for Play services' com.google.android.gms.tasks.RuntimeExecutionException (not served on
// Maven Central): thrown by getResult() of a failed Task.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
