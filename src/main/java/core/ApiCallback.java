package core;

/**
 * Receives what {@link ApiClient} got back, on the main thread.
 */
public interface ApiCallback {

    void onSuccess(String body);

    /**
     * Only IOException failures arrive here. Other exceptions end the worker thread and no
     * callback fires.
     */
    void onFail(String message);
}
