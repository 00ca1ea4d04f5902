/*
 * Read-only pairing of a value string with a list of MsgModel entries; both stay null unless set
 * reflectively.
 */
package com.brareto.akarcom.models.msg_model;

import java.util.List;

public class ChatModel {

    private String value;
    private List<MsgModel> msgs;

    public String getValue() {
        return value;
    }

    public List<MsgModel> getMsgs() {
        return msgs;
    }
}
