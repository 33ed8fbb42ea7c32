package com.torriren.sslcommerzlibrary.viewmodel.listener;

import com.torriren.sslcommerzlibrary.model.response.SSLCTransactionInfoModel;

/**
 * Implemented by the host app to learn of a completed payment.
 */
public interface SSLCTransactionResponseListener {

    /**
     * The host registers its implementation in IntegrateSSLCommerz's static field.
     */
    void transactionSuccess(SSLCTransactionInfoModel transactionInfo);
}
