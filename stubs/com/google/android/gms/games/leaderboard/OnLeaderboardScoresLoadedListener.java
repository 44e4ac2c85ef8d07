// Stand-in for Google Play Games' OnLeaderboardScoresLoadedListener (Play services can't be had here).
package com.google.android.gms.games.leaderboard;

public interface OnLeaderboardScoresLoadedListener {
	public void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboard,
			LeaderboardScoreBuffer scores);
}
