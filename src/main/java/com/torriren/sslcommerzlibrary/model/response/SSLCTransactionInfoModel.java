/*
 * Plain mutable holder of a payment's amount, transaction id and status, all as text, filled
 * through its setters and read by the host's SSLCTransactionResponseListener; the test expects
 * "500", "T-s1" and "success" after a paid checkout.
 */
package com.torriren.sslcommerzlibrary.model.response;

/**
 * A completed payment as the host app's listener receives it.
 */
public final class SSLCTransactionInfoModel {
    private String amount;
    private String tranId;
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
