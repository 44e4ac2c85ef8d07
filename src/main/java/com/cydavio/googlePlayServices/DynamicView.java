/*
 * Builds a scrollable leaderboard panel from a loaded score buffer, attaches it to the given
 * RelativeLayout, and switches between the player-centred and top-score boards on request. The
 * constructor lays out a close button, a header, one row per score and a toggle button, and
 * fetches each row's avatar asynchronously, appending it when it arrives. The close button and the
 * toggle share one click listener. The toggle shows the shared progress dialog, tears down the
 * current panel with closeView, flips the static highscore flag and asks the games client for the
 * other board through the listener passed in. Because highscore and the dialog are static, their
 * values carry over from one instance to the next.
 */
package com.cydavio.googlePlayServices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydavio.bouncysquirrel.R;
import com.cydavio.bouncysquirrel.Settings;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

public class DynamicView {
	private final Activity activity;
	private LinearLayout user;
	private ScrollView scrollView;
	private ImageView image;
	private LinearLayout.LayoutParams userParams;
	private RelativeLayout layout;
	private LinearLayout ImageAndRank;
	/**
	 * Supplies the games client, used both to request a board and to identify the current player
	 * when rows are highlighted.
	 */
	private GameHelper gamehelper;
	/**
	 * Handed to loadTopScores or loadPlayerCenteredScores when the toggle button is clicked, so
	 * the reloaded scores go back to whoever supplied it.
	 */
	private OnLeaderboardScoresLoadedListener theLeaderboardListener;
	private ImageManager.OnImageLoadedListener imageLoadListener;
	private View.OnClickListener onClickListener;
	/**
	 * Counter for the ids given to avatar images; images take them in the order their loads
	 * finish, which need not match row order.
	 */
	private int prevImageId = 0;
	/**
	 * What the shown board is: true for the player's position, false for top scores. Static, as
	 * each load builds a new DynamicView; the activity sets it when it loads a board itself.
	 */
	public static Boolean highscore=true;
	
	/**
	 * Static, so one dialog is shared by every DynamicView; it is created once per activity and
	 * reused on later loads.
	 */
	public static ProgressDialog mProgressDialog = null;
	


