/*
 * Shows the main menu and turns touches on its buttons into screen changes, platform requests and
 * sound toggles. The constructor places the textures and buttons and starts elastic tweens that
 * move the main buttons and the share and rate buttons into place; on Android it also sets the
 * social buttons to full or half alpha depending on connectivity. Each render call handles the
 * back key, re-polls connectivity and post status on Android, draws the scene, and advances the
 * shared tween manager. It then slides the Facebook and Twitter icons in or out from behind the
 * share button. Touch handling works over two phases: while a finger is down, the button under it
 * is switched to its pressed texture; on the first frame with no touch, the button whose touched
 * flag is still set performs its action.
 */
package com.cydavio.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.LevelData.LevelData;
import com.cydavio.bouncysquirrel.BouncySquirrel;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.FakeButtonAccessor;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;

/**
 * Camera, batch, game, touchPoint, leveldata, backPressed, adVisible and the layout units (width,
 * height, hTen, wTen and similar) are not declared here and come from GlobalData.
 */
public class MenuScreen extends GlobalData implements Screen {
    
    private TextureRegion menuBG;
    private TextureRegion squirrel;
    private TextureRegion tree;
    private TextureRegion name;
    private FakeButton playGame;
    private FakeButton instructions;
    private FakeButton highScores;
    private FakeButton soundOn;
    private FakeButton soundOff;
    private FakeButton logo;
    private FakeButton gPlus;
    private FakeButton fb;
    private FakeButton twitter;
    private FakeButton rate;
    private FakeButton share;
    /**
     * True while the Facebook and Twitter icons are open beside the share button; flipped each
     * time share is released.
     */
    private boolean shareTouch;
    /**
     * Direction of the squirrel's bob: true while rising.
     */
    private boolean squirrelUp;
    /**
     * Whether Twitter is still drawn while the icons slide closed; cleared once it is back at the
     * share button.
     */
    private boolean showT;
    private boolean showFb;
    /**
     * Current squirrel height; jump holds the centre it bobs around.
     */
    private float squirrelY;
    private float jump;
    /**
     * Slide speed of the social icons, in world units per second.
     */
    private float speed;
    /**
     * Current x of whichever social icon is sliding; it runs between width*2 and width*6.
     */
    private float moveX;
    /**
     * Set after a post from the menu and kept until the request handler reports the post status as
     * false.
     */
    private boolean FBDisabled;
    private boolean twitterdisabled;
    private boolean netConnectOk;
    /**
     * Alpha values are 1 when the action is available and 0.5 when it is dimmed.
     */
    private float shareAlpha;
    private float rateAlpha;
    private float fbalpha;
    private float twitteralpha;

