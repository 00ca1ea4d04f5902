/*
 * One geocode result; MapsActivity shows its formatted_address under the picked pin.
 */
package com.brareto.akarcom.models.address_model;

public class ResultBean {

    private String formatted_address;

    public String getFormatted_address() {
        return formatted_address;
    }
}
