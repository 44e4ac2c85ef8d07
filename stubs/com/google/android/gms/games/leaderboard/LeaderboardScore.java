// Stand-in for Google Play Games' LeaderboardScore (Play services can't be had here).
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
	private final long rank;
	private final Player holder;
	private final long score;

	public LeaderboardScore(long rank, Player holder, long score) {
		this.rank = rank;
		this.holder = holder;
		this.score = score;
	}

	public String getDisplayRank() {
		return String.valueOf(rank);
	}

	public String getDisplayScore() {
		return String.valueOf(score);
	}

	public String getScoreHolderDisplayName() {
		return holder.getDisplayName();
	}

	public Player getScoreHolder() {
		return holder;
	}

	/**
	 * Always null here. Play Games gives the holder's icon URI when there is one.
	 */
	public Uri getScoreHolderIconImageUri() {
		return null;
	}
}
