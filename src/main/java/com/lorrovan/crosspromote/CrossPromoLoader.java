/*
 * Fetches a cross-promotion XML list over HTTP and fills a HouseApps screen from it. The request
 * runs asynchronously. On success the body is parsed into a DOM and each Apps element other than
 * the running app's own package is read: a featured entry fills the header views and the rest go
 * into the activity's appList, which is then bound to its list through CrossPromoAdapter. The
 * activity passed in must be a HouseApps, because results are written through casts to it. Static
 * helpers parse XML text and read the first child value of a named tag.
 */
package com.lorrovan.crosspromote;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovan.AppResourceIds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CrossPromoLoader {

    /**
     * Both statics are overwritten by each response and hold the last parsed list and the package
     * being read.
     */
    static String currentPackage;
    static NodeList appNodes;

    /*
    Loads the cross-promotion XML and fills the featured app views and the app list
    */
    public static void getCPXmlData(final Activity activity, String baseUrl) {
        // The XML file name is appended to baseUrl with no separator. A non-numeric
        // timeout string throws before any request is made and is caught below.
        try {
            // The views are looked up before the request so that the callback can write to them
            // once the response arrives.
            final ImageView featuredAppIcon = (ImageView) activity.findViewById(AppResourceIds.ViewIds.featuredAppIcon);
            final TextView featuredAppDesc = (TextView) activity.findViewById(AppResourceIds.ViewIds.featuredAppDesc);
            final TextView featuredAppTitle = (TextView) activity.findViewById(AppResourceIds.ViewIds.featuredAppTitle);
            final TextView featuredRatings = (TextView) activity.findViewById(AppResourceIds.ViewIds.featuredRatings);

            AsyncHttpClient client;
            client = new AsyncHttpClient();
            client.setTimeout(Integer.parseInt(activity.getResources().getString(AppResourceIds.StringIds.serverTimeOut)));
            client.get(baseUrl
                            + activity.getResources().getString(AppResourceIds.StringIds.cp_xml_file),
                    new AsyncHttpResponseHandler() {

                        @Override public void onSuccess(int statusCode, Header[] headers,
                                                        byte[] responseBody) {
                            try {
                                // The body is decoded as UTF-8 whatever charset the response
                                // headers declare.
                                String str = new String(responseBody, "UTF-8");
                                // getDomElement returns null on a parse failure; the next line
                                // then throws, and the catch below ends the callback with nothing
                                // shown.
                                Document doc = getDomElement(str);
                                appNodes = doc.getElementsByTagName("Apps");
                                boolean isFeaturedFound = false;
                                for (int i = 0; i < appNodes.getLength(); i++) {
                                    Element e = (Element) appNodes.item(i);
                                    currentPackage = getValue(e, "Package");
                                    // Entries whose package equals this app's own package are
                                    // skipped, so the app never promotes itself.
                                    if (currentPackage != null && !activity.getPackageName().equals(currentPackage)) {
                                        // An entry whose Featured is exactly 1 fills the header
                                        // and is not added to appList; if several are flagged,
                                        // each overwrites the one before, so the last one shown
                                        // wins.
                                        if (getValue(e, "Featured").equals("1")) {
                                            ((HouseApps)activity).featured_package_name = getValue(e, "Package");
                                            featuredAppTitle.setText(getValue(e, "Title").toString());
                                            featuredAppDesc.setText(getValue(e, "Desc").toString());
                                            // A missing or non-numeric Rating throws here. The
                                            // catch below then drops this entry and all later
                                            // ones, and no adapter is set.
                                            float rating = Float.parseFloat(
                                                    getValue(e, "Rating"));
                                            // For example, a Rating of 4.5 is shown as 4.5/5.0
                                            // Rating.
                                            featuredRatings.setText(rating + "/5.0 Rating");
                                            displayIcon(activity, getValue(e, "Icon"), featuredAppIcon);
                                            isFeaturedFound = true;
                                        } else {
                                            // Free and Featured are true only for the exact text
                                            // 1, so 0, true or an empty tag all give false. A
                                            // missing or non-numeric Rating throws here as well
                                            // and stops the loop.
                                            AppItem item = new AppItem();
                                            item.setPackageName(currentPackage);
                                            item.setTitle(getValue(e, "Title"));
                                            item.setDesc(getValue(e, "Desc"));
                                            item.setRating(Float.parseFloat(
                                                    getValue(e, "Rating")));
                                            item.setUrl(getValue(e, "Url"));
                                            item.setIcon(getValue(e, "Icon"));
                                            item.setFree(getValue(e, "Free").equals("1"));
                                            item.setFeatured(getValue(e, "Featured").equals("1"));
                                            ((HouseApps) activity).appList.add(item);
                                        }
                                    }
                                }
                                // With no featured entry, the first list item is moved to the
                                // header and removed from the list, so it is not shown twice.
                                if (!isFeaturedFound) {  //If not found featured app
                                    if (((HouseApps) activity).appList.size() > 0) {
                                        ((HouseApps) activity).featured_package_name = ((HouseApps) activity).appList
                                                .get(0).getPackageName();
                                        featuredAppTitle.setText(
                                                ((HouseApps) activity).appList.get(0).getTitle());
                                        featuredAppDesc.setText(
                                                ((HouseApps) activity).appList.get(0).getDesc());
                                        float rating = ((HouseApps) activity).appList.get(0)
                                                .getRating();
                                        featuredRatings.setText(rating + "/5.0 Rating");
                                        displayIcon(activity,
                                                ((HouseApps) activity).appList.get(0).getIcon(),
                                                featuredAppIcon);
                                        ((HouseApps) activity).appList.remove(0);
                                    }
                                }
                                // An adapter is set only when at least one item remains; with zero
                                // items the list is left without one.
                                if (((HouseApps) activity).appList.size() > 0) {
                                    ((HouseApps) activity).greatAppsList
                                            .setAdapter(new CrossPromoAdapter(activity,
                                                    ((HouseApps) activity).appList));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Failure, start and retry do nothing, so a failed request leaves the
                        // screen unfilled with no message.
                        @Override public void onFailure(int statusCode, Header[] headers,
                                                        byte[] responseBody, Throwable error) {
                        }

                        @Override public void onStart() {
                        }

                        @Override public void onRetry(int retryNo) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads an icon with the activity's shared options, showing the progress bar while the load
     * runs and hiding it on completion, failure or cancel. On completion the bitmap is also set on
     * the view explicitly.
     */
    private static void displayIcon(final Activity activity, String appIcon, final ImageView icon) {
        HouseApps.imageLoader.displayImage(
                activity.getResources().getString(AppResourceIds.StringIds.serverImageFolder)
                        + appIcon, icon, ((HouseApps) activity).options, new ImageLoadingListener() {

                    @Override public void onLoadingCancelled(String imageUri, View view) {
                        ((HouseApps) activity).progressBar.setVisibility(View.GONE);
                    }

                    @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ((HouseApps) activity).progressBar.setVisibility(View.GONE);
                        icon.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((HouseApps) activity).progressBar.setVisibility(View.GONE);
                    }

                    @Override public void onLoadingStarted(String imageUri, View view) {
                        ((HouseApps) activity).progressBar.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Parses XML text into a DOM with coalescing on, so CDATA sections merge with the text around
     * them into one text node, the single first child that getElementValue reads. External entity
     * features are switched off where the parser accepts them. A configuration, parse or read
     * error is logged and null is returned.
     */
    public static Document getDomElement(String str) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            dbf.setCoalescing(true);
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // the platform parser does not support these features
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(str));
            doc = db.parse(is);
        } catch (ParserConfigurationException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } catch (SAXException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
            return null;
        }
        return doc;
    }

    /**
     * Returns the node value of the first child of elem, or an empty string when elem is null or
     * has no children. The loop returns on its first pass, so only the first child is read: for
     * <Title>Foo</Title> the result is Foo.
     */
    public final static String getElementValue(Node elem) {
        Node child;

        if (elem != null) {
            if (elem.hasChildNodes()) {
                for (child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child != null) {
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Looks up descendants of item with the given tag name in document order and reads the first
     * one. A missing tag gives an empty string, so getValue(e, "Rating") on an entry without
     * Rating returns "".
     */
    public static String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return CrossPromoLoader.getElementValue(n.item(0));
    }
}
