/*
 * Describes an uploaded file and passes it between Android components as a Parcelable.
 * writeToParcel writes fileKey, url and ttl in that order, and the Parcel constructor reads them
 * back in the same order, so the two must change together. prefix and file are never written, so
 * an instance rebuilt from a Parcel has both as null.
 */
package com.quarero.gac.passengercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class UploadFileBean implements Parcelable {
    private String fileKey;
    private String url;
    private String ttl;
    private String prefix;
    private File file;

    /**
     * This protected constructor is the only one shown, so outside code obtains instances through
     * CREATOR.
     */
    protected UploadFileBean(Parcel in) {
        fileKey = in.readString();
        url = in.readString();
        ttl = in.readString();
    }

    public static final Creator<UploadFileBean> CREATOR = new Creator<UploadFileBean>() {
        @Override
        public UploadFileBean createFromParcel(Parcel in) {
            return new UploadFileBean(in);
        }

        @Override
        public UploadFileBean[] newArray(int size) {
            return new UploadFileBean[size];
        }
    };

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors; the File field is
        // never written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileKey);
        dest.writeString(url);
        dest.writeString(ttl);
    }

    public String getPrefix() {
        return prefix;
    }

    public File getFile() {
        return file;
    }
}
