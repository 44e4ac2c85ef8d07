// Stand-in for Google Play Games' LeaderboardBuffer (Play services can't be had here).
package com.google.android.gms.games.leaderboard;

public class LeaderboardBuffer {
	public void close() {
	}
}
