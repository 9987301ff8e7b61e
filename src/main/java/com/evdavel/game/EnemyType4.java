/*
 * Draws and moves a second enemy kind over Canvas_Game.CurrentStage, using ENEMY7_NO and
 * Game_Images.I_enemy7 in the same flow as EnemyType3. GetImages splits the image into two frames.
 * paint stores the cell (i, j) and pixel position and draws only on an ENEMY7_NO cell, then
 * refreshScreen animates and moves the value held at that stored cell. The calls must come in that
 * order, because refreshScreen relies on the i and j from the last paint. Unlike EnemyType3, a
 * WALL2_NO cell blocks this enemy.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;
import com.evdavel.stages.Stages;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class EnemyType4 {

    public Sprite Enemy7;
    public int i;
    public int j;
    public int EnemyX;
    public int EnemyY;
    /**
     * Two-frame loop for nextFrame: frame 0 is the left half of the image and frame 1 the right
     * half.
     */
    public int[] EnemySequence = {0, 1};
    /**
     * Cut grid of I_enemy7. Game_Images sizes that image from the same two values, so the two stay
     * consistent if they change.
     */
    public static int MaxRows = 1;
    public static int MaxColoums = 2;
    /**
     * One static direction for every EnemyType4, with branch values 1 left, 2 right, 3 up, 4 down.
     */
    public static int MoveDirection = 1;
    public Midlet midlet;

    public EnemyType4(Midlet midlet) {
        this.midlet = midlet;
    }

    public void Before_GetImages() {
    }

    public void GetImages() {
        try {
            // A 40x20 I_enemy7 gives frames of 40/2 by 20/1, i.e. 20x20. A missing image throws
            // inside the try and leaves Enemy7 unchanged.
            Enemy7 = new Sprite(Game_Images.I_enemy7, Game_Images.I_enemy7.getWidth() / MaxColoums, Game_Images.I_enemy7.getHeight() / MaxRows);
            Enemy7.setFrameSequence(EnemySequence);
        } catch (Exception ex) {
            System.out.println("PLAYER GET IMAGES ERROR");
        }
    }

    /**
     * After this, paint or refreshScreen on an ENEMY7_NO cell would dereference null until
     * GetImages runs again.
     */
    public void DumpImages() {
        Enemy7 = null;
    }

    public void After_GetImages() {
        // Resets the shared direction, so after each load the first move is tried to the left.
        MoveDirection = 1;
    }

    /**
     * The stored cell and position feed the next refreshScreen; a cell that no longer holds
     * ENEMY7_NO draws nothing.
     */
    public void paint(Graphics g, int EnemyX, int EnemyY, int i, int j) {
        this.i = i;
        this.j = j;
        this.EnemyX = EnemyX;
        this.EnemyY = EnemyY;
        if (Canvas_Game.CurrentStage[this.i][this.j] == Canvas_Game.ENEMY7_NO) {
            Enemy7.setPosition(this.EnemyX, this.EnemyY);
            Enemy7.paint(g);
        }
    }

    /**
     * Maps keypad 2, 4, 6, 8 and code -7 to private handlers, ignoring other codes.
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
     * Also handles code -5 on release, which keyPressed leaves unrouted.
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

    public void refreshScreen() {
        Enemy_Mover();
    }

    /**
     * The frame advance checks for ENEMY7_NO, but the move always runs with the current code at
     * (i, j).
     */
    void Enemy_Mover() {
        if (Canvas_Game.CurrentStage[this.i][this.j] == Canvas_Game.ENEMY7_NO) {
            this.Enemy7.nextFrame();
        }
        Enemy_TO_MOVE(Canvas_Game.CurrentStage[this.i][this.j]);
    }

    /**
     * Only BLANK_SPACE and POWER are passable here: they are replaced by CurrentEnemy and the old
     * cell is blanked. PLAYER_NO is taken the same way and clears Player.isPlayerAlive. A
     * WALL2_NO, any other code, or the grid edge makes the enemy reroll its direction and stay
     * put.
     */
    void Enemy_TO_MOVE(int CurrentEnemy) {
        if (MoveDirection < 1 && MoveDirection > 4) {
            RandomDirection();
        }


        // These are independent ifs, so a reroll to a larger number runs that later branch in the
        // same call. For example, if right is blocked and the roll is 4, the enemy moves down now;
        // a roll of 1 waits for the next refresh.
        if (MoveDirection == 1)//LEFT
        {
            if (this.j > 0) {
                if (Canvas_Game.CurrentStage[this.i][this.j - 1] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i][this.j - 1] != Canvas_Game.POWER) {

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
            // j + 1 is bounded by Stages.StageArrayRows - 1.
            if (this.j < Stages.StageArrayRows - 1) {
                if (Canvas_Game.CurrentStage[this.i][this.j + 1] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i][this.j + 1] != Canvas_Game.POWER) {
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
                if (Canvas_Game.CurrentStage[this.i - 1][this.j] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i - 1][this.j] != Canvas_Game.POWER) {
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
            // i + 1 is bounded by Stages.StageArrayCol - 1.
            if (this.i < Stages.StageArrayCol - 1) {
                if (Canvas_Game.CurrentStage[this.i + 1][this.j] != Canvas_Game.BLANK_SPACE && Canvas_Game.CurrentStage[this.i + 1][this.j] != Canvas_Game.POWER) {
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
     * Writes the field shared by every instance; values outside 1 to 4 would match no branch of
     * Enemy_TO_MOVE.
     */
    void RandomDirection() {
        MoveDirection = Common.generateRandom(1, 5);
    }
}
