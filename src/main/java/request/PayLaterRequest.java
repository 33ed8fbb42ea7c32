/*
 * Acts as the ApiCallback of a pay-later status or transaction request: the caller sets listener
 * and passes this object to apiClient.sendRequest. The answer is parsed with Gson, or the failure
 * message is passed through, on the main thread.
 */
package request;

import android.content.Context;

import com.google.gson.Gson;
import com.torriren.sslcommerzlibrary.model.response.SSLCPayLaterResponse;
import com.torriren.sslcommerzlibrary.viewmodel.listener.SSLCPayLaterListener;

import core.ApiCallback;
import core.ApiClient;

/**
 * Pay-later status or transaction request: parses the gateway's answer for its listener.
 */
public final class PayLaterRequest implements ApiCallback {

    public final Context context;
    public final ApiClient apiClient = new ApiClient();
    /**
     * Must be set before the answer arrives, since both callbacks use it unchecked.
     */
    public SSLCPayLaterListener listener;

    public PayLaterRequest(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String body) {
        // A "failed" status with HTTP 200 also arrives here; the listener reads
        // getData().getStatus() and getReason() to tell the outcomes apart.
        listener.payLaterSuccess(new Gson().fromJson(body, SSLCPayLaterResponse.class));
    }

    @Override
    public void onFail(String message) {
        listener.payLaterFail(message);
    }
}
