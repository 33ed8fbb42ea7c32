package com.torriren.sslcommerzlibrary.model.response;

/**
 * Gson model of the gateway's answer to a pay-later subscription.
 */
public final class SSLCConfirmBNPLServiceResponse {
    /**
     * Null when the body has no "data" key, since Gson leaves unmatched fields at their defaults.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /** Status of the subscription, with a message on success or the reason on failure. */
    public static final class Data {
        /**
         * Gson fills these by exact field name, so the JSON keys must match this spelling.
         */
        private String status;
        private String msgToDisplay;
        private String reason;

        public String getStatus() {
            return status;
        }

        public String getMsgToDisplay() {
            return msgToDisplay;
        }

        public String getReason() {
            return reason;
        }
    }
}
