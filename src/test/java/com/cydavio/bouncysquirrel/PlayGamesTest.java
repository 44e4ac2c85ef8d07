/*
 * Drives the leaderboard flow from end to end: sign-in, score submission, the overlay built from
 * the results, its toggle and close buttons, and the loading dialog across a recreated activity.
 * Each step idles the main looper, so runnables posted with runOnUiThread and the score callbacks
 * run before the checks.
 */
package com.cydavio.bouncysquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cydavio.googlePlayServices.DynamicView;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	/**
	 * Text of the first child in a row cell.
	 */
	private static String text(ViewGroup group) {
		return ((TextView) group.getChildAt(0)).getText().toString();
	}

	/** The overlay's heading and its toggle button's word. */
	private static String board(ScrollView overlay) {
		// The header is the second child of the overlay's container, and its title is the header's
		// second child; view 10 is the toggle button.
		ViewGroup header = (ViewGroup) ((ViewGroup) overlay.getChildAt(0)).getChildAt(1);
		return ((TextView) header.getChildAt(1)).getText() + " / "
				+ ((TextView) overlay.findViewById(10)).getText();
	}

	/** The screens' "send scores": progress, submit the total, load the player's position. */
	private static void sendScores(MainActivity activity, int total) {
		// Settings.total is set as the screens keep it before submitting.
		Settings.total = total;
		activity.ShowProgress();
		activity.submitScore(Settings.total);
		activity.getCenteredScoresData();
		Settings.showView = true;
		Settings.fullViewLoaded = true;
		// Runs the posted dialog and the score load, so onLeaderboardScoresLoaded has built the
		// overlay.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signedInPlayerSeesTheirBestScoreOnTheLeaderboard() {
		MainActivity activity = MainActivityTest.start();
		RelativeLayout layout = MainActivityTest.layout(activity);
		// signed out: the screens show their own message; nothing is stored or shown
		assertFalse(activity.isSignedIn());
		activity.submitScore(5000);
		activity.getCenteredScoresData();
		shadowOf(Looper.getMainLooper()).idle();
		// Still only the game view and the banner: there is no overlay without sign-in.
		assertEquals(2, layout.getChildCount());

		activity.Login();
		assertTrue(activity.isSignedIn());

		sendScores(activity, 900);
		// The second submission is higher; the board shows only the best, 1500.
		sendScores(activity, 1500);
		// The score listener dismissed the dialog ShowProgress opened.
		assertFalse(DynamicView.mProgressDialog.isShowing());
		assertEquals(3, layout.getChildCount());
		ScrollView overlay = (ScrollView) layout.getChildAt(2);
		LinearLayout rows = (LinearLayout) ((ViewGroup) overlay.getChildAt(0)).getChildAt(2);
		// One row, the player's own, ranked 1 and tinted with the you colour.
		assertEquals(1, rows.getChildCount());
		LinearLayout row = (LinearLayout) rows.getChildAt(0);
		assertEquals("1", text((ViewGroup) row.getChildAt(0)));
		assertEquals("You", text((ViewGroup) row.getChildAt(1)));
		assertEquals("1500", text((ViewGroup) row.getChildAt(2)));
		assertEquals(activity.getResources().getColor(R.color.you),
				((ColorDrawable) row.getBackground()).getColor());
		// Titles begin with a space; the toggle's word names the board it will switch to.
		assertEquals(" YOUR SCORE / Top Scores", board(overlay));

		// the toggle reloads through the activity's listener, each time the other board; close
		// takes the overlay away
		overlay.findViewById(10).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, layout.getChildCount());
		// Same ScrollView instance: the activity empties and reuses its one overlay.
		assertSame(overlay, layout.getChildAt(2));
		assertEquals(" TOP SCORES / Your position", board(overlay));
		overlay.findViewById(10).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(" YOUR SCORE / Top Scores", board(overlay));
		// View 20 is close; it removes the overlay from the layout.
		overlay.findViewById(20).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, layout.getChildCount());

		activity.getScores();
		shadowOf(Looper.getMainLooper()).idle();
		// getScores loads the top board, so the header reads TOP SCORES.
		assertEquals(3, layout.getChildCount());
		assertEquals(" TOP SCORES / Your position", board(overlay));
		activity.closeView();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, layout.getChildCount());

		activity.LogOut();
		assertFalse(activity.isSignedIn());
	}

	@Test
	public void recreatedActivityShowsTheLoadingDialogInItsOwnWindow() {
		GdxNativesLoader.disableNativesLoading = true;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		controller.get().ShowProgress();
		shadowOf(Looper.getMainLooper()).idle();
		// recreate destroys the first activity; onDestroy dismisses and clears the shared dialog.
		controller.recreate(); // as on rotation
		MainActivity activity = controller.get();
		activity.ShowProgress();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(DynamicView.mProgressDialog.isShowing());
		// The dialog's context wraps its activity, so the base context is the new activity, not
		// the destroyed one.
		assertSame(activity, ((ContextWrapper) DynamicView.mProgressDialog.getContext()).getBaseContext());
		// Destroying the activity dismisses the dialog, so it does not carry into later tests.
		controller.pause().stop().destroy();
	}
}
