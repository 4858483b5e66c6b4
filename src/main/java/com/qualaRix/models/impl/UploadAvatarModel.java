/*
 * Uploads a single avatar file. It wraps the file in a one-element list, converts that list to a
 * multipart body under the part name "attach" and sends it with the file-upload call; the upload
 * runs on the IO scheduler and results arrive on the main thread.
 */
package com.qualaRix.models.impl;

import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.netWork.tools.MultipartTools;
import com.qualaRix.models.IUploadAvatarModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadAvatarModel implements IUploadAvatarModel {

    private IRequest iRequest;

    @Override
    public Disposable uploadAvata(File file,BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        // The multipart helper takes a list, so the single file is wrapped in one; the list is
        // raw, so its element type is not checked.
        List files = new ArrayList();
        files.add(file);

        return iRequest
                .uploadFile(MultipartTools.imagesToMultipartBody("attach", files),
                        "123")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
