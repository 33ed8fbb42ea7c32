/*
 * Implemented by users of BnplSubscriptionRequest, which passes it either the parsed gateway
 * answer or the failure message, on the main thread.
 */
package com.torriren.sslcommerzlibrary.viewmodel.listener;

import com.torriren.sslcommerzlibrary.model.response.SSLCConfirmBNPLServiceResponse;

/**
 * Outcome of a pay-later subscription request.
 */
public interface SSLCConfirmBNPLServiceListener {

    void confirmBnplServiceSuccess(SSLCConfirmBNPLServiceResponse sslcConfirmBNPLServiceModel);

    void confirmBnplServiceFail(String errorMessage);
}
