/*
 * A Parcelable server entry whose id, prower and areaname have no setters and change only by
 * reading a parcel, while the checked flag can be changed and travels through the parcel too.
 */
package com.dorrotro.jsq.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One server of a region; {@code isChecked} is the list's tick state.
 */
public class ServersSonResponse implements Parcelable {
    private String id = "";
    private String prower = "";
    private String areaname = "";
    private boolean isChecked;

    public ServersSonResponse() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly: three strings, then the flag as one
     * byte.
     */
    protected ServersSonResponse(Parcel in) {
        id = in.readString();
        prower = in.readString();
        areaname = in.readString();
        // Any nonzero byte reads as checked; writeToParcel writes only 1 or 0.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<ServersSonResponse> CREATOR = new Creator<ServersSonResponse>() {
        @Override
        public ServersSonResponse createFromParcel(Parcel in) {
            return new ServersSonResponse(in);
        }

        @Override
        public ServersSonResponse[] newArray(int size) {
            return new ServersSonResponse[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getPrower() {
        return prower;
    }

    public String getAreaname() {
        return areaname;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(prower);
        dest.writeString(areaname);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
