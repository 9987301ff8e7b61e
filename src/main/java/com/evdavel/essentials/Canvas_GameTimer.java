/*
 * Advances one game tick each time a timer fires. While the game is on and the player is dead, it
 * runs a short life-lost animation, then reloads the current stage, takes one life and revives the
 * player. While the player is alive, it refreshes the bomb, the player and each active enemy slot,
 * and steps the power and bomb sprites. The canvas is repainted on every tick, even when the game
 * is off.
 */
package com.evdavel.essentials;

import com.evdavel.game.Player;
import com.evdavel.stages.Stages;

import java.util.TimerTask;

class Canvas_GameTimer extends TimerTask {

    Canvas_Game cg;

    Canvas_GameTimer(Canvas_Game cg) {

        this.cg = cg;

    }
    /**
     * Ticks counted since death; it climbs 0..5 and the sixth dead tick triggers the respawn, so 4
     * here means six ticks of life-lost animation.
     */
    public int GameOverMinCount = 0;
    public int GameOverMaxCount = 4;

    public void run() {
        if (Canvas_Game.isGameOn) {
            if (!Player.isPlayerAlive) {
                if (GameOverMinCount <= GameOverMaxCount) {
                    GameOverMinCount++;
                } else {
                    GameOverMinCount = 0;

                    // The stage is rebuilt before the life is deducted and the player revived, so
                    // the revived player starts on a fresh layout.
                    Stages.Get_Stage(Canvas_Game.StageNO);

                    cg.Life_Checker(-1);

                    Player.isPlayerAlive = true;
                }
                cg.S_lifelost.nextFrame();
            } else {
                cg.bomb.refreshScreen();
                cg.player.refreshScreen();
                // Only the first Max..._OnScreen_Timer slots of each enemy array are refreshed, so
                // each limit must not exceed its array length.
                for (int i = 0; i < cg.MaxEnemyTypeOne_OnScreen_Timer; i++) {
                    cg.enemyTypeOne[i].refreshScreen();
                }
                for (int i = 0; i < cg.MaxEnemyTypeTwo_OnScreen_Timer; i++) {
                    cg.enemyTypeTwo[i].refreshScreen();
                }
                for (int i = 0; i < cg.MaxEnemyTypeThree_OnScreen_Timer; i++) {
                    cg.enemyTypeThree[i].refreshScreen();
                }
                for (int i = 0; i < cg.MaxEnemyTypeFour_OnScreen_Timer; i++) {
                    cg.enemyTypeFour[i].refreshScreen();
                }
                cg.S_Power.nextFrame();
                cg.S_Bomb.nextFrame();
            }

        }
        cg.refreshScreen();
    }
}
