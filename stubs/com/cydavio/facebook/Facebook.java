// Stand-in for the Facebook Android SDK's Facebook class (the SDK can't be had here): sign-in
// succeeds locally and every request is recorded and printed instead of being sent.
package com.cydavio.facebook;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	/** Every request made in this run, as "METHOD path message". */
	public static final List<String> requests = new ArrayList<String>();

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	/**
	 * Completes at once with a local token, unlike the SDK, which signs in through a dialog or the
	 * Facebook app first.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = appId + "-local-session";
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws MalformedURLException, IOException {
		if (!isSessionValid())
			throw new IOException("not signed in");
		String post = httpMethod + " " + graphPath + " " + parameters.getString("message");
		System.out.println("Facebook stand-in: " + post);
		synchronized (requests) {
			requests.add(post);
		}
		return "{\"id\":\"" + requests.size() + "\"}";
	}

	public String logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		return "true";
	}

	public static interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