    public MenuScreen(BouncySquirrel bouncyGame) {
        game = bouncyGame;
        // Centres the camera on the assumed resolution, so every position below is in that fixed
        // virtual space rather than in device pixels.
        guiCam.position.set(AssetsHelper.assumedWidth / 2, AssetsHelper.assumedHeight / 2, 0);
        menuBG = AssetsHelper.allTexture.findRegion("MenuBg");
        squirrel = AssetsHelper.allTexture.findRegion("SquirrelGameWin");
        tree = AssetsHelper.allTexture.findRegion("TreeMenu");
        name = AssetsHelper.allTexture.findRegion("Titlemenu");
        playGame = new FakeButton(AssetsHelper.allTexture.findRegion("PlayGame"), AssetsHelper.allTexture.findRegion("PlayGameClick"));
        // Starts one row above its final place; the tween below drops it to height*4 - hTen with
        // an elastic bounce. Instructions instead starts at width*7 and slides left to width*6.
        playGame.setPosition(width * 6, height * 5 - hTen);
        instructions = new FakeButton(AssetsHelper.allTexture.findRegion("Instructions"), AssetsHelper.allTexture.findRegion("InstructionsClick"));
        instructions.setPosition(width * 7, height * 3 - hTen);
        highScores = new FakeButton(AssetsHelper.allTexture.findRegion("HighScores"), AssetsHelper.allTexture.findRegion("HighScoresClick"));
        highScores.setPosition(width * 6, height - hTen);
        // SoundOn and soundOff sit at the same spot and use the same region for both states, so
        // pressing them does not change their look; render draws only the one matching
        // Settings.soundEnabled.
        soundOn = new FakeButton(AssetsHelper.allTexture.findRegion("SoundOn"), AssetsHelper.allTexture.findRegion("SoundOn"));
        soundOn.setPosition(width - AssetsHelper.convertWidth(20), height - hForty);
        soundOff = new FakeButton(AssetsHelper.allTexture.findRegion("SoundOff"), AssetsHelper.allTexture.findRegion("SoundOff"));
        soundOff.setPosition(width - AssetsHelper.convertWidth(20), height - hForty);
        logo = new FakeButton(AssetsHelper.allTexture.findRegion("cydavio"), AssetsHelper.allTexture.findRegion("csharksh"));
        logo.setPosition(AssetsHelper.convertWidth(1), height * 8 + AssetsHelper.convertHeight(27));
        gPlus = new FakeButton(AssetsHelper.allTexture.findRegion("gPlus"));
        gPlus.setPosition(width * 5 - wTen, height + hTwenty);
        fb = new FakeButton(AssetsHelper.allTexture.findRegion("fbMenu"));
        fb.setPosition(width * 2, height - hForty);
        twitter = new FakeButton(AssetsHelper.allTexture.findRegion("tMenu"));
        twitter.setPosition(width * 4, height - hForty);
        rate = new FakeButton(AssetsHelper.allTexture.findRegion("rate"));
        // Rate and share both start at width*11 on the right and are tweened left to width*8 and
        // width*6.
        rate.setPosition(width * 11, height - hForty);
        share = new FakeButton(AssetsHelper.allTexture.findRegion("share"));
        share.setPosition(width * 11, height - hForty);
        // Frees the inherited batch before replacing it with a new one, so the GPU resources of
        // the old batch are released.
        batch.dispose();
        batch = new SpriteBatch();
        // Makes the Android back key reach render, where it opens the exit screen instead of
        // closing the app.
        Gdx.input.setCatchBackKey(true);
        shareTouch = false;
        squirrelUp = false;
        backPressed = false;
        // The first level box is unlocked every time the menu opens, so at least one level can
        // always be chosen.
        LevelData.box[0].isLocked = false;
        showT = false;
        showFb = false;
        Settings.gameScreen = false;
        // The bob runs between jump - hOne and jump + hOne around this starting height.
        squirrelY = height + hTwenty + hOne;
        jump = squirrelY;
        // At width*4 per second, each slide stage covers width*2 in 0.5 s: Twitter moves from
        // width*6 to width*4, then Facebook from width*4 to width*2.
        speed = width * 4;
        //// tween
        Tween.to(playGame, FakeButtonAccessor.POSITION_XY, 1000).target(width * 6, height * 4 - hTen).ease(Elastic.OUT).start(game.manager);
        Tween.to(instructions, FakeButtonAccessor.POSITION_XY, 1000).target(width * 6, height * 3 - hTen).ease(Elastic.OUT).start(game.manager);
        Tween.to(highScores, FakeButtonAccessor.POSITION_XY, 1000).target(width * 6, height * 2 - hTen).ease(Elastic.OUT).start(game.manager);
        Tween.to(share, FakeButtonAccessor.POSITION_XY, 1000).target(width * 6, height - hForty).ease(Elastic.INOUT).start(game.manager).delay(width * 2);
        Tween.to(rate, FakeButtonAccessor.POSITION_XY, 1000).target(width * 8, height - hForty).ease(Elastic.INOUT).start(game.manager).delay(width);
        // The slide starts at width*6, the share button's target x, so the icons appear to come
        // out from under it.
        moveX = width * 6;
        System.out.println(" initial   :" + squirrelY);
        //// check for net connection
        if (game.isAndroid) {
            netConnectOk = false;
            if (game.myRequestHandler.hasInternetConnection()) {
                netConnectOk = true;
                shareAlpha = 1f;
                rateAlpha = 1f;
                fbalpha = 1f;
                twitteralpha = 1f;
            } else {
                game.myRequestHandler.internetStatus();
                shareAlpha = 0.5f;
                rateAlpha = 0.5f;
                fbalpha = 0.5f;
                twitteralpha = 0.5f;
            }
        }

    }

    @Override
    public void render(float delta) {
        // The ad is requested again on every frame in which it is not visible.
        if (!adVisible) {
            loadAd();
        }
        // clicking back
        if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
            backPressed = true;
        } else if (backPressed) {
            backPressed = false;
            game.setScreen(new ExitScreen(game));
        }

