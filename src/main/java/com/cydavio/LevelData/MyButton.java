/*
 * A sprite button with a public touched flag. switchTexture toggles the flag and enlarges the
 * sprite by BUTTONSCALERATIO while touched, and switchTextureUnscaled toggles only the flag.
 * getBounds gives the hit area from position and unscaled size.
 */
package com.cydavio.LevelData;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class MyButton extends Sprite {
    public static final float BUTTONSCALERATIO = 1.2f;

    public boolean touched = false;
    private float scaleX;
    private float scaleY;
    private Rectangle bounds;


    public MyButton(TextureRegion region) {
        super(region);
        this.setScaleFactor(1,1);
    }

    /**
     * The factors are kept so switchTexture can restore them; e.g. factor 1 gives scale 1.2 when
     * touched and 1 on release.
     */
    public void setScaleFactor(int factorX, int factorY){
        scaleX=factorX;
        scaleY=factorY;
        this.setScale(scaleX, scaleY);
    }

    public void switchTexture(){
        if(this.touched){
            touched = false;
            this.setScale(scaleX,scaleY);
        }else{
            touched = true;
            this.setScale(scaleX*BUTTONSCALERATIO,scaleY*BUTTONSCALERATIO);
        }
    }

    public void switchTextureUnscaled(){
        if(this.touched){
            touched = false;
        }else{
            touched = true;
        }
    }

    /**
     * One Rectangle is reused across calls, so a caller holding it sees it change, and its size
     * ignores the touch scaling.
     */
    public Rectangle getBounds(){
        if (bounds==null){
            bounds = new Rectangle();
        }
        // keep the bounds in step with the current position
        bounds.set(this.getX(),this.getY(),this.getWidth(),this.getHeight());
        return bounds;
    }
}
