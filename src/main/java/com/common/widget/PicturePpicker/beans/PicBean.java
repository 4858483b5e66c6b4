/*
 * A Parcelable holder for one picked picture: its file path, a content Uri, whether it went
 * through cropping and whether it is selected. writeToParcel and the Parcel constructor handle the
 * fields in the same order (path, Uri, cut flag, select flag), and CREATOR uses that constructor
 * to rebuild the object when it is passed through Intent extras.
 */
package com.common.widget.PicturePpicker.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PicBean implements Parcelable {
   private String originalPath;
   private Uri uri;
   /**
    * Set by the helper when the picture is sent through a cropping step.
    */
   private boolean isCut;
   /**
    * Selection state; it is parcelled too, so it is carried along when the bean moves between
    * activities.
    */
   private boolean isSelect;

   public PicBean() {
   }

   public PicBean(String originalPath, Uri uri, boolean isCut) {
      this.originalPath = originalPath;
      this.uri = uri;
      this.isCut = isCut;
   }

   public String getOriginalPath() {
      return originalPath;
   }

   public void setOriginalPath(String originalPath) {
      this.originalPath = originalPath;
   }

   public Uri getUri() {
      return uri;
   }

   public void setUri(Uri uri) {
      this.uri = uri;
   }

   public boolean isCut() {
      return isCut;
   }

   public void setCut(boolean cut) {
      isCut = cut;
   }

   public boolean isSelect() {
      return isSelect;
   }

   public void setSelect(boolean select) {
      isSelect = select;
   }

   @Override
   public String toString() {
      return "PicBean{" +
              "originalPath='" + originalPath + '\'' +
              ", uri=" + uri +
              ", isCut=" + isCut +
              ", isSelect=" + isSelect +
              '}';
   }

   //写入接口函数，打包
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(originalPath);
      // The Uri is written as a nested Parcelable, which is why the reader passes Uri's class
      // loader.
      dest.writeParcelable(uri,0);
      dest.writeInt(isCut?1:0);
      dest.writeInt(isSelect?1:0);
   }

   //内容接口描述，默认返回0即可
   public int describeContents() {
      return 0;
   }

   //实例化静态内部对象CREATOR实现接口Parcelable.Creator
   public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
      //将Parcel对象反序列化为PicBean
      @Override
      public PicBean createFromParcel(Parcel parcel) {
         return new PicBean(parcel);
      }

      //创建指定长度的原始对象数组
      @Override
      public PicBean[] newArray(int size) {
         return new PicBean[size];
      }
   };
   //供createFromParcel()使用，从Parcel中读取数据
   public PicBean(Parcel source) {
      originalPath =source.readString();
      uri =source.readParcelable(Uri.class.getClassLoader());
      isCut =source.readByte() != 0;
      isSelect =source.readByte() != 0;
   }
}
