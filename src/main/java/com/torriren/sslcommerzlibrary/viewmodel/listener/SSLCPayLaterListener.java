package com.torriren.sslcommerzlibrary.viewmodel.listener;

import com.torriren.sslcommerzlibrary.model.response.SSLCPayLaterResponse;

/**
 * Outcome of a pay-later status or transaction request.
 */
public interface SSLCPayLaterListener {

    void payLaterSuccess(SSLCPayLaterResponse sslcPayLaterResponse);

    /**
     * This gets the IOException's message, such as "HTTP 500", which can be null.
     */
    void payLaterFail(String message);
}
