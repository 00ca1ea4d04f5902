/*
 * Reads and writes the app's state in one private SharedPreferences file. Every setter uses
 * apply(), so later reads see the value at once while the disk write happens in the background.
 */
package com.brareto.akarcom.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brareto.akarcom.models.user_model.UserData;
import com.google.gson.Gson;

/** The app's stored state: the signed-in user, the login status, the pending user id, the language and the avatar. */
public class GlobalPreferences {

    private static final String PREFS = "akarcom_prefs";
    private static final String USER = "user";
    private static final String STATUS = "status";
    private static final String ID = "id";
    private static final String LANG = "lang";
    private static final String PROFILE_IMG = "profile_img";

    private final SharedPreferences mPrefs;

    public GlobalPreferences(Context context) {
        // The application context keeps this object from holding an Activity alive.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserData getUser() {
        // A missing key gives null, so no user is signed in.
        String json = mPrefs.getString(USER, null);
        return json == null ? null : new Gson().fromJson(json, UserData.class);
    }

    public void storeUser(UserData user) {
        // Stored as Gson JSON. Passing null writes a null string, which SharedPreferences treats
        // as removing the key, so getUser then returns null.
        mPrefs.edit().putString(USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    /** The stored language, or the device's when none is stored. */
    public String getAppLanguage() {
        return mPrefs.getString(LANG, Util.getLanguage());
    }

    public void storeAppLang(String lang) {
        mPrefs.edit().putString(LANG, lang).apply();
    }

    public boolean getStatus() {
        // False until setStatus stores a value.
        return mPrefs.getBoolean(STATUS, false);
    }

    public void setStatus(boolean status) {
        mPrefs.edit().putBoolean(STATUS, status).apply();
    }

    public int getId() {
        // 0 when no id has been stored.
        return mPrefs.getInt(ID, 0);
    }

    public void storeId(int id) {
        mPrefs.edit().putInt(ID, id).apply();
    }

    public String getProfileImg() {
        return mPrefs.getString(PROFILE_IMG, null);
    }

    public void storePorfileImg(String img) {
        mPrefs.edit().putString(PROFILE_IMG, img).apply();
    }
}
