/*
 * Loads stages with Stages.Get_Stage, which fills Canvas_Game.CurrentStage, and checks copies of
 * that grid: the walls, the single player, the enemy counts, and how reloading and going on after
 * the last stage behave.
 */
package com.evdavel.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.evdavel.essentials.Canvas_Game;

public class StagesTest {

    /**
     * Rows are cloned so the copy stays as it was when the grid is later reloaded or edited.
     */
    static int[][] copy() {
        int[][] grid = new int[Stages.StageArrayRows][];
        for (int i = 0; i < grid.length; i++) {
            grid[i] = Canvas_Game.CurrentStage[i].clone();
        }
        return grid;
    }

    @Test
    public void everyStageIsWalledWithOnePlayerAndAtMostFiveEnemiesInAGroup() {
        boolean[] codeSeen = new boolean[13];
        for (int n = 1; n <= 3; n++) {
            Stages.Get_Stage(n);
            int[][] grid = copy();
            int[] group = new int[5];
            for (int i = 0; i < grid.length; i++) {
                for (int j = 0; j < grid[i].length; j++) {
                    int code = grid[i][j];
                    if (i == 0 || j == 0 || i == grid.length - 1 || j == grid[i].length - 1) {
                        assertEquals("stage " + n + " border", 1, code);
                    }
                    codeSeen[code] = true;
                    // Code 3 counts in group 0, codes 4 to 6 in group 1, 7 and 8 in group 2, 9 in
                    // group 3 and 10 in group 4. Other codes fall to group 4 but add 0, so code 7
                    // adds one to group 2 and code 1 adds nothing.
                    group[code == 3 ? 0 : code <= 6 && code >= 4 ? 1 : code == 7 || code == 8 ? 2 : code == 9 ? 3 : 4] +=
                            code >= 3 && code <= 10 ? 1 : 0;
                }
            }
            assertEquals("players on stage " + n, 1, group[0]);
            for (int g = 1; g < 5; g++) {
                assertTrue(group[g] <= 5);
            }
        }
        for (int code = 4; code <= 10; code++) {
            assertTrue("enemy code " + code, codeSeen[code]);
        }
    }

    @Test
    public void stagesRestartAfreshAndPlayGoesOnFromTheFirstAfterTheLast() {
        Stages.Get_Stage(1);
        int[][] first = copy();
        Stages.Get_Stage(2);
        assertTrue(!java.util.Arrays.deepEquals(first, copy()));
        // An edit made on stage 2 must not carry over: loading stage 4 must give stage 1's grid
        // exactly.
        Canvas_Game.CurrentStage[1][1] = 0;
        Stages.Get_Stage(4);
        assertTrue(java.util.Arrays.deepEquals(first, copy()));
    }
}
