/*
 * Turns files into OkHttp multipart form parts for upload requests.
 */
package com.base.netWork.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart parts for uploads.
 */
public class MultipartTools {

    /**
     * One image part named partName per File of files.
     */
    public static List<MultipartBody.Part> imagesToMultipartBody(String partName, List<?> files) {
        // The list is sized to the input, and parts keep the order of files; an empty input gives
        // an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (Object item : files) {
            // Every element must be a File, or the cast throws ClassCastException.
            File file = (File) item;
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData(partName, file.getName(), body));
        }
        return parts;
    }
}
