package com.torriren.sslcommerzlibrary.model.response;

import com.google.gson.Gson;

/**
 * Gson model of the checkout session that the host app hands over as the "main_response" extra;
 * the active colour is hex without '#'.
 */
public final class SSLCSdkMainResponseModel {
    private String activeColor;
    private String amount;
    private String sessionkey;
    private String tranId;

    /**
     * This ignores the fields of the instance it is called on and returns a new model. Gson gives
     * null when json is null or empty.
     */
    public SSLCSdkMainResponseModel fromJSON(String json) {
        return new Gson().fromJson(json, SSLCSdkMainResponseModel.class);
    }

    public String getActiveColor() {
        return activeColor;
    }

    public String getAmount() {
        return amount;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public String getTranId() {
        return tranId;
    }
}
