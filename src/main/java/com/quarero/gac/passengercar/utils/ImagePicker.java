/*
 * Launches single-image capture or selection through PictureSelector, with optional UCrop cropping
 * and Luban compression, and hands the resulting path back through PickResultListener.
 * showPickerChoice asks KanNewsManager for a source, then sends source 0 to the camera-with-crop
 * flow and source 1 to the gallery-with-crop flow. It wraps the caller's listener so that listener
 * receives a one-item list and a File. Each pick flow configures a selector, plugs in a crop
 * engine and a compress engine, then reads only the first result item. The one shared instance
 * holds two hint dialogs, built lazily, which keep the activity they were first created with.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.DialogClickListener;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ImagePicker {
    /**
     * Public and static, so any caller can set it before showPickerChoice; its value is handed to
     * KanNewsManager when the source choice is shown.
     */
    public static int requestCode;
    private static ImagePicker instance = new ImagePicker();
    /**
     * Built on first use and reused on later calls, even when a later call comes from another
     * activity.
     */
    CommonDialog cameraPointDialog, galleryPointDialog;

    public void showPickerChoice(Activity activity, PickResultListener listener) {
        KanNewsManager.getInstance().showCameraChoice(requestCode,activity, source -> {
            onSourceChosen(activity, listener, source);
        });
    }

    /**
     * Any source other than 0 or 1 starts nothing, and the listener never hears back.
     */
    private void onSourceChosen(Activity activity, PickResultListener listener, int source) {
        if (source == 0) {
            takePhotoWithCrop(activity, new PickResultListener() {
                @Override
                public void onPathReady(String path) {
                    // Turns the single path into a one-element list tagged 1, then delivers the
                    // list before the File; the caller's onPathReady is not called on this route.
                    List<ImageEntity> imageEntities = new ArrayList<>();
                    imageEntities.add(new ImageEntity(1, path));
                    listener.onListReady(imageEntities);
                    listener.onFileReady(new File(path));
                }

                @Override
                public void onFileReady(File file) {
                    // Left as the interface's empty default, so the File that takePhotoWithCrop
                    // reports before the path is dropped here; only onPathReady forwards anything.
                    PickResultListener.super.onFileReady(file);
                }

                @Override
                public void onListReady(List<ImageEntity> entities) {
                    PickResultListener.super.onListReady(entities);
                }
            });
        } else if (source == 1) {
            pickFromGallery(activity, new PickResultListener() {
                @Override
                public void onPathReady(String path) {
                    // Same conversion as the camera branch: the list first, then the File, both
                    // built from the path the gallery flow reports.
                    List<ImageEntity> entities = new ArrayList<>();
                    entities.add(new ImageEntity(1, path));
                    listener.onListReady(entities);
                    listener.onFileReady(new File(path));
                }

                @Override
                public void onFileReady(File file) {
                    PickResultListener.super.onFileReady(file);
                }

                @Override
                public void onListReady(List<ImageEntity> entities) {
                    PickResultListener.super.onListReady(entities);
                }
            });
        }
    }

    /**
     * Private, so outside code goes through getInstance.
     */
    private ImagePicker() {

    }

    /**
     * Created eagerly when the class loads, so every caller shares the same dialogs and
     * requestCode.
     */
    public static ImagePicker getInstance() {
        return instance;
    }

    /**
     * Single selection with the in-gallery camera tile hidden; each picked image goes through
     * cropGalleryImage and then compressGalleryCrop before onResult runs.
     */
    public void pickFromGallery(Activity activity, PickResultListener pickListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageEngine.getInstance())
                .setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> {
                    // This requestCode is the one the selector supplies, shadowing the static
                    // field, and it is passed on unchanged to UCrop.
                    cropGalleryImage(fragment, srcUri, destinationUri, dataSource, requestCode);
                })
                .setCompressEngine((CompressFileEngine) (context, source, call) -> compressGalleryCrop(context, source, call))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result, and a cancel, produce no callback at all.
                        if (result != null && result.size() > 0) {
                            // Reports the compressed path of the first item, or its available
                            // path when there is none: onFileReady first, then onPathReady.
                            String path = result.get(0).getAvailablePath();
                            // new File only wraps the path and checks nothing, so a path to a
                            // missing file still reaches onFileReady.
                            File file = new File(path);
                            pickListener.onFileReady(file);
                            pickListener.onPathReady(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * ignoreBy(70) sets Luban's threshold in kilobytes, and files at or under it are left as they
     * are; each outcome is reported per source path to the selector's callback.
     */
    private void compressGalleryCrop(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener listener) {
        Luban.with(context)
                .load(source)
                .ignoreBy(70)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onError(String path, Throwable e) {
                        if (listener != null) {
                            // On failure the source path is reported with a null result, so no
                            // compressed path is recorded for that item; the null check keeps a
                            // missing callback from throwing.
                            listener.onCallback(path, null);
                        }
                    }

                    @Override
                    public void onSuccess(String path, File compressFile) {
                        if (listener != null) {
                            // On success the key is the source path and the value is the
                            // compressed file's absolute path.
                            listener.onCallback(path, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .launch();
    }

    /**
     * Builds a UCrop task from the selector's source and destination URIs plus its data source
     * list, with Glide loading previews through the String-url overload.
     */
    private void cropGalleryImage(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {

            }
        });
        // Starting through the fragment routes the crop result back to that fragment under
        // requestCode.
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    /**
     * Opens the camera directly, with no gallery; the photo is cropped by cropCameraImage and
     * compressed by compressCameraCrop, and the first result's path is reported as a File and then
     * as a path.
     */
    public void takePhotoWithCrop(Activity activity, PickResultListener pickListener) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> {
                    cropCameraImage(fragment, srcUri, destinationUri, dataSource, requestCode);
                })
                .setCompressEngine((CompressFileEngine) (context, source, call) -> compressCameraCrop(context, source, call))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        if (result != null && result.size() > 0) {
                            String path = result.get(0).getAvailablePath();
                            File file = new File(path);
                            pickListener.onFileReady(file);
                            pickListener.onPathReady(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Same steps as cropGalleryImage, used by the camera flow.
     */
    private void cropCameraImage(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {

            }
        });
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    /**
     * Same Luban settings and callback mapping as compressGalleryCrop.
     */
    private void compressCameraCrop(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener listener) {
        Luban.with(context)
                .load(source)
                .ignoreBy(70)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onError(String path, Throwable e) {
                        if (listener != null) {
                            listener.onCallback(path, null);
                        }
                    }

                    @Override
                    public void onSuccess(String path, File compressFile) {
                        if (listener != null) {
                            listener.onCallback(path, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .launch();
    }

    /**
     * Like takePhotoWithCrop but with no crop engine, so the photo goes straight to
     * compressCamera.
     */
    public void takePhoto(Activity activity, PickResultListener pickListener) {
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) (context, source, call) -> compressCamera(context, source, call))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            String path = result.get(0).getAvailablePath();
                            File file = new File(path);
                            pickListener.onFileReady(file);
                            pickListener.onPathReady(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void compressCamera(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener listener) {
        Luban.with(context)
                .load(source)
                .ignoreBy(70)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onError(String path, Throwable e) {
                        if (listener != null) {
                            listener.onCallback(path, null);
                        }
                    }

                    @Override
                    public void onSuccess(String path, File compressFile) {
                        if (listener != null) {
                            listener.onCallback(path, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .launch();
    }

    /**
     * Like pickFromGallery but without a crop engine: the selected image is only compressed, via
     * compressGallery.
     */
    public void selectFromGallery(Activity activity, PickResultListener pickListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageEngine.getInstance())
                .setCompressEngine((CompressFileEngine) (context, source, call) -> compressGallery(context, source, call))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            String path = result.get(0).getAvailablePath();
                            File file = new File(path);
                            pickListener.onFileReady(file);
                            pickListener.onPathReady(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void compressGallery(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener listener) {
        Luban.with(context)
                .load(source)
                .ignoreBy(70)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onError(String path, Throwable e) {
                        if (listener != null) {
                            listener.onCallback(path, null);
                        }
                    }

                    @Override
                    public void onSuccess(String path, File compressFile) {
                        if (listener != null) {
                            listener.onCallback(path, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .launch();
    }

    /**
     * Opens the gallery only when KanNewsManager reports the permission as granted; otherwise it
     * shows its warning and the listener gets no call.
     */
    private void pickFromGalleryWithPermission(Activity activity, PickResultListener pickListener) {
        if (KanNewsManager.getInstance().isCameraGranted(activity, false)) {
            pickFromGallery(activity, pickListener);
        } else {
            KanNewsManager.getInstance().showCameraWriteWarning(activity);
        }
    }

    /**
     * Shows a one-button hint and launches the camera only after the user confirms.
     */
    private void showCameraPermissionDialog(Activity activity, PickResultListener pickListener) {
        if (cameraPointDialog == null) {
            cameraPointDialog = new CommonDialog(activity);
            cameraPointDialog.setDialogType(1)
                    .setButtonText("确定")
                    .setContentText(activity.getString(R.string.str_camera_point));
            cameraPointDialog.setCanceledOnTouchOutside(false);
        }
        // Replaced on every call, so the confirm button uses this call's activity and listener
        // rather than those of the call that built the dialog.
        cameraPointDialog.setOnConfirmListener(new DialogClickListener() {
            @Override
            public void onClick() {
                takePhoto(activity, pickListener);
                cameraPointDialog.dismiss();
            }
        });
        // Skips show when the dialog is already visible, so a repeated call only swaps the
        // listener.
        if (!cameraPointDialog.isShowing())
            cameraPointDialog.show();

    }

    /**
     * Gallery counterpart of showCameraPermissionDialog: it is built lazily and has its listener
     * swapped in the same way, and confirming opens pickFromGallery, which includes cropping.
     */
    private void showGalleryPermissionDialog(Activity activity, PickResultListener pickListener) {
        if (galleryPointDialog == null) {
            galleryPointDialog = new CommonDialog(activity);
            galleryPointDialog.setDialogType(1)
                    .setButtonText("确定")
                    .setContentText(activity.getString(R.string.str_gallery_point));
            galleryPointDialog.setCanceledOnTouchOutside(false);
        }
        galleryPointDialog.setOnConfirmListener(new DialogClickListener() {
            @Override
            public void onClick() {
                pickFromGallery(activity, pickListener);
                galleryPointDialog.dismiss();
            }
        });
        if (!galleryPointDialog.isShowing())
            galleryPointDialog.show();

    }

    /**
     * All three methods default to doing nothing, so implementers override only the results they
     * need; the pick flows call onFileReady and onPathReady, while onListReady comes only from the
     * showPickerChoice wrappers.
     */
    public interface PickResultListener {

        default void onPathReady(String path) {
        }

        default void onFileReady(File file) {
        }

        default void onListReady(List<ImageEntity> entities) {
        }
    }
}
