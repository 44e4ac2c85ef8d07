/*
 * Reads one level's tile map file and turns its tile ids into a grid ten columns wide; the
 * constructor collects the first layer's gid strings and its height, then getPlatform fills
 * gridArray. The loop counters and height are static, shared by all instances.
 */
package com.cydavio.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.io.IOException;
import java.util.ArrayList;

/*
 * Loads the current level and allows utility methods for accessing 
 * elements from <data></data> tag
 */
public class LevelLoader {
    public static int levelnum  = 1;
    private static int index,column,mapIndex;
    public ArrayList<String> map = new ArrayList<String>();
  
    public int gridArray [][];
    public static int height;
   
    public LevelLoader(int currentLevel)
    {
        XmlReader levelReader = new XmlReader();
        XmlReader.Element root = null;
        levelnum = currentLevel;
        try {
            root = levelReader .parse(Gdx.files.internal("data/TileMap "+levelnum+".tmx"));
        } catch (IOException e) {
            
            e.printStackTrace();
        }
        XmlReader.Element g =  root.getChildByName("layer");
        XmlReader.Element myLayer =  g.getChildByName("data");
        for(index=0;index< myLayer.getChildCount();index++)
        {
            map.add(myLayer.getChild(index).getAttribute("gid"));
        }
        height = g.getIntAttribute("height");
        gridArray = new int[10][height];
        
        getPlatform();
    }
    
    /*
     *  Loads the grid for the current level
     */
    public void getPlatform()
    {
        // Reads map backwards: with height 3, row 0 gets entries 20 to 29 in columns 0 to 9 and
        // row 2 gets entries 0 to 9, reversing row order but keeping column order. map needs 10 *
        // height numeric ids.
        mapIndex = height * 10 -1;
        for(index=0;index< height;index++)
        {
            for(column=9;column>-1;column--)
            {
                gridArray[column][index] = Integer.parseInt(map.get(mapIndex));
                mapIndex--;
            }
        }
    }
}
