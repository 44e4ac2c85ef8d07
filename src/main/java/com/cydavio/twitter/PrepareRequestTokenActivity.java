/*
 * Runs the sign-in in two phases on one activity instance. onCreate fetches a request token in the
 * background and opens its authorisation URL in the browser. onNewIntent takes the callback, swaps
 * the verifier for an access token and posts the tweet. twitter, requestToken and tweetMsg are
 * kept in fields because the second phase needs what the first one made.
 */
package com.cydavio.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cydavio.bouncysquirrel.Constants;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Twitter sign-in on first use: gets a request token and opens its authorisation page; the
 * callback intent brings the verifier, the access token is stored in the default preferences and
 * the waiting tweet ("tweet_msg") is sent.
 */
public class PrepareRequestTokenActivity extends Activity implements Constants {

	private Twitter twitter;
	private RequestToken requestToken;
	private String tweetMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null if the starter gave no message.
		tweetMsg = getIntent().getStringExtra("tweet_msg");
		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
		// Token requests are network calls, which Android does not allow on the main thread, so
		// they run in an AsyncTask.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					requestToken = twitter.getOAuthRequestToken(OAUTH_CALLBACK_URL);
					return requestToken.getAuthorizationURL();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String url) {
				// A null URL means the token request failed; the activity closes without opening a
				// page.
				if (url == null)
					finish();
				else
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}.execute();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Uri uri = intent.getData();
		// Intents without data, or from any other URL, are ignored.
		if (uri == null || !uri.toString().startsWith(OAUTH_CALLBACK_URL))
			return;
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					// The verifier from the callback query is exchanged using the request token
					// saved in onCreate.
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken,
							uri.getQueryParameter("oauth_verifier"));
					// Stored with commit before sendTweet, because TwitterUtils builds its client
					// from these two preference keys.
					prefs.edit().putString("oauth_token", accessToken.getToken())
							.putString("oauth_token_secret", accessToken.getTokenSecret()).commit();
					TwitterUtils.sendTweet(prefs, tweetMsg);
				} catch (Exception e) {
					// Any failure is only printed, and the activity still closes.
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				finish();
			}
		}.execute();
	}
}