        if (game.isAndroid) {
            // Connectivity is only polled while offline; once it returns true, it is not checked
            // again here.
            if (!netConnectOk) {
                netConnectOk = game.myRequestHandler.hasInternetConnection();
                if (netConnectOk) {
                    game.myRequestHandler.internetStatus();
                    shareAlpha = 1f;
                    rateAlpha = 1f;
                    fbalpha = 1f;
                    twitteralpha = 1f;
                }
            }

            // After a post, the handler is polled each frame; when it returns false, the button
            // becomes usable again at full alpha.
            if (FBDisabled) {
                FBDisabled = game.myRequestHandler.getFBPostStatus();
                if (!FBDisabled) {
                    fbalpha = 1f;
                }
            }
            if (twitterdisabled) {
                twitterdisabled = game.myRequestHandler.getTwitterPostStatus();
                if (!twitterdisabled) {
                    twitteralpha = 1f;
                }
            }
        }

// render the menu section
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        // The full-screen background is drawn with blending off, which is cheaper than blending
        // it.
        batch.disableBlending();
        batch.draw(menuBG, 0, 0);
        batch.enableBlending();
        batch.draw(tree, 0, height * 5 - hTwenty);
        batch.enableBlending();
        batch.draw(name, width * 2 - wTen, height * 6 + hTen);
        batch.enableBlending();
        // Example: the squirrel starts at jump with squirrelUp false, so the second branch lowers
        // it by hTwenty per second until it is at or below jump - hOne. The third branch then sets
        // squirrelUp, the first raises it to jump + hOne, and the second takes over again.
        if (squirrelY < jump + hOne && squirrelUp) {
            squirrelY += hTwenty * delta;
        } else if (squirrelY > jump - hOne) {
            squirrelY -= hTwenty * delta;
            squirrelUp = false;
        } else {
            squirrelUp = true;
        }
        batch.draw(squirrel, width - wThirty, squirrelY);

        batch.enableBlending();
// update the tween manager
        game.manager.update((int) (1000 * delta));
        playGame.draw(batch);
        instructions.draw(batch);
        highScores.draw(batch);
        logo.draw(batch);
        gPlus.draw(batch);

        if (game.isAndroid) {
            rate.draw(batch, rateAlpha);
            share.draw(batch, shareAlpha);
            // While opening, Twitter follows moveX from width*6 down to width*4. From there
            // Facebook is shown and carries on from that moveX down to width*2, where it stops.
            if (shareTouch) {
                if (moveX > width * 4) {
                    twitter.setPosition(moveX, height - hForty);
                    showT = true;
                    moveX -= speed * delta;
                } else {
                    showFb = true;
                    if (moveX > width * 2) {
                        fb.setPosition(moveX, height - hForty);
                        moveX -= speed * delta;
                    }
                }
                if (showFb) {
                    fb.draw(batch, fbalpha);
                }
                twitter.draw(batch, twitteralpha);
            } else {
                // Closing reverses the order: Facebook moves right to width*4 and is hidden, then
                // Twitter moves to width*6 and is hidden behind share.
                if (moveX < width * 4) {
                    fb.setPosition(moveX, height - hForty);
                    moveX += speed * delta;
                } else {
                    showFb = false;
                    if (moveX < width * 6) {
                        twitter.setPosition(moveX, height - hForty);
                        moveX += speed * delta;
                    } else {
                        showT = false;
                    }
                }
                if (showFb) {
                    fb.draw(batch, fbalpha);
                }
                if (showT) {
                    twitter.draw(batch, twitteralpha);
                }
            }
            // Share is drawn a second time, last, so the sliding icons pass underneath it.
            share.draw(batch, shareAlpha);
        } else {
            // Off Android there is no slide; the icons are drawn at their current positions only
            // while the panel is open, at full alpha.
            if (shareTouch) {
                fb.draw(batch);
                twitter.draw(batch);
            }
            rate.draw(batch);
            share.draw(batch);
        }
        if (Settings.soundEnabled) {
            soundOn.draw(batch);
        } else {
            soundOff.draw(batch);
        }


