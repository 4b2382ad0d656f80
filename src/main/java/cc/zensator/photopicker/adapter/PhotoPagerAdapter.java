/*
 * Pages through a list of image paths, inflating one ImageView page per position and loading it
 * with Glide from either an http(s) URL or a local file. The ViewPager creates and removes pages
 * on demand, and destroyItem clears the Glide request for each removed page. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt after notifyDataSetChanged. Tapping
 * an image acts like the back button of its host activity.
 */
package cc.zensator.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.zensator.photopicker.R;
import cc.zensator.photopicker.utils.AndroidLifecycleUtils;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private List<String> paths = new ArrayList<>();
    private RequestManager mGlide;

    /**
     * The list is kept by reference, so later edits to it show after notifyDataSetChanged.
     */
    public PhotoPagerAdapter(RequestManager glide, List<String> paths) {
        this.paths = paths;
        mGlide=glide;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final Context context = container.getContext();

        View itemView = LayoutInflater.from(context).inflate(R.layout.__picker_picker_item_pager, container, false);
        ImageView imageView = ((ImageView) itemView.findViewById(R.id.iv_pager));
        String imageUrl = paths.get(position);
        Uri uri=imageUrl.startsWith("http") ? Uri.parse(imageUrl) : Uri.fromFile(new File(imageUrl));
        // If AndroidLifecycleUtils says the context cannot load images, the page is still added,
        // just without a load request.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            RequestOptions requestOptions=new RequestOptions()
                .dontAnimate()
                .dontTransform()
                .override(800, 800)
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
            // setDefaultRequestOptions sets these as the RequestManager's default options, not
            // only for this load; a thumbnail at 10% size is requested alongside the full image.
            mGlide.setDefaultRequestOptions(requestOptions)
                .load(uri)
                .thumbnail(0.1f)
                .into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be backed out of, and the call is skipped once the
                // activity is already finishing.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        ((Activity) context).onBackPressed();
                    }
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Clearing the request for the removed page's ImageView cancels any load still pending
        // into it.
        mGlide.clear((View) view.findViewById(R.id.iv_pager));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
