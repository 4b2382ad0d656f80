/*
 * Renders HTML into a TextView in two passes. The text appears at once without images. A worker
 * thread then parses the HTML again with an image getter that downloads and scales each image, and
 * the result replaces the text on the UI thread. A tag handler passed to that second parse can lay
 * a clickable span over an image character.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.xml.sax.XMLReader;

/**
 * Html加载图片
 */
public class HtmlImageLoader {

    /**
     * Keeps only the application context, so the spans it creates hold no reference to the
     * activity.
     */
    private static class ImageTagHandler implements Html.TagHandler {
        private Context appContext;

        public ImageTagHandler(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // For a tag named img in any letter case, reads the ImageSpan covering the last
            // character written so far and attaches an ImageLinkSpan with that source over the
            // same character; other tags are left alone.
            if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                output.setSpan(new ImageLinkSpan(appContext, imgURL), len-1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private class ImageLinkSpan extends ClickableSpan {
            private Context context;
            private String imageUrl;

            public ImageLinkSpan(Context context, String imageUrl) {
                this.context = context;
                this.imageUrl = imageUrl;
            }

            @Override
            public void onClick(View widget) {
            }
        }
    }

    /**
     * Blocking HTTP download decoded into a Drawable; any exception is printed and gives null. It
     * is called only from the image getter, which runs on the worker thread.
     */
    private static Drawable loadDrawableFromUrl(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();

            Drawable d = Drawable.createFromStream(is,null);//从输入流中创建drawable
            is.close();  //关闭输入流

            return  d;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Empty HTML or a null activity or view returns without changes. LinkMovementMethod lets
     * clickable spans receive taps, and the first setText shows the text before any image loads.
     */
    public static void setHtmlText(final Activity activity, final TextView textView, final String html) {
        // 预防异常的判断
        if (TextUtils.isEmpty(html) || activity == null || textView == null) {
            return;
        }

        synchronized (HtmlImageLoader.class) {
            // 采用异步的方式处理图片加载显示在TextView上面
            // 步骤1：为TextView加上运动方法
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // 步骤2：往TextView中加上需要显示的文本
            textView.setText(Html.fromHtml(html));

            // 图片处理步骤：先构建一个ImageGetter用于获取Html图片路径对应的图片，然后使用Html.fromHtml重新加载文本
            final Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // 每次都重新下载图片
                    final Drawable cachedDrawable = loadDrawableFromUrl(source +"");

                    int drawableWidth = 0;
                    int drawableHeight = 0;
                    if (cachedDrawable != null) {
                        drawableWidth = cachedDrawable.getIntrinsicWidth();
                        drawableHeight = cachedDrawable.getIntrinsicHeight();
                        // Portrait images are scaled to height 400 and landscape ones to width
                        // 1000, keeping the ratio: 200x800 gives rate 0.5 and bounds 100x400, and
                        // 2000x500 gives 1000x250. A square image keeps its intrinsic size.
                        if (drawableWidth < drawableHeight && drawableHeight > 0) {
                            // 竖图按高度400等比缩放
                            float scaleRate = 400f / drawableHeight;
                            drawableWidth = (int) ((float)drawableWidth * scaleRate);
                            drawableHeight = (int) ((float)drawableHeight * scaleRate);
                        } else if (drawableWidth > drawableHeight && drawableWidth > 0) {
                            // 横图按宽度1000等比缩放
                            float scaleRate = 1000f / drawableWidth;
                            drawableWidth = (int)((float)drawableWidth * scaleRate);
                            drawableHeight = (int) ((float)drawableHeight * scaleRate);
                        }
                        cachedDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
                    }

                    if (cachedDrawable == null) {
                        return null;
                    }
                    return cachedDrawable;
                }
            };

            // The parse with the image getter runs here because the getter downloads
            // synchronously. The lock is released once the thread starts, so parsing itself is not
            // serialized.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final CharSequence sequence = Html.fromHtml(html, imgGetter, new HtmlImageLoader.ImageTagHandler(activity));
                    // Views may only be changed on the UI thread, so the finished text is posted
                    // there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 步骤3：重新为TextView加上带图片的文本
                            textView.setText(sequence);
                        }
                    });
                }
            }).start();
        }
    }
}