	/**
	 * An empty score buffer gives a panel with the header and buttons but no rows; the panel is
	 * attached only at the very end, after every row has been built.
	 */
	@SuppressLint("NewApi")
	public DynamicView(Activity mainActivity, int width, LeaderboardBuffer leaderboards,
			LeaderboardScoreBuffer scores, ScrollView newScrollView,
			RelativeLayout newLayout,GameHelper newGameHelper , OnLeaderboardScoresLoadedListener newListener) {

		activity = mainActivity;
		gamehelper=newGameHelper;
		theLeaderboardListener=newListener;
		layout = newLayout;
		scrollView = newScrollView;

		// view layout for leader board scores

		LinearLayout outerLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams outerLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		outerLayout.setLayoutParams(outerLayoutParams);

		LinearLayout closeLayout = new LinearLayout(activity);
		closeLayout.setGravity(Gravity.RIGHT);
		closeLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		closeLayout.setLayoutParams(closeLayoutParams);

		ImageButton close = new ImageButton(activity);
		close.setBackgroundResource(R.drawable.close);
		LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		close.setLayoutParams(closeParams);
		close.setClickable(true);
		close.setId(20);
		// id 20 closes the view, id 10 toggles between top scores and the player's position
			 onClickListener= new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (view.getId() == 20) {

					closeView();

				} else if (view.getId() == 10) {

					// onClick already runs on the UI thread, so closeView's runOnUiThread executes
					// at once and the old panel is gone before the new request is sent.
					ShowProgress();
					// send a new view request to server
					closeView();
					// While the player's position is shown a click loads top scores, and the
					// other way round.
					if(highscore){
						highscore=false;
				// Both branches pass the same leaderboard id from string resources and the same
				// remaining arguments, ending in a limit of 10 results; only the board type
				// differs.
				gamehelper.getGamesClient().loadTopScores(theLeaderboardListener, activity.getString(R.string.leaderBoardID),2, 0, 10);
					}
				else{
					highscore=true;
					gamehelper.getGamesClient().loadPlayerCenteredScores(theLeaderboardListener, activity.getString(R.string.leaderBoardID), 2, 0, 10);
					
				}
				}
			}
		};
		close.setOnClickListener(onClickListener);

		LinearLayout header = new LinearLayout(activity);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(headerParams);
		header.setGravity(Gravity.CENTER);

		// ImageView

		ImageView leaderIcon = new ImageView(activity);
		LinearLayout.LayoutParams leaderIconParams = new LinearLayout.LayoutParams(
				30, 30);
		leaderIcon.setLayoutParams(leaderIconParams);
		leaderIcon.setBackgroundResource(R.drawable.leaderboard);

		// TextView LeaderBoard
		
		TextView heading = new TextView(activity);
		// The heading names the board being shown, taken from the static flag as it stands when
		// this instance is built.
		if(highscore){
		heading.setText(" YOUR SCORE");}
		else {
			heading.setText(" TOP SCORES");
		}
		heading.setTextColor(mainActivity.getResources().getColor(R.color.heading));
		heading.setTextSize(20);

		header.addView(leaderIcon);
		header.addView(heading);

		LinearLayout innerLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		innerLayout.setLayoutParams(innerLayoutParams);
		// These margins go on the params object already given to innerLayout, so they still take
		// effect when it is laid out.
		innerLayoutParams.leftMargin = 40;
		innerLayoutParams.topMargin = 20;
		innerLayoutParams.bottomMargin = 20;
		innerLayoutParams.rightMargin = 40;

		LinearLayout tabsLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams tabsLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabsLayout.setLayoutParams(tabsLayoutParams);
		tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabsLayout.setGravity(Gravity.CENTER);

		Button button = new Button(activity);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		button.setLayoutParams(buttonParams);
		// The button names the other board, the one a click loads.
		if(highscore){
		button.setText("Top Scores");}
		else {
			button.setText("Your position");
		}
		button.setClickable(true);
		button.setId(10);
		button.setWidth(200);
		button.setBackgroundResource(R.color.you);
		button.setOnClickListener(onClickListener);

		int prevTextViewId = 0;
		// Reset per panel because the asynchronous image callbacks keep incrementing it.
		prevImageId = 0;

		// Rows follow buffer order; a count of 0 skips the loop and leaves innerLayout empty.
		for (int i = 0; i < scores.getCount(); i++) {
			System.out.println(scores.get(i).getScoreHolderDisplayName() + " : "
					+ scores.get(i).getDisplayScore());

			// View for the user and score
			user = new LinearLayout(activity);
			userParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			userParams.bottomMargin = 10;
			user.setOrientation(LinearLayout.HORIZONTAL);
			user.setPadding(5, 5, 5, 5);
			user.setLayoutParams(userParams);

			// Text ids start at 1 and rise by one per row, and the rank, name and score views of a
			// row all share that id.
			int curTextViewId = prevTextViewId + 1;

			final TextView userRank = new TextView(activity);

			userRank.setText(scores.get(i).getDisplayRank());

			userRank.setTextColor(Color.WHITE);
			userRank.setId(curTextViewId);
			userRank.setTextSize(12);

			prevTextViewId = curTextViewId;

			// A vertical column with the rank on top; the avatar is appended below it once loaded.
			ImageAndRank = new LinearLayout(activity);

			ImageAndRank.setGravity(Gravity.LEFT);
			ImageAndRank.setOrientation(LinearLayout.VERTICAL);
			ImageAndRank.addView(userRank);

			// uri stays null when the score holder has no icon image and is passed to loadImage as
			// it is.
			Uri uri = null;
			if (scores.get(i).getScoreHolder().hasIconImage()) {
				uri = scores.get(i).getScoreHolderIconImageUri();

			}

			// A fresh ImageManager is created for each row.
			ImageManager manager = ImageManager.create(activity);
			// the image arrives asynchronously, so keep the row it belongs to
			final LinearLayout rowImageAndRank = ImageAndRank;
			// Each row gets its own listener. The image field is overwritten by every callback, so
			// afterwards it only refers to the latest avatar.
			imageLoadListener = new ImageManager.OnImageLoadedListener() {

				@Override
				public void onImageLoaded(final Uri uri, Drawable drawable) {
					System.out.println(" image Listener ");
					// for creating a image view and adding a image or resource

					image = new ImageView(activity);
					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
							30, 30);
					image.setLayoutParams(imageParams);
					image.setImageURI(uri);
					if (drawable == null) {
						System.out.println(" no image found");
						image.setBackgroundResource(R.drawable.ic_launcher);
					} else {
						System.out.println(" image found");
						image.setBackgroundDrawable(drawable);
					}

					// Ids count across all rows in callback order. For example, if row 3's avatar
					// arrives first it gets id 1 and row 1's later one gets id 2.
					int curImageId = prevImageId + 1;
					image.setId(curImageId);
					prevImageId = curImageId;
					System.out.println(" loading image ");
					rowImageAndRank.addView(image);
				}
			};

			manager.loadImage(imageLoadListener, uri);

			System.out.println(" loading image and rank");

			// The column is attached before its avatar exists; the callback later grows it in
			// place.
			user.addView(ImageAndRank);

			LinearLayout nameLayout = new LinearLayout(activity);
			LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			nameLayout.setLayoutParams(nameParams);
			nameLayout.setGravity(Gravity.LEFT);
			nameLayout.setOrientation(LinearLayout.HORIZONTAL);
			nameLayout.setPadding(10, 0, 0, 0);

			TextView userName = new TextView(activity);

			userName.setText(scores.get(i).getScoreHolderDisplayName());
			userName.setTextColor(Color.WHITE);
			userName.setId(curTextViewId);
			userName.setTextSize(16);
			userName.setGravity(Gravity.CENTER);
			nameLayout.addView(userName);
			user.addView(nameLayout);

			LinearLayout scoreLayout = new LinearLayout(activity);
			LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			scoreLayout.setLayoutParams(scoreParams);
			scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
			scoreLayout.setGravity(Gravity.RIGHT);

			TextView userScore = new TextView(activity);
			userScore.setText(scores.get(i).getDisplayScore());
			userScore.setTextColor(Color.WHITE);
			userScore.setId(curTextViewId);
			userScore.setTextSize(20);
			userScore.setGravity(Gravity.CENTER);
			scoreLayout.addView(userScore);
			user.addView(scoreLayout);

			// Player ids are compared ignoring case, and the current player's row takes the same
			// colour as the toggle button.
			String holderPlayerId = scores.get(i).getScoreHolder().getPlayerId();
			if (holderPlayerId
					.equalsIgnoreCase(gamehelper.getGamesClient().getCurrentPlayer()
							.getPlayerId())) {

				user.setBackgroundResource(R.color.you);
			} else {

				user.setBackgroundResource(R.color.thumbnail);

			}

			innerLayout.addView(user);
		}

		// after a user view is added
		closeLayout.addView(close);
		tabsLayout.addView(button);
		outerLayout.addView(closeLayout);
		outerLayout.addView(header);
		outerLayout.addView(innerLayout);
				// The toggle row and the whole panel are added only when Settings.fullViewLoaded
				// is true; otherwise nothing built here reaches scrollView or layout.
				if (Settings.fullViewLoaded)
				{outerLayout.addView(tabsLayout);
		scrollView.addView(outerLayout);
		layout.addView(scrollView);
				}

	}
	
	
	/**
	 * Posts to the UI thread, so any thread may call it. The dialog is created on first use with
	 * this instance's activity and reused by later instances, which only reset its message and
	 * show it again.
	 */
	public void ShowProgress() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (mProgressDialog == null) {
					if (activity == null)
						return;
					mProgressDialog = new ProgressDialog(activity);

				}

				mProgressDialog.setMessage("Score Board is loading.....");
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.show();
			}
		});

	}

	/**
	 * Both steps are needed before the same ScrollView can be filled and attached again: Android
	 * refuses to add a view that still has a parent, and a ScrollView holds one direct child. When
	 * called off the UI thread, the work runs later.
	 */
	public void closeView() {

		activity.runOnUiThread(new Runnable() {
			public void run() {

				layout.removeView(scrollView);

				scrollView.removeAllViews();
			}
		});
	}

}
