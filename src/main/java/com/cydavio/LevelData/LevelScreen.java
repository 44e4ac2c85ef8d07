/*
 * Runs the level-selection screen: pages of level boxes that the player swipes sideways and taps
 * to pick a level. Each render polls input and moves every page in the static LevelData.page array
 * by the finger's horizontal movement. On release it either selects the tapped unlocked box or
 * tweens the pages so that one page sits at x 0. The touch state lives in fields shared by render,
 * clear, clearAll and checkToTween, and the static boxes must exist before construction. After a
 * selection, render waits SETTLETIME seconds and then asks the ActivityHandler to start the level.
 */
package com.cydavio.LevelData;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;

public class LevelScreen extends LevelData implements Screen{

    //-------------------------------------
    //variables starts with initialization
    //======================================
    //constants
    private static final float ANIMATETIME = 0.5f;
    private static final float SETTLETIME = 0.5f;
    /**
     * Finger travel in camera units, summed over a touch, beyond which the touch counts as a
     * swipe; e.g. moves of 3 and 4 units sum to 7 and start a drag.
     */
    private static float DRAGLIMIT = 5f;
    private static float widthScreen = AssetsHelper.assumedWidth/10f;
    private static float heightScreen = AssetsHelper.assumedHeight/10f;
    /**
     * Static, so it outlives a screen; it is cleared when a level is launched, so the next render
     * calls Reset once.
     */
    private static boolean isReset = false;

    //variables
    private Vector3 touchpoint = new Vector3();
    private int currentPage;
    /**
     * Horizontal movement since the last frame; checkToTween reuses it for the current page's x
     * offset.
     */
    private float distance;
    /**
     * Signed sum of movement in the current touch, positive for a swipe right, compared with
     * DRAGLIMIT and with width/6.
     */
    private float totalDistance;
    private float point;
    private int totalPages;
    private Vector2 previousPoint;
    private float timer;
    private int levelTouched;        //-1 is not touched the level
    /**
     * Zero-based index of the chosen level, kept after clear() resets levelTouched.
     */
    private int registerTheLevel;

    /**
     * True while a touch that began inside the level bounds is in progress.
     */
    private boolean set;
    private boolean drag;
    private int i;
    private boolean hasSelectedALevel;
    /**
     * Remembers a held back key so the screen leaves once, on release.
     */
    private boolean backPressed;

    //textures and buttons
    private FakeButton backButton;
    private final OrthographicCamera guiCam;
    private final SpriteBatch batch;

    private final TextureRegion levelBG;


    public LevelScreen(){
        // A screen built anew replaces the kept one, so the kept one's batch is freed first.
        if (levelScreen != null)
            levelScreen.dispose();
        levelScreen = this;
        // Nine boxes per page, rounded up; e.g. 20 levels give 3 pages, the last holding 2 boxes.
        totalPages = (int)Math.ceil( Settings.totalLevels/9f);
        // Pages are built once and kept static, so later screens reuse them with their current
        // positions.
        if(LevelData.page == null){
            LevelData.page = new LevelPage[totalPages];
            for (int i = 0; i < totalPages; i++) {
                LevelData.page[i] = new LevelPage(i+1);
            }
        }
        previousPoint = new Vector2();
        // Reset clears every page, so it must run after totalPages and the pages exist.
        Reset();

        backButton = new FakeButton(AssetsHelper.allTexture.findRegion("Back"),AssetsHelper.allTexture.findRegion("BackClick"));
        backButton.setPosition(widthScreen- AssetsHelper.convertWidth(20),heightScreen- AssetsHelper.convertHeight(40));

        Gdx.input.setCatchBackKey(true);

        // The camera spans the LevelData size with its lower-left corner at the origin, so
        // unprojected touches share the coordinates of the pages and LevelSettings.bounds.
        guiCam = new OrthographicCamera(LevelData.width, LevelData.height);
        guiCam.position.set(LevelData.width / 2.0f, LevelData.height / 2.0f, 0);
        batch = new SpriteBatch();

        // Initializing Textures
        levelBG = LevelData.atlas.findRegion("GameMsg");

        Tween.registerAccessor(LevelPage.class ,new LevelPageAccessor());

    }

    private void Reset(){
        hasSelectedALevel = false;
        drag = set = false;

        //-1 is not touched
        levelTouched = registerTheLevel = -1;
        totalDistance = distance = point = timer = 0.0f;
        this.clearAll();
        i = 0;
        // Unlocks each box below Settings.currentLevel; e.g. currentLevel 4 unlocks boxes 0 to 3.
        while (i < Settings.currentLevel) {
                LevelData.box[i].unlock();
            i++;
        }
    }

