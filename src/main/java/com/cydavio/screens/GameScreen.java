/*
 * Runs one level of a vertical bouncing game, from loading the level to handing off to the
 * level-up, game-over, won or menu screen. The constructor loads art and animations, builds the
 * level for Settings.currentLevel, and, when restarting after a lost life, marks the fruits and
 * bombs listed in Settings as already used. render switches on GlobalData.gameState between the
 * running and paused renders, and each of those must end the batch that render began. While
 * running, each frame draws the world, reads touch and tilt, tests the squirrel against every
 * object, then calls jump, which either moves the squirrel or scrolls the world through platformY.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.LevelData.LevelData;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.LevelContent;
import com.cydavio.bouncysquirrel.Platform;
import com.cydavio.bouncysquirrel.PlatformObjects;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.LevelLoader;
import com.cydavio.data.OverlapTester;
import com.cydavio.data.ResourceManager;

/**
 * game, batch, guiCam, touchPoint, width, height, life, levelNum, adVisible and the wTen/hTen
 * style offsets are not declared here; they come from GlobalData, so they are shared with other
 * screens that extend it.
 */
public class GameScreen extends GlobalData implements Screen{
	
	/**
	 * currentFrame is whichever animation frame is drawn this frame; squirrel is drawn only behind
	 * the quick-help popup, and its size sets the collision boxes.
	 */
	private Sprite 		currentFrame,squirrel;
	private Sprite[] 	squirrelDownFrames,squirrelUpFrames;
	private Animation 	squirrelDownAnimation,squirrelUpAnimation;
	
	private FakeButton back,soundOn,soundOff,menu,PlayGame;
	
	private TextureRegion 	gameBG,gameBG1,gameMsg,pauseMsg,targetPopupBack,msg,squirrelH,cloudTop,
								scoreBx,lifeBx,timerBx,levelBx,quickHelp;
	
	/**
	 * squirrelRect is a thin strip at the feet used for landing on platforms, and squirrelBound is
	 * a larger box used for fruit, bomb and star pickups.
	 */
	private Rectangle 		squirrelRect,squirrelBound;
	
	private LevelContent 	levelcontent;
	private Platform 		newPlatform;
	private LevelLoader 	level;
	
	/**
	 * Ypos is the squirrel's screen y, and platformY is the world scroll offset, which falls below
	 * zero as the squirrel climbs. heightLimit and lastStar are measured in height units.
	 * jumpSpeed is positive upward while rising, and it grows as a downward speed during a free
	 * fall.
	 */
	private float camWidth,camHeight,platformY,Ypos,heightLimit,lastStar,speed,
	  			  Xpos,defaultSpeed,bostSpeed,gravity,doubleBost, jumpSpeed,starSpeed,Mspeed
	  			  ,fontY,timeLimit, distance,angle,
				  sqlRectWidth,sqlRectHeight,sqlRectX,sqlBoundWidth,sqlBoundHeight;
	
	/**
	 * i is a field shared by every loop in this class, so no loop here may call a method that also
	 * loops on i.
	 */
	private int  			i,j, accelX, pNo,pid,currentScore, 
										fThreeid,fTwoid,fOneid,score=0,scoreMax
										; 
	
	private float 			downtime,timer,uptime,delta,bgHeight;
	
	/**
	 * jump is true from launch until the rise ends, and jumping is true only while jumpSpeed is
	 * still positive. overlapPlatform, overlapStar and bostJump are set by this frame's collisions
	 * and touches, then used up by jump().
	 */
	private boolean 		jumping, jump,overlapLastStar,overlapStar,overlapPlatform,screenOut=false,
							bostJump,touchForJump,movingPlat,quickHelpTouch;
									
	  
	private static final int GAME_RUNNING 	= 1;
	private static final int GAME_PAUSED 	= 2;

