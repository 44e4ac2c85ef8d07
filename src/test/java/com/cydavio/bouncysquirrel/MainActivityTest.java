/*
 * Starts MainActivity under Robolectric and checks the layout onCreate builds, the banner calls,
 * the store and site links, the toast and a few resources. start and layout are shared with
 * PlayGamesTest.
 */
package com.cydavio.bouncysquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cydavio.data.GlobalData;
import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		// Skips loading libGDX's native libraries, so the game view can be created on the test
		// JVM.
		GdxNativesLoader.disableNativesLoading = true;
		// setup runs onCreate, onStart and onResume before the activity is returned.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static RelativeLayout layout(MainActivity activity) {
		// The first child of the content frame is the layout onCreate passed to setContentView.
		return (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
	}

	@Test
	public void activityHostsTheGameAndTheBanner() {
		MainActivity activity = start();
		RelativeLayout layout = layout(activity);
		// Two children, in onCreate's order: the game view, then the banner.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof android.opengl.GLSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);
		BouncySquirrel game = (BouncySquirrel) activity.getApplicationListener();
		assertTrue(game.isAndroid);
		// The game's constructor stores the handler on the game and in GlobalData.
		assertSame(activity, game.myRequestHandler);
		assertSame(activity, GlobalData.handler);
		assertEquals(false, Settings.isnotAndroid);
	}

	@Test
	public void adCallsShowHideMoveAndRefreshTheBanner() {
		MainActivity activity = start();
		AdView banner = (AdView) layout(activity).getChildAt(1);

		// GlobalData's ad calls reach the banner through the stored handler.
		GlobalData.loadAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.loadAdViewDown();
		// moveAd edits these same params in place, and runOnUiThread runs at once on the main
		// thread, so this one reference shows each move.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
		activity.loadAdViewUp();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

		int loaded = banner.adsLoaded;
		GlobalData.resetAd();
		assertEquals(View.GONE, banner.getVisibility());
		// resetAd must hide the banner and request exactly one more ad.
		assertEquals(loaded + 1, banner.adsLoaded);
	}

	@Test
	public void storeAndStudioLinksOpenTheirPages() {
		MainActivity activity = start();
		activity.gotoGooglePlay();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The id is the app's package name.
		assertEquals("market://details?id=com.cydavio.bouncysquirrel", store.getDataString());
		activity.goToCydavioSite();
		Intent site = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http", site.getData().getScheme());
	}

	@Test
	public void messageShowsAsAToastAndResourcesResolve() {
		MainActivity activity = start();
		activity.ShowMessage("Please sign in to google plus using g+ icon");
		assertEquals("Please sign in to google plus using g+ icon", ShadowToast.getTextOfLatestToast());

		assertNotNull(activity.getResources().getDrawable(R.drawable.close));
		assertEquals(0xFFE65100, activity.getResources().getColor(R.color.you));
		assertEquals("YOUR_LEADERBOARD_ID", activity.getString(R.string.leaderBoardID));
	}
}
