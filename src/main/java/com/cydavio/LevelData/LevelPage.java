package com.cydavio.LevelData;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.bouncysquirrel.Settings;
import com.cydavio.data.AssetsHelper;

public class LevelPage extends LevelData {

    /**
     * Static, so the count is shared by all pages; it is always COLUMNS * ROWS.
     */
    private static int numberOfBoxes;
    private int i, j;
    private float x;
    private float y;
    private final int RANGE1;
    private final int RANGE2;
    public final Vector2[] point;

    /**
     * Creates a @LevelPage with
     * the level boxes created in the
     * pageNumber
     *
     * @param pagenum - int page number
     */
    public LevelPage(int pagenum) {
        // Page numbers start at 1; zero or negative is treated as the first page.
        if (pagenum <= 0)
            pagenum = 1;

        //numberOfBoxes is fixed by the rows and columns
        numberOfBoxes = LevelSettings.COLUMNS * LevelSettings.ROWS;

        //initializes the range of boxes in the page,
        //I.e the boxes located in the page is indexed by
        //RANGE1 to RANGE2
        RANGE1 = (pagenum - 1) * numberOfBoxes;
        // The last page stops at totalLevels. With 20 levels, page 3 covers indexes 18 to 19.
        if (numberOfBoxes * pagenum > Settings.totalLevels)
            RANGE2 = Settings.totalLevels;
        else
            RANGE2 = numberOfBoxes * pagenum;

        //Get the width and height of the box in order to
        //set the gap between the boxes.
        float BWidth = LevelData.box[0].getWidth();
        float BHeight = LevelData.box[0].getHeight();

        // Equal gaps: ROWS + 1 gaps vertically and COLUMNS + 1 horizontally around the boxes.
        float dH = (LevelSettings.bounds.height - LevelSettings.ROWS * BHeight) /
                (LevelSettings.ROWS + 1);

        float dW = (LevelSettings.bounds.width - LevelSettings.COLUMNS * BWidth) /
                (LevelSettings.COLUMNS + 1);


        //Calculate the position of the box relative to the page.
        //array point is used for initial positions
        int l = 0;

        point = new Vector2[numberOfBoxes];

        for (int i = 0; i < numberOfBoxes; i++) {
            point[i] = new Vector2();
        }

        for (int i = 0; i < LevelSettings.ROWS; i++) {
            // Row 0 is placed highest, since the y axis points up.
            float k = (LevelSettings.ROWS - 1 - i) * BHeight + (LevelSettings.ROWS - i) * dH;
            for (int j = 0; j < LevelSettings.COLUMNS; j++) {
                point[l++].set((j + 1) * dW + j * BWidth + LevelSettings.bounds.x,
                        k + LevelSettings.bounds.y);
            }
        }

        //set it to proper position in whole screen.

        this.setPosition((pagenum - 1) * width, 0);
    }


    /**
     * Set position of the page relative to the screen.
     *
     * @param newX - screen x
     * @param newY - screen y
     */
    public void setPosition(float newX, float newY) {
        this.x = newX;
        this.y = newY;
        //set all the position of boxes relative to the
        //page.
        for (i = RANGE1; i < RANGE2; i++) {
            LevelData.box[i].setPosition(point[i - RANGE1].x + x,
                    point[i - RANGE1].y + y);
        }
    }

    /**
     * Increase the x axis position of the page
     * @param incX - value to increase by.
     */
    public void increment(float incX) {
        this.setX(x + incX);
    }

    /**
     * draws the page by drawing individual
     * boxes.
     * @param batch - spritebatch
     */
    public void draw(SpriteBatch batch) {
        for (i = RANGE1; i < RANGE2; i++) {
            LevelData.box[i].draw(batch);
        }
    }

    public void resetBoxesInPage(){
        for (i = RANGE1; i < RANGE2; i++) {
            LevelData.box[i].touched=false;
        }
    }

    /**
     * Sets the x Position of the page
     * @param newX - x pos.
     */
    public void setX(float newX) {
        setPosition(newX, this.y);
    }

    /**
     * Sets the y Position of the page
     * @param newY - y pos.
     */
    public void setY(float newY) {
        setPosition(this.x, newY);
    }

    /**
     * @return the x pos. of the page
     */
    public float getX() {
        return this.x;
    }

    /**
     * @return the y pos. of the page
     */
    public float getY() {
        return this.y;
    }

    /**
     * Checks if a box is touched in the page
     * and marks it as touched
     *
     * @param touchpoint - touch *Vector3*
     * @return int pos. of the box in *box*
     */
    public int checkIfLevelBoxTouched(Vector3 touchpoint) {
        // Only the first box hit counts; the sound plays only on the first touch of an unlocked
        // box.
        for (i = RANGE1; i < RANGE2; i++) {
            if (box[i].getBounds().contains(touchpoint.x, touchpoint.y)) {
                if (!box[i].touched) {
                    box[i].touched = true;
                    if (Settings.soundEnabled && !box[i].isLocked)
                        AssetsHelper.levelup.play();
                }
                // Returns the index even for a locked box; the caller checks isLocked.
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks if any box is touched, and deselect the box
     * Used for detecting if a box is selected user's
     * Intention or not
     *
     * @return the selected box
     */
    public int checkIfSomeoneIsTouchedInCurrentPage() {
        // to change the TouchedBox Texture to
        // untouch one
        for (i = RANGE1; i < RANGE2; i++) {
            if (box[i].touched) {
                box[i].touched = false;
                return i;
            }
        }
        return -1;
    }

    /**
     * clears the page's boxes if one
     * is touched, discarding the selection
     */
    public void clearThisPage() {
        for (i = RANGE1; i < RANGE2; i++) {
            if (box[i].touched) {
                box[i].touched = false;
            }
        }
    }
}
