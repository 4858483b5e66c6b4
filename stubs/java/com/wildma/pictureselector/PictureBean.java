/*
 * Stand-in for wildma's PictureSelector (com.wildma.pictureselector), which no registry serves
 * (JitPack only): the picked picture, returned under PictureSelector.PICTURE_RESULT.
 */
package com.wildma.pictureselector;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {

    private final String path;
    private final boolean cut;

    public PictureBean(String path, boolean cut) {
        this.path = path;
        this.cut = cut;
    }

    protected PictureBean(Parcel in) {
        path = in.readString();
        cut = in.readByte() != 0;
    }

    /** The picture's local file. */
    public String getPath() {
        return path;
    }

    /** True when the picture was cropped. */
    public boolean isCut() {
        return cut;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (cut ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
