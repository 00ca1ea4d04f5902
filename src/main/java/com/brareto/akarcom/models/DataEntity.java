package com.brareto.akarcom.models;

public class DataEntity {

    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
