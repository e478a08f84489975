/*
 * Supplies the pages of the home banner pager. Each page is a TextView built in instantiateItem,
 * given the banner title and a green background. An OkHttp call then fetches the banner picture,
 * and the decoded bitmap is posted to the page to become its background. In placeholder mode the
 * adapter reports one blank white page and makes no request. destroyItem removes the same view
 * that instantiateItem added.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiku.architect.model.Banner;
import com.android.tiku.architect.net.HttpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

/**
 * 首页广告条：每页以图片 pic 为背景，底部显示标题；图片没取到时是主色底。
 * placeholder 为 true 时只有一页空白页。
 */
public class ImgPagerAdapter extends PagerAdapter {

    private List<Banner> mData;
    private boolean mPlaceholder;
    private Context mContext;

    public ImgPagerAdapter(List<Banner> data, boolean placeholder, Context ctx) {
        mData = data;
        mPlaceholder = placeholder;
        mContext = ctx;
    }

    @Override
    public int getCount() {
        // With placeholder true the list is never read, here or in instantiateItem, so mData is
        // not touched in that mode.
        return mPlaceholder ? 1 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final TextView page = new TextView(mContext);
        page.setGravity(Gravity.BOTTOM);
        page.setPadding(24, 12, 24, 12);
        page.setTextColor(Color.WHITE);
        // The placeholder page is white; other pages show 0xff209e85 until a picture arrives, and
        // keep it if none does.
        page.setBackgroundColor(mPlaceholder ? Color.WHITE : 0xff209e85);
        container.addView(page);
        if (mPlaceholder)
            return page;
        Banner banner = mData.get(position);
        page.setText(banner.title);
        // HttpUrl.parse returns null for a string that is not an http or https URL, so a missing
        // or malformed pic leaves the page on its color and sends no request.
        HttpUrl url = banner.pic == null ? null : HttpUrl.parse(banner.pic);
        if (url != null) {
            HttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // This runs on OkHttp's background thread. decodeStream returns null when the
                    // body is not an image, and that case leaves the background unchanged.
                    final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    response.body().close();
                    if (bitmap != null) {
                        // The view is changed from the page's own message queue, not from the
                        // network thread.
                        page.post(new Runnable() {
                            @Override
                            public void run() {
                                page.setBackground(new BitmapDrawable(page.getResources(), bitmap));
                            }
                        });
                    }
                }
            });
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
