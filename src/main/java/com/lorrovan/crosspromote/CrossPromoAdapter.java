/*
 * Feeds a ListView with rows for promoted apps. Each row shows a title, a description, a Free or
 * Paid label on its button and an icon loaded asynchronously from a server folder. Tapping the
 * button opens the app's store page by market URI and closes the hosting activity. Icons fade in
 * only the first time a given URI finishes loading, tracked in a static list shared by all adapter
 * instances.
 */
package com.lorrovan.crosspromote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovan.AppResourceIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CrossPromoAdapter extends BaseAdapter {

    Activity activity;
    ViewHolder holder;
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    private ArrayList<AppItem> apps;
    /**
     * The inflater is static and replaced by each new adapter, so every adapter inflates with the
     * context of the most recently constructed one.
     */
    private static LayoutInflater inflater = null;
    private ImageLoadingListener listener = new FadeInListener();

    public CrossPromoAdapter(Activity a, ArrayList<AppItem> list) {
        apps = list;
        activity = a;
        inflater = LayoutInflater.from(activity);
        // Icons are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override public int getCount() {
        return apps.size();
    }

    @Override public Object getItem(int position) {
        // Returns the position itself, not the AppItem; callers that want the item must index the
        // list they passed in.
        return position;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View vi, ViewGroup parent) {
        // A new holder is made on every call but is used only when the row is freshly inflated;
        // for a recycled row it is replaced by the tag stored at inflation.
        holder = new ViewHolder();
        if (vi == null) {
            vi = inflater.inflate(AppResourceIds.LayoutIds.cp_item, null);
            holder.appTitle = (TextView) vi.findViewById(AppResourceIds.ViewIds.appTitle);
            holder.appDesc = (TextView) vi.findViewById(AppResourceIds.ViewIds.appDesc);
            holder.appsIcon = (ImageView) vi.findViewById(AppResourceIds.ViewIds.appsIcon);
            holder.appsInstall = (Button) vi.findViewById(AppResourceIds.ViewIds.appInstallIcon);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // The label is set on every bind, so a recycled row never keeps the previous app's Free or
        // Paid text.
        if (!apps.get(position).isFree()) {
            holder.appsInstall.setText("Paid");
        } else {
            holder.appsInstall.setText("Free");
        }
        holder.appTitle.setText(apps.get(position).getTitle());
        holder.appDesc.setText(apps.get(position).getDesc());
        holder.appsInstall.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + apps.get(position).getPackageName())));
                activity.finish();
            }
        });
        // The icon URL is the server image folder string with the item's icon value appended, with
        // no separator added.
        imageLoader.displayImage(
                activity.getResources().getString(AppResourceIds.StringIds.serverImageFolder)+apps.get(position).getIcon(),
                holder.appsIcon, options, listener);
        return vi;
    }

    static class ViewHolder {
        public TextView appTitle, appDesc;
        public ImageView appsIcon;
        public Button appsInstall;
    }

    private static class FadeInListener extends SimpleImageLoadingListener {

        static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                // The first completed load of a URI fades in over 500 ms and records the URI;
                // later loads of the same URI, even into other rows, show without animation.
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }
}
