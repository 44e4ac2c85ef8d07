/*
 * Shows the end-of-game summary: lives, level number, the level score out of its maximum, and the
 * total of the stored level high scores, with Play Again and Back buttons. The constructor
 * computes the total once. Each render frame loads an ad if none is visible, handles the back key,
 * draws the figures and handles touch. Releasing back or Delete hides the ad and then closes an
 * open leaderboard view or opens a new LevelScreen. Play Again hands control to
 * leveldata.setLevelScreen, and Back opens the menu.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.LevelData.LevelScreen;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;

/**
 * This screen is shown when the game is over. Player can choose to play
 * again or go back to menu by pressing the back or play again button .
 * 
 */
public class GameOver extends GlobalData implements Screen {
	private TextureRegion Bg, gameOver, squirrel;
	private FakeButton playAgain, back;
	private int scoreMax, score;

	/**
	 * Constructor to create GameOver Object
	 * 
	 * @param bouncyGame
	 *            is Bouncy Game Class Object
	 * @param scoreMax
	 *            is the maximum value of score at the completion of level
	 * @param score
	 *            is the actual score of user , attained till this level
	 */
	public GameOver(BouncySquirrel bouncyGame, int scoreMax, int score) {
		this.game = bouncyGame;
		this.scoreMax = scoreMax;
		this.score = score;
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);
		Bg = AssetsHelper.allTexture.findRegion("GameMsg");
		gameOver = AssetsHelper.allTexture.findRegion("GameOver");
		squirrel = AssetsHelper.allTexture.findRegion("SquirrelGameOver");
		playAgain = new FakeButton(AssetsHelper.allTexture
				.findRegion("playAgain"), AssetsHelper.allTexture
				.findRegion("PlayAgainClick"));
		playAgain.setPosition(width * 5 + AssetsHelper.convertWidth(30), height
				- hThirty);
		back = new FakeButton(AssetsHelper.allTexture.findRegion("Back"),
				AssetsHelper.allTexture.findRegion("BackClick"));
		back.setPosition(width - AssetsHelper.convertWidth(20), height
				- hThirty);
		// The batch is shared through GlobalData: the previous screen's one is freed before the
		// new one replaces it.
		batch.dispose();
		batch = new SpriteBatch();
		Gdx.input.setCatchBackKey(true);
		backPressed = false;
		Settings.total = 0;
		// Sums the stored high scores of levels 0 to levelNum-1. For example, levelNum 3 with 120,
		// 80 and 50 gives 250, and levelNum 0 leaves the total at 0.
		for (int x = 0; x < levelNum; x++) 
			Settings.total = Settings.total + Settings.highscores[x];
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
		// Retried every frame until adVisible becomes true.
		if(!adVisible) {
			loadAd();
		}
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressed = true;
		} else {
			// On release, an open leaderboard view is closed and the screen stays, so leaving
			// takes a second press.
			if (backPressed) {
				if(adVisible)
					resetAd();
				backPressed = false;
				if(Settings.showView) {
					game.myRequestHandler.closeView();
					Settings.showView = false;
				}else {
					game.setScreen(new LevelScreen());
				}
			}
		}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.disableBlending();
		batch.draw(Bg, 0, 0);
		batch.enableBlending();
		batch.draw(squirrel, width * 3 - wTen, height * 4 + hTen);
		batch.enableBlending();
		batch.draw(gameOver, width - AssetsHelper.convertWidth(30), height
				- AssetsHelper.convertHeight(5));
		playAgain.draw(batch);
		back.draw(batch);
		// The font is shared through AssetsHelper, so its scale is put back to 1 once the figures
		// are drawn.
		AssetsHelper.font.setScale(0.6f);
		AssetsHelper.font.setColor(Color.valueOf("146872"));
		AssetsHelper.font.draw(batch, "" + life, width * 4 + wTen, height * 4
				+ hTwenty);
		AssetsHelper.font.draw(batch, "" + levelNum,
				width * 4 + wTen, height * 4 - hFive);
		AssetsHelper.font.draw(batch, "" + score + "/"
				+ scoreMax, width * 4 + wTen, height * 3
				+ hTwenty);
		AssetsHelper.font.draw(batch, "" + Settings.total, width
				* 4 + wTen, height * 3 - hFive);
		AssetsHelper.font.setScale(1f);
		// A button is marked pressed while the finger is on it, and its action runs only when the
		// finger lifts with the mark still set.
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(playAgain.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!playAgain.touched)
					playAgain.switchTexture();
			} else if (OverlapTester.pointInRectangle(back.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!back.touched)
					back.switchTexture();
			} else {
				if (playAgain.touched)
					playAgain.switchTexture();
				else if (back.touched)
					back.switchTexture();
			}
		} else {
			// Play Again sets no screen itself; it leaves that to leveldata.setLevelScreen and
			// returns at once.
			if (playAgain.touched) {
				playAgain.switchTexture();
				leveldata.setLevelScreen();
				return;
			} else if (back.touched) {
				back.switchTexture();
				game.setScreen(new MenuScreen(game));
				return;
			}
		}
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {

	}

}
