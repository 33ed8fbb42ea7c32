/*
 * Holds hotel-booking details as strings for Gson; each field's JSON key is the same as its name.
 */
package com.torriren.sslcommerz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HotelBookingInfo {
    @Expose
    @SerializedName("productProfile")
    private String productProfile = "";
    @Expose
    @SerializedName("hotelName")
    private String hotelName = "";
    @Expose
    @SerializedName("lengthOfStay")
    private String lengthOfStay = "";
    @Expose
    @SerializedName("checkInTime")
    private String checkInTime = "";
    @Expose
    @SerializedName("hotelCity")
    private String hotelCity = "";
}
