package com.cydavio.LevelData;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;

/**
 * Level Box Class manages a boxes
 * All the Positioning and Scaling is
 * done locally at once.
 */
public class LevelBox extends MyButton {
    /**
     * The enlarged box grows by LARGERATIO, so each side spreads by half the growth; this shifts
     * the origin left and down to keep it centred.
     */
    private static final float EXCESS = (LevelBox.LARGERATIO - 1) / 2;
    private static final float LARGERATIO = 1.2f;

    private String levelnum;
    public boolean isLocked;

    /**
     * Regions are shared by all boxes and stay null until InitBox runs, so InitBox must come
     * before any constructor.
     */
    private static TextureRegion levelbox;

    private static TextureRegion lock;

    private static TextureRegion goldStar;
    private static TextureRegion greyStar;
    private TextureRegion star1, star2, star3;
    private float fontH = AssetsHelper.convertHeight(5);

    //static variables hold the layout shared by all boxes
    private static float blockWidth;
    private static float blockHeight;
    private static float lockWidth;
    private static float lockHeight;
    private static float starWidth;
    private static float starHeight;
    private static float deltaX;
    private static float deltaY;
    // posX: 0 1 2 are star X (normal), 3 4 5 star X (enlarged), 6 7 lock X
    // posY: 0 1 star Y, 2 3 lock Y, 4 5 number font Y (normal / enlarged)
    private static float posX[];
    private static float posY[];
    private static BitmapFont font;
    private static BitmapFont fontLarge;


    /**
     * number is zero-based; the label shows number + 1, so index 0 reads "1".
     */
    public LevelBox(int number, boolean locked, int starVal) {
        super(LevelBox.levelbox);
        this.levelnum = Integer.toString(number + 1);
        isLocked = locked;
        // Uses the static block size, which is zero if InitBox has not run yet.
        this.setSize(blockWidth, blockHeight);
        star1 = star2 = star3 = greyStar;
        setStar(starVal);
    }


    public void unlock() {
        isLocked = false;
    }

    /**
     * Stars only ever turn gold here, except at zero; a lower nonzero count leaves earlier gold
     * stars in place.
     */
    public void setStar(int starCount) {
        if (starCount >= 1)
            star1 = goldStar;
        if (starCount >= 2)
            star2 = goldStar;
        if (starCount >= 3)
            star3 = goldStar;
        if (starCount == 0) {
            star3 = star2 = star1 = greyStar;
        }
    }

    /**
     * Needs LevelData.atlas set first; a missing region name leaves a null region and the size
     * reads below fail.
     */
    public static boolean InitBox() {
        levelbox = LevelData.atlas.findRegion("LevelBox");
        lock = LevelData.atlas.findRegion("locked");

        goldStar = LevelData.atlas.findRegion("goldstar");
        greyStar = LevelData.atlas.findRegion("greystar");

        blockWidth = levelbox.getRegionWidth();
        blockHeight = levelbox.getRegionHeight();
        lockWidth = lock.getRegionWidth();
        lockHeight = lock.getRegionHeight();

        starWidth = goldStar.getRegionWidth();
        starHeight = goldStar.getRegionHeight();

        // deltaXY is actual difference when
        // the button is scaled.
        deltaX = (-1) * blockWidth * EXCESS;
        deltaY = (-1) * blockHeight * EXCESS;

        posX = new float[8];
        posY = new float[6];

        // get the difference between three
        // stars by first finding width
        // of one star
        //setPosition its position in the button
        //it is dependent on button's position+posX
        float len = starWidth * 3;
        // Three stars leave blockWidth - 3*starWidth spare; split into eight gaps with three
        // before the first star. With a box 160 wide and stars 32 wide, gap is 8, so stars start
        // at x = 24, 64, 104.
        float gap = (blockWidth - len) / 8f;
        for (int i = 0; i < 3; i++) {
            posX[i] = (i + 3) * gap + i * starWidth;
        }
        for (int i = 3; i < 6; i++) {
            // Enlarged star X scales each gap and width by 1.2 and adds deltaX so the stars follow
            // the enlarged box.
            posX[i] = i * gap * LARGERATIO + (i - 3) * starWidth * LARGERATIO + deltaX;
        }

        //set posY
        posY[0] = starHeight;
        posY[1] = posY[0] * LARGERATIO + deltaY;

        // set the X, Y position both for the lock
        posX[6] = -1 * lockWidth / 2f;
        // Lock sits half its width left of the box and 0.4 of its height below it, so it overhangs
        // the corner.
        posY[2] = -1 * lockHeight / (2.5f);
        posX[7] = posX[6] * LARGERATIO + deltaX;
        posY[3] = posY[2] * LARGERATIO + deltaY;

        // set number font to 82% of button's height
        // without considering the height of font,
        // so font's height is subtracted in draw.
        posY[4] = (0.82f) * blockHeight;
        posY[5] = posY[4] * LARGERATIO + deltaY;
        return true;
    }

    @Override
    public void draw(SpriteBatch batch) {
        // touched selects the enlarged layout, which uses the odd-index offsets worked out in
        // InitBox.
        if (!touched) {
            batch.draw(levelbox, getX(), getY(), blockWidth, blockHeight);
            batch.draw(star1, getX() + posX[0], getY() + posY[0], starWidth, starHeight);
            batch.draw(star2, getX() + posX[1], getY() + posY[0], starWidth, starHeight);
            batch.draw(star3, getX() + posX[2], getY() + posY[0], starWidth, starHeight);
            if (isLocked)
                batch.draw(lock, getX() + posX[6] + AssetsHelper.convertWidth(5), getY() + posY[2], lockWidth, lockHeight);
            // Any exception from font drawing is swallowed, so a failing label only drops the
            // number for that frame.
            try {
                AssetsHelper.font.setColor(Color.valueOf("146872"));
                AssetsHelper.font.drawWrapped(batch,
                        this.levelnum,
                        getX(),
                        getY() + posY[4] - fontH,
                        blockWidth,
                        BitmapFont.HAlignment.CENTER);
            } catch (Exception e) {

            }
        } else {
            batch.draw(levelbox,
                    getX() + deltaX,
                    getY() + deltaY,
                    LARGERATIO * getWidth(),
                    LARGERATIO * getHeight());
            batch.draw(star1, getX() + posX[3], getY() + posY[1], LARGERATIO * starWidth, LARGERATIO * starHeight);
            batch.draw(star2, getX() + posX[4], getY() + posY[1], LARGERATIO * starWidth, LARGERATIO * starHeight);
            batch.draw(star3, getX() + posX[5], getY() + posY[1], LARGERATIO * starWidth, LARGERATIO * starHeight);
            if (isLocked)
                batch.draw(lock, getX() + posX[7] + AssetsHelper.convertWidth(5), getY() + posY[3], LARGERATIO * lockWidth, LARGERATIO * lockHeight);
            try {
                AssetsHelper.font.setColor(Color.valueOf("146872"));
                AssetsHelper.font.drawWrapped(batch,
                        this.levelnum,
                        getX() + deltaX,
                        getY() + posY[5] - fontH,
                        LARGERATIO * blockWidth,
                        BitmapFont.HAlignment.CENTER);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Flips only the flag, unlike MyButton, because draw already enlarges the box by hand.
     */
    @Override
    public void switchTexture() {
        if (this.touched) {
            this.touched = false;
        } else {
            this.touched = true;
        }
    }
}
