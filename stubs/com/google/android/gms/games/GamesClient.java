// Stand-in for Google Play Games' GamesClient (Play services can't be had here): a leaderboard
// kept in memory for this run, holding each player's best submitted score. Loads answer later on
// the main thread, as the real client does.
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

public class GamesClient {

	public static final int STATUS_OK = 0;

	/** Best score per player, per leaderboard id. */
	private static final Map<String, Map<Player, Long>> boards = new HashMap<String, Map<Player, Long>>();

	private final Player currentPlayer;

	public GamesClient(Player currentPlayer) {
		this.currentPlayer = currentPlayer;
	}

	public Player getCurrentPlayer() {
		return currentPlayer;
	}

	public void submitScore(String leaderboardId, long score) {
		synchronized (boards) {
			Map<Player, Long> board = boards.get(leaderboardId);
			if (board == null)
				boards.put(leaderboardId, board = new HashMap<Player, Long>());
			Long best = board.get(currentPlayer);
			if (best == null || best < score)
				board.put(currentPlayer, score);
		}
	}

	/**
	 * span and leaderboardCollection are ignored here. Play Games filters by time span and by
	 * public or social collection.
	 */
	public void loadTopScores(OnLeaderboardScoresLoadedListener listener, String leaderboardId,
			int span, int leaderboardCollection, int maxResults) {
		List<LeaderboardScore> ranked = ranked(leaderboardId);
		deliver(listener, ranked.subList(0, Math.min(maxResults, ranked.size())));
	}

	public void loadPlayerCenteredScores(OnLeaderboardScoresLoadedListener listener,
			String leaderboardId, int span, int leaderboardCollection, int maxResults) {
		List<LeaderboardScore> ranked = ranked(leaderboardId);
		int at = 0;
		for (int i = 0; i < ranked.size(); i++)
			if (ranked.get(i).getScoreHolder() == currentPlayer)
				at = i;
		int from = Math.max(0, Math.min(at - maxResults / 2, ranked.size() - maxResults));
		deliver(listener, ranked.subList(from, Math.min(from + maxResults, ranked.size())));
	}

	private static List<LeaderboardScore> ranked(String leaderboardId) {
		List<Map.Entry<Player, Long>> entries = new ArrayList<Map.Entry<Player, Long>>();
		synchronized (boards) {
			if (boards.containsKey(leaderboardId))
				entries.addAll(boards.get(leaderboardId).entrySet());
		}
		Collections.sort(entries, new Comparator<Map.Entry<Player, Long>>() {
			public int compare(Map.Entry<Player, Long> a, Map.Entry<Player, Long> b) {
				return b.getValue().compareTo(a.getValue());
			}
		});
		List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		for (int i = 0; i < entries.size(); i++)
			scores.add(new LeaderboardScore(i + 1, entries.get(i).getKey(), entries.get(i).getValue()));
		return scores;
	}

	private static void deliver(final OnLeaderboardScoresLoadedListener listener,
			List<LeaderboardScore> scores) {
		final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(
				new ArrayList<LeaderboardScore>(scores));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// The leaderboard buffer is always empty in this stub. Play Games fills it with
				// the board's metadata.
				listener.onLeaderboardScoresLoaded(STATUS_OK, new LeaderboardBuffer(), buffer);
			}
		});
	}
}
