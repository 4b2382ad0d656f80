/*
 * A full-screen, transparent-background dialog that pages through zoomable images in a ViewPager.
 * The constructor builds the view tree and fills it with one PhotoView per URL. onCreate later
 * attaches that tree and stretches the window to the stored screen size. Tapping a photo or the
 * pager dismisses the dialog, and a text label tracks the current page as current over total.
 */
package com.quarero.gac.passengercar.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ShowImagesAdapter2;
import app.prefs.AppConstants;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @desc 放大显示图片重写dialog
 */

public class ShowImagesDialogForReturnLocation extends Dialog {

	private ShowImagesViewPager mViewPager;
	private List<String> mImgUrls;
	private ShowImagesAdapter2 mAdapter;
	private Context mContext;
	private TextView mIndexText;
	/**
	 * Zero-based index of the page shown first.
	 */
	private int position;
	private View mView;
	private List<View> mViews;
	private List<String> mTitles;
	/**
	 * True loads each entry through ImageHelper.loadImage with loading and error images; false
	 * uses ImageHelper.displayPics.
	 */
	private boolean isNetPic;

	/**
	 *
	 * @param context
	 * @param imgUrls 保存大图url，便于切换
	 * @param position dialog显示大需要显示的哪张图片。
	 */
	public ShowImagesDialogForReturnLocation(@NonNull Context context, List<String> imgUrls,int position,boolean isNetPic) {
		super(context, R.style.transparentBgDialog);
		this.mContext = context;
		this.mImgUrls = imgUrls;
		this.position = position;
		this.isNetPic = isNetPic;
		// initView must run first, because initData uses the pager, index label and lists that it
		// creates.
		initView();
		initData();
	}

	private void initView() {
		// The view is only built here. It is attached to the dialog later, in onCreate, via
		// setContentView.
		mView = View.inflate(mContext, R.layout.dialog_images_brower, null);
		mViewPager = (ShowImagesViewPager) mView.findViewById(R.id.vp_images);
		mIndexText = (TextView) mView.findViewById(R.id.tv_image_index);
		mTitles = new ArrayList<>();
		mViews = new ArrayList<>();
		mViewPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowImagesDialogForReturnLocation.this.dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		params.y = 0;
		// The window is sized from AppConstants.screenHeight and screenWidth with zero offset and
		// centred, so those values must already be set before the dialog is shown.
		params.height = AppConstants.screenHeight;
		params.width = AppConstants.screenWidth;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	private void initData() {
		// One tap listener instance is shared by every page.
		PhotoViewAttacher.OnPhotoTapListener listener = new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View v, float x, float y) {
				ShowImagesDialogForReturnLocation.this.dismiss();
			}
		};
		// One page per URL. An empty list gives no pages and a label of "1/0".
		for (int i = 0; i < mImgUrls.size(); i++) {
			PhotoView photoView = new PhotoView(mContext);
			photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			photoView.setOnPhotoTapListener(listener);
			photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					ShowImagesDialogForReturnLocation.this.dismiss();
				}
			});
			// The padding is 30 raw pixels, not dp, so it looks smaller on denser screens.
			photoView.setPadding(30, 30, 30, 30);
			if (isNetPic) {
				ImageHelper.loadImage(mImgUrls.get(i), R.mipmap.identifying_loading, R.mipmap.identifying_er, photoView, mContext);
			} else {
				ImageHelper.displayPics(mContext, photoView, mImgUrls.get(i));
			}
			mViews.add(photoView);
			// Titles are just the index strings "0", "1", and so on.
			mTitles.add(i + "");
		}
		mIndexText.setText("1/" + mImgUrls.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Converts the zero-based page to one-based: page index 2 of 5 shows "3/5".
				mIndexText.setText(position + 1 + "/" + mImgUrls.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});


		mAdapter = new ShowImagesAdapter2(mViews, mTitles);
		mViewPager.setAdapter(mAdapter);
		// The limit equals the page count, so every page stays alive and none is torn down or
		// reloaded while swiping.
		mViewPager.setOffscreenPageLimit(mImgUrls.size());
		// false jumps straight to the requested page without a scroll animation.
		mViewPager.setCurrentItem(position, false); // 设置指定的位置和动画
	}
}
