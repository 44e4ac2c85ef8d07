// Stand-in for Google's GameHelper sample class with Play Games sign-in (Play services can't be
// had here): signing in always succeeds with one local player.
package com.cydavio.googlePlayServices;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;

public class GameHelper {

	public static interface GameHelperListener {
		public void onSignInFailed();

		public void onSignInSucceeded();
	}

	private static final Player localPlayer = new Player("local-player", "You");

	private GameHelperListener listener;
	private GamesClient gamesClient;

	public GameHelper(Activity activity) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
	}

	public void onStop() {
	}

	/**
	 * Succeeds at once with no dialog, unlike the real helper, which connects to Play services.
	 */
	public void beginUserInitiatedSignIn() {
		gamesClient = new GamesClient(localPlayer);
		listener.onSignInSucceeded();
	}

	public void signOut() {
		gamesClient = null;
	}

	public boolean isSignedIn() {
		return gamesClient != null;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}
}
