/*
 * Turns an in-app billing response code into a "code:text" string for messages.
 */
package com.lorrovan.iap.play.util;

/**
 * Texts of the in-app billing (version 3) response codes, as "code:text".
 */
public class ResponseDescriptions {

	/**
	 * Splitting on "/" gives nine entries whose index equals their code, so DESCRIPTIONS[5] is
	 * "5:Developer Error".
	 */
	private static final String[] DESCRIPTIONS = ("0:OK/1:User Canceled/2:Service Unavailable/"
			+ "3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/"
			+ "7:Item Already Owned/8:Item not owned").split("/");

	public static String getResponseDesc(int code) {
		// Any code outside 0 to 8 gets a built text, so 9 gives "9:Unknown response code".
		if (code < 0 || code >= DESCRIPTIONS.length) {
			return code + ":Unknown response code";
		}
		return DESCRIPTIONS[code];
	}
}
