/*
 * Draws the player sprite and moves the player one cell at a time on the shared stage grid,
 * Canvas_Game.CurrentStage. GetImages builds a five-frame sprite from a resized image strip, and
 * After_GetImages resets the alive, movement-lock and direction state. paint records the grid cell
 * and pixel position that later moves start from. Key and touch handlers set MOVING and call
 * Player_Mover, which tries one step in that direction and then removes extra player tiles.
 * isPlayerAlive and playUnderMovement are static, so they are shared by every instance, and every
 * input handler checks isPlayerAlive first.
 */
package com.evdavel.game;

import Main.Common;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Midlet;
import com.evdavel.stages.Stages;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player {
	public Canvas_Game game;

	public Sprite player;

	/**
	 * Frame indices 0 to 4 cover all five columns of the strip, and refreshScreen steps through
	 * them in this order.
	 */
	public int playerSequenceStill[] = { 0, 1, 2, 3, 4 };

	/**
	 * The image strip is cut into frames of width/MaxColoums by height/MaxRows pixels, so these
	 * values must match the layout of player.png.
	 */
	public int MaxRows = 1;
	public int MaxColoums = 5;

	/**
	 * Only paint sets these. The moves do not update them, so each move reads the cell recorded by
	 * the most recent paint call.
	 */
	public int i, j; // row and column in current stage

	public int PlayerX, PlayerY; // current coordinates

	/**
	 * MOVING holds one of these codes. Player_Mover makes a step for the four direction codes and
	 * makes none for MOVING_STILL.
	 */
	public int MOVING_LEFT = 0;
	public int MOVING, MOVING_UP = 1, MOVING_RIGHT = 2, MOVING_DOWN = 3,
			MOVING_STILL = 4;

	public Midlet midlet;

	/**
	 * Cleared when the player steps onto an enemy tile. While it is false, key and touch input is
	 * ignored.
	 */
	public static boolean isPlayerAlive = true;

	/**
	 * Set by a keypad direction press and cleared by any direction release, so holding a key gives
	 * one step and further presses are ignored until release. Touch input neither sets nor checks
	 * it.
	 */
	public static boolean playUnderMovement = false;

	public Player(Midlet m, Canvas_Game canvas_Game) {
		this.midlet = m;
		this.game = canvas_Game;
	}

	public void Before_GetImages() {

	}

	public void GetImages() {
		try {
			Image temp;
			int tempSize;
			// The frame side is 10% of the smaller of two values: the screen width, or the height
			// left after two ad bands and the life icon. Example: DeviceH 320, AdHeight 50 and a
			// life icon 20 high leave 200, which is less than a DeviceW of 240. That gives
			// 20-pixel frames and a 100 by 20 strip.
			if (Common.DeviceH - 2 * Midlet.AdHeight - Canvas_Game.I_life.getHeight() > Common.DeviceW)
				tempSize = Common.DeviceW;
			else
				tempSize = Common.DeviceH - 2 * Midlet.AdHeight
						- Canvas_Game.I_life.getHeight();
			temp = Image.createImage("/images/game/player.png");
			// The width is five times the truncated frame size, so the strip divides exactly into
			// MaxColoums frames.
			temp = Common.Resizer(temp, MaxColoums * (int) (tempSize * 0.1),
					MaxRows * (int) (tempSize * 0.1));
			player = new Sprite(temp, temp.getWidth() / MaxColoums, temp
					.getHeight()
					/ MaxRows);

			player.setFrameSequence(playerSequenceStill);

		} catch (Exception ex) {
			// Errors are only printed. Nothing retries the load.
			System.out.println("PLAYER GET IMAGES ERROR");
		}
	}

	public void DumpImages() {
		// After this call, GetImages must run again before paint or refreshScreen use the sprite.
		player = null;
	}

	public void After_GetImages() {
		// These flags are static, so this reset applies to every Player instance.
		isPlayerAlive = true;
		playUnderMovement = false;
		MOVING = MOVING_STILL;
	}

	// Drawing Player
	public void paint(Graphics g, int CurrentX, int CurrentY, int passedI,
			int passedJ) {

		// The Move methods read i and j, and a bomb drop copies PlayerX and PlayerY.
		i = passedI;
		j = passedJ;

		PlayerX = CurrentX;
		PlayerY = CurrentY;

		player.setPosition(PlayerX, PlayerY);
		player.paint(g);

	}

	
	/*------------------------------ KEY PRESSED / RELEASED ---------------------------------*/
	
	public void keyPressed(int keyCode) 
	{
		// Presses are ignored while a keypad move is still locked or the player is dead. Each
		// direction accepts either a keypad digit or a second key code.
		if (isPlayerAlive && !playUnderMovement) {
			switch (keyCode) {
			case -7:
				rightSoftKeyPressed();
				break;
			case -5:
				handleOkPressed();
				break;
			case Canvas.KEY_NUM2:
			case 116:
				// The lock is set before the step is tried, so it holds even when the step is
				// blocked.
				playUnderMovement = true;
				twoKeyPressed();
				break;
			case Canvas.KEY_NUM4:
			case 102:
				playUnderMovement = true;
				fourKeyPressed();
				break;
			case Canvas.KEY_NUM6:
			case 104:
				playUnderMovement = true;
				sixKeyPressed();
				break;
			case Canvas.KEY_NUM8:
			case 98:
				playUnderMovement = true;
				eightKeyPressed();
				break;
			}
		}
	}

	public void keyReleased(int keyCode)
	{
		// There is no playUnderMovement check here, so releasing any direction key lifts the lock,
		// not only the key that set it.
		if (isPlayerAlive) {
			switch (keyCode) {
			case -7:
				rightSoftKeyReleased();
				break;
			case -5:
				handleOkReleased();
				break;
			case Canvas.KEY_NUM2:
			case 116:
				twoKeyReleased();
				break;
			case Canvas.KEY_NUM4:
			case 102:
				fourKeyReleased();
				break;
			case Canvas.KEY_NUM6:
			case 104:
				sixKeyReleased();
				break;
			case Canvas.KEY_NUM8:
			case 98:
				eightKeyReleased();
				break;

			// Releasing 103 or key 5 goes to the empty OK handler and changes nothing.
			case 103:
			case Canvas.KEY_NUM5:
				handleOkReleased();
				break;

			}
		}
	}

	private void handleOkPressed() {

	}
	
	private void fourKeyPressed() 
	{
		MOVING = MOVING_LEFT;
		Player_Mover();
	}

	private void sixKeyPressed() 
	{
		MOVING = MOVING_RIGHT;
		Player_Mover();
	}

	private void eightKeyPressed()
	{
		MOVING = MOVING_DOWN;
		Player_Mover();
	}

	private void twoKeyPressed()
	{
		MOVING = MOVING_UP;
		Player_Mover();
	}
	
	private void rightSoftKeyPressed()
	{

	}

	/*---released keys--*/
	private void handleOkReleased() {
		
	}
	
	private void eightKeyReleased() {

		// Stops the move and lifts the lock that keyPressed set.
		MOVING = MOVING_STILL;
		playUnderMovement = false;
	}

	private void fourKeyReleased() {

		MOVING = MOVING_STILL;
		playUnderMovement = false;
	}
	
	private void sixKeyReleased() {

		MOVING = MOVING_STILL;
		playUnderMovement = false;
	}

	private void twoKeyReleased() {

		MOVING = MOVING_STILL;
		playUnderMovement = false;
	}

	
	private void rightSoftKeyReleased() {

	}

	/*------------------------------ TOUCH EVENTS ---------------------------------*/
	
	// ********pointerPressed*****
	public void pointerPressed(int x, int y) 
	{
		if (isPlayerAlive == true)
		 {
			
			// Touch zones are checked in this order. Right is at the right edge and left at the
			// left edge, both centred vertically. Up is centred below the top ad band plus its
			// extra space. Down is centred just above the bottom ad band. The bomb button is at
			// the bottom left.
			if(x > Common.DeviceW - game.S_Arrow.getWidth() && y >  (Common.DeviceH - game.S_Arrow.getHeight()) / 2 && y < (Common.DeviceH  + game.S_Arrow.getHeight())/ 2)
			{
				MOVING = MOVING_RIGHT;
				Player_Mover();
			}
			else if(x < game.S_Arrow.getWidth() && y >  (Common.DeviceH - game.S_Arrow.getHeight()) / 2 && y < (Common.DeviceH  + game.S_Arrow.getHeight())/ 2)
			{
				MOVING = MOVING_LEFT;
				Player_Mover();
			}
			else if ((x > (Common.DeviceW - game.S_Arrow.getWidth()) / 2 )&& (x < (Common.DeviceW + game.S_Arrow.getWidth()) / 2) && (y > Midlet.AdHeight + Midlet.ExtraAdSpace) && y < Midlet.AdHeight + Midlet.ExtraAdSpace + game.S_Arrow.getHeight()) {
				MOVING = MOVING_UP;
				Player_Mover();
			} else if ((x > (Common.DeviceW - game.S_Arrow.getWidth()) / 2 )&& (x < (Common.DeviceW + game.S_Arrow.getWidth()) / 2) && (y > Common.DeviceH - Midlet.AdHeight- game.S_Arrow.getHeight()) && y < Common.DeviceH - Midlet.AdHeight) {
				MOVING = MOVING_DOWN;
				Player_Mover();
			}
			
			
			else if (!Bomb.isBombActive
					&& isPlayerAlive == true 
					&& x < game.S_Bomb.getWidth()
					&& (y > Common.DeviceH - Midlet.AdHeight
							- game.S_Bomb.getHeight()) && (y < Common.DeviceH - Midlet.AdHeight)) {
				// A bomb can be dropped only when none is active. It takes the player's current
				// cell and pixel position.
				Bomb.isBombActive = true;
				game.bomb.BombX = PlayerX;
				game.bomb.BombY = PlayerY;
				game.bomb.i = this.i;
				game.bomb.j = this.j;
			}

		}
	}

	// ********pointerReleased****
	public void pointerReleased(int x, int y) {
		if(isPlayerAlive == true)
		{
			// Clears the direction only. playUnderMovement is left as it is.
			MOVING = MOVING_STILL;
		}
	}

	public void refreshScreen() {
		// Moves to the next entry of playerSequenceStill and wraps to the first after the fifth.
		player.nextFrame();
	}
	
	/*------------------------------ MOVEMENT FORK ---------------------------------*/

	//General Movement Code
	void Player_Mover() 
	{
		// A MOVING_STILL value makes no step, but the cleanup below still runs.
		if (MOVING != MOVING_STILL) 
		{
			if (MOVING == MOVING_LEFT)
				Move_Left();

			else if (MOVING == MOVING_RIGHT)
				Move_Right();

			else if (MOVING == MOVING_UP)
				Move_Up();

			else if (MOVING == MOVING_DOWN)
				Move_Down();
		}

		// After any step attempt, the grid is scanned so that at most one PLAYER_NO tile remains.
		Player_Cleanup();
		
	}


	// Keeps only the first player tile in the stage
	void Player_Cleanup() 
	{
		// The first PLAYER_NO found in row-major order is kept, and each later one becomes
		// BLANK_SPACE. Example: with player tiles at [0][3] and [2][1], the tile at [0][3] stays.
		int Player_count = 0;

		for (int k = 0; k < Stages.StageArrayRows; k++) 
		{
			for (int l = 0; l < Stages.StageArrayCol; l++) 
			{
				if ((Canvas_Game.CurrentStage[k][l] == Canvas_Game.PLAYER_NO)) 
				{
					if (Player_count == 0)
						Player_count++;
					else
						Canvas_Game.CurrentStage[k][l] = Canvas_Game.BLANK_SPACE;
				}
			}
		}
		Player_count = 0;
	}
	

	//Left Movement
	void Move_Left() 
	{
		// At column 0 nothing happens. A blank cell takes the player tile, a POWER cell does the
		// same and also sets Bomb.isPowerActive, and an enemy cell kills the player. Any other
		// tile blocks the move.
		if (j > 0) 
		{
			if (Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.BLANK_SPACE) 
			{
				Canvas_Game.CurrentStage[i][j - 1] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Map_Mover();
			}
			else if(Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.POWER) 
			{
				Canvas_Game.CurrentStage[i][j - 1] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Bomb.isPowerActive = true;
				Map_Mover();
			}			
			else if (Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.ENEMY1_NO 			// Enemy tile: player dies
					|| Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.ENEMY2_NO
					|| Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.ENEMY3_NO
					|| Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.ENEMY4_NO
					|| Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.ENEMY5_NO
					|| Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.ENEMY6_NO
					|| Canvas_Game.CurrentStage[i][j - 1] == Canvas_Game.ENEMY7_NO) 
			{
				// The player's tile is removed, and the enemy tile stays where it is.
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				isPlayerAlive = false;
			}
		}
		
	}

	//Right Movement
	void Move_Right() 
	{
		// The last column, StageArrayCol - 1, blocks the step. Otherwise the three cases are the
		// same as in Move_Left.
		if (j < Stages.StageArrayCol - 1) 
		{
			if (Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.BLANK_SPACE) 
			{
				Canvas_Game.CurrentStage[i][j + 1] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Map_Mover();
			}
			else if(Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.POWER)
			{
				Canvas_Game.CurrentStage[i][j + 1] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Bomb.isPowerActive = true; 
				Map_Mover();
			}
			else if (Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.ENEMY1_NO || Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.ENEMY2_NO
					|| Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.ENEMY3_NO || Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.ENEMY4_NO
					|| Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.ENEMY5_NO || Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.ENEMY6_NO
					|| Canvas_Game.CurrentStage[i][j + 1] == Canvas_Game.ENEMY7_NO) 
			{
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				isPlayerAlive = false;
			}
		}
	}

	//Up Movement
	void Move_Up() 
	{
		// Row 0 blocks the step. Otherwise the cases are the same as in Move_Left, applied to the
		// row above.
		if (i > 0) 
		{
			if (Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.BLANK_SPACE) 
			{
				Canvas_Game.CurrentStage[i - 1][j] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Map_Mover();
			}
			else if(Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.POWER)
			{
				Canvas_Game.CurrentStage[i - 1][j] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Bomb.isPowerActive = true;
				Map_Mover();
			}
			else if (Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.ENEMY1_NO
					|| Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.ENEMY2_NO
					|| Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.ENEMY3_NO
					|| Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.ENEMY4_NO
					|| Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.ENEMY5_NO
					|| Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.ENEMY6_NO
					|| Canvas_Game.CurrentStage[i - 1][j] == Canvas_Game.ENEMY7_NO) 
			{
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				isPlayerAlive = false;
			}
		}
	}

	//Down Movement
	void Move_Down() {

		// The last row, StageArrayRows - 1, blocks the step. Otherwise the cases are the same as
		// in Move_Left, applied to the row below.
		if (i < Stages.StageArrayRows - 1) 
		{
			if (Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.BLANK_SPACE) 
			{
				Canvas_Game.CurrentStage[i + 1][j] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Map_Mover();
			}
			else if(Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.POWER)
			{
				Canvas_Game.CurrentStage[i + 1][j] = Canvas_Game.PLAYER_NO;
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				Bomb.isPowerActive = true; 
				Map_Mover();
			}
			else if (Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.ENEMY1_NO
					|| Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.ENEMY2_NO
					|| Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.ENEMY3_NO
					|| Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.ENEMY4_NO
					|| Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.ENEMY5_NO
					|| Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.ENEMY6_NO
					|| Canvas_Game.CurrentStage[i + 1][j] == Canvas_Game.ENEMY7_NO) 
			{
				Canvas_Game.CurrentStage[i][j] = Canvas_Game.BLANK_SPACE;
				isPlayerAlive = false;
			}
		}
	}

	public void Map_Mover() {

	}

}
