package com.lorrovan.photofix;

import android.content.Context;

public class AppConfig {

	/** The product id of the in-app item that removes the ads. */
	public static String getAdFreeSKU(Context context) {
		return context.getString(R.string.ad_free_sku);
	}
}
