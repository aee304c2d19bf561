/*
 * Shows the promoted-apps screen: it inflates its layout, builds shared image options and wires
 * the close and featured-install buttons, then hands itself to CrossPromoLoader, which fills its
 * public fields asynchronously. Those public fields are the state that the loader and its adapter
 * read and write, so their names and types must stay in step with that code.
 */
package com.lorrovan.crosspromote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lorrovan.AppResourceIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HouseApps extends Activity {

    public ListView greatAppsList;
    public ArrayList<AppItem> appList = new ArrayList<AppItem>();
    public ProgressBar progressBar;
    /**
     * Empty until the loader picks a featured app; tapping install before then opens a store URI
     * with an empty id.
     */
    public String featured_package_name = "";
    public DisplayImageOptions options;
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.LayoutIds.house_apps);
        // These options reset the target view before each load, cache in memory and on disc, and
        // decode as RGB_565; the loader uses them for the featured icon.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc().cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        progressBar = (ProgressBar) findViewById(AppResourceIds.ViewIds.progressBar);
        Button featuredInstallIcon = (Button) findViewById(AppResourceIds.ViewIds.featuredInstallIcon);
        ImageView closeBt = (ImageView) findViewById(AppResourceIds.ViewIds.closeBt);
        greatAppsList = (ListView) findViewById(AppResourceIds.ViewIds.greatAppsList);
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        featuredInstallIcon.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + featured_package_name)));
                finish();
            }
        });
        try {
            // Called last, so every field the loader's callback uses is already set.
            CrossPromoLoader.getCPXmlData(HouseApps.this, getString(AppResourceIds.StringIds.cpURL));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }
}
