/*
 * Shows the help page: background, help title, message text and Back and Play buttons. The
 * constructor loads the regions from the shared atlas, places them in grid units and replaces the
 * inherited batch. Each render frame returns to the menu once the back key is released, draws the
 * page, and turns touches into press-then-release actions: the button under the finger shows its
 * pressed texture, and the action runs on the frame the touch ends.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;

public class HelpScreen extends GlobalData implements Screen {

	private  TextureRegion helpBg;
	private  TextureRegion squirrel;
	private Sprite help;
	private TextureRegion msg;
	private FakeButton back;
	private FakeButton play;

	public HelpScreen(BouncySquirrel bouncygame) {
		
		game=bouncygame;
		guiCam.position.set(AssetsHelper.assumedWidth/2, AssetsHelper.assumedHeight/2, 0);
		helpBg= AssetsHelper.allTexture.findRegion("GameMsg");
		squirrel=AssetsHelper.allTexture.findRegion("SquirrelHelp");
		help= AssetsHelper.allTexture.createSprite("Help");
		msg= AssetsHelper.allTexture.findRegion("helpMessage");
		// help is a Sprite and holds its own position, so it is drawn with help.draw rather than
		// batch.draw.
		help.setPosition(width-wFive, height+hTen);
		back=new FakeButton( AssetsHelper.allTexture.findRegion("Back"), AssetsHelper.allTexture.findRegion("BackClick"));
		back.setPosition(width- AssetsHelper.convertWidth(30), height- AssetsHelper.convertHeight(30));
		play=new FakeButton(AssetsHelper.allTexture.findRegion("PlayGame"), AssetsHelper.allTexture.findRegion("PlayGameClick"));
		play.setPosition(width*6, height- AssetsHelper.convertHeight(30));
		// The old batch is disposed before being replaced so its GL resources are released.
		batch.dispose();
		batch= new SpriteBatch();
		Settings.gameScreen = false;
		Gdx.input.setCatchBackKey(true);
		backPressed =false;

	}

	@Override
	public void render(float delta) {
		// Back acts only on the first frame after the key is released, and it always goes to the
		// menu.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.DEL)) {
			backPressed=true;
		}
		else if ( backPressed) {
			
			backPressed = false;
			game.setScreen(new MenuScreen(game));

		}

		GLCommon gl = Gdx.gl;

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();
		
		// The opaque background is drawn without blending; later draws enable it again.
		batch.disableBlending();
		batch.draw(helpBg, 0, 0);
		batch.enableBlending();
		
		batch.enableBlending();
		help.draw(batch);
		play.draw(batch);
		
		batch.enableBlending();
		batch.draw(msg, width*2, height*2-hFive);
		
		batch.enableBlending();
		back.draw(batch);
		
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));


			// Back is tested before Play, so only one of them can look pressed at a time.
			if (OverlapTester.pointInRectangle(back.getBounds(), touchPoint.x, touchPoint.y)){

				if(!back.touched)
					back.switchTexture();

			}
			else if (OverlapTester.pointInRectangle(play.getBounds(), touchPoint.x, touchPoint.y)){

				if(!play.touched)
					play.switchTexture();

			}
			else{
				// A finger that slides off both buttons clears the pressed look, so releasing
				// there does nothing.
				if (back.touched) back.switchTexture();
				else if (play.touched) play.switchTexture();
			}

		}
		else {

			// On release, Back opens the menu and Play hands off through leveldata.setLevelScreen;
			// either one returns at once.
			if(back.touched){
				back.switchTexture();
				game.setScreen(new MenuScreen(game));

				return ;
			}
			if(play.touched){
				play.switchTexture();
				leveldata.setLevelScreen();
				return ;
				
			}

		}
		batch.end();

	}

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
