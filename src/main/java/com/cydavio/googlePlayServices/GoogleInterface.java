package com.cydavio.googlePlayServices;

/**
* An interface for creating a bridge between the Google Game Services and the libGdx
*/
public interface GoogleInterface {
	/**
	 * Signs the user in
	 */
	 public void Login();
	 /**
	  * Logs Out the User
	  */
	 public void LogOut();
	 /**
	  * shows a message to the User
	  * @param message Message to be displayed
	  */
	 public void ShowMessage(String message);
	 /**
	  * Submits the Highscore achieved by User to LeaderBoard
	  * @param score Score of User which is to be Submitted to leaderBoard
	  */
	 public void submitScore(int score);
	 /**
	  * Show a full view to the User on request by any buttons
	  */
	 public void getScores();
	 /**
	  * Loads the scores and ranks of top 10 players
	  */
	 public void getTopTenScores();
	 /**
	  * If the User has Successfully logged in ,it returns true else false 
	  * @return True if Logged In
	  */
	 public boolean isSignedIn ();
	 /**
	  * Loads the scores and ranks of players centered on the player's rank
	  */
	 public void getCenteredScoresData();
	 }
