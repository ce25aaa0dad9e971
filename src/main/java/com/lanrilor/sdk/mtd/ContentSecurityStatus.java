/*
 * Lets a content security status travel through an Android Parcel by its constant name.
 * writeToParcel writes name(), and the nested CREATOR reads that string back with valueOf, so the
 * writer and the reader must use the same constant names.
 */
package com.lanrilor.sdk.mtd;

import android.os.Parcel;
import android.os.Parcelable;

public enum ContentSecurityStatus implements Parcelable {
    OK,
    NOT_ENTITLED,
    NOT_CONFIGURED_FOR_SECURE_DNS,
    SETUP_NOT_COMPLETE,
    UNEXPECTED_ERROR;

    /**
     * Android looks up this static field, by the name CREATOR, to rebuild instances from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name());
    }

    public static final class CREATOR implements Parcelable.Creator<ContentSecurityStatus> {
        private CREATOR() {
        }

        @Override // android.os.Parcelable.Creator
        public ContentSecurityStatus createFromParcel(Parcel parcel) {
            String readString = parcel.readString();
            // A null string or one that matches no constant makes valueOf throw instead of
            // returning a value.
            return ContentSecurityStatus.valueOf(readString);
        }

        @Override // android.os.Parcelable.Creator
        public ContentSecurityStatus[] newArray(int size) {
            return new ContentSecurityStatus[size];
        }
    }
}
