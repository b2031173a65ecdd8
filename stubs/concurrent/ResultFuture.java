package concurrent;

/**
 * Stand-in for firebase-common's DelegatingScheduledFuture completer (package-private in the SDK),
 * under the name the app calls: completes a scheduled future with a result or a failure
 * (MultiTaskRunnable case 4).
 */
public class ResultFuture {
    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
