/*
 * Starts gallery picks and camera captures through system intents, then turns their results into
 * PicBean objects, optionally adding a ClipImageActivity crop step. createImagePathUri keeps the
 * camera target Uri and file in static fields, so process can find the captured image later when
 * the host's onActivityResult calls it. The crop result's Uri is stored the same way for dealCrop
 * to decode. SelectEnum request codes choose the branch in process. A second group of methods
 * hands multi-select, single-select, cropping and camera capture to MediaSelectorManager.
 */
package com.common.widget.PicturePpicker.helpers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.base.base.BaseApplication;
import com.base.tools.Tools;
import com.common.R;
import com.common.views.activitys.ClipImageActivity;
import com.common.widget.PicturePpicker.SelectEnum;
import com.common.widget.PicturePpicker.beans.PicBean;
import com.garmerio.library.media.MediaSelectorManager;
import com.garmerio.library.media.config.DVListConfig;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.wildma.pictureselector.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SelectPicHelper {
      /**
       * API level 29 is where camera output switches from plain file paths to MediaStore rows.
       */
      private static int ANDROID_Q_API_LEVEL = 29;
      /**
       * These are static so the capture target outlives the gap between starting the camera and
       * handling its result; a second capture started before the first result arrives overwrites
       * them.
       */
      private static File takePictureFile;
      private static Uri takePictureUri;
      /**
       * Set from the crop result in process and read by dealCrop, so dealCrop depends on process
       * having handled a crop result first.
       */
      private static Uri cropPictureTempUri;

      /**
       * 从相册中获取图片，进行剪切
       * @param activity
       */
      public void selectPicFromAlbum(Activity activity) {
            // The result arrives in process under SELECT_CROP_REQUEST_CODE, which then starts the
            // crop screen.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, SelectEnum.SELECT_CROP_REQUEST_CODE.getMessageType());
      }

      /**
       * 从相册中获取图片，不进行剪切
       * @param activity
       */
      public void selectPicFromAlbumNoCrop(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, SelectEnum.SELECT_NO_CROP_REQUEST_CODE.getMessageType());
      }

      /**
       * 拍照照片，进行剪切
       */
      public void selectPicFromCamera(Activity activity) {
            // A null Uri, which a failed MediaStore insert on API 29+ can give, skips the camera
            // and shows a toast instead.
            takePictureUri = createImagePathUri(activity);
            if (takePictureUri != null) {
                  Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                  takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri);
                  activity.startActivityForResult(takePictureIntent, SelectEnum.TAKE_PICTURES_CROP_REQUEST_CODE.getMessageType());
            } else {
                  Toast.makeText(activity,"打开相机失败",Toast.LENGTH_LONG).show();
            }
      }

      /**
       * 拍照照片，不进行剪切
       */
      public void selectPicFromCameraNoCrop(Activity activity) {
            // Same as the cropping variant except for the request code, which makes process return
            // the photo without cropping.
            takePictureUri = createImagePathUri(activity);
            if (takePictureUri != null) {
                  Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                  takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri);
                  activity.startActivityForResult(takePictureIntent, SelectEnum.TAKE_PICTURES_NO_CROP_REQUEST_CODE.getMessageType());
            } else {
                  Toast.makeText(activity,"打开相机失败",Toast.LENGTH_LONG).show();
            }

      }

      /**
       * 根据不同版本SDK创建图片Uri
       *
       */
      private static Uri createImagePathUri(Activity activity) {
            if (android.os.Build.VERSION.SDK_INT >= ANDROID_Q_API_LEVEL) {//大于等于 29
                  String status = Environment.getExternalStorageState();
                  // The display name is the current time in milliseconds, so captures made a
                  // millisecond or more apart get different names.
                  String imageName =  String.valueOf(System.currentTimeMillis());
                  ContentValues contentValues = new ContentValues(2);
                  contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
                  contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                  // With external storage mounted, the row goes into the external images table,
                  // otherwise into the internal one; the camera then writes into that row.
                  if (status.equals(Environment.MEDIA_MOUNTED)) {//判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
                        takePictureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                  } else {
                        takePictureUri = activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
                  }
            } else {//小于29
                  // Before API 29, the file sits in FileUtils' external pictures directory and is
                  // named with the current milliseconds plus .jpg. takePictureFile is kept because
                  // process needs its absolute path and a file Uri for the media scan.
                  String imagePath = new StringBuffer().append(FileUtils.getExtPicturesPath()).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString();
                  takePictureFile = new File(imagePath);
                  //大于等于7.0使用provider兼容安全共享文件
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The authority is the package name plus .fileProvider and must match a
                        // provider declared in the manifest. From API 24 on, passing a file Uri to
                        // another app throws FileUriExposedException.
                        takePictureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", takePictureFile);
                  } else {
                        //小于7.0使用原生file方式
                        takePictureUri = Uri.fromFile(takePictureFile);
                  }
            }
            return takePictureUri;
      }

      /**
       * Passes no fragment to process, so any crop step is started from the activity.
       */
      public PicBean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, int aspectX, int aspectY, int outputX, int outputY) {
            return process(activity, null, requestCode, resultCode, data);
      }

      public PicBean onActivityResult(Activity activity, Fragment fragment, int requestCode, int resultCode, Intent data, int aspectX, int aspectY, int outputX, int outputY) {
            return process(activity, fragment, requestCode, resultCode, data);
      }

      /**
       * Branches on requestCode. Results that need no cropping return a PicBean with the original
       * path at once. Results that need cropping start ClipImageActivity with that path and return
       * null, and the final PicBean arrives later under CROP_REQUEST_CODE in the file_name extra.
       * On API 29+, a camera result that is not RESULT_OK deletes the MediaStore row inserted for
       * it.
       */
      public PicBean process(Activity activity,Fragment fragment,  int requestCode, int resultCode, Intent intent){
            if (resultCode == Activity.RESULT_OK) {
                  PicBean mPicBean = new PicBean();
                  if (requestCode == SelectEnum.SELECT_NO_CROP_REQUEST_CODE.getMessageType()) {//直接获取图库图片
                        Uri uri = intent.getData();
                        // API 19 and up resolve the Uri with Tools.getPath; earlier versions use
                        // Tools.uri2File.
                        if (Build.VERSION.SDK_INT >= 19) {
                              mPicBean.setOriginalPath(Tools.getPath(activity, uri));
                        } else {
                              mPicBean.setOriginalPath(Tools.uri2File(uri, activity));
                        }
                        return mPicBean;
                  } else if (requestCode == SelectEnum.SELECT_CROP_REQUEST_CODE.getMessageType()) {//获取图库图片后需要裁剪
                        Uri uri = intent.getData();//判断SDK版本是否大于4.4
                        mPicBean.setCut(true);
                        if (Build.VERSION.SDK_INT >= 19) {
                              mPicBean.setOriginalPath(Tools.getPath(activity, uri));
                        } else {
                              mPicBean.setOriginalPath(Tools.uri2File(uri, activity));
                        }
                        Intent crop = new Intent(activity, ClipImageActivity.class);
                        crop.putExtra("path", mPicBean.getOriginalPath());
                        if(fragment != null){
                              fragment.startActivityForResult(crop, SelectEnum.CROP_REQUEST_CODE.getMessageType());
                        } else {
                              activity.startActivityForResult(crop, SelectEnum.CROP_REQUEST_CODE.getMessageType());
                        }
                        return null;
                  } else if (requestCode == SelectEnum.TAKE_PICTURES_NO_CROP_REQUEST_CODE.getMessageType()) {//拍照不裁剪
                        // The captured image is located through the stored target Uri, not through
                        // the result Intent.
                        Uri uri = takePictureUri;
                        if (Build.VERSION.SDK_INT >= ANDROID_Q_API_LEVEL) {
                              // On API 29+ the path comes from the MediaStore DATA column of the
                              // inserted row; earlier versions use the stored file directly.
                              mPicBean.setOriginalPath(getImagePath(activity,uri));
                        } else {
                              mPicBean.setOriginalPath(takePictureFile.getAbsolutePath());
                        }
                        // Before API 29 the file was written outside MediaStore, so a scan
                        // broadcast adds it to the media library; on 29+ the row already exists.
                        if (Build.VERSION.SDK_INT < ANDROID_Q_API_LEVEL) {
                              Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);//将文件加入系统媒体库
                              Uri contentUri = Uri.fromFile(takePictureFile);
                              media.setData(contentUri);
                              activity.sendBroadcast(media);
                        }
                        return mPicBean;
                  } else if (requestCode == SelectEnum.TAKE_PICTURES_CROP_REQUEST_CODE.getMessageType()) {//拍照裁剪需要裁剪
                        Uri uri = takePictureUri;
                        if (Build.VERSION.SDK_INT >= ANDROID_Q_API_LEVEL) {
                              mPicBean.setOriginalPath(getImagePath(activity,uri));
                        } else {
                              mPicBean.setOriginalPath(takePictureFile.getAbsolutePath());
                        }
                        // Cropping starts from the captured file's path. It is launched from the
                        // fragment when one is given, so that fragment receives the crop result.
                        Intent crop = new Intent(activity, ClipImageActivity.class);
                        crop.putExtra("path", mPicBean.getOriginalPath());
                        if(fragment != null){
                             fragment.startActivityForResult(crop, SelectEnum.CROP_REQUEST_CODE.getMessageType());
                        } else {
                             activity.startActivityForResult(crop, SelectEnum.CROP_REQUEST_CODE.getMessageType());
                        }
                        if (Build.VERSION.SDK_INT < ANDROID_Q_API_LEVEL) {
                              Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);//将文件加入系统媒体库
                              Uri contentUri = Uri.fromFile(takePictureFile);
                              media.setData(contentUri);
                              activity.sendBroadcast(media);
                        }
                        return null;
                  } else if (requestCode == SelectEnum.CROP_REQUEST_CODE.getMessageType()) {
                        // If ClipImageActivity's result bean is present, it is returned and its
                        // Uri is kept for dealCrop; otherwise the empty bean created above is
                        // returned.
                        PicBean picBean = intent.getParcelableExtra("file_name");
                        if (picBean != null) {
                              cropPictureTempUri = picBean.getUri();
                              return picBean;
                        }
                  }
                  // An OK result with an unmatched request code also ends here and gets an empty
                  // PicBean.
                  return mPicBean;
            } else if (Build.VERSION.SDK_INT >= ANDROID_Q_API_LEVEL && takePictureUri != null
                    && (requestCode == SelectEnum.TAKE_PICTURES_NO_CROP_REQUEST_CODE.getMessageType()
                    || requestCode == SelectEnum.TAKE_PICTURES_CROP_REQUEST_CODE.getMessageType())) {
                  // For a cancelled or failed capture on API 29+, the pre-inserted MediaStore row
                  // is removed so no empty image entry is left.
                  activity.getContentResolver().delete(takePictureUri, null, null);
            }
            return null;
      }

      /**
       * Decodes the cropped image at cropPictureTempUri into a Bitmap. An IOException is printed
       * and null is returned; decodeStream also gives null for data it cannot decode.
       */
      public Bitmap dealCrop(Context context){
            Bitmap bitmap = null;
            try (InputStream in = context.getContentResolver().openInputStream(cropPictureTempUri)) {
                  bitmap = BitmapFactory.decodeStream(in);
             } catch (IOException e) {
                  e.printStackTrace();
            }
            return bitmap;
      }
      /**
       * Queries only the MediaStore DATA column for the Uri and returns the first row's value. The
       * cursor is closed in finally, even when the lookup throws.
       */
      public String getImagePath(Context context,Uri uri) {
            Cursor cursor = null;
            try {
                  String[] projection = {MediaStore.Images.Media.DATA};
                  cursor = context.getContentResolver().query(uri, projection, null, null, null);
                  int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                  cursor.moveToFirst();
                  return cursor.getString(columnIndex);
            } finally {
                  if (cursor != null) {
                        cursor.close();
                  }
            }
      }


      /**
       * 进入相册选择多张图片或者视频
       * @param activity 当前activity
       * @param maxNum 最大可选数量
       * @param minNum 最小可选数量，如果为1 且maxNum也为1，则单选
       * @param mediaType 要选择的媒体类型
       * @param listener 选择监听
       */
      public void openPhotoAlbum(Activity activity , int maxNum, final int minNum, DVMediaType mediaType, final OnSelectMediaListener listener) {
            // Turns multiSelect on with the caller's limits, cropping off and all crop sizes zero.
            MediaSelectorManager.openSelectMediaWithConfig(activity ,initConfig(activity,true,maxNum,minNum,false,0,0,0,0,mediaType,listener), listener);
      }

      /**
       * 进入媒体资源创库选择（单选）
       * @param activity 当前activity
       * @param mediaType 要选择的媒体类型
       * @param listener 选择监听
       */
      public void openPhotoAlbum(Activity activity ,DVMediaType mediaType, final OnSelectMediaListener listener) {
            // Single selection: multiSelect off, exactly one item, no cropping.
            MediaSelectorManager.openSelectMediaWithConfig(activity ,initConfig(activity,false,1,1,false,0,0,0,0,mediaType,listener), listener);
      }

      /**
       * 进入相册选择单张图片且允许裁剪
       * @param activity 当前activity
       * @param mediaType 要选择的媒体类型
       * @param listener 选择监听
       */
      public void openPhotoAlbum(Activity activity ,DVMediaType mediaType , int cropWidth, int cropHeight, int ratioWidth, int ratioHeight, final OnSelectMediaListener listener) {
            // Single selection with cropping on. cropWidth, cropHeight, ratioWidth and ratioHeight
            // fill initConfig's aspectX, aspectY, outputX and outputY in that order.
            MediaSelectorManager.openSelectMediaWithConfig(activity ,initConfig(activity,false,1,1,true,cropWidth,cropHeight,ratioWidth,ratioHeight,mediaType,listener), listener);
      }

      /**
       * 根据需求初始化需要的配置参数---请注意 如需更多参数 此处未提供 请自行配置 library内呈现的都是常用参数
       * @param activity 当前activity 这个引用可以使用弱引用在使用这个类库核心时注意内存内泄露即可
       * @param multiSelect 是否多选
       * @param maxNum 多选的情况下最多选择图片或者视频的数量
       * @param minNum 多选的情况下最小选择图片或者视频的数量（不限制则输入 <= 0 的数）
       * @param mediaType 要选择的媒体类型
       * @param listener 选择监听
       * @return 配置参数
       */
      public  DVListConfig initConfig(Activity activity , boolean multiSelect,int maxNum,int minNum,boolean needCrop ,int aspectX,int aspectY,int outputX,int outputY,DVMediaType mediaType, final OnSelectMediaListener listener){
            // Titles follow mediaType: VIDEO gives the video texts, PHOTO the picture texts, and
            // any other value the generic resource texts. The grid has three columns, the confirm
            // label comes from R.string.confirm, and files are cached under BaseApplication's
            // cache path.
            return MediaSelectorManager.getDefaultListConfigBuilder()
                    .multiSelect(multiSelect)
                    .maxNum(maxNum)
                    .minNum(minNum)
                    .checkIconResource(R.drawable.choose)
                    .unCheckIconResource(R.drawable.unchoose)
                    .statusBarColor(Color.TRANSPARENT)
                    .listSpanCount(3)
                    .statusBarDrakMode(true)
                    .mediaType(mediaType)
                    .backResourceId(R.drawable.arrow_left_back)
                    .rigntTitleText(mediaType == DVMediaType.VIDEO ? "所有视频" :  mediaType == DVMediaType.PHOTO ? "所有图片" :  "所有资源")
                    .rightTitleTextColor(Color.WHITE)
                    .rightTitleVisibility(View.VISIBLE)
                    .title(mediaType == DVMediaType.VIDEO ? "选择视频" :  mediaType == DVMediaType.PHOTO ? "选择图片" :  "选择资源")
                    .titleTextColor(Color.BLACK)
                    .titleBgColor(Color.WHITE)
                    .sureBtnText(activity.getString(R.string.confirm))
                    .sureBtnTextColor(Color.WHITE)
                    .sureBtnBgColor(0xFFF54458)
                    .fileCachePath(BaseApplication.getCachePath())
                    .hasPreview(true)
                    .quickLoadVideoThumb(true)
                    .needCrop(needCrop)
                    .cropSize(aspectX,aspectY,outputX,outputY)
                    .build();
      }


      /**
       * 调用摄像头拍照并裁剪
       * @param activity 当前activity
       * @param listener 选择监听
       */
      public void takePictures( Activity activity , int aspectX,int aspectY,int outputX,int outputY,final OnSelectMediaListener listener) {
            // Uses the library's own camera rather than the system one, captures photos only and
            // crops them; the result goes to listener, not to onActivityResult.
            MediaSelectorManager.openCameraWithConfig(activity,MediaSelectorManager.getDefaultCameraConfigBuilder()
                    .isUseSystemCamera(false)
                    .needCrop(true).cropSize(aspectX,aspectY,outputX,outputY)
                    .mediaType(DVMediaType.PHOTO)
                    .build(), listener);
      }
      /**
       * 调用摄像头拍照，不裁剪
       * @param activity 当前activity
       * @param listener 选择监听
       */
      public void takePictures( Activity activity ,final OnSelectMediaListener listener) {
            // Same camera configuration with cropping turned off.
            MediaSelectorManager.openCameraWithConfig(activity,MediaSelectorManager.getDefaultCameraConfigBuilder()
                    .isUseSystemCamera(false)
                    .needCrop(false)
                    .mediaType(DVMediaType.PHOTO)
                    .build(), listener);
      }


}