	/**
	 * A gameLife of 3 is treated as a fresh start of the level. Any lower value is a restart after
	 * losing a life, and the score and used objects carry over through Settings.
	 */
	public GameScreen(BouncySquirrel bouncyGame, int gameLife) {
		game 				= bouncyGame;
		GlobalData.life 	= gameLife;

		// The camera is centred on half the assumed screen size, so world and screen coordinates
		// match while it stays there.
		camWidth 	= AssetsHelper.assumedWidth/2f;
		camHeight 	= AssetsHelper.assumedHeight/2f;
		guiCam.position.set(camWidth, camHeight, 0);

		gameBG 			= AssetsHelper.allTexture.findRegion("gameBg");
		gameBG1 		= AssetsHelper.allTexture.findRegion("gameBg1");
		gameMsg 		= AssetsHelper.allTexture.findRegion("GameMsg");
		squirrel 		= AssetsHelper.allTexture.createSprite("SquirrelDown1");
		
		pauseMsg 		= AssetsHelper.allTexture.findRegion("pausedMessage");
		quickHelp 		= AssetsHelper.allTexture.findRegion("quickHelp");
		targetPopupBack	= AssetsHelper.allTexture.findRegion("targetPopup");
		msg 			= AssetsHelper.allTexture.findRegion("Help");

		squirrelH 		= AssetsHelper.allTexture.findRegion("SquirrelHelp");
		cloudTop 		= AssetsHelper.allTexture.findRegion("SkyTop");

		// loading animated sprites
		squirrelDownFrames 		= ResourceManager.loadAnimSprites("SquirrelDown", 10);
		// Ten frames at 0.05 s each give a 0.5 s animation. It is played without looping, so it
		// holds on its last frame.
		squirrelDownAnimation 	= new Animation(0.05f, squirrelDownFrames);

		squirrelUpFrames 		= ResourceManager.loadAnimSprites("SquirrelUp", 10);
		squirrelUpAnimation 	= new Animation(0.05f, squirrelUpFrames);

		soundOn 	=new FakeButton(AssetsHelper.allTexture.findRegion("SoundOn"), AssetsHelper.allTexture.findRegion("SoundOn"));
		soundOff	=new FakeButton(AssetsHelper.allTexture.findRegion("SoundOff"), AssetsHelper.allTexture.findRegion("SoundOff"));
		back		=new FakeButton(AssetsHelper.allTexture.findRegion("BackArrow"), AssetsHelper.allTexture.findRegion("BackArrow"));
		PlayGame 	=new FakeButton(AssetsHelper.allTexture.findRegion("PlayGame"), AssetsHelper.allTexture.findRegion("PlayGameClick"));
		menu 		=new FakeButton(AssetsHelper.allTexture.findRegion("Back"), AssetsHelper.allTexture.findRegion("BackClick"));
		
		PlayGame.setPosition(width*6+wFive,(height-hThirty));
		soundOff.setPosition(width*8-wTwenty, height*9);
		soundOn.setPosition(width*8-wTwenty, height*9);
		
		scoreBx = AssetsHelper.allTexture.findRegion("Score");
		lifeBx 	= AssetsHelper.allTexture.findRegion("Life");
		timerBx = AssetsHelper.allTexture.findRegion("Timer");
		levelBx =  AssetsHelper.allTexture.findRegion("Level");
		
		squirrelRect 	= new Rectangle();
		squirrelBound	= new Rectangle();
		
		// Disposes the inherited batch and replaces it with a fresh SpriteBatch.
		batch.dispose();
		batch 			= new SpriteBatch();
		
		levelcontent	= new LevelContent(Settings.currentLevel);
		level			= new LevelLoader(Settings.currentLevel);
		newPlatform		= new Platform(level);   // platform object has reseted here

		GlobalData.levelNum=Settings.currentLevel;

		platformY		= 0;
		Ypos			= height*2 - hTen;
		// The finish and last-star lines are given in rows of height. For example, if
		// LevelLoader.height is 50, the level ends once platformY < -60*height, and the last star
		// counts once platformY < -40*height.
		heightLimit 	= (LevelLoader.height+10)*height;
		lastStar		= (LevelLoader.height-10)*height;
		// speed is only the starting horizontal tilt factor; each jump replaces it with wThirty or
		// wTwenty.
		speed 			= AssetsHelper.convertWidth(10f);
		Xpos 			= levelcontent.Xpos;
		scoreMax 		= levelcontent.scoreMax;
		// The vertical speeds go through convertHeight, so jump heights scale with screen height.
		// gravity is in the same units per second.
		defaultSpeed 	= AssetsHelper.convertHeight(270);
		bostSpeed 		= AssetsHelper.convertHeight(410);
		gravity 		= AssetsHelper.convertHeight(700);
		doubleBost 		= AssetsHelper.convertHeight(800);
		jumpSpeed 		= 0;
		starSpeed 		= 2;
		Settings.gameScreen = true;
		Mspeed 			= AssetsHelper.convertWidth(30);
		fontY 			= height * 10-AssetsHelper.convertHeight(25);
		timeLimit 		= 60;
		score 			= 0;
		downtime		= timer=uptime =bgHeight =0;
		fThreeid 		= fTwoid = fOneid =0;
		currentScore 	= 0;
		jumping 		= screenOut	= touchForJump	= jump = movingPlat
				= overlapLastStar	= overlapStar = bostJump  =overlapPlatform = false;  
		delta 			=  Gdx.graphics.getDeltaTime();
		
		// On a fresh start, the quick-help popup is shown first and the squirrel starts slightly
		// lower. On a restart, the popup is skipped and play begins at once.
		if(GlobalData.life==3){
			quickHelpTouch = false;
			Ypos			= height*2 - AssetsHelper.convertHeight(25);
		}else{
			quickHelpTouch = true;
		}
		
		GlobalData.gameState	= GAME_RUNNING;
		Gdx.input.setCatchBackKey(true);

		// A fresh start forgets the used objects from earlier attempts. A restart takes its score
		// from Settings.score, which the falling branch stores just before building a new
		// GameScreen.
		if (GlobalData.life == 3) {
			currentScore=0;
			score = 0;
			Settings.removedFruitsOneID.clear();
			Settings.removedFruitsTwoID.clear();
			Settings.removedFruitsThreeID.clear();
			Settings.removedBombID.clear();
		} else {
			score=Settings.score;
			currentScore=score;
		}
		
		// The box sizes come from fractions of the sprite. For an 80x80 sprite, squirrelRect is
		// 40x10 offset 10 to the right, and squirrelBound is 56x60 from the same x.
		sqlRectWidth 	= (squirrel.getWidth()/2);
		sqlRectHeight 	= ((squirrel.getHeight()/4)/2);
		sqlRectX 		= (squirrel.getWidth()/8);
		sqlBoundWidth 	= ((squirrel.getWidth()/2)+squirrel.getWidth()/5);
		sqlBoundHeight 	= squirrel.getHeight()/2+squirrel.getHeight()/4;

		// The stored IDs are list indexes, so these loops depend on the new Platform listing its
		// objects in the same order as before. Marking them removed stops them from drawing or
		// colliding again after a restart.
		if(!Settings.removedBombID.isEmpty()){
			for(i=0;i<Settings.removedBombID.size();i++){
				newPlatform.bomb.get(Settings.removedBombID.get(i)).removed =true;
			}
		}

		if(!Settings.removedFruitsOneID.isEmpty()){
			for(i=0;i<Settings.removedFruitsOneID.size();i++){
				newPlatform.fruit1.get(Settings.removedFruitsOneID.get(i)).removed =true;
			}
		}
		if(!Settings.removedFruitsTwoID.isEmpty()){
			for(i=0;i<Settings.removedFruitsTwoID.size();i++){
				newPlatform.fruit2.get(Settings.removedFruitsTwoID.get(i)).removed =true;
			}
		}
		if(!Settings.removedFruitsThreeID.isEmpty()){
			for(i=0;i<Settings.removedFruitsThreeID.size();i++){
				newPlatform.fruit3.get(Settings.removedFruitsThreeID.get(i)).removed =true;
			}
		}
		// The ad request is made only on Android.
		if(game.isAndroid) 
			game.myRequestHandler.loadAdViewDown();
	}

	@Override
	public void dispose() {}

	@Override
	public void hide() {}

	/**
	 * The screen only enters the paused state from running. The ad view is raised so that the ad
	 * shows over the pause overlay.
	 */
	@Override
	public void pause() {
		if (GlobalData.gameState == GAME_RUNNING){
			game.myRequestHandler.loadAdViewUp();
			GlobalData.gameState = GAME_PAUSED;
		}
	}

