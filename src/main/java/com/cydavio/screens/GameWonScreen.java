/*
 * Shows the screen reached after winning the game: a background, a squirrel, the total score and
 * buttons for playing again, sending the score, sharing to Facebook or Twitter, and signing in or
 * out of Google Plus. The constructor builds the buttons from the shared texture atlas, places
 * them in multiples of the inherited grid units, sums the per-level high scores into
 * Settings.total and, on Android when signed in, asks the request handler for centered scores.
 * Each render frame handles the back key, draws everything, pulses the share buttons and turns
 * touches into press-then-release button actions. State is shared through inherited GlobalData
 * fields (guiCam, batch, touchPoint, backPressed, game) and static Settings flags.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;

public class GameWonScreen extends GlobalData implements Screen {

	private TextureRegion Bg;
	private TextureRegion gameWin;
	private TextureRegion squirrel;
	private FakeButton playAgain;
	private FakeButton sendScore;
	private FakeButton gplus;
	private FakeButton facebook;
	private FakeButton twitter;
	private float fbWidth;
	private float fbHeight;
	private float twitterWidth;
	private float twitterHeight;
	private boolean tSend;
	private boolean fbSend;
	private boolean blink;
	private float delay;
	private boolean gplusSigned ;
	private boolean gPlusisTouched ;


	public GameWonScreen(BouncySquirrel bouncyGame) {

		// game must be set here, before the request-handler calls further down and in render use
		// it.
		game=bouncyGame;

		// Centering the camera on the assumed resolution lets all drawing use virtual coordinates,
		// whatever the device size.
		guiCam.position.set(AssetsHelper.assumedWidth/2, AssetsHelper.assumedHeight/2, 0);

		Bg= AssetsHelper.allTexture.findRegion("GameMsg");

		gameWin= AssetsHelper.allTexture.findRegion("GameWin");

		squirrel= AssetsHelper.allTexture.findRegion("SquirrelGameWin");
		playAgain=new FakeButton( AssetsHelper.allTexture.findRegion("playAgain"), AssetsHelper.allTexture.findRegion("PlayAgainClick"));
		playAgain.setPosition(width*5+ AssetsHelper.convertWidth(40), height-hTen);

		sendScore=new FakeButton(AssetsHelper.allTexture.findRegion("SendScores"), AssetsHelper.allTexture.findRegion("SendScoresClick"));
		sendScore.setPosition(width*4+ AssetsHelper.convertWidth(40), height-(hForty+hFive));

		gplus=new FakeButton(AssetsHelper.allTexture.findRegion("gPlus"));
		gplus.setPosition(width*8+wTen, height*4+hTen);

		// The inherited batch is disposed before being replaced so its GL resources are released.
		batch.dispose();
		batch= new SpriteBatch();

		// Reset before summing so building this screen again does not add to an old total; with
		// highscores {100, 250, 0} and totalLevels 3 the total is 350.
		Settings.total=0;

		for (int i = 0; i < Settings.totalLevels; i++) {

			Settings.total+=Settings.highscores[i];

			System.out.println("   score  "+ i+ " :"+Settings.highscores[i]);
			System.out.println(" total :"+Settings.total);

		}


		facebook=new FakeButton(AssetsHelper.allTexture.findRegion("Facebook"));
		facebook.setPosition(width*8+wTen, height*3);

		twitter=new FakeButton(AssetsHelper.allTexture.findRegion("Twitter"));
		twitter.setPosition(width*8+wTen, height*2);

		// Base sizes are kept so the pulse can return each button to its normal size after
		// enlarging it.
		fbWidth=facebook.getWidth();
		fbHeight=facebook.getHeight();

		twitterWidth=twitter.getWidth();
		twitterHeight=twitter.getHeight();

		// These become true after a successful post and stop that button from pulsing.
		tSend=false;
		fbSend=false;

		blink=false;
		delay=0;
		// Both leaderboard flags start cleared, so the back key leaves to the menu instead of
		// closing a view.
		Settings.fullViewLoaded = false;
		Settings.showView = false;

		
		if(game.isAndroid){
			if(game.myRequestHandler.isSignedIn()) 
			game.myRequestHandler.getCenteredScoresData();
			// Cached so the G+ button pulses only while the player is not signed in.
			gplusSigned = game.myRequestHandler.isSignedIn();
		}
		
		// The back key is caught so Android does not exit the app; backPressed is cleared so it
		// starts unset on this screen.
		Gdx.input.setCatchBackKey(true);
		backPressed=false;
		gPlusisTouched=false;
		Settings.gameScreen = false;
	}

	@Override
	public void render(float delta) {

		
		if(!adVisible) loadAd ();
		
		// Back acts on release: frames with the key held only set the flag, and the first frame
		// without it acts, closing an open leaderboard view if there is one and otherwise going to
		// the menu.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.DEL)) {
			backPressed=true;
		}
		else if ( backPressed) {
			if (adVisible) resetAd();
			backPressed = false;
			if(Settings.showView) {
				game.myRequestHandler.closeView();
				Settings.showView =false;
			}
			else
			game.setScreen(new MenuScreen(game));


		}
		// Set after Login; checked every frame until sign-in completes, then scores are fetched
		// once and the flag cleared.
		if(gPlusisTouched){
			Settings.fullViewLoaded = false;
			Settings.showView = false;
			if(game.myRequestHandler.isSignedIn()) {
			game.myRequestHandler.getCenteredScoresData();
			gPlusisTouched=false;
			}
		}		
		
		GLCommon gl = Gdx.gl;

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();
		// The full-screen background is drawn opaque, then blending is restored for the sprites
		// with transparency.
		batch.disableBlending();
		batch.draw(Bg, 0, 0);
		batch.enableBlending();
		
		batch.draw(squirrel, width*3-wTen, height*4);

		batch.enableBlending();
		batch.draw(gameWin, width- AssetsHelper.convertWidth(30), height- AssetsHelper.convertHeight(30));

		playAgain.draw(batch);
		sendScore.draw(batch);
        AssetsHelper.font.setScale(0.6f);
        AssetsHelper.font.setColor(Color.valueOf("146872"));
		// The total is centered in a box two width units wide.
		AssetsHelper.font.drawWrapped(batch, String.valueOf(Settings.total), width*2+wTwenty, height*2+hTwenty+hFive, width*2, BitmapFont.HAlignment.CENTER);
        AssetsHelper.font.setScale(1);

        
		// Pulse the share buttons by toggling their enlarged size every 0.3 seconds
		delay+=delta;

		// In this phase Facebook is normal size, G+ is enlarged unless signed in and Twitter is
		// enlarged unless already posted; the other phase mostly swaps this. At a delta of 0.016
		// s, delay passes 0.3 after 19 frames (0.304), so each phase lasts about 19 frames.
		if(!blink){

			facebook.setSize(fbWidth, fbHeight);
			if (!gplusSigned) gplus.setSize(fbWidth+wOne+wOne, fbHeight+hOne+hOne);
			else gplus.setSize(fbWidth, fbHeight);
			
			if(!tSend) twitter.setSize(twitterWidth+wOne+wOne, twitterHeight+hOne+hOne);
			else twitter.setSize(twitterWidth, twitterHeight);

			if(delay>0.3f){
				blink=true;
				delay=0;
			}

		}

		else {

			if(!fbSend)facebook.setSize(fbWidth+wOne+wOne, fbHeight+hOne+hOne);
			else twitter.setSize(twitterWidth, twitterHeight);
			
			gplus.setSize(fbWidth, fbHeight);
			twitter.setSize(twitterWidth, twitterHeight);

			if(delay>0.3f){
				blink=false;
				delay=0;
			}
		}

		facebook.draw(batch);
		twitter.draw(batch);
		gplus.draw(batch);

		// While touching, the point is unprojected into camera coordinates and only the first
		// button in this order that contains it shows its pressed texture.
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));


			if (OverlapTester.pointInRectangle(playAgain.getBounds(), touchPoint.x, touchPoint.y)){

				if(!playAgain.touched)
					playAgain.switchTexture();

			}
			else if (OverlapTester.pointInRectangle(sendScore.getBounds(), touchPoint.x, touchPoint.y)){

				if(!sendScore.touched)
					sendScore.switchTexture();

			}
			else if (OverlapTester.pointInRectangle(facebook.getBounds(), touchPoint.x, touchPoint.y)){

				if(!facebook.touched)
					facebook.switchTexture();

			}
			else if (OverlapTester.pointInRectangle(twitter.getBounds(), touchPoint.x, touchPoint.y)){

				if(!twitter.touched)
					twitter.switchTexture();

			}
			else if (OverlapTester.pointInRectangle(gplus.getBounds(), touchPoint.x, touchPoint.y)){

				if(!gplus.touched)
					gplus.switchTexture();

			}
			else{
				// Sliding off every button clears the pressed look, so lifting the finger there
				// triggers nothing.
				if (playAgain.touched) playAgain.switchTexture();
				else if (sendScore.touched) sendScore.switchTexture();
				else if (facebook.touched) facebook.switchTexture();
				else if (twitter.touched) twitter.switchTexture();
				else if (gplus.touched) gplus.switchTexture();
			}

		}
		else {


			// On release, the button still marked touched from the last frame fires its action,
			// and switchTexture restores its normal texture first.
			if(playAgain.touched){
				playAgain.switchTexture();
				leveldata.setLevelScreen();

				return ;
			}

			if(sendScore.touched){
				sendScore.switchTexture();
				// Settings are saved before the score is submitted; when signed in, the flags are
				// set afterwards so that back closes the leaderboard view.
				Settings.save();
				if(game.myRequestHandler.isSignedIn()){ 
					game.myRequestHandler.ShowProgress();
					game.myRequestHandler.submitScore(Settings.total);
					game.myRequestHandler.getCenteredScoresData();
					Settings.showView = true;
					Settings.fullViewLoaded = true;
				}
				else game.myRequestHandler.ShowMessage("Please sign in to google plus using g+ icon");
			}

			else if(facebook.touched){
				facebook.switchTexture();
				if(game.myRequestHandler.hasInternetConnection()){
					game.myRequestHandler.postToFB(25,Settings.total);
					// Marking the post as sent stops the Facebook button from pulsing.
					fbSend=true;
				}
				else 
					game.myRequestHandler.ShowMessage("No internet connection");

			}

			else if(twitter.touched){
				twitter.switchTexture();
				if(game.myRequestHandler.hasInternetConnection()){
					game.myRequestHandler.postToTwitter(25,Settings.total);
					tSend = true;
				}
				else 
					game.myRequestHandler.ShowMessage("No internet connection");


			}
			else if(gplus.touched){
				gplus.switchTexture();
				// G+ toggles sign-in; after Login, gplusSigned stops the pulse at once, and
				// gPlusisTouched makes render fetch scores once sign-in completes.
				if(game.myRequestHandler.hasInternetConnection()){
					if(game.myRequestHandler.isSignedIn()) {
						game.myRequestHandler.LogOut();
						gPlusisTouched=false;
						gplusSigned = false;
					}
					else {
						game.myRequestHandler.Login();
						gPlusisTouched=true;
						gplusSigned = true;
					}
				}
				else 
					game.myRequestHandler.ShowMessage("No internet connection");


			}

		}

		batch.end();

	}

	/**
	 * The lifecycle callbacks below are empty; all setup is done in the constructor.
	 */
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
