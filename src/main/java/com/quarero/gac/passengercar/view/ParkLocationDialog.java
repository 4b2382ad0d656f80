/*
 * Shows a parking location card with a title, the location text and a pager of location photos
 * with up to three dot indicators. The title depends on whether this is the station's own location
 * or one recommended by a user. createView inflates the layout with a 0.85 width scale and a
 * rounded white background and creates the page lists. initListeners wires the close button and
 * then calls fillContent, which needs the views createView found. When preview is allowed, tapping
 * a photo opens ImageViewerDialog at that photo.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ShowImagesAdapter2;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.base.BaseDialog;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import dalvenix.zensator.cc.core.dialog.utils.CornerUtils;

public class ParkLocationDialog extends BaseDialog<ParkLocationDialog> {
    private Context context;
    private String location;
    private List<String> imageUrls;
    private TextView titleText;
    private TextView locationText;
    private ImageView closeButton;
    private TextView noPicText;
    private TextView indexText;
    private LinearLayout indicatorLayout;
    private ShowImagesViewPager imageViewPager;

    private boolean isStationLocation;  //是否是场站位置，true - 场站位置；false - 用户推荐位置
    private boolean allowPreview;

    private List<String> pageTitles;
    private List<View> pageViews;
    private ShowImagesAdapter2 imageAdapter;
    private ImageView[] indicatorViews;
    private ImageView indicatorView;

    /**
     * The picture argument holds the location text, not an image; a blank value later shows a
     * placeholder. Nothing is built here, because the views only exist once createView has run.
     */
    public ParkLocationDialog(Context context, String picture, List<String> imageUrls
            , boolean isStationLocation, boolean allowPreview) {
        super(context);
        this.context = context;
        this.location = picture;
        this.imageUrls = imageUrls;
        this.isStationLocation = isStationLocation;
        this.allowPreview = allowPreview;
    }

    @Override
    public View createView() {
        widthScale(0.85f);
        View view = View.inflate(getContext(), R.layout.dialog_car_recommand_park_location, null);
        titleText = view.findViewById(R.id.tv_car_recommand_title);
        imageViewPager = view.findViewById(R.id.vp_car_recommand_images);
        locationText = view.findViewById(R.id.tv_car_recommand_location);
        noPicText = view.findViewById(R.id.tv_no_pic);
        indexText = view.findViewById(R.id.tv_car_recommand_image_index);
        closeButton = view.findViewById(R.id.tv_car_recommand_close);
        indicatorLayout = view.findViewById(R.id.ll_car_recommand_image_point);
        pageTitles = new ArrayList<>();
        pageViews = new ArrayList<>();
        //设置dialog的圆角背景
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return view;
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // fillContent is called last, after the close listener, and relies on every view found in
        // createView.
        fillContent();
    }

    private void fillContent() {
        if (isStationLocation) {
            titleText.setText("场站位置");
        } else {
            titleText.setText("用户推荐位置");
        }
        if (StringUtils.isBlank(location)) {
            locationText.setText("暂无");
        } else {
            locationText.setText(location);
        }
        // A null or empty list shows the no-picture text and hides both the counter and the dots;
        // the pager then gets no adapter.
        if (imageUrls == null || imageUrls.size() == 0) {
            noPicText.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        } else {
            noPicText.setVisibility(View.GONE);
            // The counter is hidden in this branch too, though the page listener still updates its
            // text; the dots are the visible position marker.
            indexText.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.VISIBLE);
            // Taps on a photo or around it do nothing here; any opening of a photo comes from the
            // adapter's image click listener below.
            PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                }
            };
            for (int i = 0; i < imageUrls.size(); i++) {
                PhotoView photoView = new PhotoView(context);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoView.setOnPhotoTapListener(photoTapListener);
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {

                    }
                });
                // Photos are shown fixed inside the card, without pinch zoom.
                photoView.setZoomable(false);
                photoView.setPadding(30, 10, 30, 10);
                ImageLoader2.loadWithPlaceholder(imageUrls.get(i), R.mipmap.identifying_loading, R.mipmap.identifying_er,photoView,context);
                pageViews.add(photoView);
                pageTitles.add("" + i);
            }
            imageAdapter = new ShowImagesAdapter2(pageViews, pageTitles);
            imageViewPager.setAdapter(imageAdapter);
            imageViewPager.setOffscreenPageLimit(imageUrls.size());	//设置ViewPager的预加载页面数量

            //当前页数索引显示
            indexText.setText("1/" + imageUrls.size());

            // 点标记
            int size = 0;
            // At most three dots are drawn whatever the page count: 2 images give 2 dots, 7 give
            // 3.
            if (imageUrls.size() > 3) {
                size = 3;
            } else {
                size = imageUrls.size();
            }
            indicatorViews = new ImageView[size];

            for (int i = 0; i < indicatorViews.length; i++) {
                indicatorView = new ImageView(context);
                // Each dot is 44 by 14 pixels with 6 pixels of side padding, and only the first
                // starts selected.
                indicatorView.setLayoutParams(new ViewGroup.LayoutParams(44, 14));	//设置点的大小
                indicatorView.setPadding(6, 0, 6, 0);
                indicatorViews[i] = indicatorView;	//得到一个点的实例，最多3个，根据页数加载
                if (i == 0) {	//初始化选中第一个点
                    indicatorViews[i].setImageResource(R.drawable.shape_rect_selected);
                } else {
                    indicatorViews[i].setImageResource(R.drawable.shape_rect_unselected);
                }
                indicatorLayout.addView(indicatorViews[i]);	//把点添加到指示器布局
            }

            // Without allowPreview no image click listener is set, so photos cannot be opened full
            // size.
            if (allowPreview) {
                //对imageview添加点击事件
                imageAdapter.setOnImageClickListener(new ShowImagesAdapter2.OnImageClickListener() {
                    @Override
                    public void onImageClick(View v, int position) {
                        // 图片浏览器
                        new ImageViewerDialog(context, imageUrls, position,true).show();
                    }
                });
            }

            //对viewpager添加滑动事件
            imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    //当前页数索引显示
                    indexText.setText((position + 1) + "/" + imageUrls.size());
                    int length = indicatorViews.length;
                    // Pages map onto dots by position modulo 3, so with 5 photos position 3 lights
                    // the first dot again and position 4 the second. With three or fewer photos
                    // the position is always below the dot count, so the index stays in range.
                    int index = position % 3;
                    // Each pass re-selects the current dot and clears the others, so after the
                    // loop exactly one dot is selected.
                    for (int i = 0; i < length; i++) {
                        indicatorViews[index].setImageResource(R.drawable.shape_rect_selected);	//当前页对应的点高亮
                        if (index != i) {
                            indicatorViews[i].setImageResource(R.drawable.shape_rect_unselected);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }

    }

}
