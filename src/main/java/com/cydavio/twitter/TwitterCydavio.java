/*
 * Asks the user to confirm a message and then posts it to Twitter. The constructor removes any
 * stored OAuth token and secret, so each new instance begins logged out. post checks the network
 * flag, builds a confirmation dialog and hands its display to the handler. Ok starts an AsyncTask
 * that either sends the tweet or opens the token-request activity with the message. Results reach
 * the user as toasts, which notify posts through the same handler.
 */
package com.cydavio.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.cydavio.bouncysquirrel.Constants;
import com.cydavio.bouncysquirrel.R;

import twitter4j.TwitterException;

public class TwitterCydavio implements Constants {
	
	private final Activity activity;
	private final SharedPreferences prefs;
	private final Handler uiThread;
	/**
	 * Set when post builds the dialog and cleared when either button is pressed. It is public, so
	 * callers may read it without getProgress.
	 */
	public boolean  progressing;
	
	public TwitterCydavio(Activity activity,SharedPreferences pref,Handler handler) {
		this.activity = activity;
		this.prefs = pref;
		this.uiThread = handler;
		
		//on start clear all the credentials
		clearCredentials();
	}
	
	
	
	public boolean getProgress(){
		return progressing;
	}
	
	public void resetProgress(){
		progressing =false;
	}
	
	
	public void post(String message,boolean networkStatus){
		
		// With no network only a toast appears. No dialog is built and progressing is left as it
		// was.
		if (!networkStatus) {
			notify("No Network Connectivity.");
		}else{
		
		//show a confirmation dialog and, if accepted,
		//post the message to twitter.
		progressing =true;
	    // The listener below needs a final copy, because the parameter message is not final.
	    final String msg = message;
	    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setTitle("Share this on Twitter?");
	    builder.setMessage(message);
	    builder.setIcon(R.drawable.twittericon);
	    builder.setCancelable(false);
	    builder.setPositiveButton("Ok",
	        new DialogInterface.OnClickListener() {
	            public void onClick(final DialogInterface dialog, final int id) {
	            	//send to twitter
	            	new TwitterpostingAsync().execute(msg);
	                dialog.cancel(); 
	                // This clears progressing as soon as the task starts, before any tweet has
	                // been sent.
	                resetProgress();
	            }
	         });
	    builder.setNegativeButton("Cancel",
	        new DialogInterface.OnClickListener() {
	             public void onClick(final DialogInterface dialog, final int id) {
	                dialog.cancel();
	                resetProgress();
	            }
	        });
	    // Only create and show are posted to the handler, so post may be called from a thread
	    // other than the handler's.
	    uiThread.post(new Runnable() {
            @Override
            public void run() {
                final AlertDialog d = builder.create();
                d.show();
            }
        });
	    }
	}

	
	
	public void notify(final String text) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity.getBaseContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	
	
	
	//clear oauth tokens
	
	private void clearCredentials() {
		final SharedPreferences.Editor edit = prefs.edit();
		try{
		edit.remove("oauth_token");
		edit.remove("oauth_token_secret");
		// Any exception is only printed, so the tokens may stay stored.
		edit.commit();
		}catch(Exception e){System.out.println(" exception on clearCredentials ");}
	}
	
	

	private void sendTweet(final String message) {
		// A second thread is started here, so doInBackground returns before the tweet finishes and
		// the result shows up later as a toast.
		final Thread t = new Thread() {
			@Override
			public void run() {
				try {
					TwitterUtils.sendTweet(prefs, message);
					// This is qualified because inside the Thread subclass a plain notify would
					// resolve to Object.notify().
					TwitterCydavio.this.notify("Tweet Sent.");
				} catch (final TwitterException te) {
					// Twitter's error 187 is a duplicate status; any other cause is a failure.
					TwitterCydavio.this.notify(te.getErrorCode() == 187 ? "Tweet already sent."
							: "Failed to send tweet.");
				} catch (final Exception ex) {
					ex.printStackTrace();
					TwitterCydavio.this.notify("Failed to send tweet.");
				}
			}
		};
		t.start();
	}
	
	public class TwitterpostingAsync extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			
			// Check if user already logged-in or not
			if (TwitterUtils.isAuthenticated(prefs)) {
				sendTweet(params[0]);
			} else {
				// user not logged in! redirect him to login page
				final Intent i = new Intent(activity.getApplicationContext(),PrepareRequestTokenActivity.class);
				// The text goes to the login activity under the key tweet_msg.
				i.putExtra("tweet_msg", params[0]);
				activity.startActivity(i);
			}
			resetProgress();
			return null;
		}
	}
	

}
