/*
 * Loads the enemy, bomb and power images and scales each so one frame is a tenth of a usable
 * square. The square's side is the smaller of the screen width and the height left after two ad
 * bars and the life icon. EnemyType1 to EnemyType4, Bomb and Canvas_Game then cut these images
 * into frames by the same row and column counts.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Game_Images {

    public static Image I_enemy1;
    public static Image I_enemy2;
    public static Image I_enemy3;
    public static Image I_enemy4;
    public static Image I_enemy5;
    public static Image I_enemy6;
    public static Image I_enemy7;
    public static Image I_bomb;
    public static Image I_power;

    public static void Get_Images() {
        try {
            // tempSize becomes the smaller of the width and the free height. For a 240x320 screen
            // with AdHeight 50 and a life icon 20 high, 320 - 100 - 20 = 200 < 240, so tempSize =
            // 200 and each frame is 20 px.
            int tempSize = 0;
            // Canvas_Game.I_life must already be loaded; a null here throws NullPointerException,
            // which the IOException catch does not handle.
            if (Common.DeviceH - (2 * Midlet.AdHeight) - Canvas_Game.I_life.getHeight() >Common.DeviceW) {
                tempSize = Common.DeviceW;
            } else {
                tempSize = Common.DeviceH - (2 * Midlet.AdHeight) - Canvas_Game.I_life.getHeight();
            }

            // Each image is requested at columns times the frame size by rows times it, to match
            // how it is later split. enemy1 to enemy3 share EnemyType1's grid.
            I_enemy1 = Common.Resizer(Image.createImage("/images/game/enemy1.png"), EnemyType1.MaxColoums * (int) (tempSize * 0.1), EnemyType1.MaxRows * (int) (tempSize * 0.1));
            I_enemy2 = Common.Resizer(Image.createImage("/images/game/enemy2.png"), EnemyType1.MaxColoums * (int) (tempSize * 0.1), EnemyType1.MaxRows * (int) (tempSize * 0.1));
            I_enemy3 = Common.Resizer(Image.createImage("/images/game/enemy3.png"), EnemyType1.MaxColoums * (int) (tempSize * 0.1), EnemyType1.MaxRows * (int) (tempSize * 0.1));
            // enemy4 and enemy5 are sized by EnemyType2's grid.
            I_enemy4 = Common.Resizer(Image.createImage("/images/game/enemy4.png"), EnemyType2.MaxColoums * (int) (tempSize * 0.1), EnemyType2.MaxRows * (int) (tempSize * 0.1));
            I_enemy5 = Common.Resizer(Image.createImage("/images/game/enemy5.png"), EnemyType2.MaxColoums * (int) (tempSize * 0.1), EnemyType2.MaxRows * (int) (tempSize * 0.1));
            I_enemy6 = Common.Resizer(Image.createImage("/images/game/enemy6.png"), EnemyType3.MaxColoums * (int) (tempSize * 0.1), EnemyType3.MaxRows * (int) (tempSize * 0.1));
            I_enemy7 = Common.Resizer(Image.createImage("/images/game/enemy7.png"), EnemyType4.MaxColoums * (int) (tempSize * 0.1), EnemyType4.MaxRows * (int) (tempSize * 0.1));
            I_bomb = Common.Resizer(Image.createImage("/images/game/bomb.png"), Bomb.MaxColoums * (int) (tempSize * 0.1), Bomb.MaxRows * (int) (tempSize * 0.1));
            I_power = Common.Resizer(Image.createImage("/images/game/power.png"), Canvas_Game.MaxPowerColoums * (int) (tempSize * 0.1), Canvas_Game.MaxPowerRows * (int) (tempSize * 0.1));
        } catch (IOException ex) {
            System.out.println("GAME IMAGES LOAD ERROR");
        }
    }
}
