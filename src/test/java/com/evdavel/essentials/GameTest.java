/*
 * Drives the game canvas through a running midlet: enterGame reaches it once for the whole class
 * with the select key, and each test then starts with newGame and advances time only by calling
 * Canvas_GameTimer.run itself. The tests share the static state of Canvas_Game, Player and Bomb,
 * so the fixed name order matters; t1 runs first, while the help picture is still up. grid writes
 * character maps into CurrentStage, using each character's place in CODES as its cell code.
 */
package com.evdavel.essentials;

import static com.evdavel.essentials.Handset.current;
import static com.evdavel.essentials.Handset.pixel;
import static com.evdavel.essentials.Handset.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.evdavel.game.Bomb;
import com.evdavel.game.EnemyType1;
import com.evdavel.game.Player;
import com.evdavel.resource_manager.Rms;

import Main.Common;

/**
 * The game canvas, entered from the menu; the game's timer is stopped so that each tick is taken
 * by hand through a Canvas_GameTimer, as the timer would take it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * RGB colours expected at the centre of the help picture and inside a wall cell.
     */
    static final int HELP = 0x1E5A8C, WALL = 0x787878;
    /** Grid codes by character: floor, wall, block, player, enemies 4 to 10, blast, power. */
    static final String CODES = ".#xPabcdefg+*";
    static Midlet midlet;
    static Canvas_Game cg;
    Canvas_GameTimer timer;

    @BeforeClass
    public static void enterGame() throws Exception {
        midlet = Handset.start();
        Handset.shown(midlet, midlet.cpm);
        // Any key leaves the first screen; select then picks PLAY, the first menu item.
        midlet.cpm.keyPressed(-5);
        Handset.shown(midlet, midlet.cm);
        midlet.cm.keyPressed(-5);
        Handset.shown(midlet, midlet.cg);
        cg = midlet.cg;
    }

    /** A new game on stage 1, with its timer stopped. */
    void newGame() {
        cg.After_GetImages();
        // Stops the canvas's own timer, so the game moves only on calls to ticks.
        cg.endRefreshScreen();
        cg.refreshScreen();
        timer = new Canvas_GameTimer(cg);
    }

    /** Sets the grid's first rows; the rest are wall. */
    static void grid(String... rows) {
        for (int i = 0; i < Canvas_Game.CurrentStage.length; i++) {
            for (int j = 0; j < Canvas_Game.CurrentStage[i].length; j++) {
                // Rows after the given ones become wall; each given row must be at least as long
                // as the grid, or charAt throws.
                Canvas_Game.CurrentStage[i][j] = i < rows.length ? CODES.indexOf(rows[i].charAt(j)) : 1;
            }
        }
        cg.refreshScreen();
    }

    static int cell(int i, int j) {
        return Canvas_Game.CurrentStage[i][j];
    }

    void ticks(int n) {
        for (int k = 0; k < n; k++) {
            timer.run();
        }
    }

    void press(int keyCode) {
        cg.keyPressed(keyCode);
        // Press and release together, then a refresh, so the move shows in CurrentStage.
        cg.keyReleased(keyCode);
        cg.refreshScreen();
    }

    @Test
    public void t1_helpPictureThenGridWhereKeysAndTouchArrowsMoveThePlayer() {
        // The first entry into play shows the help picture; key 1 leaves it.
        assertEquals(Canvas_Game.HELP_MODE, Canvas_Game.GAME_MODE);
        assertEquals(HELP, pixel(cg, Common.DeviceW / 2, Common.DeviceH / 2));
        press(Canvas.KEY_NUM1);
        assertEquals(Canvas_Game.PLAY_MODE, Canvas_Game.GAME_MODE);
        newGame();
        // A pixel just inside the first cell of the grid, which is wall.
        assertEquals(WALL, pixel(cg, Canvas_Game.StartX + 2, Canvas_Game.StartY + 8));

        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));
        press(Canvas.KEY_NUM6);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 2));
        press(Canvas.KEY_NUM4);
        press(Canvas.KEY_NUM8);
        assertEquals(Canvas_Game.PLAYER_NO, cell(2, 1));
        press(Canvas.KEY_NUM2);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));

        // A tap at the right edge moves right, one at the left edge moves left, and one just above
        // the bottom ad strip moves down.
        cg.pointerPressed(Common.DeviceW - 2, Common.DeviceH / 2);
        cg.refreshScreen();
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 2));
        cg.pointerPressed(2, Common.DeviceH / 2);
        cg.refreshScreen();
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));
        cg.pointerPressed(Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight - 2);
        assertEquals(Canvas_Game.PLAYER_NO, cell(2, 1));
    }

    @Test
    public void t2_bombBlastsTheNextCellsForPointsAndKillsThePlayerNearby() {
        newGame();
        grid("#########",
             "#Pxx....#",
             "#.#.#.#.#",
             "#.......#",
             "#########");
        // The bomb is laid on the player's cell, and the player still shows there.
        press(-5);
        assertTrue(Bomb.isBombActive);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));
        press(Canvas.KEY_NUM8);
        // Six ticks leave the block untouched; the seventh sets off the blast one cell each way,
        // which takes the block at (1,2) and the player at (2,1) but not the block at (1,3).
        ticks(6);
        assertEquals(CODES.indexOf('x'), cell(1, 2));
        ticks(1);
        assertEquals(Canvas_Game.BLAST_NO, cell(1, 2));
        assertEquals(CODES.indexOf('x'), cell(1, 3));
        assertEquals(Canvas_Game.BLAST_NO, cell(2, 1));
        assertFalse(Player.isPlayerAlive);
        assertEquals(2, Canvas_Game.score);
    }

    @Test
    public void t3_powerItemLengthensTheBlastAndTheLastEnemyFallingLoadsTheNextStage() {
        newGame();
        grid("#########",
             "#P*.xa#.#",
             "#.#.###.#",
             "#.......#",
             "#########");
        // Stepping onto '*' turns the power on; the bomb laid two cells to the right then blasts
        // two cells each way, taking the block and the only enemy, while the player waits at
        // (2,1), out of the blast's line.
        press(Canvas.KEY_NUM6);
        assertTrue(Bomb.isPowerActive);
        press(Canvas.KEY_NUM6);
        press(-5);
        press(Canvas.KEY_NUM4);
        press(Canvas.KEY_NUM4);
        press(Canvas.KEY_NUM8);
        ticks(7);
        assertTrue(Player.isPlayerAlive);
        assertEquals(Canvas_Game.BLAST_NO, cell(1, 4));
        assertEquals(Canvas_Game.BLAST_NO, cell(1, 5));
        assertEquals(1, Canvas_Game.StageNO);
        // The next stage loads one tick after the last enemy falls.
        ticks(1);
        assertEquals(2, Canvas_Game.StageNO);
        // A block of stage 2; its enemies may already take a step in this tick, as the billboard's
        // return to the game can repaint, and so count them, before they move.
        assertEquals(CODES.indexOf('x'), cell(3, 1));
        assertEquals(cg, current(midlet));
    }

    @Test
    public void t4_enemyContactKillsAndADeathReloadsTheStageForALife() {
        newGame();
        grid("#########",
             "#Pa.....#");
        // The enemy at (1,2) steps onto the player at (1,1) in one tick.
        EnemyType1.MoveDirection = 1;
        ticks(1);
        assertFalse(Player.isPlayerAlive);
        assertEquals(CODES.indexOf('a'), cell(1, 1));
        // Six ticks after the death, stage 1 is loaded again from Stages, whose first row has an
        // enemy at (1,7), and one of the five lives is gone.
        ticks(6);
        assertTrue(Player.isPlayerAlive);
        assertEquals(4, Canvas_Game.life);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));
        assertEquals(CODES.indexOf('a'), cell(1, 7));
    }

    @Test
    public void t4b_aGroupWithNoEnemyLeftMovesNothing() {
        newGame();
        grid("#########",
             "#a.#...d#");
        // Clearing the enemy and putting the player back leaves type 'a' with no enemy; after a
        // tick the player is still there, so the 'd' enemy, walled off at the far end, has not
        // reached it.
        Canvas_Game.CurrentStage[1][1] = 0;
        cg.refreshScreen();
        Canvas_Game.CurrentStage[1][1] = Canvas_Game.PLAYER_NO;
        cg.refreshScreen();
        EnemyType1.MoveDirection = 2;
        ticks(1);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));
    }

    @Test
    public void t5_lastLifeShowsGameOverThenResultWhoseContinueStartsAgain() {
        newGame();
        Canvas_Game.life = 1;
        Player.isPlayerAlive = false;
        // The game-over drawing appears only when the last life is lost, so one pixel differs
        // between life 1 and life 2.
        int over = pixel(cg, Common.DeviceW / 2, Common.DeviceH / 2 + 5);
        Canvas_Game.life = 2;
        assertTrue(over != pixel(cg, Common.DeviceW / 2, Common.DeviceH / 2 + 5));
        Canvas_Game.life = 1;
        // Six ticks after the last death the result screen is shown.
        ticks(6);
        assertEquals(Canvas_Game.RESULT_SCREEN, Canvas_Game.CURRENT_SCREEN);

        // Select on the result screen continues: a new game with all five lives.
        cg.keyReleased(-5);
        assertEquals(Canvas_Game.GAME_SCREEN, Canvas_Game.CURRENT_SCREEN);
        assertEquals(5, Canvas_Game.life);
        assertTrue(Player.isPlayerAlive);
        // Stops the canvas's timer, so it does not keep running into later tests.
        cg.endRefreshScreen();
    }

    @Test
    public void t6_selectingAnAdPausesTheGame() {
        newGame();
        press(-1);
        assertFalse(Canvas_Game.isGameOn);
        press(Canvas.KEY_NUM6);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));
        press(-2);
        assertTrue(Canvas_Game.isGameOn);
        press(Canvas.KEY_NUM6);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 2));
    }

    @Test
    public void t7_resultExitReturnsToMenuAndPlayAgainGivesAMovingGame() throws Exception {
        newGame();
        // Here the canvas's own timer runs; down then select picks exit on the result screen and
        // goes back to the menu.
        cg.startRefreshScreen();
        Canvas_Game.CURRENT_SCREEN = Canvas_Game.RESULT_SCREEN;
        cg.keyReleased(-2);
        cg.keyReleased(-5);
        Handset.shown(midlet, midlet.cm);
        Thread.sleep(2 * Canvas_Game.AppTimerSpeed);

        midlet.cm.keyPressed(-5);
        Handset.shown(midlet, cg);
        // A changing animation frame shows that the real timer drives the game again after it is
        // entered from the menu.
        int frame = cg.player.player.getFrame();
        waitFor("the player's animation", () -> cg.player.player.getFrame() != frame);
    }

    @Test
    public void t8_aChangedScreenSizeStopsPlayUntilTheSizeIsBack() {
        newGame();
        // Swapping width and height makes the screen size differ, so ScreenSize goes false and
        // moves are ignored until the old size returns.
        cg.sizeChanged(Common.DeviceH, Common.DeviceW);
        assertFalse(Common.ScreenSize);
        press(Canvas.KEY_NUM6);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 1));
        cg.sizeChanged(Common.DeviceW, Common.DeviceH);
        press(Canvas.KEY_NUM6);
        assertEquals(Canvas_Game.PLAYER_NO, cell(1, 2));
    }

    @Test
    public void t9_storedHighScoreIsReadBackByANewGameCanvas() {
        // A new Canvas_Game reads the stored value into the static highScore.
        Rms.Set("highScore", "42");
        new Canvas_Game(midlet);
        assertEquals(42, Canvas_Game.highScore);
    }
}
