/*
 * Each call builds a new client from the consumer keys and the stored token, so a token saved by
 * the sign-in activity is used from the next call on.
 */
package com.cydavio.twitter;

import android.content.SharedPreferences;

import com.cydavio.bouncysquirrel.Constants;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * Twitter calls made with the access token stored in the preferences under "oauth_token" and
 * "oauth_token_secret".
 */
public class TwitterUtils {

	/**
	 * With no stored token this answers false without a network call. Otherwise verifyCredentials
	 * asks the service, so it must run off the main thread, and a rejected token gives false.
	 */
	public static boolean isAuthenticated(SharedPreferences prefs) {
		if (prefs.getString("oauth_token", null) == null)
			return false;
		try {
			twitter(prefs).verifyCredentials();
			return true;
		} catch (TwitterException e) {
			return false;
		}
	}

	/**
	 * Failures reach the caller as TwitterException.
	 */
	public static void sendTweet(SharedPreferences prefs, String msg) throws TwitterException {
		twitter(prefs).updateStatus(msg);
	}

	private static Twitter twitter(SharedPreferences prefs) {
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(Constants.CONSUMER_KEY, Constants.CONSUMER_SECRET);
		twitter.setOAuthAccessToken(new AccessToken(prefs.getString("oauth_token", ""),
				prefs.getString("oauth_token_secret", "")));
		return twitter;
	}
}
