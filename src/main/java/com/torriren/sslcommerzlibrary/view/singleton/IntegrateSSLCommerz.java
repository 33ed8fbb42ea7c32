package com.torriren.sslcommerzlibrary.view.singleton;

import com.torriren.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener;

/**
 * Holds what the host app hands to the library's screens.
 */
public final class IntegrateSSLCommerz {

    /** Set by the host app before it opens a payment screen. */
    public static SSLCTransactionResponseListener sslcTransactionResponseListener;

    /**
     * The class is a static-only holder. The listener stays set across screens until it is
     * reassigned.
     */
    private IntegrateSSLCommerz() {
    }
}
