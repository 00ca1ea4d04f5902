/*
 * One option of an ad: id, name, value, an icon32 string and an isNumber int. value stays a String
 * whatever isNumber holds, so callers convert it themselves.
 */
package com.brareto.akarcom.models.adv_details;

import java.io.Serializable;

public class OptionsEntity implements Serializable {

    private int id;
    private String name;
    private String value;
    private String icon32;
    private int isNumber;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getIcon32() {
        return icon32;
    }

    public int getIsNumber() {
        return isNumber;
    }
}
