/*
 * Shows zoomable full-size images that can open at a chosen page. The constructor stores the URLs,
 * the start index and the loader choice, then builds one PhotoView per URL; onCreate attaches the
 * prepared view and sizes the window. Once the pages are set, the pager jumps to the start index
 * without animation, and a page listener keeps the n/total counter in step. Any tap on a photo,
 * around it or on the pager dismisses the dialog. ParkLocationDialog opens it at the tapped image.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ShowImagesAdapter2;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

import app.prefs.AppConstants;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 带缩放效果的大图片浏览器dialog
 */
public class ImageViewerDialog extends Dialog {
    private Context context;
    private View contentView;
    private List<String> imageUrls;
    private int startIndex;
    private boolean useGlideLoader;

    private TextView indexText;
    private ShowImagesViewPager imageViewPager;

    private List<String> imageTitles;
    private List<View> imageViews;
    private ShowImagesAdapter2 imageAdapter;

    /**
     * startIndex is the zero-based page to show first, and useGlideLoader chooses which
     * ImageLoader2 call loads each page. initViews must come first, because loadImages fills the
     * lists and views it creates.
     */
    public ImageViewerDialog(@NonNull Context context, List<String> imageUrls, int startIndex, boolean useGlideLoader) {
        super(context, R.style.transparentBgDialog);
        this.context = context;
        this.imageUrls = imageUrls;
        this.startIndex = startIndex;
        this.useGlideLoader = useGlideLoader;
        initViews();
        loadImages();
    }

    private void loadImages() {
        PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dismiss();
            }
        };

        for (int i = 0; i < imageUrls.size(); i++) {
            PhotoView photoView = new PhotoView(context);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnPhotoTapListener(photoTapListener);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
            photoView.setPadding(30, 30, 30, 30);
            // With the flag set, each image shows a loading placeholder and an error image;
            // otherwise the plain ImageLoader2.load call is used.
            if (useGlideLoader) {
                ImageLoader2.loadWithPlaceholder(imageUrls.get(i), R.mipmap.identifying_loading, R.mipmap.identifying_er, photoView, context);
            } else {
                ImageLoader2.load(context, photoView, imageUrls.get(i));
            }
            imageViews.add(photoView);
            // Titles are the page indices as strings, added in the same loop, so titles and views
            // line up one-to-one for ShowImagesAdapter2.
            imageTitles.add("" + i);
        }

        //当前页数索引显示
        indexText.setText("1/" + imageUrls.size());

        //对viewpager添加滑动事件
        imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //当前页数索引显示
                indexText.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        imageAdapter = new ShowImagesAdapter2(imageViews, imageTitles);
        imageViewPager.setAdapter(imageAdapter);
        // All pages are kept alive offscreen, so none is torn down and reloaded while swiping.
        imageViewPager.setOffscreenPageLimit(imageUrls.size());
        //跳转到起始页
        imageViewPager.setCurrentItem(startIndex,false);
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.dialog_images_brower, null);
        imageViewPager = contentView.findViewById(R.id.vp_images);
        indexText = contentView.findViewById(R.id.tv_image_index);

        imageTitles = new ArrayList<>();
        imageViews = new ArrayList<>();
        imageViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view was built in the constructor, so here it is only attached before the
        // window is sized.
        setContentView(contentView);
        //设置dialog的背景大小
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // Window size comes from the two AppConstants screen values, centred with no offset.
        params.height = AppConstants.SCREEN_WIDTH_1920;
        params.width = AppConstants.SCREEN_HEIGHT_1080;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
