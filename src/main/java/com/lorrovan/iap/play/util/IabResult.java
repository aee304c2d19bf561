/*
 * Wraps a billing response code with a readable message, where a code of zero counts as success
 * and any other code as failure.
 */
package com.lorrovan.iap.play.util;

public class IabResult {
	String message;
	int response;

	public IabResult(int response, String message) {
		this.response = response;
		// A null or blank message falls back to the code's description alone; otherwise that
		// description is appended in parentheses after the given text.
		if (message == null || message.trim().length() == 0) {
			this.message = ResponseDescriptions.getResponseDesc(response);
		} else {
			this.message = message + " (response: " + ResponseDescriptions.getResponseDesc(response) + ")";
		}
	}

	public String getMessage() {
		return this.message;
	}

	public int getResponse() {
		return this.response;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public boolean isSuccess() {
		return this.response == 0;
	}

	@Override
	public String toString() {
		return "IabResult: " + getMessage();
	}
}
