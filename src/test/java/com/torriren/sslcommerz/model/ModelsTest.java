/*
 * Serializes a freshly built instance of each of four models with a Gson that writes only @Expose
 * fields. It compares the output with exact JSON strings, so both the empty-string values and the
 * order of the keys must match.
 */
package com.torriren.sslcommerz.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * Job 5: each model sends every exposed key, unset ones as "".
 */
public class ModelsTest {

    @Test
    public void modelsSerializeEveryKeyAsEmpty() {
        // Without excludeFieldsWithoutExposeAnnotation, any field lacking @Expose would also be
        // written and break the exact-string comparison.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        assertEquals("{\"shipName\":\"\",\"shipAddress1\":\"\",\"shipCity\":\"\",\"shipPostCode\":\"\",\"shipCountry\":\"\"}",
                gson.toJson(new ShippingInfo()));
        assertEquals("{\"physicalGoods\":\"\",\"productProfile\":\"\"}", gson.toJson(new PhysicalGoodsInfo()));
        assertEquals("{\"productProfile\":\"\",\"productType\":\"\",\"topUpNumber\":\"\",\"countryTopUp\":\"\"}",
                gson.toJson(new TopUpProductInfo()));
        assertEquals("{\"productProfile\":\"\",\"hotelName\":\"\",\"lengthOfStay\":\"\",\"checkInTime\":\"\",\"hotelCity\":\"\"}",
                gson.toJson(new HotelBookingInfo()));
    }
}