        // Only the first button in this chain that contains the unprojected point is pressed. If
        // the point is outside all of them, the later branches release one pressed button per
        // frame, so dragging off a button cancels it without triggering its action.
        if (Gdx.input.isTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(playGame.getBounds(), touchPoint.x, touchPoint.y)) {
                if (!playGame.touched) {
                    playGame.switchTexture();
                }
            } else if (OverlapTester.pointInRectangle(instructions.getBounds(), touchPoint.x, touchPoint.y)) {
                if (!instructions.touched) {
                    instructions.switchTexture();
                }
            } else if (OverlapTester.pointInRectangle(highScores.getBounds(), touchPoint.x, touchPoint.y)) {
                if (!highScores.touched) {
                    highScores.switchTexture();
                }
            } else if (OverlapTester.pointInRectangle(logo.getBounds(), touchPoint.x, touchPoint.y)) {
                if (!logo.touched) {
                    logo.switchTexture();
                }
            } else if (OverlapTester.pointInRectangle(soundOn.getBounds(), touchPoint.x, touchPoint.y)) {
                // The sound buttons set touched themselves here and clear it in the release
                // branches below.
                if (!soundOn.touched) {
                    soundOn.switchTexture();
                    soundOn.touched = true;
                }
            } else if (OverlapTester.pointInRectangle(soundOff.getBounds(), touchPoint.x, touchPoint.y)) {
                if (!soundOff.touched) {
                    soundOff.switchTexture();
                    soundOff.touched = true;
                }
            } else if (OverlapTester.pointInRectangle(fb.getBounds(), touchPoint.x, touchPoint.y) && shareTouch) {
                if (netConnectOk && !fb.touched && !FBDisabled) {
                    fb.switchTexture();
                }
            } else if (OverlapTester.pointInRectangle(twitter.getBounds(), touchPoint.x, touchPoint.y) && shareTouch) {
                if (netConnectOk && !twitter.touched && !twitterdisabled) {
                    twitter.switchTexture();
                }
            } else if (OverlapTester.pointInRectangle(rate.getBounds(), touchPoint.x, touchPoint.y)) {
                if (netConnectOk && !rate.touched) {
                    rate.switchTexture();
                }

            } else if (OverlapTester.pointInRectangle(share.getBounds(), touchPoint.x, touchPoint.y)) {
                if (netConnectOk && !share.touched) {
                    share.switchTexture();
                }
            } else if (OverlapTester.pointInRectangle(gPlus.getBounds(), touchPoint.x, touchPoint.y)) {
                if (!gPlus.touched) {
                    gPlus.switchTexture();
                }
            } else if (playGame.touched) {
                playGame.switchTexture();
            } else if (instructions.touched) {
                instructions.switchTexture();
            } else if (highScores.touched) {
                highScores.switchTexture();
            } else if (logo.touched) {
                logo.switchTexture();
            } else if (soundOn.touched) {
                soundOn.switchTexture();
                soundOn.touched = false;
            } else if (soundOff.touched) {
                soundOff.switchTexture();
                soundOff.touched = false;
            } else if (share.touched) {
                share.switchTexture();

            } else if (netConnectOk && fb.touched && !FBDisabled) {
                fb.switchTexture();

            } else if (netConnectOk && twitter.touched && !twitterdisabled) {
                twitter.switchTexture();

            } else if (netConnectOk && rate.touched) {
                rate.switchTexture();

            } else if (gPlus.touched) {
                gPlus.switchTexture();
            }

        } else {
            // No finger is down: the button still marked touched performs its action, and its
            // texture is switched back first.
            if (playGame.touched) {
                playGame.switchTexture();
                leveldata.setLevelScreen();
                return;
            } else if (instructions.touched) {
                instructions.switchTexture();
                game.setScreen(new HelpScreen(game));
                return;
            } else if (logo.touched) {
                logo.switchTexture();
                game.myRequestHandler.goToCydavioSite();
            } else if (highScores.touched) {
                highScores.switchTexture();
                // High scores only acts on Android, and only for a signed-in user; otherwise a
                // message points to the g+ icon.
                if (game.isAndroid) {
                    if (game.myRequestHandler.isSignedIn()) {
                        game.myRequestHandler.getScores();
                    } else {
                        game.myRequestHandler.ShowMessage("Please sign in to google plus using g+ icon");
                    }
                }
            } else if (soundOn.touched) {
                soundOn.switchTexture();
                // Both sound buttons toggle sound; the next frame draws whichever button matches
                // the new setting.
                AssetsHelper.toggleSound();
            } else if (soundOff.touched) {
                soundOff.switchTexture();
                AssetsHelper.toggleSound();

            } else if (netConnectOk && fb.touched && !FBDisabled) {
                fb.switchTexture();
                game.myRequestHandler.postToFBfromMenu("Check out this game Bouncy Squirrel in Google Play ");
                // The button stays dimmed and disabled until the post-status poll near the top of
                // render clears it.
                FBDisabled = true;
                fbalpha = 0.5f;
            } else if (netConnectOk && twitter.touched && !twitterdisabled) {
                twitter.switchTexture();
                game.myRequestHandler.postToTwitterfromMenu("Check out this game Bouncy Squirrel in Google Play ");
                twitterdisabled = true;
                twitteralpha = 0.5f;

            } else if (netConnectOk && rate.touched) {
                rate.switchTexture();
                // Google Play is opened only when rate.touched reads false after switchTexture.
                rateAlpha = 1;
                if (!rate.touched) {
                    game.myRequestHandler.gotoGooglePlay();
                }

            } else if (netConnectOk && share.touched) {
                // Opening resets moveX to width*6, under share, and closing sets it to width*2,
                // where Facebook rests, so each slide starts from the right end.
                System.out.println(" toucjhh");
                if (share.touched) {
                    if (!shareTouch) {
                        System.out.println(" false ");
                        moveX = width * 6;
                    } else {
                        moveX = width * 2;
                        System.out.println(" true ");
                    }
                    shareTouch = !shareTouch;
                }

                share.switchTexture();
            } else if (gPlus.touched) {
                gPlus.switchTexture();
                if (game.myRequestHandler.hasInternetConnection()) {
                    if (game.myRequestHandler.isSignedIn()) {
                        game.myRequestHandler.LogOut();
                    } else {
                        game.myRequestHandler.Login();
                    }
                } else {
                    game.myRequestHandler.ShowMessage("No internet connection");
                }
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
