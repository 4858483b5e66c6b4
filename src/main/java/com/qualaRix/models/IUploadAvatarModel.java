/*
 * Uploads one avatar image file asynchronously, returning a Disposable that can cancel the upload.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.io.File;

public interface IUploadAvatarModel {
    Disposable uploadAvata(File file, BaseObserver baseObserver);
}
