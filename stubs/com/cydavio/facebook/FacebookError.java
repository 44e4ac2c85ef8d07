// Stand-in for the Facebook Android SDK's FacebookError (the SDK can't be had here).
package com.cydavio.facebook;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
