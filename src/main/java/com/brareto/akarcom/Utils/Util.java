package com.brareto.akarcom.Utils;

import java.util.Locale;

/** Helpers the screens share. */
public class Util {

    /** The device's language code ("en", "ar"). */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
