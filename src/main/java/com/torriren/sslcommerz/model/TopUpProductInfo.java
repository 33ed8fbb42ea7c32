/*
 * Top-up product details for Gson; all four fields are strings keyed by their own names and
 * default to empty.
 */
package com.torriren.sslcommerz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TopUpProductInfo {
    @Expose
    @SerializedName("productProfile")
    private String productProfile = "";
    @Expose
    @SerializedName("productType")
    private String productType = "";
    @Expose
    @SerializedName("topUpNumber")
    private String topUpNumber = "";
    @Expose
    @SerializedName("countryTopUp")
    private String countryTopUp = "";
}
