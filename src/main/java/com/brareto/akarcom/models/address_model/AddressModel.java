/*
 * Reverse-geocode reply; MapsActivity uses the first result's formatted_address as the place's
 * address.
 */
package com.brareto.akarcom.models.address_model;

import java.util.List;

public class AddressModel {

    private List<ResultBean> results;

    public List<ResultBean> getResults() {
        return results;
    }
}
