/*
 * Shares a text message on Facebook after the user confirms it. post shows a confirmation dialog
 * through the UI handler; choosing Ok stores the text and either authorizes first, with
 * dialogListener continuing once login finishes, or sends at once. sendMessage hands the stored
 * text to facebookRequestTask, which posts to the user's feed off the UI thread. progressing is
 * set when the dialog opens and cleared by resetProgress on the outcome paths, and notify shows
 * short toasts from any thread.
 */
package com.cydavio.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.cydavio.bouncysquirrel.Constants;
import com.cydavio.bouncysquirrel.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FacebookCydavio implements Constants
{

	/**
	 * Holds the approved text between the Ok click and sendMessage, which may run later from
	 * dialogListener after login.
	 */
	private String message="nothing";
	public boolean progressing;
	private final Activity 	activity; 					/** A passed context to parent */
	private final Handler 	uiThread;  					/** Runs the thread in ui */
	private final Facebook 	facebook;   				/**Creates a facebook instance with appID */

	public FacebookCydavio(Activity a, Handler h)
	{
		activity = a;
		uiThread = h;
		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		// Starts each instance logged out; the logout runs in a background task since it can do
		// I/O.
		new logoutFb().execute();
	}
	
	public void resetProgress()
	{
		progressing = false;
	}
	public boolean getProgress()
	{
		return progressing;
	}
	public void post(final String msg, boolean status)
	{
		// status is the caller's connectivity answer; when false only a toast is shown and
		// progressing is left unchanged.
		if(status)
		{
			progressing = true;
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
	        alertDialog.setTitle("Share this on Facebook?");
	        alertDialog.setMessage(msg);
			// The dialog can't be dismissed by back or an outside touch, so it closes only through
			// Ok or Cancel.
			alertDialog.setCancelable(false);
			alertDialog.setIcon(R.drawable.facebook_icon);
			alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					message = msg;
					uiThread.post(new Runnable() 
						{
					
							@Override
							public void run() 
							{
								try 
								{
									// Without a valid session, authorize opens the login flow and
									// its result arrives in dialogListener; with one, the stored
									// message is sent right away.
									if (!facebook.isSessionValid()) 
									{
										facebook.authorize(activity,new String[]{"publish_stream","offline_access"},dialogListener);
									}
									else
									{
										sendMessage();
									}	
								}
								catch(Exception te)
								{
									System.out.println("FB authorise exception "+te.getMessage() );
								}
							}
						});
					
				}
			});
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			{
			    public void onClick(DialogInterface dialog, int which) 
			    {
			        dialog.cancel();
			        resetProgress();
			    }
			});
			// The builder is filled on the calling thread, but the dialog is created and shown on
			// the UI handler.
			uiThread.post(new Runnable() 
			{
				@Override
				public void run() {
					AlertDialog d = alertDialog.create();
			        d.show();
				}
			});
		}
		else
		{
			notify("No Network Connectivity.");
		}
		
    }
	
    /*
     * Login or Post to Facebook callback
     */
    public void callback(int requestCode,int resultCode,Intent data)
    {
    	 // The hosting activity must pass its activity results here so the login flow can complete
    	 // and reach dialogListener.
    	 facebook.authorizeCallback(requestCode,resultCode,data);
    }
    
    /**
     * Run this after user has authenticated the request.
     */
    private void sendMessage()
    {     
        Bundle params = new Bundle();
        params.putString("message",message);
        new facebookRequestTask().execute(new Params(facebook, params));
    }
    
    public class Params
    {
    	public Facebook facebook;
    	public Bundle bundle;
        public Params(Facebook f,Bundle b){
        	facebook = f;
        	bundle = b;
        }
    }
    /*
     * Listener for the Facebook authorization dialog
     */
    public  Facebook.DialogListener dialogListener = new Facebook.DialogListener()
    {
    	@Override
    	public void onComplete(Bundle values)
    	{
    		// An empty bundle and a bundle carrying post_id both only clear progressing; any other
    		// non-empty result sends the stored message.
    		if (values.isEmpty()) 
    		{
    		    System.out.println("Facebook post cancelled."); 
    		    resetProgress();
    		}  
    		else if(!values.containsKey("post_id"))
    		{	
    			sendMessage();
    		}
    		else
    		{
    			System.out.println("Facebook post cancelled");
    			resetProgress();
    		}
    	}
		@Override
		public void onFacebookError(FacebookError e) 
		{
			FacebookCydavio.this.notify("Failed to share on facebook.");
			resetProgress();
		}
		@Override
		public void onError(DialogError e) 
		{
			FacebookCydavio.this.notify("Failed to share on facebook.");
			resetProgress();
		}
		@Override
		public void onCancel() 
		{
			FacebookCydavio.this.notify("fb post cancelled.");
			resetProgress();
		}};
    
    public class facebookRequestTask extends AsyncTask<Params, Void, Void>
    {

    	@Override
    	protected Void doInBackground(Params... arg0) 
    	{
    		Facebook f = arg0[0].facebook;
    		Bundle b = arg0[0].bundle;
    		try 
    		{
    			// The feed POST runs in doInBackground, off the UI thread; a success toast, or a
    			// failure toast on any of the three caught exceptions, comes before resetProgress,
    			// which runs after each of these outcomes.
    			f.request("me/feed", b, "POST");
    			FacebookCydavio.this.notify("fb Posted !");
    		} catch (FileNotFoundException e) 
			{
				System.out.println("File not found");
				FacebookCydavio.this.notify("Failed to share on facebook.");
			} catch (MalformedURLException e) 
			{
				System.out.println("Malformed url");
				FacebookCydavio.this.notify("Failed to share on facebook.");
			} catch (IOException e) 
			{
				System.out.println("io exception");
				FacebookCydavio.this.notify("Failed to share on facebook.");
			} 
    		resetProgress();
    		return null;
    	}
    }
    public void notify(final String str)
    {
    	// Toasts must be shown on the UI thread, so notify posts through uiThread; this lets
    	// background tasks call it.
    	uiThread.post(new Runnable()
		 {
         	@Override
         	public void run() 
         	{
         		Toast.makeText(activity.getBaseContext(),str,Toast.LENGTH_SHORT).show();
         	}
         });	 
    }
    
    
    public class logoutFb extends AsyncTask<Void, Void, Void>
    {

    	@Override
    	protected Void doInBackground(Void... arg0) 
    	{
    		try 
    		{
				facebook.logout(activity.getApplicationContext());

    		} 
			
			catch (MalformedURLException e) 
			{
				System.out.println("Malformed url excepiotn");
				e.printStackTrace();
			} catch (IOException e) 
			{
				System.out.println("other excepiotn");
				e.printStackTrace();
			}
    		return null;
    	}
    }
}
