/*
 * Runs one level of a vertical jumping game on libGDX: the squirrel bounces off static platforms,
 * moving platforms and stars, collects fruit for score, loses lives to bombs or by falling off,
 * and the world scrolls by shifting every object by platformY. Each frame render picks
 * gameRunningRender or gamePausedRender from gameState, and render begins the batch that those
 * methods end. In the running state, collision loops set flags such as overlapPlatform,
 * overlapStar and movingPlat, and jump() reads them to start or continue a jump; drawPlatforms
 * draws each object at its level Y plus platformY. The level hands off to a level-up, game-won,
 * game-over or new GameScreen screen.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.LevelData.LevelData;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.LevelContent;
import com.cydavio.bouncysquirrel.Platform;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.LevelLoader;
import com.cydavio.data.OverlapTester;
import com.cydavio.data.ResourceManager;

/**
 * Uses the camera, batch, touch point, game, life, levelNum, gameState, backPressed and the
 * width/height grid units inherited from GlobalData rather than declaring its own, and implements
 * Screen so the game calls render once per frame.
 */
public class TestScreen extends GlobalData implements Screen {
	/**
	 * Half of the assumed screen size, so the camera is centred on the virtual screen; the
	 * fall-off branch also re-centres with camWidth.
	 */
	private float camWidth,camHeight;
	private TextureRegion gameBG, gameBG1, gameMsg;
	private Sprite squirrel;
	private TextureRegion msg, squirrelH,cloudTop;
	private Sprite[] squirrelDownFrames, squirrelUpFrames;
	private Animation squirrelDownAnimation, squirrelUpAnimation;
	private Sprite currentFrame;
	// Buttons
	private FakeButton soundOn, soundOff, back, PlayGame, menu;
	private TextureRegion scoreBx, lifeBx, timerBx, levelBx;
	private Rectangle squirrelRect;
	private LevelContent levelcontent;
	private LevelLoader level;
	private Platform newPlatform;
	/**
	 * Ypos is the squirrel's screen height, platformY is the world scroll offset that only
	 * decreases while climbing, and jumpSpeed is upward speed while jumping but downward speed
	 * while falling.
	 */
	private float platformY, Ypos, heightLimit, speed, gravity, jumpSpeed,
			Xpos, starSpeed, distance, angle, Mspeed, defaultSpeed,
			bostSpeed, doubleBost;
	private int scoreMax, actualScore, score;
	private float timeLimit, downtime, uptime, timer, bgHeight;
	/**
	 * pNo and MpId hold the index of the static or moving platform last landed on; fOneid, fTwoid
	 * and fThreeid hold the last fruit collected in each list; currentScore is the score that the
	 * displayed score counts up to.
	 */
	private int pNo, j, MpId,fThreeid,fTwoid,fOneid,currentScore,accelX;
	private boolean jumping, screenOut, touchForJump, jump, movingPlat, overlapStar,bostJump;
	private boolean overlapPlatform;
	// States
	private final static int GAME_RUNNING=1;
	private final static int GAME_PAUSED=2;
	private float delta;
	private int i;
	private float[] vertices, vertices2;
	private Mesh mesh,mesh2;
	/**
	 * Takes the life count from the caller so a restarted level keeps the reduced count, while the
	 * level number itself comes from Settings.currentLevel.
	 */
	public TestScreen(BouncySquirrel game,int life){
		this.game=game;
		this.life=life;
		camWidth = AssetsHelper.assumedWidth / 2f;
		camHeight = AssetsHelper.assumedHeight / 2f;
		guiCam.position.set(camWidth, camHeight, 0);
		this.gameBG = AssetsHelper.allTexture.findRegion("gameBg");
		this.gameBG1 = AssetsHelper.allTexture.findRegion("gameBg1");
		this.gameMsg = AssetsHelper.allTexture.findRegion("GameMsg");
		this.squirrel = AssetsHelper.allTexture.createSprite("SquirrelDown1");
		this.msg = AssetsHelper.allTexture.findRegion("Help");
		this.squirrelH = AssetsHelper.allTexture.findRegion("SquirrelHelp");
		this.cloudTop=AssetsHelper.allTexture.findRegion("SkyTop");
		this.squirrelDownFrames = ResourceManager.loadAnimSprites(
				"SquirrelDown", 10);
		this.squirrelDownAnimation = new Animation(0.05f, squirrelDownFrames);
		this.squirrelUpFrames = ResourceManager.loadAnimSprites("SquirrelUp",
				10);
		this.squirrelUpAnimation = new Animation(0.05f, squirrelUpFrames);
		this.soundOn = new FakeButton(
				AssetsHelper.allTexture.findRegion("SoundOn"),
				AssetsHelper.allTexture.findRegion("SoundOn"));
		this.soundOff = new FakeButton(
				AssetsHelper.allTexture.findRegion("SoundOff"),
				AssetsHelper.allTexture.findRegion("SoundOff"));
		this.back = new FakeButton(
				AssetsHelper.allTexture.findRegion("BackArrow"),
				AssetsHelper.allTexture.findRegion("BackArrow"));
		this.PlayGame = new FakeButton(
				AssetsHelper.allTexture.findRegion("PlayGame"),
				AssetsHelper.allTexture.findRegion("PlayGameClick"));
		this.menu = new FakeButton(AssetsHelper.allTexture.findRegion("Back"),
				AssetsHelper.allTexture.findRegion("BackClick"));
		this.scoreBx = AssetsHelper.allTexture.findRegion("Score");
		this.lifeBx = AssetsHelper.allTexture.findRegion("Life");
		this.timerBx = AssetsHelper.allTexture.findRegion("Timer");
		this.levelBx = AssetsHelper.allTexture.findRegion("Level");
		this.squirrelRect = new Rectangle();
		// The inherited batch is disposed before a new SpriteBatch is assigned, so the replaced
		// one releases its GPU resources instead of being dropped.
		batch.dispose();
		batch = new SpriteBatch();
		levelcontent = new LevelContent(Settings.currentLevel);
		level = new LevelLoader(Settings.currentLevel);
		newPlatform = new Platform(level);
		this.levelNum = Settings.currentLevel;
		Settings.gameScreen=false; //level Lock check
		this.platformY = 0;
	    // These five levels start the squirrel lower, at two grid rows minus hTen; all other
	    // levels start three rows up.
	    if (this.levelNum==14||this.levelNum==15||this.levelNum==19||this.levelNum==20||this.levelNum==22)
	    {
	    	this.Ypos = height * 2-hTen;  
	    }
	    else{
			this.Ypos = height * 3;
	    }
		// The level ends when -platformY passes this; for example, if LevelLoader.height were 30
		// rows and height 48, the world would need to scroll by 1440.
		this.heightLimit = LevelLoader.height * height;
		// Only the starting horizontal tilt factor; jump() replaces it with wThirty or wTwenty on
		// every takeoff.
		this.speed = AssetsHelper.convertWidth(10);
		this.Xpos =levelcontent.Xpos;
		this.starSpeed = 2;
		this.Mspeed=AssetsHelper.convertWidth(30);
		// Three takeoff speeds, from weakest to strongest: normal landing, touch-boosted landing,
		// and star bounce; all are set against the same gravity. Before conversion, a normal jump
		// rises for 270 / 700 ≈ 0.39 s.
		this.defaultSpeed = AssetsHelper.convertHeight(270);
		this.bostSpeed = AssetsHelper.convertHeight(410);
		this.gravity = AssetsHelper.convertHeight(700);
		this.doubleBost = AssetsHelper.convertHeight(800);
		// Used as the score threshold for a star in setStarForLevel and handed on to the level-up
		// and game-over screens.
		this.scoreMax = 1000;
		// Seconds; a level finished before timer reaches this earns the time star.
		timeLimit = 60;
		actualScore = 0;
		score=0;
		downtime = uptime = timer = bgHeight = 0;
		MpId=fThreeid=fTwoid=fOneid=currentScore=0;
		jumping = screenOut = touchForJump = jump=movingPlat=overlapStar=bostJump=overlapPlatform=false;
		delta = Gdx.graphics.getDeltaTime();
		gameState = GAME_RUNNING;
		Gdx.input.setCatchBackKey(true);  //Override back key
		// The starting score is the sum of the stored highscores of all earlier levels; for
		// example, on level 3 with highscores 400 and 300, score and currentScore both start at
		// 700. Level 1 gets 0, which is also what the empty loop would give.
		if(levelNum==1)
		{
			currentScore=score=0;
		}else{
			for(i=0;i<levelNum-1;i++)
			{
				score+=Settings.highscores[i];
				currentScore=score;
			}
			
		}
	}
	@Override
	public void dispose() {

	}
	@Override
	public void hide() {

	}
	/**
	 * Only a running game is moved to paused; an already paused game stays paused.
	 */
	@Override
	public void pause() {
		if (gameState == GAME_RUNNING) {
			gameState = GAME_PAUSED;
		}
	}

