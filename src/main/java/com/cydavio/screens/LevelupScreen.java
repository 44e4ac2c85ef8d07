/*
 * Shows the level-complete screen: background, squirrel and level-up art, lives, level number,
 * score out of maximum, the summed high-score total, a next-level button, a send-score button and
 * three social buttons. The constructor places the buttons, recomputes Settings.total and, on
 * Android, fetches centered scores if already signed in. Each render frame handles the back key,
 * finishes a pending sign-in, pulses the social buttons not yet used, and tracks touches. A
 * button's action fires on the frame the finger lifts while that button is still pressed.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.LevelData.LevelData;
import com.cydavio.LevelData.LevelScreen;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;

public class LevelupScreen extends GlobalData implements Screen {
	/**
	 * score and scoreMax are only displayed, as "score/scoreMax".
	 */
	private int scoreMax, score;
	private TextureRegion Bg, levelup, squirrel;
	private FakeButton nextLevel, sendScore, facebook, twitter, gplus;
	/**
	 * Base button sizes, read once so a pulsed button can be set back to its exact original size.
	 */
	private float fbWidth, fbHeight,twitterWidth,twitterHeight;
	/**
	 * tSend and fbSend are set after a successful post and stop that button from pulsing; blink
	 * selects which half of the pulse cycle is drawn.
	 */
	private boolean tSend,fbSend,blink;
	private float delay;
	/**
	 * gplusSigned decides whether the g+ button pulses; gPlusisTouched marks a requested login
	 * whose scores must still be fetched once sign-in completes.
	 */
	private boolean gplusSigned, gPlusisTouched;

	public LevelupScreen(BouncySquirrel bouncyGame, int scoreMax, int actualScore) {

		super();

		game = bouncyGame;
		this.scoreMax = scoreMax;
		score = actualScore;
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		Bg = AssetsHelper.allTexture.findRegion("GameMsg");

		levelup = AssetsHelper.allTexture.findRegion("LevelUp");
		squirrel = AssetsHelper.allTexture.findRegion("SquirrelLevelUp");

		nextLevel = new FakeButton(AssetsHelper.allTexture
				.findRegion("NextLevel"), AssetsHelper.allTexture
				.findRegion("NextLevelClick"));
		nextLevel.setPosition(width * 5.0f + AssetsHelper.convertWidth(40),
				height - AssetsHelper.convertHeight(35));
		sendScore = new FakeButton(AssetsHelper.allTexture
				.findRegion("SendScores"), AssetsHelper.allTexture
				.findRegion("SendScoresClick"));
		sendScore.setPosition(width - AssetsHelper.convertWidth(30), height
				- AssetsHelper.convertHeight(35));

		// The inherited batch is disposed before being replaced, so its resources are released
		// rather than leaked.
		batch.dispose();
		batch = new SpriteBatch();
		// total is the sum of the high scores of all levels played so far
		Settings.total = 0;
		// Sums indices 0 to levelNum-1, so with levelNum 3 the total is highscores[0] +
		// highscores[1] + highscores[2].
		for (int i = 0; i < levelNum; i++) {
			Settings.total += Settings.highscores[i];
		}
		facebook = new FakeButton(AssetsHelper.allTexture
				.findRegion("Facebook"));
		facebook.setPosition(width * 8 + wTen, height * 3);
		twitter = new FakeButton(AssetsHelper.allTexture.findRegion("Twitter"));
		twitter.setPosition(width * 8 + wTen, height * 2);
		gplus = new FakeButton(AssetsHelper.allTexture.findRegion("gPlus"));

		gplus.setPosition(width * 8 + wTen, height * 4 + hTen);
		fbWidth = facebook.getWidth();
		fbHeight = facebook.getHeight();
		twitterWidth = twitter.getWidth();
		twitterHeight = twitter.getHeight();
		tSend = false;
		fbSend = false;
		blink = false;
		delay = 0;
		// Cleared so that a back press on this screen leaves to the level list instead of trying
		// to close a leaderboard view.
		Settings.fullViewLoaded = false;
		Settings.showView = false;
		// On other platforms gplusSigned keeps its default false, so the g+ button pulses.
		if (game.isAndroid) {
			if (game.myRequestHandler.isSignedIn())
				game.myRequestHandler.getCenteredScoresData();

			gplusSigned = game.myRequestHandler.isSignedIn();
		}
		gPlusisTouched = false;
		// Routes the Android back key to render instead of letting the system close the app.
		Gdx.input.setCatchBackKey(true);
		backPressed = false;
		Settings.gameScreen = false;

	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		// Retried every frame until the ad reports visible.
		if (!adVisible)
			loadAd();
		
		//BACK BUTTON OPERATION STARTS HERE
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL))
			backPressed = true;
		else {

			// Back acts on release: the flag is set while the key is held, and the action runs on
			// the first frame it is up. An open leaderboard view is closed first; otherwise the
			// level list is shown.
			if (backPressed) {
				if (adVisible)
					resetAd();
				backPressed = false;

				if (Settings.showView) {
					game.myRequestHandler.closeView();
					Settings.showView = false;
				} else
					game.setScreen(new LevelScreen());
			}
		}
		//BACK BUTTON OPERATION ENDS HERE
		
		if (gPlusisTouched) {
			// Polled each frame after a login request; scores are fetched once, when sign-in has
			// completed, and then the flag is cleared.
			Settings.fullViewLoaded = false;
			Settings.showView = false;
			if (game.myRequestHandler.isSignedIn()) {
				game.myRequestHandler.getCenteredScoresData();
				gPlusisTouched = false;
			}
		}
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		// The full-screen background is drawn without blending, and blending is turned back on for
		// the overlays.
		batch.disableBlending();
		batch.draw(Bg, 0, 0);
		batch.enableBlending();
		batch.draw(squirrel, width * 3.0f - AssetsHelper.convertWidth(10),
				height * 4.0f + hTen);
		batch.enableBlending();
		batch.draw(levelup, width - AssetsHelper.convertWidth(30), height
				- AssetsHelper.convertHeight(10));

		AssetsHelper.font.setScale(.6f);
		AssetsHelper.font.setColor(Color.valueOf("146872"));
		// Text is placed on the width/height grid units from GlobalData, with lives and level in
		// the upper row and score and total below.
		AssetsHelper.font.draw(batch, "" + life, width * 4.0f + wFive, height
				* 4.0f + hTen + hFive);
		AssetsHelper.font.draw(batch, "" + levelNum, width * 4.0f + wFive,
				height * 4.0f - hTen);

		AssetsHelper.font.draw(batch, score + "/" + scoreMax, width * 4.0f
				+ wFive, height * 3.0f + (hTen) + hFive);
		AssetsHelper.font.draw(batch, "" + Settings.total, width * 4.0f
				+ wFive, height * 3.0f - hTen);

		AssetsHelper.font.setScale(1.0f);

		nextLevel.draw(batch);
		sendScore.draw(batch);

		// Blinking Facebook, Twitter and Google+ buttons

		delay += delta;
		// In this half, g+ is enlarged by two wOne/hOne steps while not signed in, and Twitter
		// while not yet posted; Facebook is enlarged in the other half, so the buttons pulse
		// alternately.
		if (!blink) {
			facebook.setSize(fbWidth, fbHeight);
			if (!gplusSigned)
				gplus.setSize(fbWidth + wOne + wOne, fbHeight + hOne + hOne);
			else
				gplus.setSize(fbWidth, fbHeight);

			if (!tSend) {
				twitter.setSize(twitterWidth + wOne + wOne, twitterHeight + hOne
						+ hOne);
			} else
				twitter.setSize(twitterWidth, twitterHeight);
			// delay is reset to zero rather than reduced by 0.3, so any overshoot past 0.3 s is
			// dropped and each half lasts at least 0.3 s.
			if (delay > .3f) {
				blink = true;
				delay = 0;

			}

		} else {
			// If Facebook has already posted, it keeps the base size set in the other half.
			if (!fbSend)
				facebook.setSize(fbWidth + wOne + wOne, fbHeight + hOne + hOne);
			else
				twitter.setSize(twitterWidth, twitterHeight);
			gplus.setSize(fbWidth, fbHeight);
			twitter.setSize(twitterWidth, twitterHeight);
			if (delay > .3f) {
				blink = false;
				delay = 0;

			}

		}

		facebook.draw(batch);

		twitter.draw(batch);
		gplus.draw(batch);
		// While touching, the first button under the finger, in the order nextLevel, sendScore,
		// facebook, twitter, gplus, shows its pressed texture. Dragging off all of them releases
		// one pressed button per frame, which cancels its action.
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(nextLevel.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!nextLevel.touched)
					nextLevel.switchTexture();
			} else if (OverlapTester.pointInRectangle(sendScore.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!sendScore.touched)
					sendScore.switchTexture();
			} else if (OverlapTester.pointInRectangle(facebook.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!facebook.touched)
					facebook.switchTexture();
			} else if (OverlapTester.pointInRectangle(twitter.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!twitter.touched)
					twitter.switchTexture();
			} else if (OverlapTester.pointInRectangle(gplus.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!gplus.touched)
					gplus.switchTexture();
			} else if (nextLevel.touched) {
				nextLevel.switchTexture();
			} else if (sendScore.touched) {
				sendScore.switchTexture();
			} else if (facebook.touched)
				facebook.switchTexture();
			else if (twitter.touched)
				twitter.switchTexture();
			else if (gplus.touched)
				gplus.switchTexture();
		} else {
			if (nextLevel.touched) {
				nextLevel.switchTexture();
				// The current level's box is unlocked before levelNum advances. The totalLevels
				// check runs first, so box[totalLevels] is never read; a still-locked next box
				// means it is being reached for the first time.
				LevelData.box[levelNum].isLocked = false;
				levelNum++;
				Settings.currentLevel = levelNum;
				if (levelNum == Settings.totalLevels) {
					System.out.println("level 25");
					Settings.levelUnLocked = levelNum;
				} else if (LevelData.box[levelNum].isLocked) {
					Settings.levelUnLocked = levelNum;
					System.out.println("first time" + (levelNum));
				}
				Settings.save();

				if (adVisible)
					resetAd();

				// Returns at once after switching screens, so the rest of this frame does not run.
				game.setScreen(new GameScreen(game, 3));
				return;

			} else if (sendScore.touched) {
				sendScore.switchTexture();
				Settings.save();
				// After submitting, the view flags are set so a later back press closes the
				// leaderboard instead of leaving the screen.
				if (game.myRequestHandler.isSignedIn()) {
					game.myRequestHandler.ShowProgress();

					game.myRequestHandler.submitScore(Settings.total);
					game.myRequestHandler.getCenteredScoresData();
					Settings.showView = true;
					Settings.fullViewLoaded = true;
				} else
					game.myRequestHandler
							.ShowMessage("Please sign in to google plus using g+ icon");

			} else if (facebook.touched) {
				facebook.switchTexture();

				// A post needs a connection; fbSend is set without waiting for the post to finish,
				// which stops the pulsing.
				if (game.myRequestHandler.hasInternetConnection()) {

					game.myRequestHandler.postToFB(levelNum, Settings.total);
					fbSend = true;
				} else
					game.myRequestHandler.ShowMessage("No internet connection");
			} else if (twitter.touched) {
				twitter.switchTexture();
				if (game.myRequestHandler.hasInternetConnection()) {
					game.myRequestHandler.postToTwitter(levelNum, Settings.total);
					tSend = true;
				} else
					game.myRequestHandler.ShowMessage("No internet connection");
			} else if (gplus.touched) {
				gplus.switchTexture();
				if (game.myRequestHandler.hasInternetConnection()) {

					// The g+ button toggles sign-in. Login sets gPlusisTouched so render fetches
					// scores once sign-in completes, and gplusSigned is set immediately.
					if (game.myRequestHandler.isSignedIn()) {
						game.myRequestHandler.LogOut();
						gPlusisTouched = false;
						gplusSigned = false;
					}

					else {
						game.myRequestHandler.Login();
						gPlusisTouched = true;
						gplusSigned = true;
					}

				} else
					game.myRequestHandler.ShowMessage("No internet connection");
			}
		}
		batch.end();
	}

	/**
	 * The camera is fixed to the assumed size, so resize does nothing.
	 */
	@Override
	public void resize(int newWidth, int newHeight) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

	}

}
