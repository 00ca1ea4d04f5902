/*
 * A Parcelable holder of one name. Its only constructor takes a Parcel, so instances come from
 * CREATOR or from subclasses.
 */
package com.brareto.akarcom.models.expandable_model;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionsName implements Parcelable {

    private String name;

    protected OptionsName(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single field in the order the Parcel constructor reads it back. A new field
        // must be added to both methods at the same position, or later reads shift.
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionsName> CREATOR = new Creator<OptionsName>() {
        @Override
        public OptionsName createFromParcel(Parcel in) {
            return new OptionsName(in);
        }

        @Override
        public OptionsName[] newArray(int size) {
            return new OptionsName[size];
        }
    };
}