	@Override
	public void render(float delta) {
		if (Gdx.input.isKeyPressed(Keys.HOME) || Gdx.input.isKeyPressed(Keys.MENU)
				|| Gdx.input.isKeyPressed(Keys.SEARCH)) {
		}
		
		// screenOut stays true from then on, and the !screenOut guard makes the fall sound play
		// only once.
		if (Ypos < 0) {
			if (Settings.soundEnabled && !screenOut) {
			AssetsHelper.falldown.play();
			}
			screenOut = true;
		}
		// 2. update()
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		// 3. draw()
		batch.begin();

		// The combined matrix was already computed at update(), so this reset only takes effect
		// next frame. The falling branch later in this frame can override it, which is how the
		// camera follows a fall.
		guiCam.position.set(camWidth, camHeight, 0);
		
		if (GlobalData.gameState == GAME_RUNNING) {

			// The back key acts on release. While the key is held, the flag is set and music
			// pauses; the first frame without the key clears the flag and switches to paused, so a
			// long press toggles only once.
			if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
				GlobalData.backPressed = true;
				if (Settings.soundEnabled)
					AssetsHelper.music.pause();
				
			} else if (GlobalData.backPressed) {
				GlobalData.backPressed = false;
				game.myRequestHandler.loadAdViewUp();
				GlobalData.gameState = GAME_PAUSED;
			}
			gameRunningRender(delta);
			
		} else if (GlobalData.gameState == GAME_PAUSED) {
			
			// The same press-then-release pattern resumes the game. Music plays while the key is
			// held and stays paused at all other times in this state.
			if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
				GlobalData.backPressed =true;
				if(Settings.soundEnabled)
					AssetsHelper.music.play();
			} else if (GlobalData.backPressed) {
				GlobalData.backPressed = false;
				game.myRequestHandler.loadAdViewDown();
				GlobalData.gameState	= GAME_RUNNING;
			}else{
				if(Settings.soundEnabled)
					AssetsHelper.music.pause();
			}
			gamePausedRender();
		}

	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Returning from the background always lands in the paused state, whatever the state was
	 * before.
	 */
	@Override
	public void resume() {
		GlobalData.gameState		= GAME_PAUSED;
		if (Settings.soundEnabled)
			AssetsHelper.music.pause();
	}
	
	@Override
	public void show() {
	}
	
	/**
	 * Draws the pause overlay with its two buttons. While a finger is down, the buttons only
	 * change texture; the action runs on the first frame after release while a button's touched
	 * flag is set.
	 */
	private void gamePausedRender(){
		guiCam.position.set(camWidth, camHeight, 0);
	batch.disableBlending();
	batch.draw(gameMsg, 0, 0);
	
	batch.enableBlending();
	batch.draw(msg,width-wTen, height);
	
	batch.enableBlending();
	batch.draw(squirrelH, (width*4)-wForty, (height*5)-hForty);

	batch.draw(pauseMsg, (width*2)+wTen, (height*3)-hFive);
	
	PlayGame.draw(batch);
	
	menu.setPosition(width-wThirty, height-hThirty);
	menu.draw(batch);
	
	if (!adVisible)
		loadAd();
	
	// A press that slides off a button restores its texture, so lifting the finger away from both
	// buttons does nothing.
	if (Gdx.input.isTouched()) {
		guiCam.unproject(touchPoint.set(Gdx.input.getX(),
				Gdx.input.getY(), 0));
				if (OverlapTester.pointInRectangle(
						PlayGame.getBounds(), touchPoint.x,
						touchPoint.y)) {
					if(!PlayGame.touched){
					PlayGame.switchTexture();
					}
				}else if (OverlapTester.pointInRectangle(
						menu.getBounds(), touchPoint.x,
						touchPoint.y)) {
					if(!menu.touched){
						menu.switchTexture();
						}
				} else if(PlayGame.touched){
					PlayGame.switchTexture();
				}else if(menu.touched){
					menu.switchTexture();
		}
			}
	else {
				if(PlayGame.touched){
					resetAd();
					game.myRequestHandler.loadAdViewDown();
					PlayGame.switchTexture();
					if(Settings.soundEnabled)AssetsHelper.music.play();
					GlobalData.gameState = GAME_RUNNING;
				}
				else if(menu.touched){
					resetAd();
					game.myRequestHandler.loadAdViewUp();
					menu.switchTexture();
					if(Settings.soundEnabled)AssetsHelper.music.play();
					game.setScreen(new MenuScreen(game));
					// Returns at once because this screen has been replaced.
					return;
				}
			}
		batch.end();
	}
	
	/**
	 * Runs one frame of play. If the quick help has not been dismissed, it shows the popup;
	 * otherwise it handles input, movement and collisions, or, once screenOut is set, the fall
	 * that ends in losing a life.
	 */
	private void gameRunningRender(float delta) {
		if (!adVisible)
			loadAd();
		
		batch.disableBlending();
		// bgHeight changes only in the falling branch, so the background stays put during play and
		// moves with the squirrel as it falls.
		batch.draw(gameBG, 0, bgHeight);
		
		batch.enableBlending();
		batch.draw(gameBG1, 0, bgHeight - (AssetsHelper.assumedHeight / 2));//bgHeight-semiHeight
		
		batch.enableBlending();
		drawPlatforms(delta);
		
		// The HUD sits on the row at height*9, and fontY puts its numbers just below the top of
		// the screen.
		batch.draw(scoreBx, width - wThirty, height * 9);
		batch.draw(lifeBx, width * 3 - (wThirty + wFive),height * 9);
		batch.draw(levelBx, (width * 5) - (wForty),height * 9);
		batch.draw(timerBx, width * 7 - (wForty + wFive),height * 9);
		
		back.setPosition(width * 9 - (wTen + wFive), height * 9);
		back.draw(batch);

		AssetsHelper.font.setScale(0.5f);
		AssetsHelper.font.setColor(Color.valueOf("146872"));
		AssetsHelper.font.draw(batch, String.valueOf(life), width * 3
				- wTen, fontY);
		AssetsHelper.font.drawWrapped(batch,
				String.valueOf(score), width - wThirty, fontY, width * 2,
				BitmapFont.HAlignment.CENTER);
		AssetsHelper.font.drawWrapped(batch,
				String.valueOf((int) timer), width * 6 - wTen - wOne, fontY,
				width * 2, BitmapFont.HAlignment.CENTER); 
		AssetsHelper.font.drawWrapped(batch, String.valueOf(levelNum),
				width * 4 - wTen + wOne, fontY, width * 2, BitmapFont.HAlignment.CENTER);
		
		AssetsHelper.font.setScale(1f);
		if (Settings.soundEnabled)
			soundOn.draw(batch);
		else
			soundOff.draw(batch);
		
		// The level timer only runs after the quick help is dismissed. setTotal and
		// setStarForLevel read it as seconds.
		if(quickHelpTouch){
			timer += delta;

				if (!screenOut) {
					// A touch that hits none of the three buttons, and is not sliding off one,
					// counts as a boost request for the next landing.
					if (Gdx.input.isTouched()) {
						guiCam.unproject(touchPoint.set(
								Gdx.input.getX(), Gdx.input.getY(), 0));
						if (OverlapTester.pointInRectangle(
								soundOn.getBounds(), touchPoint.x,
								touchPoint.y)) {
							if (!soundOn.touched) {
								soundOn.switchTexture();
								soundOn.touched = true;
							}
						} else if (OverlapTester.pointInRectangle(
								soundOff.getBounds(), touchPoint.x,
								touchPoint.y)) {
							if (!soundOff.touched) {
								soundOff.switchTexture();
								soundOff.touched = true;
							}
						} else if (OverlapTester.pointInRectangle(
								back.getBounds(), touchPoint.x,
								touchPoint.y)) {
							if (!back.touched) {
								back.switchTexture();
							}
						} else if (soundOn.touched) {
							soundOn.switchTexture();
							soundOn.touched = false;
						} else if (soundOff.touched) {
							soundOff.switchTexture();
							soundOff.touched = false;
						} else if (back.touched) {
							back.switchTexture();
						} else {
							touchForJump = true;
							if (touchForJump)
								bostJump = true;
						}
					} else {
						// Releasing the finger acts on whichever button was pressed: the sound
						// buttons toggle sound, and back pauses the game.
						touchForJump = false;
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
							game.myRequestHandler.loadAdViewUp();
							if(Settings.soundEnabled)
								AssetsHelper.music.pause();
							GlobalData.gameState = GAME_PAUSED;
						}
					}
					// movement
					
					accelX = (int) Gdx.input.getAccelerometerX();

					if (accelX != 0) {
						if (accelX > 0)
							Xpos -= Math.abs(accelX) * speed * delta;
						else
							Xpos += Math.abs(accelX) * speed * delta;
					}

					// The boxes are refreshed before the collision loops below, which use them.
					squirrelBound.set(Xpos + sqlRectX, Ypos, sqlBoundWidth,sqlBoundHeight);
					squirrelRect.set(Xpos+sqlRectX, Ypos, sqlRectWidth,sqlRectHeight);				
					squirrel.setPosition(Xpos, Ypos);
					
					// The up animation plays while rising and the down animation otherwise. Each
					// resets the other's timer, so every phase starts from its first frame.
					if (!jump) {

						downtime += Gdx.graphics.getDeltaTime();
						currentFrame = (Sprite) squirrelDownAnimation.getKeyFrame(downtime, false);
						currentFrame.setPosition(Xpos, Ypos);
						currentFrame.draw(batch);
						uptime = 0;
					} else {
						uptime += Gdx.graphics.getDeltaTime();
						currentFrame = (Sprite) squirrelUpAnimation
								.getKeyFrame(uptime, false);
						currentFrame.setPosition(Xpos, Ypos);
						currentFrame.draw(batch);
						downtime = 0;
					}
					
					// A platform only catches the squirrel when it is not rising. A sound and a
					// platform sag happen only if it is falling faster than height per second;
					// moving platforms below have no such speed threshold.
					for (i = 0; i < newPlatform.platform.size(); i++) {
						if (OverlapTester
								.overlapAbovePlatform(
										squirrelRect,newPlatform.platform.get(i).sprite.getBoundingRectangle())
								&& !jumping){
							
								if (!jump) {

									if (jumpSpeed > height) {
										if (!overlapPlatform) {
											if (Settings.soundEnabled) {
												if (bostJump)
													AssetsHelper.jump.play();
												else
													AssetsHelper.oddJump.play();
											}
										}
										// The overlap flag starts the platform's sink-and-return
										// motion in drawPlatforms.
										if (!newPlatform.platform.get(i).overlap) {
											newPlatform.platform.get(i).overlap = true;
										}
										overlapPlatform = true;
									}
								}
								movingPlat = false;
								pNo = i;
							}
						
					}

					// Each fruit scores once, because overlap or removed blocks any repeat.
					// calculateScore raises currentScore right away, while the shown score catches
					// up later through checkScore. The index is saved so that a restart after a
					// lost life keeps the fruit gone.
					for (i = 0; i < newPlatform.fruit1.size(); i++) {
						if (OverlapTester
								.overlapRectangles(squirrelBound,
										newPlatform.fruit1.get(i).sprite
												.getBoundingRectangle())
								&& !newPlatform.fruit1.get(i).overlap
								&& !newPlatform.fruit1.get(i).removed) {
							calculateScore();
							fOneid = i;
							newPlatform.fruit1.get(i).playFruitSound();
							Settings.removedFruitsOneID.add(i);
							newPlatform.fruit1.get(i).overlap = true;
						}
					}

					for (i = 0; i < newPlatform.fruit2.size(); i++) {
						if (OverlapTester
								.overlapRectangles(squirrelBound,
										newPlatform.fruit2.get(i).sprite
												.getBoundingRectangle())
								&& !newPlatform.fruit2.get(i).overlap
								&& !newPlatform.fruit2.get(i).removed) {
							calculateScore();
							fTwoid = i;
							newPlatform.fruit2.get(i).playFruitSound();
							Settings.removedFruitsTwoID.add(i);
							newPlatform.fruit2.get(i).overlap = true;
						}

					}

					for (i = 0; i < newPlatform.fruit3.size(); i++) {
						if (OverlapTester
								.overlapRectangles(squirrelBound,
										newPlatform.fruit3.get(i).sprite
												.getBoundingRectangle())
								&& !newPlatform.fruit3.get(i).overlap
								&& !newPlatform.fruit3.get(i).removed) {
							calculateScore();
							fThreeid = i;
							newPlatform.fruit3.get(i).playFruitSound();
							Settings.removedFruitsThreeID.add(i);
							newPlatform.fruit3.get(i).overlap = true;
						}

					}

					// A bomb costs a life at once. When the last life goes, the used-object lists
					// are cleared and the game-over screen gets the shown score. Otherwise the
					// index is saved so that the bomb stays gone after a restart.
					for (i = 0; i < newPlatform.bomb.size(); i++) {
						if (OverlapTester
								.overlapRectangles(squirrelBound,
										newPlatform.bomb.get(i).sprite
												.getBoundingRectangle())
								&& !newPlatform.bomb.get(i).overlap
								&& !newPlatform.bomb.get(i).removed) {
							GlobalData.life--;
							if (Settings.soundEnabled)
								AssetsHelper.bomb.play();

							if (GlobalData.life < 1) {
								if (Settings.soundEnabled)
									AssetsHelper.gameover.play();
								Settings.removedFruitsOneID.clear();
								Settings.removedFruitsTwoID.clear();
								Settings.removedFruitsThreeID.clear();
								Settings.removedBombID.clear();
								game.myRequestHandler.loadAdViewUp();
								setTotal();
								game.setScreen(new GameOver(game,  scoreMax, score));
								return;
							}

							Settings.removedBombID.add(i);
							newPlatform.bomb.get(i).overlap = true;
						}
					}

					// The star's hit box follows its sprite, plus fixed offsets. The sprite was
					// placed by drawPlatforms earlier in this frame, so the box matches what is on
					// screen.
					for (i = 0; i < newPlatform.star.size(); i++) {

						newPlatform.star.get(i).rect.setX(
								newPlatform.star.get(i).sprite.getX()
										+ newPlatform.star.get(i).starRectX);
						newPlatform.star.get(i).rect.setY(
								newPlatform.star.get(i).sprite.getY()
										+ newPlatform.star.get(i).starRectY);

						if (OverlapTester.overlapRectangles(squirrelBound,
								newPlatform.star.get(i).rect)
								&& !jump) {

							// Past the lastStar line, a star hit becomes the final launch. Its
							// sound tells whether the target score was reached: nextlevel if it
							// was, gameover if not.
							if (platformY < -lastStar) {
								overlapLastStar = true;

							}
							// overlapStar stays true until the star jump's rise ends, so the sound
							// plays once per star launch rather than every frame.
							if (!overlapStar && Settings.soundEnabled) {
								if (!overlapLastStar)
									AssetsHelper.jump.play();
								else {
									if (score >= scoreMax) {
										AssetsHelper.nextlevel.play();
									} else
										AssetsHelper.gameover.play();
								}
							}
							overlapStar = true;

						}
					}
					for (i = 0; i < newPlatform.Mplatform.size(); i++) {
						if (OverlapTester
								.overlapAbovePlatform(
										squirrelRect,newPlatform.Mplatform.get(i).sprite.getBoundingRectangle())
								&& !jumping) {

							if (!jump) {
								if (!overlapPlatform) {
									if (Settings.soundEnabled) {
										if (bostJump)
											AssetsHelper.jump.play();
										else
											AssetsHelper.oddJump.play();
									}
								}
								if (!newPlatform.Mplatform.get(i).overlap) {
									newPlatform.Mplatform.get(i).overlap = true;
								}
								movingPlat = true;
								overlapPlatform = true;
							}
						}
					}
					// jump() must run after the collision loops, because it uses the flags they
					// set this frame.
					jump(delta);

					// level finished

					if (platformY < -heightLimit) {

						Settings.removedFruitsOneID.clear();
						Settings.removedFruitsTwoID.clear();
						Settings.removedFruitsThreeID.clear();
						setTotal();
						setStarForLevel();

						if (levelNum < Settings.totalLevels) {
							game.myRequestHandler.loadAdViewUp();
							if (score >= scoreMax)
								game.setScreen(new LevelupScreen(game,  scoreMax, score));
							else{
								game.setScreen(new GameOver(game, scoreMax, score));
							}
							return;

						} else {
							game.myRequestHandler.loadAdViewUp();
							if (score >= scoreMax)
								game.setScreen(new GameWonScreen(game));
							else
								game.setScreen(new GameOver(game, scoreMax, score));
							return;
						}
					}

				}else {

					// The fall goes on while the sprite, drawn at Ypos+width, stays above
					// platformY+height with no landing or jump. Once it drops to that line, a life
					// is lost.
					if (!(squirrel.getY() > platformY + height && !overlapPlatform
							&& !jump)) {

						// With one life left, the fall ends the game using currentScore. Otherwise
						// the level restarts with one fewer life and currentScore saved to
						// Settings.score, and the batch is ended first because this screen stops
						// rendering.
						if (GlobalData.life == 1) {
							if (Settings.soundEnabled)
								AssetsHelper.gameover.play();
							Settings.removedFruitsOneID.clear();
							Settings.removedFruitsTwoID.clear();
							Settings.removedFruitsThreeID.clear();
							game.myRequestHandler.loadAdViewUp();
							game.setScreen(new GameOver(game,  scoreMax, currentScore));
							return;
						} else {
							GlobalData.life--;
							System.out.println("  life  " + GlobalData.life);
							batch.end();
							Settings.score=currentScore;
							game.setScreen(new GameScreen(game,GlobalData.life));
							return;
						}
					} else {
						// Free fall uses the same gravity as jump(). The camera and background
						// follow Ypos, so the squirrel stays in view while the world slides up.
						jumpSpeed += gravity * delta;
						Ypos -= jumpSpeed * delta;
						guiCam.position.set(camWidth,Ypos
								+ (AssetsHelper.assumedHeight / 2), 0);
						bgHeight = Ypos;
						squirrel.setPosition(Xpos,Ypos+width);
						currentFrame = (Sprite) squirrelDownAnimation.getKeyFrame(downtime, false);
						currentFrame.setPosition(Xpos, Ypos+width);
						currentFrame.draw(batch);
					}
				}
			} else {
				squirrel.setPosition(Xpos, Ypos);
				squirrel.draw(batch);
				quickHelpLaunch(delta);
			}

			batch.end();
	}
	
	/**
	 * On level 1 at full life, the help image is shown above the target score; otherwise only the
	 * target popup is shown. Any touch dismisses it. A finger still down on the next frame is read
	 * as a boost touch.
	 */
	private void quickHelpLaunch(float delta){
		if(levelNum==1 && GlobalData.life==3){
	    	batch.enableBlending();
	    	batch.draw(quickHelp, camWidth-quickHelp.getRegionWidth()/2, camHeight-quickHelp.getRegionHeight()/2);
		
	    	//popup back
		
	    	batch.draw(targetPopupBack, camWidth-targetPopupBack.getRegionWidth()/2, camHeight-(2*height)-hTen-hFive);
	    	batch.enableBlending();
	    	AssetsHelper.fontNorm.setColor(Color.WHITE);
	    	AssetsHelper.fontNorm.draw(batch, "YOUR TARGET SCORE : "+ scoreMax, width-wTen, camHeight-height);
	    	batch.enableBlending();
		}else{
			batch.enableBlending();
	    	batch.draw(targetPopupBack, camWidth-targetPopupBack.getRegionWidth()/2, camHeight-targetPopupBack.getRegionHeight()/2);
	    	batch.enableBlending();
	    	AssetsHelper.fontNorm.setColor(Color.WHITE);
	    	AssetsHelper.fontNorm.draw(batch, "YOUR TARGET SCORE :"+scoreMax, width-wTen-wFive, camHeight+hTen+hOne);
	    	batch.enableBlending();
		}
		if(Gdx.input.isTouched()){
	    	quickHelpTouch = true;
	    }
	}
	
	
	/**
	 * Raises the shown score by 5 per call until it reaches currentScore. It is called once per
	 * frame for each fruit in flight, so a 50-point fruit takes 10 calls, and two fruits in flight
	 * count up twice as fast.
	 */
	private void checkScore(){
		if(score<currentScore)
			score=score+5;
		else
			score=currentScore;
	}
	private void calculateScore(){
		currentScore=currentScore+50;
	}
	
	/**
	 * This adds the time bonus to both currentScore and score. For example, 20 s gives 100-20+50 =
	 * 130, 30 s gives 120, and 31 s gives only 50. The result is also written as the level's high
	 * score if it beats the stored one, at index levelNum-1 because levels start at 1.
	 */
	private void setTotal(){
		System.out.println(" timer = "+(int)timer );
		
		// time bonus: finishing within 30 seconds earns more
		if((int)timer>30){
			currentScore=currentScore+50;
			score = currentScore;
		}
		else{
			currentScore += (100-(int)timer)+50;
			score = currentScore;
		}
		
		if(score>Settings.highscores[GlobalData.levelNum-1])
		{
			Settings.highscores[GlobalData.levelNum-1]=score;
		}
	}
	
	/**
	 * Awards one star for each of three checks: life above 2 (no life lost), timer under
	 * timeLimit, and score above scoreMax+50. For example, finishing at 45 s with 2 lives and
	 * enough score gives 2 stars.
	 */
	private void setStarForLevel()
	{
		int star=0;
		if(GlobalData.life>2)
		{
			System.out.println("Life ok");
			star++;
		}
		if(timer<timeLimit)
		{
			System.out.println("timer ok");
			star++;
		}
		if(score>scoreMax+50)
		{
			System.out.println("score ok");
			star++;
		}
		LevelData.box[GlobalData.levelNum-1].setStar(star);
		Settings.stars[GlobalData.levelNum-1]=star;
	
	}




		/**
		 * Handles jump launch and flight each frame. Before launch, a platform touch launches at
		 * bostSpeed (boost) or defaultSpeed, and a star touch launches at doubleBost, or 1.5 times
		 * that at the last star. With no touch, the squirrel falls freely. While rising, jumpSpeed
		 * loses gravity each second; for example, a default launch rises for 270/700 ≈ 0.39 s if
		 * convertHeight scales both values alike.
		 */
		private void jump(float delta){
			if(!jump){
				if (overlapPlatform) {
					jump = true;
					if (bostJump) {
						jumpSpeed = bostSpeed;
						speed = wThirty;
					} else {
						jumpSpeed = defaultSpeed;
						speed = wTwenty;
					}
				} else if (overlapStar) {
					jump = true;
					if (overlapLastStar) {
						jumpSpeed = (doubleBost) + (doubleBost / 2);
					} else {
						jumpSpeed = doubleBost;
					}
					speed = wTwenty;
				} else {

					jumpSpeed += gravity * delta;
					Ypos -= jumpSpeed * delta;
				}

			}else {
				// The collision and boost flags are used up at launch, so they must be set again
				// by a later landing.
				bostJump				= false;
				overlapPlatform			= false;
				if(jumpSpeed>0){
					jumping				= true;
					// Below mid-screen the squirrel itself rises. From mid-screen up, it stays put
					// and platformY drops instead, so the whole world scrolls down by the same
					// amount.
					if(Ypos<AssetsHelper.assumedHeight/2){
					jumpSpeed -= gravity * delta;
					Ypos += jumpSpeed * delta;
					}else{
					jumpSpeed -= gravity * delta;
					platformY -= jumpSpeed * delta;	
					}
				}
				else{
					// At the top of the rise, the jump ends with jumpSpeed at or below zero. The
					// free-fall branch then keeps adding gravity to it, so the fall speeds up
					// smoothly from zero.
					overlapStar			    = false;
					jumping				= jump	= false;
				}
			}
			
		}
			
			
		/**
		 * Draws all level objects at their world Y plus platformY. Trees and the sky top are drawn
		 * only once Y + platformY is below 10*height, the top row of the screen. Trees are drawn
		 * in reverse list order.
		 */
		private void drawPlatforms(float delta){
			for (i = newPlatform.tree.size() - 1; i > -1; i--) {
				
				if( platformY< -(newPlatform.tree.get(i)
						.Y - height * 10)) {					
					batch.draw(newPlatform.tree.get(i).tree,
							newPlatform.tree.get(i).X, newPlatform.tree.get(i).Y
									+ platformY);
				}
			}
			if(platformY<-(newPlatform.cloudTop.Y - height * 10)){
				batch.draw(newPlatform.cloudTop.cloudTop,
						0, newPlatform.cloudTop.Y
								+ platformY);
			}

			// A landed-on platform sinks at hForty per second until it is hTen below its rest Y.
			// It then rises at hThirty per second until newY is back at Y, after which it is drawn
			// at Y again.
			for (i = 0; i < newPlatform.platform.size(); i++) {

				if (newPlatform.platform.get(i).overlap) {
					newPlatform.platform.get(i).newY -= hForty * delta;

					newPlatform.platform.get(i).sprite.setPosition(
							newPlatform.platform.get(i).X,
							newPlatform.platform.get(i).newY + platformY);

					if (newPlatform.platform.get(i).newY < newPlatform.platform
							.get(i).Y - hTen) {
						newPlatform.platform.get(i).overlap = false;
					}

				} else if (newPlatform.platform.get(i).Y > newPlatform.platform
						.get(i).newY) {
					newPlatform.platform.get(i).newY += hThirty * delta;
					newPlatform.platform.get(i).sprite.setPosition(
							newPlatform.platform.get(i).X,
							newPlatform.platform.get(i).newY + platformY);
				}

				else
					newPlatform.platform.get(i).sprite.setPosition(
							newPlatform.platform.get(i).X,
							newPlatform.platform.get(i).Y + platformY);

				newPlatform.platform.get(i).sprite.draw(batch);

			}

			// Moving platforms stay still until the quick help is dismissed. After that they
			// travel at Mspeed and turn around at x = 0 and at the right edge, assumedWidth minus
			// the sprite width.
			for (i = 0; i < newPlatform.Mplatform.size(); i++) {
				if (quickHelpTouch) {
					
					if (newPlatform.Mplatform.get(i).X > 0
							&& newPlatform.Mplatform.get(i).moveleft) {
						newPlatform.Mplatform.get(i).X -= Mspeed * delta;
					} else {
						newPlatform.Mplatform.get(i).moveleft = false;
					}

					if (newPlatform.Mplatform.get(i).X < (AssetsHelper.assumedWidth - newPlatform.Mplatform
							.get(i).sprite.getWidth())
							&& !newPlatform.Mplatform.get(i).moveleft) {
						newPlatform.Mplatform.get(i).X += Mspeed * delta;
					} else {
						newPlatform.Mplatform.get(i).moveleft = true;
					}
				}
				newPlatform.Mplatform.get(i).sprite.setPosition(
						newPlatform.Mplatform.get(i).X,
						newPlatform.Mplatform.get(i).Y + platformY);
				newPlatform.Mplatform.get(i).sprite.draw(batch);
			}

			// A collected fruit first plays its burst animation once, offset by width and
			// height/2. Then, as anim, it flies toward the point (-width, assumedHeight), feeding
			// checkScore each frame. It is marked removed once it reaches the HUD row at height*9.
			for (i = 0; i < newPlatform.fruit1.size(); i++) {

				if (!newPlatform.fruit1.get(i).removed) {
					if (!newPlatform.fruit1.get(i).overlap) {
						newPlatform.fruit1.get(i).sprite.setPosition(
								newPlatform.fruit1.get(i).X,
								newPlatform.fruit1.get(i).Y + platformY);
						newPlatform.fruit1.get(i).sprite.draw(batch);
					} else {

						if (newPlatform.fruit1.get(i).looptime <= newPlatform.fruit1
								.get(i).animation.animationDuration) {
							newPlatform.fruit1.get(i).looptime += Gdx.graphics
									.getDeltaTime();
							newPlatform.fruit1.get(i).currentFrame = (Sprite) newPlatform.fruit1
									.get(i).animation.getKeyFrame(
										newPlatform.fruit1.get(i).looptime, false);
							newPlatform.fruit1.get(i).currentFrame.setPosition(
									newPlatform.fruit1.get(i).X - width,
									(newPlatform.fruit1.get(i).Y - (height / 2))
											+ platformY);
							newPlatform.fruit1.get(i).currentFrame.draw(batch);
							// The flight starts from the sprite's last drawn screen position. The
							// sprite is not moved after collection, so this stays fixed during the
							// burst.
							newPlatform.fruit1.get(i).starX = newPlatform.fruit1
									.get(i).sprite.getX();
							newPlatform.fruit1.get(i).starY = newPlatform.fruit1
									.get(i).sprite.getY();
						} else if (newPlatform.fruit1.get(i).starY < (height*9)) {

							// angle is 2π minus asin(|dy|/distance), which makes cos(angle) equal
							// |dx|/distance and sin(angle) equal -|dy|/distance. Each frame
							// therefore moves the fruit left and up by starSpeed*delta of the gap;
							// with starSpeed 2 and delta 1/60, that is about 3.3% of the remaining
							// gap per frame.
							distance = (float) Math
									.sqrt(((newPlatform.fruit1.get(i).starX + (width)) * (newPlatform.fruit1
											.get(i).starX + width))
											+ ((newPlatform.fruit1.get(i).starY - AssetsHelper.assumedHeight) * (newPlatform.fruit1
													.get(i).starY - AssetsHelper.assumedHeight)));

							angle = (float) ((Math.PI * 2) - Math.asin(Math
									.abs(newPlatform.fruit1.get(i).starY
											- AssetsHelper.assumedHeight)
									/ distance));
							newPlatform.fruit1.get(i).starX -= (Math.cos(angle)
									* starSpeed * (distance) * delta);
							newPlatform.fruit1.get(i).starY -= (Math.sin(angle)
									* starSpeed * (distance) * delta);

							newPlatform.fruit1.get(i).looptime += Gdx.graphics
									.getDeltaTime();
							newPlatform.fruit1.get(i).currentFrame = (Sprite) newPlatform.fruit1
									.get(i).anim.getKeyFrame(
										newPlatform.fruit1.get(i).looptime, true);
							newPlatform.fruit1.get(i).currentFrame.setPosition(
									newPlatform.fruit1.get(i).starX,
									newPlatform.fruit1.get(i).starY);
							newPlatform.fruit1.get(i).currentFrame.draw(batch);

							checkScore();

						} else {
							newPlatform.fruit1.get(i).removed = true;
						}
					}
				}
			}

			for (i = 0; i < newPlatform.fruit2.size(); i++) {
				if (!newPlatform.fruit2.get(i).removed) {
					if (!newPlatform.fruit2.get(i).overlap) {
						newPlatform.fruit2.get(i).sprite.setPosition(
								newPlatform.fruit2.get(i).X,
								newPlatform.fruit2.get(i).Y + platformY);
						newPlatform.fruit2.get(i).sprite.draw(batch);

					} else {

						if (newPlatform.fruit2.get(i).looptime <= newPlatform.fruit2
								.get(i).animation.animationDuration) {
							newPlatform.fruit2.get(i).looptime += Gdx.graphics
									.getDeltaTime();
							newPlatform.fruit2.get(i).currentFrame = (Sprite) newPlatform.fruit2
									.get(i).animation.getKeyFrame(
										newPlatform.fruit2.get(i).looptime, false);
							newPlatform.fruit2.get(i).currentFrame.setPosition(
									newPlatform.fruit2.get(i).X - width,
									(newPlatform.fruit2.get(i).Y - (height / 2))
											+ platformY);
							newPlatform.fruit2.get(i).currentFrame.draw(batch);
							newPlatform.fruit2.get(i).starX = newPlatform.fruit2
									.get(i).sprite.getX();
							newPlatform.fruit2.get(i).starY = newPlatform.fruit2
									.get(i).sprite.getY();

						} else if (newPlatform.fruit2.get(i).starY < (height*9)) {

							distance = (float) Math
									.sqrt(((newPlatform.fruit2.get(i).starX + (width)) * (newPlatform.fruit2
											.get(i).starX + width))
											+ ((newPlatform.fruit2.get(i).starY - AssetsHelper.assumedHeight) * (newPlatform.fruit2
													.get(i).starY - AssetsHelper.assumedHeight)));

							angle = (float) ((Math.PI * 2) - Math.asin(Math
									.abs(newPlatform.fruit2.get(i).starY
											- AssetsHelper.assumedHeight)
									/ distance));
							newPlatform.fruit2.get(i).starX -= (Math.cos(angle)
									* starSpeed * (distance) * delta);
							newPlatform.fruit2.get(i).starY -= (Math.sin(angle)
									* starSpeed * (distance) * delta);
							newPlatform.fruit2.get(i).looptime += Gdx.graphics
									.getDeltaTime();
							newPlatform.fruit2.get(i).currentFrame = (Sprite) newPlatform.fruit2
									.get(i).anim.getKeyFrame(
										newPlatform.fruit2.get(i).looptime, true);
							newPlatform.fruit2.get(i).currentFrame.setPosition(
									newPlatform.fruit2.get(i).starX,
									newPlatform.fruit2.get(i).starY);
							newPlatform.fruit2.get(i).currentFrame.draw(batch);

							checkScore();

						} else
							newPlatform.fruit2.get(i).removed = true;
					}
				}
			}

			for (i = 0; i < newPlatform.fruit3.size(); i++) {
				if (!newPlatform.fruit3.get(i).removed) {
					if (!newPlatform.fruit3.get(i).overlap) {
						newPlatform.fruit3.get(i).sprite.setPosition(
								newPlatform.fruit3.get(i).X,
								newPlatform.fruit3.get(i).Y + platformY);
						newPlatform.fruit3.get(i).sprite.draw(batch);
					} else {

						if (newPlatform.fruit3.get(i).looptime <= newPlatform.fruit3
								.get(i).animation.animationDuration) {
							newPlatform.fruit3.get(i).looptime += Gdx.graphics
									.getDeltaTime();
							newPlatform.fruit3.get(i).currentFrame = (Sprite) newPlatform.fruit3
									.get(i).animation.getKeyFrame(
										newPlatform.fruit3.get(i).looptime, false);
							newPlatform.fruit3.get(i).currentFrame.setPosition(
									newPlatform.fruit3.get(i).X - width,
									(newPlatform.fruit3.get(i).Y - (height / 2))
											+ platformY);
							newPlatform.fruit3.get(i).currentFrame.draw(batch);
							newPlatform.fruit3.get(i).starX = newPlatform.fruit3
									.get(i).sprite.getX();
							newPlatform.fruit3.get(i).starY = newPlatform.fruit3
									.get(i).sprite.getY();
						} else if (newPlatform.fruit3.get(i).starY < (height*9)) {

							distance = (float) Math
									.sqrt(((newPlatform.fruit3.get(i).starX + (width)) * (newPlatform.fruit3
											.get(i).starX + width))
											+ ((newPlatform.fruit3.get(i).starY - AssetsHelper.assumedHeight) * (newPlatform.fruit3
													.get(i).starY - AssetsHelper.assumedHeight)));

							angle = (float) ((Math.PI * 2) - Math.asin(Math
									.abs(newPlatform.fruit3.get(i).starY
											- AssetsHelper.assumedHeight)
									/ distance));
							newPlatform.fruit3.get(i).starX -= (Math.cos(angle)
									* starSpeed * (distance) * delta);
							newPlatform.fruit3.get(i).starY -= (Math.sin(angle)
									* starSpeed * (distance) * delta);
							newPlatform.fruit3.get(i).looptime += Gdx.graphics
									.getDeltaTime();
							newPlatform.fruit3.get(i).currentFrame = (Sprite) newPlatform.fruit3
									.get(i).anim.getKeyFrame(
										newPlatform.fruit3.get(i).looptime, true);
							newPlatform.fruit3.get(i).currentFrame.setPosition(
									newPlatform.fruit3.get(i).starX,
									newPlatform.fruit3.get(i).starY);
							newPlatform.fruit3.get(i).currentFrame.draw(batch);
							checkScore();
						} else
							newPlatform.fruit3.get(i).removed = true;
					}
				}
			}

			// A bomb that was hit plays its explosion once, offset by width and height, and is
			// then marked removed. It is never drawn again, even after a restart.
			for (i = 0; i < newPlatform.bomb.size(); i++) {
				if (!newPlatform.bomb.get(i).removed) {
					if (!newPlatform.bomb.get(i).overlap) {
						newPlatform.bomb.get(i).sprite.setPosition(
								newPlatform.bomb.get(i).X,
								newPlatform.bomb.get(i).Y + platformY);
						newPlatform.bomb.get(i).sprite.draw(batch);
					} else {
						if (newPlatform.bomb.get(i).looptime <= newPlatform.bomb
								.get(i).animation.animationDuration) {
							newPlatform.bomb.get(i).looptime += Gdx.graphics
									.getDeltaTime();
							newPlatform.bomb.get(i).currentFrame = (Sprite) newPlatform.bomb
									.get(i).animation.getKeyFrame(
										newPlatform.bomb.get(i).looptime, false);
							newPlatform.bomb.get(i).currentFrame.setPosition(
									newPlatform.bomb.get(i).X - width,
									newPlatform.bomb.get(i).Y - height + platformY);
							newPlatform.bomb.get(i).currentFrame.draw(batch);
						} else {
							newPlatform.bomb.get(i).removed = true;
						}
					}
				}
			}

			// Stars are never removed, so their looping animation keeps running. The sprite is
			// moved as well as the frame, because the star's hit box in gameRunningRender is taken
			// from the sprite's position.
			for (i = 0; i < newPlatform.star.size(); i++) {
				newPlatform.star.get(i).sprite.setPosition(
						newPlatform.star.get(i).X, newPlatform.star.get(i).Y
								+ platformY);
				newPlatform.star.get(i).looptime += Gdx.graphics.getDeltaTime();
				newPlatform.star.get(i).currentFrame = (Sprite) newPlatform.star
						.get(i).animation.getKeyFrame(
								newPlatform.star.get(i).looptime,true);
				newPlatform.star.get(i).currentFrame.setPosition(
						newPlatform.star.get(i).X,
						newPlatform.star.get(i).Y + platformY);
				newPlatform.star.get(i).currentFrame.draw(batch);

			}
		}
}
