/*
 * Draws and moves one kind of enemy on the shared stage grid Canvas_Game.CurrentStage, where each
 * cell holds an integer code. GetImages cuts the pre-scaled Game_Images.I_enemy6 into two
 * animation frames. paint records the grid cell (i, j) and screen position, and draws the sprite
 * only when that cell holds ENEMY6_NO. refreshScreen then animates and moves the value at the
 * recorded cell, so GetImages must run before paint and paint before refreshScreen. The move
 * direction is static and so shared by every instance.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;
import com.evdavel.stages.Stages;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class EnemyType3 {

    public Sprite Enemy6;
    public int i;
    public int j;
    public int EnemyX;
    public int EnemyY;
    /**
     * Frame indexes cycled by nextFrame; with the two-column split in GetImages these are the left
     * and right halves of the image.
     */
    public int[] EnemySequence = {0, 1};
    /**
     * Grid the enemy image is cut into. Game_Images also uses these to size I_enemy6, so changing
     * them changes both the resize and the frame split.
     */
    public static int MaxRows = 1;
    public static int MaxColoums = 2;
    /**
     * Static, so every EnemyType3 shares one direction: 1 left, 2 right, 3 up, 4 down, as the
     * branches of Enemy_TO_MOVE read it.
     */
    public static int MoveDirection = 1;
    public Midlet midlet;

    public EnemyType3(Midlet midlet) {
        this.midlet = midlet;
    }

    public void Before_GetImages() {

    }

    public void GetImages() {

        try {
            // Each frame is the image width over MaxColoums by the height over MaxRows; a 40x20
            // I_enemy6 gives two 20x20 frames. If I_enemy6 is not loaded yet, the exception is
            // caught and Enemy6 keeps its old value.
            Enemy6 = new Sprite(Game_Images.I_enemy6, Game_Images.I_enemy6.getWidth() / MaxColoums, Game_Images.I_enemy6.getHeight() / MaxRows);
            Enemy6.setFrameSequence(EnemySequence);
        } catch (Exception ex) {
            System.out.println("PLAYER GET IMAGES ERROR");
        }
    }

    /**
     * paint and Enemy_Mover dereference the sprite when the cell holds ENEMY6_NO, so GetImages
     * must run again before either is used after this.
     */
    public void DumpImages() {
        Enemy6 = null;
    }

    public void After_GetImages() {
        // Resets the shared direction for all instances, so after each load the first move attempt
        // is to the left.
        MoveDirection = 1;
    }

    /**
     * Stores the cell and pixel position for the next refreshScreen. The sprite is drawn only if
     * that cell holds ENEMY6_NO, so a cell this enemy has left draws nothing.
     */
    public void paint(Graphics g, int EnemyX, int EnemyY, int i, int j) {
        this.i = i;
        this.j = j;
        this.EnemyX = EnemyX;
        this.EnemyY = EnemyY;
        if (Canvas_Game.CurrentStage[this.i][this.j] == Canvas_Game.ENEMY6_NO) {
            Enemy6.setPosition(this.EnemyX, this.EnemyY);
            Enemy6.paint(g);
        }
    }

    /**
     * Routes keypad 2, 4, 6, 8 and key code -7 to the matching private handler; other codes are
     * ignored.
     */
    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM2:
                twoKeyPressed();
                break;
            case -7:
                rightSoftKeyPressed();
                break;
            case Canvas.KEY_NUM8:
                eightKeyPressed();
                break;
            case Canvas.KEY_NUM6:
                sixKeyPressed();
                break;
            case Canvas.KEY_NUM4:
                fourKeyPressed();
                break;
        }

    }

    /**
     * Same routing as keyPressed, plus code -5, which keyPressed does not route.
     */
    public void keyReleased(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM2:
                twoKeyReleased();
                break;
            case -7:
                rightSoftKeyReleased();
                break;
            case Canvas.KEY_NUM8:
                eightKeyReleased();
                break;
            case Canvas.KEY_NUM6:
                sixKeyReleased();
                break;
            case Canvas.KEY_NUM4:
                fourKeyReleased();
                break;
            case -5:
                handleOkReleased();
                break;
        }
    }

    private void handleOkPressed() {
    }

    private void fourKeyPressed() {
    }

    private void sixKeyPressed() {
    }

    private void eightKeyPressed() {
    }

    private void twoKeyPressed() {
    }

    private void rightSoftKeyPressed() {
    }

    private void handleOkReleased() {
    }

    private void eightKeyReleased() {
    }

    private void fourKeyReleased() {
    }

    private void sixKeyReleased() {
    }

    private void twoKeyReleased() {
    }

    private void rightSoftKeyReleased() {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    /**
     * One step per call: animation and a grid move at the cell stored by the last paint.
     */
    public void refreshScreen() {
        Enemy_Mover();
    }

    void Enemy_Mover() {
        // Only the animation is gated on the cell code; the move below is passed whatever value
        // sits at (i, j).
        if (Canvas_Game.CurrentStage[this.i][this.j] == Canvas_Game.ENEMY6_NO) {
            this.Enemy6.nextFrame();
        }
        Enemy_TO_MOVE(Canvas_Game.CurrentStage[this.i][this.j]);
    }

    /**
     * Tries one step in MoveDirection. A target holding BLANK_SPACE, POWER or WALL2_NO is
     * overwritten with CurrentEnemy and the old cell becomes BLANK_SPACE. A target holding
     * PLAYER_NO is taken the same way and the player is marked dead. Any other target, or the grid
     * edge, rolls a new random direction instead of moving. The grid changes but this.i and this.j
     * do not, so the next paint must supply the new cell.
     */
    void Enemy_TO_MOVE(int CurrentEnemy) {
        if (MoveDirection < 1 && MoveDirection > 4) {
            RandomDirection();
        }


        // The four direction checks are separate ifs, not else-ifs, so a blocked move that rolls a
        // higher-numbered direction tries it in the same call. For example, if left is blocked and
        // the roll is 3, the UP block moves the enemy before returning; a lower roll waits for the
        // next refresh.
        if (MoveDirection == 1)//LEFT
        {
            if (this.j > 0) {
                // These are the passable cells. A WALL2_NO cell is walked over and replaced, so
                // its wall code is gone and the cell turns BLANK_SPACE once the enemy moves on.
                if (Canvas_Game.CurrentStage[this.i][this.j - 1] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i][this.j - 1] != Canvas_Game.POWER && Canvas_Game.CurrentStage[this.i][this.j - 1] != Canvas_Game.WALL2_NO) {

                    // Moving onto the player replaces the player's cell code and sets the static
                    // Player.isPlayerAlive flag to false.
                    if (Canvas_Game.CurrentStage[this.i][this.j - 1] == Canvas_Game.PLAYER_NO) {
                        Canvas_Game.CurrentStage[this.i][this.j - 1] = CurrentEnemy;
                        Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                        Player.isPlayerAlive = false;
                    } else {
                        RandomDirection();
                    }
                } else {
                    Canvas_Game.CurrentStage[this.i][this.j - 1] = CurrentEnemy;
                    Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                }
            } else {
                RandomDirection();
            }

        }
        if (MoveDirection == 2)//RIGHT
        {
            // j stays below Stages.StageArrayRows - 1, so j + 1 is at most StageArrayRows - 1.
            if (this.j < Stages.StageArrayRows - 1) {
                if (Canvas_Game.CurrentStage[this.i][this.j + 1] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i][this.j + 1] != Canvas_Game.POWER && Canvas_Game.CurrentStage[this.i][this.j + 1] != Canvas_Game.WALL2_NO) {
                    if (Canvas_Game.CurrentStage[this.i][this.j + 1] == Canvas_Game.PLAYER_NO) {
                        Canvas_Game.CurrentStage[this.i][this.j + 1] = CurrentEnemy;
                        Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                        Player.isPlayerAlive = false;
                    } else {
                        RandomDirection();
                    }
                } else {
                    Canvas_Game.CurrentStage[this.i][this.j + 1] = CurrentEnemy;
                    Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                }
            } else {
                RandomDirection();
            }

        }
        if (MoveDirection == 3)//UP
        {
            if (this.i > 0) {
                if (Canvas_Game.CurrentStage[this.i - 1][this.j] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i - 1][this.j] != Canvas_Game.POWER && Canvas_Game.CurrentStage[this.i - 1][this.j] != Canvas_Game.WALL2_NO) {
                    if (Canvas_Game.CurrentStage[this.i - 1][this.j] == Canvas_Game.PLAYER_NO) {
                        Canvas_Game.CurrentStage[this.i - 1][this.j] = CurrentEnemy;
                        Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                        Player.isPlayerAlive = false;
                    } else {
                        RandomDirection();
                    }

                } else {
                    Canvas_Game.CurrentStage[this.i - 1][this.j] = CurrentEnemy;
                    Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                }
            } else {
                RandomDirection();
            }

        }
        if (MoveDirection == 4)//DOWN
        {
            // i + 1 is kept within Stages.StageArrayCol - 1.
            if (this.i < Stages.StageArrayCol - 1) {
                if (Canvas_Game.CurrentStage[this.i + 1][this.j] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i + 1][this.j] != Canvas_Game.POWER && Canvas_Game.CurrentStage[this.i + 1][this.j] != Canvas_Game.WALL2_NO) {
                    if (Canvas_Game.CurrentStage[this.i + 1][this.j] == Canvas_Game.PLAYER_NO) {
                        Canvas_Game.CurrentStage[this.i + 1][this.j] = CurrentEnemy;
                        Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                        Player.isPlayerAlive = false;
                    } else {
                        RandomDirection();
                    }
                } else {
                    Canvas_Game.CurrentStage[this.i + 1][this.j] = CurrentEnemy;
                    Canvas_Game.CurrentStage[this.i][this.j] = Canvas_Game.BLANK_SPACE;
                }
            } else {
                RandomDirection();
            }
        }
    }

    /**
     * Picks a new shared direction via Common.generateRandom(1, 5); only results 1 to 4 select a
     * branch in Enemy_TO_MOVE.
     */
    void RandomDirection() {
        MoveDirection = Common.generateRandom(1, 5);
    }
}
