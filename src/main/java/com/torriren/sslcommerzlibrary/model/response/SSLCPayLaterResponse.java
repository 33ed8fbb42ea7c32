package com.torriren.sslcommerzlibrary.model.response;

/**
 * Gson model of the gateway's answer to a pay-later status check or transaction; amounts and
 * dates come as text.
 */
public final class SSLCPayLaterResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /** Status of the request, the reason on failure and the account's details on success. */
    public static final class Data {
        private String status;
        private String reason;
        /**
         * A second "data" nested inside the outer one; it is null when the answer carries no inner
         * object.
         */
        private Details data;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public Details getData() {
            return data;
        }
    }

    /** The account's credit, subscription and due bill, or the message of a transaction. */
    public static final class Details {
        /**
         * Amounts stay text as sent, so a reader parses them first, for example with
         * SdkSessionUtils.parseAmount.
         */
        private String availableBalance;
        private String creditLimit;
        /**
         * The JSON key is spelled "subscriptionExiryDt". Renaming the field breaks the Gson match
         * unless an annotation keeps the key.
         */
        private String subscriptionExiryDt;
        private String bnplStatus;
        /**
         * These flags are strings, so a reader compares their text rather than testing a boolean.
         */
        private String isAllowTrans;
        private String transNotPossible;
        private String isDue;
        private String dueBillAmt;
        private String dueDateToPay;
        private String msgToDisplay;

        public String getAvailableBalance() {
            return availableBalance;
        }

        public String getCreditLimit() {
            return creditLimit;
        }

        public String getSubscriptionExiryDt() {
            return subscriptionExiryDt;
        }

        public String getBnplStatus() {
            return bnplStatus;
        }

        public String getIsAllowTrans() {
            return isAllowTrans;
        }

        public String getTransNotPossible() {
            return transNotPossible;
        }

        public String getIsDue() {
            return isDue;
        }

        public String getDueBillAmt() {
            return dueBillAmt;
        }

        public String getDueDateToPay() {
            return dueDateToPay;
        }

        public String getMsgToDisplay() {
            return msgToDisplay;
        }
    }
}