    public void setPageToUnlockedPage(){
        // With nine boxes per page, levelUnLocked 12 selects page 1; once every level is open, the
        // first page is shown instead.
        currentPage = Settings.levelUnLocked / 9;
        if (Settings.levelUnLocked >= Settings.totalLevels - 1) {
            currentPage = 0;
        }
        this.checkToTween();
    }
    @Override
    public void render(float delta) {
        if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.BACKSPACE)){
            backPressed = true;
        }else{
            if(backPressed){
                backPressed = false;
                handler.setBackScreen();
            }
        }
        // Tweens are timed in milliseconds and advanced at half speed, so a 500 ms slide takes
        // about one second.
        LevelData.manager.update(delta * 0.5f * 1000);
        timer += delta;
        if(!isReset){
            this.Reset();
            isReset = true;
        }


        if (hasSelectedALevel == false) {
            if (Gdx.input.isTouched()) {
                guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
                if (LevelData.LevelSettings.bounds.contains(touchpoint.x,touchpoint.y)) {
                    if (drag) {
                        this.clear();
                    } else {
                        // While dragging, no box can be chosen; before that, touching a box marks
                        // it touched and keeps its index.
                        levelTouched = LevelData.page[currentPage].checkIfLevelBoxTouched(touchpoint);
                    }
                    // The first frame of a touch records the start x; later frames move the pages
                    // by the x change since the previous frame.
                    if (set == false) {   // Set is false;
                        point = touchpoint.x;
                        previousPoint.x = touchpoint.x;
                        previousPoint.y = touchpoint.y;
                        set = true;
                        totalDistance = 0.0f;
                    } else {
                        // Set is true
                        LevelData.manager.killAll();
                        distance = touchpoint.x - point;
                        totalDistance += distance;
                        point = touchpoint.x;

                        //if drag is false and to give a small distance
                        if (drag == false && (totalDistance > DRAGLIMIT || -1 * totalDistance > DRAGLIMIT)) {
                            drag = true;
                            clear();
                        }

                        for (i = 0; i < totalPages; i++) {
                            LevelData.page[i].increment(distance);
                        }
                    }
                } else {
                    // Leaving the bounds ends the gesture as a release would: selections are
                    // dropped and the pages settle.
                    if(set) {
                        set = false;
                        this.clearAll();
                        checkToTween();
                    }
                }

                // The back button stays highlighted only while the finger is over it.
                if(backButton.getBounds().contains(touchpoint.x,touchpoint.y)){
                    if(!backButton.touched) {
                        backButton.switchTexture();
                    }
                }else{
                    if(backButton.touched) {
                        backButton.switchTexture();
                    }
                }

            } else {
                // A tap is a release without a drag on a box; a locked box is only deselected,
                // while an unlocked one is stored and restarts the settle timer.
                if (set == true && drag == false && levelTouched>-1) {
                    set = false;
                    if (LevelData.box[levelTouched].isLocked == false) {
                        hasSelectedALevel = true;
                        timer = 0.0f;
                        registerTheLevel=levelTouched;
                        // Settings.currentLevel is one-based while the box index is zero-based.
                        Settings.currentLevel= levelTouched+1;
                    }
                    timer = 0.0f;
                    clear();
                }
                drag = false;
                // Still set here means a drag or a touch off any box, so the pages snap to a page.
                if (set) {
                    set = false;
                    checkToTween();
                }
                if(backButton.touched) {
                    backButton.switchTexture();
                    handler.setBackScreen();
                }
            }
        } else {
            // Input is ignored until the wait ends; resetting isReset makes the next render of
            // this screen call Reset.
            if (timer > SETTLETIME) {
                print("Level Selected is: " + (registerTheLevel+1));
                isReset = false;
                Settings.currentLevel= registerTheLevel+1;
                handler.setGameScreen(registerTheLevel);
            }
        }


        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.guiCam.update();
        this.batch.setProjectionMatrix(this.guiCam.combined);
        this.batch.begin();
        // The background is drawn opaque, then blending is restored for the boxes and button.
        this.batch.disableBlending();
        // Background Drawing
        this.batch.draw(levelBG,0,0);
        this.batch.enableBlending();
        //Drawings
        this.drawPage();
        this.backButton.draw(this.batch);
        this.batch.end();
    }



    @Override
    public void resize(int width, int height) {}

    @Override
    public void show() {}

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {
        // Only the batch belongs to this screen; pages, boxes and textures are shared statics.
        batch.dispose();
    }

    private void drawPage(){
        // Only the current page and its neighbours are drawn.
        LevelData.page[currentPage].draw(batch);
        if((currentPage)>0) {
            LevelData.page[currentPage - 1].draw(batch);
        }
        if((currentPage)<totalPages-1) {
            LevelData.page[currentPage + 1].draw(batch);
        }
    }

    private void clearAll(){
        for(int i=0;i<totalPages;i++){
            LevelData.page[i].clearThisPage();
        }
        levelTouched = -1 ;
    }

    /**
     * Same as clearAll but limited to the current page and its neighbours.
     */
    private void clear(){
        levelTouched = -1 ;
        LevelData.page[currentPage].clearThisPage();
        if((currentPage)>0) {
            LevelData.page[currentPage - 1].clearThisPage();
        }
        if((currentPage)<totalPages-1) {
            LevelData.page[currentPage + 1].clearThisPage();
        }
    }

    public void checkToTween(){
        // Width is an int, so width/6 is integer division; e.g. width 480 gives 80. A swipe over
        // 80 to the right goes back a page and one over 80 to the left goes forward, clamped to
        // the page range.
        if(totalDistance>(LevelData.width/6)){
            currentPage--;
            if(currentPage<0) {
                currentPage=0;
            }
        } else if(totalDistance<(LevelData.width*-1/6)){
            currentPage++;
            if(currentPage>totalPages-1) {currentPage=totalPages-1;}
        }
        // Every page is tweened left by the current page's x, so that page ends at x 0 and the
        // others keep their spacing.
        distance = LevelData.page[currentPage].getX();
        for(i=0;i<totalPages;i++){
            Tween.to(LevelData.page[i],LevelPageAccessor.POSITION_X,ANIMATETIME*1000)
                    .target(LevelData.page[i].getX()-distance)
                    .ease(Quart.OUT)
                    .start(LevelData.manager);
        }
        totalDistance = 0.0f;
    }

}
