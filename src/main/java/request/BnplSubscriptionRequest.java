/*
 * Acts as the ApiCallback of a subscription request: the caller sets listener and hands this
 * object to apiClient.sendRequest. Because ApiClient posts to the main thread, the listener runs
 * there as well.
 */
package request;

import android.content.Context;

import com.google.gson.Gson;
import com.torriren.sslcommerzlibrary.model.response.SSLCConfirmBNPLServiceResponse;
import com.torriren.sslcommerzlibrary.viewmodel.listener.SSLCConfirmBNPLServiceListener;

import core.ApiCallback;
import core.ApiClient;

/**
 * Pay-later subscription request: parses the gateway's answer for its listener.
 */
public final class BnplSubscriptionRequest implements ApiCallback {

    public final Context context;
    public final ApiClient apiClient = new ApiClient();
    /**
     * Must be set before the answer arrives; the callbacks dereference it without a check.
     */
    public SSLCConfirmBNPLServiceListener listener;

    public BnplSubscriptionRequest(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String body) {
        // A gateway refusal sent with a status under 400 lands here too, so the listener has to
        // inspect getData().getStatus() and getReason().
        listener.confirmBnplServiceSuccess(new Gson().fromJson(body, SSLCConfirmBNPLServiceResponse.class));
    }

    @Override
    public void onFail(String message) {
        listener.confirmBnplServiceFail(message);
    }
}
