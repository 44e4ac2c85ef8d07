package com.cydavio.bouncysquirrel;

/**
 * Keys the sharing classes read. The consumer key and secret are placeholders for the app's own
 * Twitter keys; the callback URL brings the sign-in back to PrepareRequestTokenActivity.
 */
public interface Constants {
	public static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	/**
	 * PrepareRequestTokenActivity ignores any intent whose URI does not start with this string.
	 */
	public static final String OAUTH_CALLBACK_URL = "x-oauthflow-twitter://callback";
}
