/*
 * Keeps each stage as a constant 9 by 9 grid and copies one on request into
 * Canvas_Game.CurrentStage, the array the game reads and changes during play. Copying cell by cell
 * leaves STAGES unchanged while play edits the grid, so a stage can be reloaded after a death.
 */
package com.evdavel.stages;

import com.evdavel.essentials.Canvas_Game;

/**
 * The stages, square grids in the cell codes of Canvas_Game, each walled round with 1.
 */
public class Stages {

    /**
     * Get_Stage writes this many rows and columns, so they must match the size of CurrentStage.
     */
    public static final int StageArrayRows = 9;
    public static final int StageArrayCol = 9;

    private static final int[][][] STAGES = {
        {
            {1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 3, 0, 0, 2, 0, 0, 4, 1},
            {1, 0, 1, 2, 1, 0, 1, 0, 1},
            {1, 0, 2, 0, 0, 2, 0, 0, 1},
            {1, 2, 1, 0, 1, 12, 1, 2, 1},
            {1, 0, 0, 2, 0, 0, 2, 0, 1},
            {1, 0, 1, 0, 1, 2, 1, 0, 1},
            {1, 5, 0, 2, 0, 0, 0, 4, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1}
        },
        {
            {1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 3, 0, 2, 0, 2, 0, 7, 1},
            {1, 0, 1, 0, 1, 0, 1, 0, 1},
            {1, 2, 0, 0, 6, 0, 2, 0, 1},
            {1, 0, 1, 2, 1, 0, 1, 2, 1},
            {1, 0, 2, 0, 0, 0, 0, 0, 1},
            {1, 2, 1, 0, 1, 2, 1, 0, 1},
            {1, 8, 0, 0, 2, 0, 0, 7, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1}
        },
        {
            {1, 1, 1, 1, 1, 1, 1, 1, 1},
            {1, 3, 0, 0, 2, 0, 0, 9, 1},
            {1, 0, 1, 2, 1, 2, 1, 0, 1},
            {1, 2, 0, 0, 10, 0, 0, 2, 1},
            {1, 0, 1, 0, 1, 0, 1, 0, 1},
            {1, 0, 2, 0, 0, 2, 0, 10, 1},
            {1, 2, 1, 0, 1, 0, 1, 2, 1},
            {1, 9, 0, 2, 0, 0, 0, 5, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1}
        }
    };

    /**
     * Copies stage stageNo (1 the first) into Canvas_Game.CurrentStage; past the last stage, play
     * goes on from the first.
     */
    public static void Get_Stage(int stageNo) {
        // Stage 4 gives (4 - 1) % 3 = 0, the first grid again; stage 0 or below gives a negative
        // index and throws.
        int[][] stage = STAGES[(stageNo - 1) % STAGES.length];
        for (int i = 0; i < StageArrayRows; i++) {
            for (int j = 0; j < StageArrayCol; j++) {
                // Copies values rather than the row arrays, so changes made in play never reach
                // STAGES.
                Canvas_Game.CurrentStage[i][j] = stage[i][j];
            }
        }
    }
}
