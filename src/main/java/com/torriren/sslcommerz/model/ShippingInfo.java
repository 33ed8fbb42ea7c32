/*
 * Shipping-address fields mapped by Gson, each to a JSON key with the same name.
 */
package com.torriren.sslcommerz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShippingInfo {
    /**
     * The empty-string defaults remain for any key missing from parsed JSON.
     */
    @Expose
    @SerializedName("shipName")
    private String shipName = "";
    @Expose
    @SerializedName("shipAddress1")
    private String shipAddress1 = "";
    @Expose
    @SerializedName("shipCity")
    private String shipCity = "";
    @Expose
    @SerializedName("shipPostCode")
    private String shipPostCode = "";
    @Expose
    @SerializedName("shipCountry")
    private String shipCountry = "";
}
