/*
 * Gson-mapped physical-goods details; both string fields default to empty, and their JSON keys
 * match the field names.
 */
package com.torriren.sslcommerz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  final class PhysicalGoodsInfo {
    @Expose
    @SerializedName("physicalGoods")
    private String physicalGoods = "";
    @Expose
    @SerializedName("productProfile")
    private String productProfile = "";
}