	@Override
	public void render(float delta) {
	if (Gdx.input.isKeyPressed(Keys.HOME) || Gdx.input.isKeyPressed(Keys.MENU) || Gdx.input.isKeyPressed(Keys.SEARCH)) {
			System.out.println("keys ignored");
	}// to stop blocking of some keys for android devices
		// screenOut is tested before it is set, so the fall sound plays only on the first frame
		// the squirrel is below the screen.
		if (Ypos < 0) {
			if (Settings.soundEnabled && !screenOut) {
				AssetsHelper.falldown.play();
			}
			screenOut = true;
		}
		// The matching batch.end() is called inside gameRunningRender or gamePausedRender, not
		// here.
		Gdx.gl.glClear(GL11.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		if (gameState == GAME_RUNNING) {
			// The back key acts on release: while held it only sets backPressed and pauses music,
			// and the state flips on the first frame after release, so holding the key does not
			// toggle every frame.
			if (Gdx.input.isKeyPressed(Keys.BACKSPACE) || Gdx.input.isKeyPressed(Keys.BACK)) {
				backPressed = true;
				if (Settings.soundEnabled) {
					AssetsHelper.music.pause();
				}
			} else if (backPressed) {
				backPressed = false;
				gameState = GAME_PAUSED;
			}
			gameRunningRender(delta);
		} else if (gameState == GAME_PAUSED) {
			// Mirror of the running case, resuming on release; when no key activity is pending,
			// music is kept paused every frame.
			if (Gdx.input.isKeyPressed(Keys.BACKSPACE)
					|| Gdx.input.isKeyPressed(Keys.BACK)) {
				backPressed = true;
				if (Settings.soundEnabled) {
					AssetsHelper.music.play();
				}
			} else if (backPressed) {
				backPressed = false;
				gameState = GAME_RUNNING;
			} else if (Settings.soundEnabled) {
				AssetsHelper.music.pause();
			}
			gamePausedRender();
		}
	}
	/**
	 * Pause overlay with two press-and-release buttons: while a finger is over a button its
	 * texture is switched once, moving off reverts it, and the action fires on the frame the touch
	 * ends while that button's touched flag is set.
	 */
	private void gamePausedRender() {
		batch.disableBlending();
		batch.draw(gameMsg, 0, 0);
		batch.enableBlending();
		batch.draw(msg, width - AssetsHelper.convertWidth(30), height);
		batch.enableBlending();
		batch.draw(squirrelH, width * 3 - wThirty, height * 4 + hTwenty);
		AssetsHelper.font.setColor(Color.BLACK);
		AssetsHelper.font.draw(batch, "Game Paused", width + wTwenty, height
				* 3 + hThirty);
		PlayGame.setPosition(width * 6 + wFive, height - hThirty);
		PlayGame.draw(batch);
		menu.setPosition(width - wThirty, height - hThirty);
		menu.draw(batch);
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(PlayGame.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!PlayGame.touched)
					PlayGame.switchTexture();
			} else if (OverlapTester.pointInRectangle(menu.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!menu.touched)
					menu.switchTexture();
			} else if (PlayGame.touched) {
				PlayGame.switchTexture();
			} else if (menu.touched) {
				menu.switchTexture();
			}
		} else {
			if (PlayGame.touched) {
				PlayGame.switchTexture();
				if (Settings.soundEnabled) {
					AssetsHelper.music.play();
				}
				gameState = GAME_RUNNING;
			} else if (menu.touched) {
				menu.switchTexture();
				if (Settings.soundEnabled) {
					AssetsHelper.music.play();
				}
				// The method returns right after switching to the menu, so nothing more is drawn
				// with this screen's batch.
				game.setScreen(new MenuScreen(game));
				return;
			}
		}
		batch.end();
	}
	
	/**
	 * Each frame runs in this order: background, world objects, HUD, touch and tilt input,
	 * collisions, jump physics, the level-end check, then the score count-up, so collision flags
	 * set this frame are read by jump() in the same frame.
	 */
	private void gameRunningRender(float delta) {
		batch.disableBlending();
		batch.draw(gameBG, 0, bgHeight);
		batch.enableBlending();
		// The second background piece sits half an assumed screen below the first, and both follow
		// bgHeight, which is only changed while falling off screen.
		batch.draw(gameBG1, 0, bgHeight - (AssetsHelper.assumedHeight) / 2);
		batch.enableBlending();
		drawPlatforms(delta);
		batch.draw(scoreBx, width - wThirty, height * 9);
		batch.draw(lifeBx, width * 3 - (wThirty + wFive), height * 9);
		batch.draw(levelBx, width * 5 - wForty, height * 9);
		batch.draw(timerBx, width * 7 - (wForty + wFive), height * 9);
		back.setPosition(width * 9 - (wTen + wFive), height * 9);
		back.draw(batch);
		AssetsHelper.font.setColor(Color.GRAY);
		AssetsHelper.font.draw(batch, String.valueOf(life), width * 3 - wTen,
				height * 10 - (hTwenty + hFive));
		AssetsHelper.font.draw(batch, String.valueOf(score), width - wTen,
				(height * 10 - (hTwenty + hFive)));
		// Accumulates real frame time, shown truncated to whole seconds and compared with
		// timeLimit for the star.
		timer += delta;
		AssetsHelper.font.draw(batch, String.valueOf((int) timer), width * 7
				- wTwenty, height * 10 - (hTwenty + hFive));
		AssetsHelper.font.draw(batch, String.valueOf(levelNum), width * 5 - wTen,
				height * 10 - (hTwenty + hFive));
		// Buttons
		if (Settings.soundEnabled) {
			soundOff.setPosition(width * 8 - wTwenty, height * 9);
			soundOff.draw(batch);
		} else {
			soundOn.setPosition(width * 8 - wTwenty, height * 9);
			soundOn.draw(batch);
		}

		// Input, physics and collisions run only while the squirrel is on screen; once screenOut
		// is set, only the fall-off handling below runs.
		if (!screenOut) {
			if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(),
						Gdx.input.getY(), 0));
				if (OverlapTester.pointInRectangle(soundOn.getBounds(),
						touchPoint.x, touchPoint.y)) {
					if (!soundOn.touched) {
						soundOn.switchTexture();
						soundOn.touched = true;
					}
				} else if (OverlapTester.pointInRectangle(soundOff.getBounds(),
						touchPoint.x, touchPoint.y)) {
					if (!soundOff.touched) {
						soundOff.switchTexture();
						soundOff.touched = true;
					}
				} else if (OverlapTester.pointInRectangle(back.getBounds(),
						touchPoint.x, touchPoint.y)) {
					if (!back.touched)
						back.switchTexture();
				} else {
					if (soundOn.touched) {
						soundOn.switchTexture();
						soundOn.touched = false;
					} else if (soundOff.touched) {
						soundOff.switchTexture();
						soundOff.touched = false;
					} else if (back.touched) {
						back.switchTexture();
					} else {
						// A touch that is on no button while no button is highlighted requests a
						// boosted jump; jump() reads bostJump on the next landing and clears it
						// once the jump starts.
						touchForJump=true;
						if(touchForJump){
							bostJump=true;
						}
					}
				}
			} else {
				// Releasing the touch triggers whichever button is highlighted: a sound button
				// toggles sound, and back pauses the game and music.
				touchForJump=false;
				if (soundOn.touched) {
					soundOn.switchTexture();
					AssetsHelper.toggleSound();
				}
				if (soundOff.touched) {
					soundOff.switchTexture();
					AssetsHelper.toggleSound();
				}
				if (back.touched) {
					back.switchTexture();
					if (Settings.soundEnabled) {
						AssetsHelper.music.pause();
					}
					gameState = GAME_PAUSED;
				}
			}
			// Tilt is truncated to an int, so readings between -1 and 1 do nothing; positive
			// readings move left. For example, accelX 3 with speed 20 and delta 0.016 moves Xpos
			// left by 0.96.
			accelX = (int) Gdx.input.getAccelerometerX();
			if (accelX != 0) {
				if (accelX > 0) {
					Xpos -= Math.abs(accelX) * speed * delta;
				} else {
					Xpos += Math.abs(accelX) * speed * delta;
				}
			}
			// The hitbox is smaller than the sprite: inset by 1/8 of its width, 0.7 of its width
			// wide and 0.75 of its height tall from the bottom. An 80×80 sprite at x 100 gets a
			// box at x 110, 56 wide and 60 tall.
			squirrelRect.set(Xpos + (squirrel.getWidth() / 8), Ypos,
					(squirrel.getWidth() / 2) + (squirrel.getWidth() / 5),
					(squirrel.getHeight() / 2) + (squirrel.getHeight() / 4));
			squirrel.setPosition(Xpos, Ypos);
			// The falling and rising animations are non-looping and hold their last frame; each
			// resets the other's clock so the next phase starts from its first frame.
			if (!jump) {
				downtime += Gdx.graphics.getDeltaTime();
				currentFrame = (Sprite) squirrelDownAnimation.getKeyFrame(
						downtime, false);
				currentFrame.setPosition(Xpos, Ypos);
				currentFrame.draw(batch);
				uptime = 0;
			} else {
				uptime += Gdx.graphics.getDeltaTime();
				currentFrame = (Sprite) squirrelUpAnimation.getKeyFrame(uptime,
						false);
				currentFrame.setPosition(Xpos, Ypos);
				currentFrame.draw(batch);
				downtime = 0;
			}
			// Landings count only when the squirrel is not rising, and the landing sound plays
			// only on the first frame of contact; pNo lets drawPlatforms dip that platform.
			for (i = 0; i < newPlatform.platform.size(); i++) {
				if (OverlapTester.overlapAbovePlatform(squirrelRect,
						newPlatform.platform.get(i).sprite.getBoundingRectangle())) {
					if (!jumping) {
						if(!overlapPlatform){
							if (Settings.soundEnabled) {
								AssetsHelper.jump.play();
							}
						}
						overlapPlatform=true;
						movingPlat=false;
						pNo = i;
					}
				}
			}
			// The overlap flag makes each fruit score once; the index is kept so the score
			// count-up can wait for that fruit's animation.
			for (i = 0; i < newPlatform.fruit1.size(); i++) {
				if (OverlapTester.overlapRectangles(squirrelRect,
						newPlatform.fruit1.get(i).sprite.getBoundingRectangle())) {
					if (!newPlatform.fruit1.get(i).overlap){
						calculateScore();
						fOneid=i;
						newPlatform.fruit1.get(i).playFruitSound();
					}
					newPlatform.fruit1.get(i).overlap = true;
				}
			}
			for (i = 0; i < newPlatform.fruit2.size(); i++) {
				if (OverlapTester.overlapRectangles(squirrelRect,
						newPlatform.fruit2.get(i).sprite.getBoundingRectangle())) {
					if (!newPlatform.fruit2.get(i).overlap){
						calculateScore();
						fTwoid=i;
						newPlatform.fruit2.get(i).playFruitSound();
					}
					newPlatform.fruit2.get(i).overlap = true;
				}
			}
			for (i = 0; i < newPlatform.fruit3.size(); i++) {
				if (OverlapTester.overlapRectangles(squirrelRect,
						newPlatform.fruit3.get(i).sprite.getBoundingRectangle())) {
					if (!newPlatform.fruit3.get(i).overlap){
						calculateScore();
						fThreeid=i;
						newPlatform.fruit3.get(i).playFruitSound();
					}	
					newPlatform.fruit3.get(i).overlap = true;
				}
			}
			for (i = 0; i < newPlatform.bomb.size(); i++) {
				if (OverlapTester.overlapRectangles(squirrelRect,
						newPlatform.bomb.get(i).sprite.getBoundingRectangle()))
				{
					// Each bomb costs one life only once. When lives drop below 1, the game-over
					// sound plays and the game-over screen replaces this one.
					if (!newPlatform.bomb.get(i).overlap){
						life--;
						if (Settings.soundEnabled) {
							AssetsHelper.bomb.play();
						}
						if(life<1)
						{
							if (Settings.soundEnabled) {
								AssetsHelper.gameover.play();
							}
							game.setScreen(new GameOver(game, scoreMax, score));
							return;
						}
					}
					newPlatform.bomb.get(i).overlap = true;
				}
			}
			// The star's hit area is the middle half of its sprite height; a star 40 tall at y 200
			// gets a box from y 210, 20 tall.
			for (i = 0; i < newPlatform.star.size(); i++) {
				newPlatform.star.get(i).rect.set(newPlatform.star.get(i).sprite.getX(),
						newPlatform.star.get(i).sprite.getY()
								+ (newPlatform.star.get(i).sprite.getHeight() / 4),
						newPlatform.star.get(i).sprite.getWidth(),
						newPlatform.star.get(i).sprite.getHeight() / 2);
				if (OverlapTester.overlapRectangles(squirrelRect,
						newPlatform.star.get(i).rect))
				{
					if(!overlapStar){
						if (Settings.soundEnabled) {
							AssetsHelper.jump.play();
						}
					}
					overlapStar=true;
				}
			}
			// The same landing test as for static platforms, but movingPlat selects the moving
			// list for the dip in drawPlatforms.
			for (i = 0; i < newPlatform.Mplatform.size(); i++) {
				if (OverlapTester.overlapAbovePlatform(squirrelRect,
						newPlatform.Mplatform.get(i).sprite.getBoundingRectangle())) {
					if (!jumping) {
						if(!overlapPlatform){
							if (Settings.soundEnabled) {
								AssetsHelper.jump.play();
							}
						}
						movingPlat=true;
						overlapPlatform=true;
						MpId = i;
					}
				}
			}
			// Runs after all collision loops so this frame's landing or star contact can start a
			// jump immediately.
			jump(delta);
			// The level is complete once the world has scrolled past heightLimit
			// (LevelLoader.height rows of height each). Stars are stored first, then the level-up
			// or, after the last level, the game-won screen is set.
			if (platformY < -heightLimit) {
				setStarForLevel();
				if(levelNum<Settings.totalLevels)
				{
					game.setScreen(new LevelupScreen(game, scoreMax, score));
					return;
				}
				else
				{
					game.setScreen(new GameWonScreen(game));
					return;
				}
			}
		} else {
			// After leaving the screen, the squirrel keeps falling until it is below platformY +
			// height, or until a landing or jump is still pending. Then a life is lost and the
			// level restarts with the reduced count. On the last life, the game-over sound plays
			// and the game-over screen is set.
			if (!(squirrel.getY() > platformY + height) || overlapPlatform || jump) {
				if (life == 1) {
					if (Settings.soundEnabled) {
						AssetsHelper.gameover.play();
					}
					game.setScreen(new GameOver(game, scoreMax, score));
					return;
				} else {
					life--;
					System.out.println("  life  " + life);
					// The batch is ended before the replacement screen is created, because this
					// screen is left mid-frame.
					batch.end();
					game.setScreen(new GameScreen(game, life));
					return;
				}
			} else {
				// Free fall continues while off screen, with the camera and background following
				// Ypos down.
				jumpSpeed += gravity * delta;
				Ypos -=jumpSpeed * delta;
				guiCam.position.set(camWidth, Ypos + (AssetsHelper.assumedHeight)
						/ 2, 0);
				bgHeight = Ypos;
				squirrel.setPosition(Xpos, Ypos + width);
				currentFrame = (Sprite) squirrelDownAnimation.getKeyFrame(
						downtime, false);
				currentFrame.setPosition(Xpos, Ypos + width);
				currentFrame.draw(batch);
			}
		}
		// Each list whose last collected fruit has finished its animation adds one count-up step,
		// so up to three steps of 5 can happen per frame.
		if(!newPlatform.fruit1.isEmpty())
		{
			if(newPlatform.fruit1.get(fOneid).anim.isAnimationFinished(newPlatform.fruit1.get(fOneid).looptime))
			{
				checkScore();
			}
		}
		if(!newPlatform.fruit2.isEmpty())
		{
			if(newPlatform.fruit2.get(fTwoid).anim.isAnimationFinished(newPlatform.fruit2.get(fTwoid).looptime))
			{
				checkScore();
			}
		}
		if(!newPlatform.fruit3.isEmpty())
		{
			if(newPlatform.fruit3.get(fThreeid).anim.isAnimationFinished(newPlatform.fruit3.get(fThreeid).looptime))
			{
				checkScore();
			}
		}
		batch.end();
	}

	/**
	 * Steps the shown score toward currentScore by 5 per call and clamps once it is reached; since
	 * fruit adds 100, 700 toward 800 takes 20 calls.
	 */
	private void checkScore() {
		if(score<currentScore)
		{
			score+=5;
		}else{
			score=currentScore;
		}
		
	}
	/**
	 * currentScore includes score carried over from earlier levels, while actualScore counts only
	 * this level, so the level's stored highscore is updated live from actualScore alone; 300
	 * points on a level with highscore 200 writes 300 immediately.
	 */
	private void calculateScore()
	{
		currentScore+=100;
		actualScore+=100;
		if(actualScore>Settings.highscores[levelNum-1])
		{
			Settings.highscores[levelNum-1]=actualScore;
		}
	}
	/**
	 * Awards 0 to 3 stars: one for more than 4 lives, one for finishing under timeLimit, and one
	 * for score above scoreMax, where score includes earlier levels. The result is written both to
	 * the level box and to Settings.stars.
	 */
	private void setStarForLevel() { 
		int star=0;
		if(life>4)
			{
			System.out.println("Life ok");
			star++;
			}
		if(timer<timeLimit){
			System.out.println("timer ok");
			star++;
		}
		if(score>scoreMax){
			System.out.println("score ok");
			star++;
		}
		LevelData.box[levelNum-1].setStar(star);
		Settings.stars[levelNum-1]=star;
	}
	/**
	 * Two-phase state machine. When not jumping, a platform contact starts a jump at the default
	 * or boosted speed, a star contact starts one at doubleBost, and otherwise gravity speeds a
	 * fall. When jumping, gravity slows the rise until jumpSpeed is no longer positive, then the
	 * flags reset. At that apex jumpSpeed is zero or slightly negative, so the fall branch starts
	 * from near rest and grows it into a downward speed. At 60 fps a 270 takeoff loses about 11.7
	 * per frame, reaching the apex in about 24 frames.
	 */
	private void jump(float delta) {
		if (!jump) {
			if (overlapPlatform) {
				jump = true;
				if(bostJump)
				{
					jumpSpeed = bostSpeed;
					speed = wThirty;
				}
				else{
					jumpSpeed = defaultSpeed;
					speed = wTwenty;
				}
			} else if (overlapStar) {
				jump = true;
				jumpSpeed = doubleBost;  //For Star
				speed = wTwenty;
			} else {
				jumpSpeed += gravity * delta;
				Ypos -= jumpSpeed * delta;
			}
		} else {
			// Clearing these as soon as the rise begins keeps a boost from carrying into the next
			// landing and ends the platform dip in drawPlatforms.
			bostJump=false;
			overlapPlatform=false;
			if (jumpSpeed > 0) {
				jumping = true;
				// Below mid-screen the squirrel itself rises; above it, platformY drops instead,
				// so the world scrolls down and the squirrel stays near mid-screen.
				if (Ypos < (AssetsHelper.assumedHeight) / 2) {
					jumpSpeed -= gravity * delta;
					Ypos += jumpSpeed * delta;
				} else {
					jumpSpeed -= gravity * delta;
					platformY -= jumpSpeed * delta;
				}
			} else {
				// Clearing overlapStar here means a star can launch the squirrel again only after
				// the current jump has peaked.
				overlapStar = false;
				jumping = false;
				jump = false;
			}
		}
	}
	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void resume() {
		gameState = GAME_PAUSED;
		if (Settings.soundEnabled) {
			AssetsHelper.music.pause();
		}
	}
	@Override
	public void show() {

	}

	/**
	 * Draws every object at its level Y plus platformY, so a single offset scrolls the whole
	 * level. Stars and fruit sprites are positioned here before gameRunningRender tests them, so
	 * hitboxes match what was drawn.
	 */
	private void drawPlatforms(float delta) {
		batch.draw(newPlatform.cloudTop.cloudTop, newPlatform.cloudTop.X, newPlatform.cloudTop.Y + platformY);
		for (i = 0; i < newPlatform.platform.size(); i++) {
			// The platform last landed on is drawn height/5 lower until jump() clears
			// overlapPlatform, giving a short dip under the squirrel.
			if (overlapPlatform && pNo == i && !movingPlat) {
				newPlatform.platform.get(i).sprite.setPosition(newPlatform.platform.get(i).X,
						newPlatform.platform.get(i).Y - (height / 5) + platformY);
			} else {
				newPlatform.platform.get(i).sprite.setPosition(newPlatform.platform.get(i).X,
						newPlatform.platform.get(i).Y + platformY);
			}
			newPlatform.platform.get(i).sprite.draw(batch);
		}
		// Moving platforms bounce between x 0 and the right screen edge at Mspeed. Both checks run
		// each frame, so on the frame a platform reaches an edge its direction flips and it starts
		// moving back.
		for (i = 0; i < newPlatform.Mplatform.size(); i++) {
			if (newPlatform.Mplatform.get(i).X > 0&&newPlatform.Mplatform.get(i).moveleft) {
				newPlatform.Mplatform.get(i).X -= (Mspeed * delta);
			} 
			else {
				newPlatform.Mplatform.get(i).moveleft=false;
			}
			if (newPlatform.Mplatform.get(i).X < AssetsHelper.assumedWidth-newPlatform.Mplatform.get(i).sprite.getWidth() &&!newPlatform.Mplatform.get(i).moveleft) {
				newPlatform.Mplatform.get(i).X += (Mspeed * delta);
			} 
			else {
				newPlatform.Mplatform.get(i).moveleft=true;
			}
			if (overlapPlatform && MpId == i&&movingPlat) {
				newPlatform.Mplatform.get(i).sprite.setPosition(newPlatform.Mplatform.get(i).X,
						newPlatform.Mplatform.get(i).Y - (height / 5) + platformY);
			} else {
				newPlatform.Mplatform.get(i).sprite.setPosition(newPlatform.Mplatform.get(i).X,
						newPlatform.Mplatform.get(i).Y + platformY);
			}
			newPlatform.Mplatform.get(i).sprite.draw(batch);
		}
		// Each fruit passes through three states: drawn in place until collected, then a
		// non-looping collect animation at an offset, then a flight toward the top-left HUD using
		// the looping anim, after which it is marked removed and skipped.
		for (i = 0; i < newPlatform.fruit1.size(); i++) {
			if (!newPlatform.fruit1.get(i).removed) {
				if (!newPlatform.fruit1.get(i).overlap) {
					newPlatform.fruit1.get(i).sprite.setPosition(
							newPlatform.fruit1.get(i).X, newPlatform.fruit1.get(i).Y
									+ platformY);
					newPlatform.fruit1.get(i).sprite.draw(batch);
				}
				else if (newPlatform.fruit1.get(i).looptime <= newPlatform.fruit1.get(i).animation.animationDuration) {
					newPlatform.fruit1.get(i).looptime += Gdx.graphics.getDeltaTime();
					newPlatform.fruit1.get(i).currentFrame = (Sprite) newPlatform.fruit1.get(i).animation
							.getKeyFrame(newPlatform.fruit1.get(i).looptime, false);
					newPlatform.fruit1.get(i).currentFrame.setPosition(newPlatform.fruit1
							.get(i).X - width, newPlatform.fruit1.get(i).Y - (height / 2)
							+ platformY);
					newPlatform.fruit1.get(i).currentFrame.draw(batch);
					newPlatform.fruit1.get(i).starX = newPlatform.fruit1.get(i).sprite.getX();
					newPlatform.fruit1.get(i).starY = newPlatform.fruit1.get(i).sprite.getY();
				} else if (newPlatform.fruit1.get(i).starY < height * 9) {
					// With dx = starX + width and dy = starY − assumedHeight, cos(angle) =
					// |dx|/distance and sin(angle) = −|dy|/distance. Each frame therefore moves
					// the fruit left by 2·delta·|dx| and up by 2·delta·|dy|, covering 1/30 of the
					// remaining gap to (−width, assumedHeight) at 60 fps, until starY reaches
					// height·9.
					distance = (float) Math
							.sqrt(((newPlatform.fruit1.get(i).starX + width) * (newPlatform.fruit1
									.get(i).starX + width))
									+ ((newPlatform.fruit1.get(i).starY - AssetsHelper.assumedHeight) * (newPlatform.fruit1
											.get(i).starY - AssetsHelper.assumedHeight)));
					angle = (float) (2 * Math.PI - Math
							.asin(Math.abs(newPlatform.fruit1.get(i).starY
									- AssetsHelper.assumedHeight)
									/ distance));
					newPlatform.fruit1.get(i).starX -= Math.cos(angle) * starSpeed * distance * delta;
					newPlatform.fruit1.get(i).starY -= Math.sin(angle) * starSpeed * distance * delta;
					newPlatform.fruit1.get(i).looptime += Gdx.graphics.getDeltaTime();
					newPlatform.fruit1.get(i).currentFrame = (Sprite) newPlatform.fruit1.get(i).anim
							.getKeyFrame(newPlatform.fruit1.get(i).looptime, true);
					newPlatform.fruit1.get(i).currentFrame.setPosition(newPlatform.fruit1
							.get(i).starX, newPlatform.fruit1.get(i).starY);
					newPlatform.fruit1.get(i).currentFrame.draw(batch);
				} else {
					newPlatform.fruit1.get(i).removed = true;
				}
			}
		}
		// Same three-state collect and fly behaviour as the first fruit list.
		for (i = 0; i < newPlatform.fruit2.size(); i++) {
			if (!newPlatform.fruit2.get(i).removed) {
				if (!newPlatform.fruit2.get(i).overlap) {
					newPlatform.fruit2.get(i).sprite.setPosition(
							newPlatform.fruit2.get(i).X, newPlatform.fruit2.get(i).Y
									+ platformY);
					newPlatform.fruit2.get(i).sprite.draw(batch);
				} else if (newPlatform.fruit2.get(i).looptime <= newPlatform.fruit2.get(i).animation.animationDuration) {
					newPlatform.fruit2.get(i).looptime += Gdx.graphics.getDeltaTime();
					newPlatform.fruit2.get(i).currentFrame = (Sprite) newPlatform.fruit2.get(i).animation
							.getKeyFrame(newPlatform.fruit2.get(i).looptime, false);
					newPlatform.fruit2.get(i).currentFrame.setPosition(newPlatform.fruit2
							.get(i).X - width, newPlatform.fruit2.get(i).Y - (height / 2)
							+ platformY);
					newPlatform.fruit2.get(i).currentFrame.draw(batch);
					newPlatform.fruit2.get(i).starX = newPlatform.fruit2.get(i).sprite.getX();
					newPlatform.fruit2.get(i).starY = newPlatform.fruit2.get(i).sprite.getY();
				} else if (newPlatform.fruit2.get(i).starY < height * 9) {
					distance = (float) Math
							.sqrt(((newPlatform.fruit2.get(i).starX + width) * (newPlatform.fruit2
									.get(i).starX + width))
									+ ((newPlatform.fruit2.get(i).starY - AssetsHelper.assumedHeight) * (newPlatform.fruit2
											.get(i).starY - AssetsHelper.assumedHeight)));
					angle = (float) (2 * Math.PI - Math
							.asin(Math.abs(newPlatform.fruit2.get(i).starY
									- AssetsHelper.assumedHeight)
									/ distance));
					newPlatform.fruit2.get(i).starX -= Math.cos(angle)
							* starSpeed * distance * delta;
					newPlatform.fruit2.get(i).starY -= Math.sin(angle)
							* starSpeed * distance * delta;
					newPlatform.fruit2.get(i).looptime += Gdx.graphics.getDeltaTime();
					newPlatform.fruit2.get(i).currentFrame = (Sprite) newPlatform.fruit2
							.get(i).anim.getKeyFrame(newPlatform.fruit2.get(i).looptime,
									true);
					newPlatform.fruit2.get(i).currentFrame.setPosition(newPlatform.fruit2
							.get(i).starX, newPlatform.fruit2.get(i).starY);
					newPlatform.fruit2.get(i).currentFrame.draw(batch);
				} else {
					newPlatform.fruit2.get(i).removed = true;
				}
			}
		}
		// Same three-state collect and fly behaviour as the first fruit list.
		for (i = 0; i < newPlatform.fruit3.size(); i++) {
			if (!newPlatform.fruit3.get(i).removed) {
				if (!newPlatform.fruit3.get(i).overlap) {
					newPlatform.fruit3.get(i).sprite.setPosition(
							newPlatform.fruit3.get(i).X, newPlatform.fruit3.get(i).Y
									+ platformY);
					newPlatform.fruit3.get(i).sprite.draw(batch);
				} else if (newPlatform.fruit3.get(i).looptime <= newPlatform.fruit3.get(i).animation.animationDuration) {
					newPlatform.fruit3.get(i).looptime += Gdx.graphics.getDeltaTime();
					newPlatform.fruit3.get(i).currentFrame = (Sprite) newPlatform.fruit3.get(i).animation
							.getKeyFrame(newPlatform.fruit3.get(i).looptime, false);
					newPlatform.fruit3.get(i).currentFrame.setPosition(newPlatform.fruit3
							.get(i).X - width, newPlatform.fruit3.get(i).Y - (height / 2)
							+ platformY);
					newPlatform.fruit3.get(i).currentFrame.draw(batch);
					newPlatform.fruit3.get(i).starX = newPlatform.fruit3.get(i).sprite.getX();
					newPlatform.fruit3.get(i).starY = newPlatform.fruit3.get(i).sprite.getY();
				} else if (newPlatform.fruit3.get(i).starY < height * 9) {
					distance = (float) Math
							.sqrt(((newPlatform.fruit3.get(i).starX + width) * (newPlatform.fruit3
									.get(i).starX + width))
									+ ((newPlatform.fruit3.get(i).starY - AssetsHelper.assumedHeight) * (newPlatform.fruit3
											.get(i).starY - AssetsHelper.assumedHeight)));
					angle = (float) (2 * Math.PI - Math
							.asin(Math.abs(newPlatform.fruit3.get(i).starY
									- AssetsHelper.assumedHeight)
									/ distance));
					newPlatform.fruit3.get(i).starX -= Math.cos(angle)
							* starSpeed * distance * delta;
					newPlatform.fruit3.get(i).starY -= Math.sin(angle)
							* starSpeed * distance * delta;
					newPlatform.fruit3.get(i).looptime += Gdx.graphics.getDeltaTime();
					newPlatform.fruit3.get(i).currentFrame = (Sprite) newPlatform.fruit3
							.get(i).anim.getKeyFrame(newPlatform.fruit3.get(i).looptime,
									true);
					newPlatform.fruit3.get(i).currentFrame.setPosition(newPlatform.fruit3
							.get(i).starX, newPlatform.fruit3.get(i).starY);
					newPlatform.fruit3.get(i).currentFrame.draw(batch);
				} else {
					newPlatform.fruit3.get(i).removed = true;
				}
			}
		}
		// A bomb has no flight phase: once hit, it plays its animation offset by one grid unit
		// left and down, then is marked removed.
		for (i = 0; i < newPlatform.bomb.size(); i++) {
			if (!newPlatform.bomb.get(i).removed) {
				if (!newPlatform.bomb.get(i).overlap) {
					newPlatform.bomb.get(i).sprite.setPosition(newPlatform.bomb.get(i).X,
							newPlatform.bomb.get(i).Y + platformY);
					newPlatform.bomb.get(i).sprite.draw(batch);
				} else if (newPlatform.bomb.get(i).looptime <= newPlatform.bomb.get(i).animation.animationDuration) {
					newPlatform.bomb.get(i).looptime += Gdx.graphics.getDeltaTime();
					newPlatform.bomb.get(i).currentFrame = (Sprite) newPlatform.bomb
							.get(i).animation.getKeyFrame(newPlatform.bomb.get(i).looptime,
									false);
					newPlatform.bomb.get(i).currentFrame.setPosition(newPlatform.bomb
							.get(i).X - width, newPlatform.bomb.get(i).Y - height
							+ platformY);
					newPlatform.bomb.get(i).currentFrame.draw(batch);
				} else {
					newPlatform.bomb.get(i).removed = true;
				}
			}
		}
		// Stars are never removed and loop their animation continuously; the sprite is
		// repositioned as well as the frame, because the star's hit area is built from the
		// sprite's position.
		for (i = 0; i < newPlatform.star.size(); i++) {
			newPlatform.star.get(i).sprite.setPosition(newPlatform.star.get(i).X,
					newPlatform.star.get(i).Y + platformY);
			newPlatform.star.get(i).looptime += Gdx.graphics.getDeltaTime();
			newPlatform.star.get(i).currentFrame = (Sprite) newPlatform.star.get(i).animation
					.getKeyFrame(newPlatform.star.get(i).looptime, true);
			newPlatform.star.get(i).currentFrame.setPosition(newPlatform.star
					.get(i).X, newPlatform.star.get(i).Y + platformY);
			newPlatform.star.get(i).currentFrame.draw(batch);
		}
	}
}
