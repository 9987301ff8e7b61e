/*
 * Runs the in-game screen of a tile-grid game on a MIDP full-screen Canvas. The constructor builds
 * the player, bomb, result view and four fixed pools of enemy objects, then sizes and loads every
 * image. After_GetImages starts a round and a repeating timer, and DumpImages stops that timer
 * before releasing the images. paint shows the help picture, the play field or the result view,
 * chosen by the static CURRENT_SCREEN and GAME_MODE. During play, keys and taps move a selection
 * between the top ad (0), the game (1) and the bottom ad (2); selecting an ad pauses play. Score
 * and lives are static, and the high score is stored through Rms.
 */
package com.evdavel.essentials;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.game.Bomb;
import com.evdavel.game.EnemyType1;
import com.evdavel.game.EnemyType2;
import com.evdavel.game.EnemyType3;
import com.evdavel.game.EnemyType4;
import com.evdavel.game.Game_Images;
import com.evdavel.game.Player;
import com.evdavel.game.Result;
import com.evdavel.resource_manager.Rms;
import com.evdavel.resource_manager.Sound;
import com.evdavel.stages.Stages;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Canvas_Game extends Canvas
{

	public Midlet midlet = null;


	/**
	 * Passes the size last stored in Common together with the new size, so the stored size must
	 * still hold the old values when this runs.
	 */
	protected void sizeChanged(int w, int h)
	{
		Common.OrientationChecker(Common.DeviceW, Common.DeviceH, w, h);
	}

	/**
	 * CURRENT_SCREEN starts at 0, which matches neither screen, so paint draws only the background
	 * until After_GetImages or GameOver sets it.
	 */
	public static int GAME_SCREEN = 1, RESULT_SCREEN = 2, CURRENT_SCREEN = 0;
	/**
	 * GAME_MODE is static and is never set back to HELP_MODE here, so the help picture shows only
	 * until the first key release or tap, not at the start of later rounds.
	 */
	public static int HELP_MODE = 1, PLAY_MODE = 2, GAME_MODE = HELP_MODE;
	/**
	 * CurrentItem is the selection: 0 is the top ad, 1 the game, and MaxItem + 1 the bottom ad.
	 * MinRange and MaxRange come from GetRange.
	 */
	public int CurrentItem = 1, MaxItem = 1, MinRange = 0, MaxRange = 0;
	public Timer refreshScreenTimer = null;
	/**
	 * Index 0 is the top ad band and index 1 the bottom one, as the pointer handlers test them.
	 */
	public boolean isAdOn[] = { true, true };

	public static Image I_score = null, I_highScore = null, I_life = null,
			I_help = null;
	public static int score = 0, highScore = 0, life = 5;

	/**
	 * Period of the refresh timer in milliseconds; startRefreshScreen reads it only when it
	 * creates a new timer.
	 */
	public static int AppTimerSpeed = 500;
	
	public Player player;
	public Bomb bomb;
	public Result result;

	/**
	 * The enemy arrays are sized by field initializers, which run before this body, so the fill
	 * loops can index them. Before_GetImages must run before GetImages because it stores the
	 * device size that the image scaling reads.
	 */
	public Canvas_Game(Midlet m)
	{
		setFullScreenMode(true);
		midlet = m;

		player = new Player(midlet, this);
		bomb = new Bomb(this);
		result = new Result(this);
		
		for (int i = 0; i < Max_EnemyTypeOne; i++)
			enemyTypeOne[i] = new EnemyType1(midlet);

        for (int i = 0; i < Max_EnemyTypeTwo; i++)
            enemyTypeTwo[i] = new EnemyType2(midlet);
        
        for (int i = 0; i < Max_EnemyTypeThree; i++)
            enemyTypeThree[i] = new EnemyType3(midlet);
        
        for (int i = 0; i < Max_EnemyTypeFour; i++)
            enemyTypeFour[i] = new EnemyType4(midlet);
        
		Before_GetImages();
		GetImages();
		Fetch_highScore();
	}

	private void Before_GetImages()
	{
		
		// Stored before anything is scaled, because GetImages and the child objects' setup size
		// images from these values.
		Common.DeviceW = getWidth();
		Common.DeviceH = getHeight();
		
		GetRange();

		player.Before_GetImages();
		bomb.Before_GetImages();
		result.Before_GetImages();
		
		for (int i = 0; i < Max_EnemyTypeOne; i++)
			enemyTypeOne[i].Before_GetImages();
		
		for (int i = 0; i < Max_EnemyTypeTwo; i++)
            enemyTypeTwo[i].Before_GetImages();
		
        for (int i = 0; i < Max_EnemyTypeThree; i++)
            enemyTypeThree[i].Before_GetImages();
        
        for (int i = 0; i < Max_EnemyTypeFour; i++)
            enemyTypeFour[i].Before_GetImages();
	}

	/**
	 * With both ads on and MaxItem 1 this gives MinRange 0 and MaxRange 2. With the bottom ad off
	 * MaxRange is 1, which is the game item itself.
	 */
	private void GetRange()
	{
		if (isAdOn[0])
			MinRange = 0;
		else
			MinRange = 1;

		if (isAdOn[1])
			MaxRange = MaxItem + 1;
		else
			MaxRange = MaxItem;
	}

	public void GetImages()
	{
		try
		{
			// Status frames are scaled in units of the width of "A" in the midlet font. With an
			// 8-pixel "A" the life frame is 40x16 and each score frame is 56x16.
			I_life = Common.Resizer(Image.createImage("/images/game/life.png"),
					5 * midlet.font.stringWidth("A"),
					2 * midlet.font.stringWidth("A"));

			I_score = Common.Resizer(
					Image.createImage("/images/game/frame.png"),
					7 * midlet.font.stringWidth("A"),
					2 * midlet.font.stringWidth("A"));

			I_highScore = Common.Resizer(
					Image.createImage("/images/game/frame.png"),
					7 * midlet.font.stringWidth("A"),
					2 * midlet.font.stringWidth("A"));

			I_help = Common.Resizer(
					Image.createImage("/images/game/help.png"), Common.DeviceW,
					Common.DeviceH);
			
			Game_Images.Get_Images();

			// temp_Size is the smaller of the screen width and the height left after two ad bands
			// and the life frame. That keeps square grid tiles inside the play area. I_life must
			// be loaded before this point.
			int temp_Size;
			if ((Common.DeviceH - (2 * Midlet.AdHeight) - I_life.getHeight()) > Common.DeviceW)
				temp_Size = Common.DeviceW;
			else
				temp_Size = (Common.DeviceH - (2 * Midlet.AdHeight) - I_life
						.getHeight());
			

			// The sheet holds 6 columns by 2 rows of tiles, each 10% of temp_Size, truncated. For
			// temp_Size 200, each tile is 20 pixels and the sheet is 120x40, cut into 12 frames.
			Image temp = Common.Resizer(Image
					.createImage("/images/game/gamebuilder.png"),
					gamebuilderCol * (int) (temp_Size * 0.10),
					gamebuilderRows * (int) (temp_Size * 0.10));
			S_GameBuilder = new Sprite(temp, temp.getWidth() / gamebuilderCol,
					temp.getHeight() / gamebuilderRows);
			
			// Three frames in one row, each a third of temp_Size wide and high, played in the
			// order given by lifeLostSequence.
			temp = Common.Resizer(Image
					.createImage("/images/game/lifelost.png"),
					MaxlifeLostCol * (temp_Size / 3),
					MaxlifeLostRow * (temp_Size / 3));
			S_lifelost = new Sprite(temp, temp.getWidth() / MaxlifeLostCol,
					temp.getHeight() / MaxlifeLostRow);
			S_lifelost.setFrameSequence(lifeLostSequence);
			
			// The arrow and each bomb frame are 0.208333 of temp_Size, truncated; for temp_Size
			// 240 that is 49 pixels, since the product falls just short of 50.
			temp = Common.Resizer(Image.createImage("/images/game/arrow.png"),
					(int) (temp_Size * 0.208333),
					(int) (temp_Size * 0.208333));
			S_Arrow = new Sprite(temp);
			
			temp = Common.Resizer(Image.createImage("/images/game/bomb1.png"),
					MaxBombColoums * (int) (temp_Size * 0.208333), MaxBombRows
							* (int) (temp_Size * 0.208333));
			S_Bomb = new Sprite(temp, temp.getWidth() / MaxBombColoums,
					temp.getHeight() / MaxBombRows);
			S_Bomb.setFrameSequence(bombSequence);
			
			// Game_Images.Get_Images has to run first, because this sprite is cut from
			// Game_Images.I_power into 5 frames in one row.
			S_Power = new Sprite(Game_Images.I_power, Game_Images.I_power.getWidth()/MaxPowerColoums, Game_Images.I_power.getHeight()/MaxPowerRows);			
			S_Power.setFrameSequence(powerSequence);


			// The child objects load their images only after this canvas's sprites have been
			// built.
			player.GetImages();
			bomb.GetImages();
			result.GetImages();
			
			for (int i = 0; i < Max_EnemyTypeOne; i++)
				enemyTypeOne[i].GetImages();
			
            for (int i = 0; i < Max_EnemyTypeTwo; i++)
                enemyTypeTwo[i].GetImages();
            
            for (int i = 0; i < Max_EnemyTypeThree; i++)
                enemyTypeThree[i].GetImages();

            for (int i = 0; i < Max_EnemyTypeFour; i++)
                enemyTypeFour[i].GetImages();
		}
		catch (Exception ee)
		{
			// Any failure skips every load after it. Fields not yet set keep their earlier value,
			// which is null on the first run or after DumpImages.
			System.out.println("CANVAS GAME IMAGE ERROR");
		}

	}

	public void DumpImages()
	{
		// The game timer must not tick on the dumped sprites.
		endRefreshScreen();
		I_life = null;
		I_score = null;
		I_highScore = null;
		I_help = null;
		
        S_GameBuilder = null;
        S_lifelost = null;
        S_Arrow = null;
        S_Power = null;
        S_Bomb = null;
        
		player.DumpImages();
		bomb.DumpImages();
		result.DumpImages();
		
		for (int i = 0; i < Max_EnemyTypeOne; i++)
			enemyTypeOne[i].DumpImages();
		
        for (int i = 0; i < Max_EnemyTypeTwo; i++)
            enemyTypeTwo[i].DumpImages();
        
        for (int i = 0; i < Max_EnemyTypeThree; i++)
            enemyTypeThree[i].DumpImages();
        
        for (int i = 0; i < Max_EnemyTypeFour; i++)
            enemyTypeFour[i].DumpImages();

	}

	public void After_GetImages()
	{

		// Each round starts with the game item selected, so play is not paused.
		CurrentItem = 1;
		Common.DeviceH = getHeight();
		Common.DeviceW = getWidth();

		CURRENT_SCREEN = GAME_SCREEN;
		isGameOn = true;
		midlet.sound.play(Sound.THEME_SOUND);

		player.After_GetImages();
		bomb.After_GetImages();
		result.After_GetImages();
		
		for (int i = 0; i < Max_EnemyTypeOne; i++)
			enemyTypeOne[i].After_GetImages();
		
        for (int i = 0; i < Max_EnemyTypeTwo; i++)
            enemyTypeTwo[i].After_GetImages();
        
        for (int i = 0; i < Max_EnemyTypeThree; i++)
            enemyTypeThree[i].After_GetImages();
        
        for (int i = 0; i < Max_EnemyTypeFour; i++)
            enemyTypeFour[i].After_GetImages();
			
		
		// Score and lives are static, so they are reset here for every new round rather than when
		// the object is created.
		life = 5;
		score = 0;
		
		MaxEnemyTypeOne_OnScreen = 0;
		MaxEnemyTypeOne_OnScreen_Timer = 0;
		
		MaxEnemyTypeTwo_OnScreen = 0;
		MaxEnemyTypeTwo_OnScreen_Timer = 0;
		
        MaxEnemyTypeThree_OnScreen = 0;
        MaxEnemyTypeThree_OnScreen_Timer = 0;
        
        MaxEnemyTypeFour_OnScreen = 0;
        MaxEnemyTypeFour_OnScreen_Timer = 0;
        
        // Every round starts at stage 1, and Get_Stage is given that number.
        StageNO = 1;
        Stages.Get_Stage(StageNO);
        
        // Centres the grid on screen. For a width of 240 and 10 columns of 20-pixel tiles, StartX
        // is (240 - 200) / 2 = 20. This needs S_GameBuilder, so GetImages must have succeeded.
        StartX = (Common.DeviceW - (Stages.StageArrayCol * S_GameBuilder.getWidth()))/2;
        StartY = (Common.DeviceH - (Stages.StageArrayRows * S_GameBuilder.getHeight()))/2;
		
		startRefreshScreen();
	}

	public void startRefreshScreen()
	{
		// The null check stops repeated calls from stacking timers; the first tick comes 100 ms
		// after scheduling.
		if (refreshScreenTimer == null)
		{
			refreshScreenTimer = new Timer();
			refreshScreenTimer.schedule(new Canvas_GameTimer(this), 100,
					AppTimerSpeed);
		}
	}

	public void endRefreshScreen()
	{
		if (refreshScreenTimer != null)
		{
			refreshScreenTimer.cancel();
			// A cancelled Timer cannot schedule again, so clearing the field lets the next
			// startRefreshScreen create a fresh one.
			refreshScreenTimer = null;
		}
	}

	protected void paint(Graphics g)
	{
		// The background is drawn first on every screen, so each view paints over it.
		paint_DefaultBackground(g);

		// When Common.ScreenSize is false, only the "SIZE NOT SUPPORTED" message is drawn, and the
		// input handlers ignore all input.
		if (Common.ScreenSize)
		{
			if (CURRENT_SCREEN == GAME_SCREEN)
			{
				if (GAME_MODE == HELP_MODE)
					Help_View(g);
				else if (GAME_MODE == PLAY_MODE)
				{
					// Drawing order decides stacking: the grid, then the ads and the selection
					// mark, the status row, the touch buttons and the back button, and last the
					// pause and game-over overlays on top.
					Game_View(g);

					midlet.ShowAd(g, 0);
					midlet.ShowAd(g, 2);

					paint_AdSelection(g);
					paint_GameStatus(g);
					if (Midlet.TouchPad)
						paint_Touch_Buttons(g);
					paint_Back(g);
					paint_Pause(g);
					paint_GameOver(g);
					
				}
			}
			else if (CURRENT_SCREEN == RESULT_SCREEN)
			{
				Result_View(g);

				midlet.ShowAd(g, 0);
				midlet.ShowAd(g, 2);

				paint_Back(g);
			}
		}
		else
		{
			midlet.customFonts.paint(g, "SIZE", getWidth() / 2, getHeight() / 2
					- Common.FontLargeH, 5, 1, 0, 2);
			midlet.customFonts.paint(g, "NOT SUPPORTED", getWidth() / 2,
					getHeight() / 2 + Common.FontLargeH, 5, 1, 0, 2);
		}
	}

	public void Help_View(Graphics g)
	{
		g.drawImage(I_help, Common.DeviceW / 2, Common.DeviceH / 2,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	public void Game_View(Graphics g)
	{
		// The bomb is drawn before the tiles, so it lies under whatever the grid paints in its
		// cell.
		bomb.Paint(g);
		
        int CurrentX = StartX, CurrentY = StartY;
		for (int i = 0; i < Stages.StageArrayRows; i++)
		{
			for (int j = 0; j < Stages.StageArrayCol; j++)
			{
				// Each cell value selects what is drawn there. Codes 4–6 feed enemy group one,
				// codes 7–8 group two, code 9 group three and code 10 group four; POWER uses its
				// own sprite.
				if(CurrentStage[i][j] == PLAYER_NO)
				    player.paint(g, CurrentX, CurrentY, i, j);
				
				else if (CurrentStage[i][j] == ENEMY1_NO)
                {
                    // The cell's row and column are appended to the group's list, and then every
                    // enemy collected so far is painted again. A group holds at most 5 entries, so
                    // a sixth matching cell in one paint would index past the arrays.
                    EnemyTypeOnei[MaxEnemyTypeOne_OnScreen] = i;
                    EnemyTypeOnej[MaxEnemyTypeOne_OnScreen] = j;
                    MaxEnemyTypeOne_OnScreen++;
                    
                    for (int e = 0; e < MaxEnemyTypeOne_OnScreen; e++)
                    {
                        enemyTypeOne[e].paint(g, CurrentX, CurrentY,
                                EnemyTypeOnei[e], EnemyTypeOnej[e]);
                    }
                    MaxEnemyTypeOne_OnScreen_Timer = MaxEnemyTypeOne_OnScreen;
                }
				
				else if (CurrentStage[i][j] == ENEMY2_NO)
                {
                    EnemyTypeOnei[MaxEnemyTypeOne_OnScreen] = i;
                    EnemyTypeOnej[MaxEnemyTypeOne_OnScreen] = j;
                    MaxEnemyTypeOne_OnScreen++;
                    
                    for (int e = 0; e < MaxEnemyTypeOne_OnScreen; e++)
                    {
                        enemyTypeOne[e].paint(g, CurrentX, CurrentY,
                                EnemyTypeOnei[e], EnemyTypeOnej[e]);
                    }
                    MaxEnemyTypeOne_OnScreen_Timer = MaxEnemyTypeOne_OnScreen;
                }
				
				else if (CurrentStage[i][j] == ENEMY3_NO)
                {
                    EnemyTypeOnei[MaxEnemyTypeOne_OnScreen] = i;
                    EnemyTypeOnej[MaxEnemyTypeOne_OnScreen] = j;
                    MaxEnemyTypeOne_OnScreen++;
                    
                    for (int e = 0; e < MaxEnemyTypeOne_OnScreen; e++)
                    {
                        enemyTypeOne[e].paint(g, CurrentX, CurrentY,
                                EnemyTypeOnei[e], EnemyTypeOnej[e]);
                    }
                    MaxEnemyTypeOne_OnScreen_Timer = MaxEnemyTypeOne_OnScreen;
                }
				
				else if (CurrentStage[i][j] == ENEMY4_NO)
                {
                    EnemyTypeTwoi[MaxEnemyTypeTwo_OnScreen] = i;
                    EnemyTypeTwoj[MaxEnemyTypeTwo_OnScreen] = j;
                    MaxEnemyTypeTwo_OnScreen++;
                    
                    for (int e = 0; e < MaxEnemyTypeTwo_OnScreen; e++)
                    {
                        enemyTypeTwo[e].paint(g, CurrentX, CurrentY,
                                EnemyTypeTwoi[e], EnemyTypeTwoj[e]);
                    }
                    MaxEnemyTypeTwo_OnScreen_Timer = MaxEnemyTypeTwo_OnScreen;
                }
				
				else if (CurrentStage[i][j] == ENEMY5_NO)
                {
                    EnemyTypeTwoi[MaxEnemyTypeTwo_OnScreen] = i;
                    EnemyTypeTwoj[MaxEnemyTypeTwo_OnScreen] = j;
                    MaxEnemyTypeTwo_OnScreen++;
                    
                    for (int e = 0; e < MaxEnemyTypeTwo_OnScreen; e++)
                    {
                        enemyTypeTwo[e].paint(g, CurrentX, CurrentY,
                                EnemyTypeTwoi[e], EnemyTypeTwoj[e]);
                    }
                    MaxEnemyTypeTwo_OnScreen_Timer = MaxEnemyTypeTwo_OnScreen;
                }
				
                else if (CurrentStage[i][j] == ENEMY6_NO)
                {
                    EnemyTypeThreei[MaxEnemyTypeThree_OnScreen] = i;
                    EnemyTypeThreej[MaxEnemyTypeThree_OnScreen] = j;
                    MaxEnemyTypeThree_OnScreen++;
                    
                    for (int e = 0; e < MaxEnemyTypeThree_OnScreen; e++)
                    {
                        enemyTypeThree[e].paint(g, CurrentX, CurrentY,
                                EnemyTypeThreei[e], EnemyTypeThreej[e]);
                    }
                    MaxEnemyTypeThree_OnScreen_Timer = MaxEnemyTypeThree_OnScreen;
                }
                
				else if (CurrentStage[i][j] == ENEMY7_NO)
                {
                    EnemyTypeFouri[MaxEnemyTypeFour_OnScreen] = i;
                    EnemyTypeFourj[MaxEnemyTypeFour_OnScreen] = j;
                    MaxEnemyTypeFour_OnScreen++;
                    
                    for (int e = 0; e < MaxEnemyTypeFour_OnScreen; e++)
                    {
                        enemyTypeFour[e].paint(g, CurrentX, CurrentY,
                                EnemyTypeFouri[e], EnemyTypeFourj[e]);
                    }
                    MaxEnemyTypeFour_OnScreen_Timer = MaxEnemyTypeFour_OnScreen;
                }
				
			    
                else if(CurrentStage[i][j] == POWER)
                    paint_Power(g, CurrentX, CurrentY, i, j);
                
                else
                {
                    // The frame index is the cell value itself. The sheet has 12 frames (0–11), so
                    // this branch draws blanks (0), the two walls (1, 2) and the blast (11).
                    S_GameBuilder.setFrame(CurrentStage[i][j]);
                    S_GameBuilder.setPosition(CurrentX, CurrentY);
                    S_GameBuilder.paint(g);
                }
				
				// Tiles sit edge to edge: x steps one tile width per column, then resets to StartX
				// as y steps one tile height per row.
				CurrentX += S_GameBuilder.getWidth();
			}

			CurrentY += S_GameBuilder.getHeight(); 
			CurrentX = StartX;
		}
		
		// The timer moves only the enemies met in this paint, so a group with none left moves
		// nothing. Counts restart at zero so the next paint rebuilds the enemy lists from the grid.
		MaxEnemyTypeOne_OnScreen_Timer = MaxEnemyTypeOne_OnScreen;
		MaxEnemyTypeOne_OnScreen = 0;
		
		MaxEnemyTypeTwo_OnScreen_Timer = MaxEnemyTypeTwo_OnScreen;
		MaxEnemyTypeTwo_OnScreen = 0;

        MaxEnemyTypeThree_OnScreen_Timer = MaxEnemyTypeThree_OnScreen;
        MaxEnemyTypeThree_OnScreen = 0;
        
        MaxEnemyTypeFour_OnScreen_Timer = MaxEnemyTypeFour_OnScreen;
        MaxEnemyTypeFour_OnScreen = 0;
        
		CurrentY = StartY;
				
	    paint_lifelost(g);
	}
	
	public void paint_Power(Graphics g, int x_temp, int y_temp, int i_temp, int j_temp)
	{
	    S_Power.setPosition(x_temp, y_temp);
	    S_Power.paint(g);
	}

	public void Result_View(Graphics g)
	{
		result.Paint(g);
	}

	/**
	 * Fills the screen black, then centres the menu's shared background image, which Canvas_Menu
	 * must already have loaded.
	 */
	static void paint_DefaultBackground(Graphics g)
	{
		g.setColor(0, 0, 0); // Screen color
		g.fillRect(0, 0, Common.DeviceW, Common.DeviceH);

		g.drawImage(Canvas_Menu.background, Common.DeviceW / 2, Common.DeviceH
				/ 2, Graphics.VCENTER | Graphics.HCENTER);
	}
	
    public void paint_lifelost(Graphics g)
    {
        // Shown only while lives remain after this loss; on the last life paint_GameOver takes
        // over, since Life_Checker leaves life at 1 then.
        if(!Player.isPlayerAlive && life > 1)
        {
            S_lifelost.setPosition(Common.DeviceW/2 - S_lifelost.getWidth()/2, Common.DeviceH/2 - S_lifelost.getHeight()/2);
            S_lifelost.paint(g);
        }
    }

	private void paint_AdSelection(Graphics g)
	{
		// The mark goes just below the top ad band or just above the bottom one. The game item
		// gets no mark.
		if (CurrentItem == 0)
		{
			g.drawImage(midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight,
					Graphics.TOP | Graphics.HCENTER);
		}
		else if (CurrentItem == MaxRange)
		{
			g
					.drawImage(midlet.adSelected, Common.DeviceW / 2,
							Common.DeviceH - Midlet.AdHeight, Graphics.BOTTOM
									| Graphics.HCENTER);
		}
	}

	private void paint_GameStatus(Graphics g)
	{
		// The frames sit in one row below the ad band and the selection mark's height: the high
		// score at the left, the score in the centre and the lives at the right.
		g.drawImage(I_life, Common.DeviceW, Midlet.AdHeight
				+ midlet.adSelected.getHeight(), Graphics.TOP | Graphics.RIGHT);

		g.drawImage(I_score, Common.DeviceW / 2, Midlet.AdHeight
				+ midlet.adSelected.getHeight(), Graphics.TOP | Graphics.HCENTER);

		g.drawImage(I_highScore, 0, Midlet.AdHeight
				+ midlet.adSelected.getHeight(), Graphics.TOP | Graphics.LEFT);

		g.setColor(255, 255, 255);
		// Anchor 0 draws from the top-left corner. Lives always show with a leading "0", so 5
		// appears as "05".
		g.drawString("0" + life, Common.DeviceW - (I_life.getWidth() / 2),
				Midlet.AdHeight + midlet.adSelected.getHeight()
						+ (I_life.getHeight() / 16), 0);

		// The score starts half an "A" inside the centred frame. For a 240-pixel screen, a
		// 56-pixel frame and an 8-pixel "A", x = (240 - 56 + 8) / 2 = 96, which is 4 pixels past
		// the frame's left edge at 92.
		g.drawString("" + score,
				(Common.DeviceW - I_score.getWidth() + midlet.font
						.stringWidth("A")) / 2, Midlet.AdHeight
						+ midlet.adSelected.getHeight()
						+ (I_life.getHeight() / 16), 0);

		g.drawString("" + highScore, midlet.font.stringWidth("A") / 2,
				Midlet.AdHeight + midlet.adSelected.getHeight()
						+ (I_life.getHeight() / 16), 0);
	}

	public Sprite S_GameBuilder = null, S_lifelost = null, S_Arrow = null, S_Bomb = null, S_Power = null;
	public int gamebuilderRows = 2, gamebuilderCol = 6, MaxlifeLostRow = 1, MaxlifeLostCol = 3;
	public static int MaxBombRows = 1, MaxBombColoums = 6, MaxPowerRows = 1, MaxPowerColoums = 5, StartX, StartY;
	public int[] bombSequence = { 0, 1, 2, 3, 4, 5 }, powerSequence = {0, 1, 2, 3, 4}, lifeLostSequence = {0, 1, 2};


	private void paint_Touch_Buttons(Graphics g)
	{
		// One arrow sprite is drawn four times. setTransform moves the sprite to keep its
		// reference pixel fixed, so each transform is set before setPosition places the corner.
		S_Arrow.setTransform(Sprite.TRANS_NONE);
		S_Arrow.setPosition(Common.DeviceW - S_Arrow.getWidth(),
				(Common.DeviceH - S_Arrow.getHeight()) / 2);
		S_Arrow.paint(g);

		S_Arrow.setTransform(Sprite.TRANS_MIRROR);
		S_Arrow.setPosition(0, (Common.DeviceH - S_Arrow.getHeight()) / 2);
		S_Arrow.paint(g);

		S_Arrow.setTransform(Sprite.TRANS_ROT270);
		S_Arrow.setPosition((Common.DeviceW - S_Arrow.getWidth()) / 2,
				Midlet.AdHeight + Midlet.ExtraAdSpace + I_life.getHeight());
		S_Arrow.paint(g);

		S_Arrow.setTransform(Sprite.TRANS_ROT90);
		S_Arrow.setPosition((Common.DeviceW - S_Arrow.getWidth()) / 2,
				Common.DeviceH - Midlet.AdHeight - S_Arrow.getHeight());
		S_Arrow.paint(g);

		// The bomb button is hidden while a bomb is active, since handleOkPressed will not place
		// another until then.
		if (!Bomb.isBombActive)
		{
			S_Bomb.setPosition(0, Common.DeviceH - Midlet.AdHeight
					- S_Bomb.getHeight());
			S_Bomb.paint(g);
		}
	}

	private void paint_Back(Graphics g)
	{
		g.drawImage(midlet.backButton, Common.DeviceW, Common.DeviceH,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void paint_Pause(Graphics g)
	{
		// isGameOn is false while the selection is on an ad, so "GAME PAUSED" shows exactly then.
		if (isGameOn == false)
		{
			midlet.customFonts.paint(g, "GAME", getWidth() / 2, getHeight() / 2
					- CustomFonts.sprite1.getHeight(), 5, 6, 0,
					3);
			midlet.customFonts.paint(g, "PAUSED", getWidth() / 2,
					getHeight() / 2, 5, 6, 0, 3);
		}
	}
	
	private void paint_GameOver(Graphics g)
	{
		// Needs both conditions; Life_Checker calls GameOver without lowering life below 1, so
		// this overlay holds until the screen switches.
		if (Player.isPlayerAlive == false && life == 1)
		{
			midlet.customFonts.paint(g, "GAME", getWidth() / 2, getHeight() / 2
					- CustomFonts.sprite1.getHeight(), 5, 6, 0,
					3);
			midlet.customFonts.paint(g, "OVER", getWidth() / 2,
					getHeight() / 2, 5, 6, 0, 3);
		}
	}

	/**
	 * Static and shared with the input handlers; false blocks player input, and in pointerReleased
	 * it blocks every tap.
	 */
	public static boolean isGameOn = true;

	protected void keyPressed(int keyCode)
	{
		if (Common.ScreenSize)
		{
		    // In help mode presses are ignored; the mode changes on the release, so the first key
		    // only dismisses help.
		    if (CURRENT_SCREEN == GAME_SCREEN)
            {
                if (GAME_MODE == HELP_MODE)
                {}
                else if (GAME_MODE == PLAY_MODE)
                {
                    if (isGameOn)
                        player.keyPressed(keyCode);

                    // Menu navigation runs even while paused, otherwise the selection could never
                    // leave an ad.
                    key(keyCode);
                }   
            }
            else if (CURRENT_SCREEN == RESULT_SCREEN)
            {
            }		    
		}
	}

	protected void keyReleased(int keyCode)
	{
		if (Common.ScreenSize)
		{

			if (CURRENT_SCREEN == GAME_SCREEN)
			{
				// Releasing any key leaves help, but unlike a tap this does not start the theme
				// sound.
				if (GAME_MODE == HELP_MODE)
				{
					GAME_MODE = PLAY_MODE;
				}
				else if (GAME_MODE == PLAY_MODE)
				{
					if (isGameOn)
						player.keyReleased(keyCode);
				}
			}
			else if (CURRENT_SCREEN == RESULT_SCREEN)
				result.key(keyCode);

		}
	}

	private void key(int keyCode)
	{
		// Negative values are raw device key codes for the arrows, select and right soft key;
		// KEY_NUM5 and 'g' act as select too.
		switch (keyCode)
		{
		case -1: // up
			handleUpPressed();
			break;
		case -2: // down
			handleDownPressed();
			break;
		case -3: // left
			handleLeftPressed();
			break;
		case -4: // right
			handleRightPressed();
			break;
		case -5: // ok
			handleOkPressed();
			break;
		case -7: // Soft Key right
			rightSoftKeyPressed();
			break;
		case Canvas.KEY_NUM5:
			handleOkPressed();
			break;
		case 103: // 'g'
			handleOkPressed();
			break;
		}
	}

	/**
	 * Items 0 and 2 are the two ads; item 1 is the game, where select drops a bomb.
	 */
	private void handleOkPressed()
	{
		if (CurrentItem == 0)
		{
			midlet.ClickAd();
			midlet.sound.stop(Sound.THEME_SOUND);
		}
		else if (CurrentItem == 1)
		{
		    // A bomb is placed only when none is active and the player is alive. It copies the
		    // player's pixel position and grid cell, so it starts in the player's tile.
		    if(Bomb.isBombActive == false && Player.isPlayerAlive)
		    {
			    Bomb.isBombActive = true;
                bomb.BombX = player.PlayerX;
                bomb.BombY = player.PlayerY;
                bomb.i = player.i;
                bomb.j = player.j;
		    }
		}
		else if (CurrentItem == 2)
		{
			midlet.ClickAd();
			midlet.sound.stop(Sound.THEME_SOUND);
		}
	}

	private void handleLeftPressed()
	{

	}

	private void handleRightPressed()
	{
	}

	private void handleDownPressed()
	{
		// Wraps from MaxItem + 1 back to 0. Landing on either ad pauses play and stops the theme
		// sound; landing on the game resumes both.
		CurrentItem++;
		if (CurrentItem > MaxItem + 1)
			CurrentItem = 0;

		if (CurrentItem == 0 || CurrentItem == MaxItem + 1)
		{
			isGameOn = false;
			midlet.sound.stop(Sound.THEME_SOUND);
		}
		else
		{
			isGameOn = true;
			midlet.sound.play(Sound.THEME_SOUND);
		}
	}

	private void handleUpPressed()
	{
		// Mirrors handleDownPressed: from 0, up goes to -1 and wraps to MaxItem + 1 (2), which
		// selects the bottom ad and pauses.
		CurrentItem--;
		if (CurrentItem < 0)
			CurrentItem = MaxItem + 1;

		if (CurrentItem == 0 || CurrentItem == MaxItem + 1)
		{
			isGameOn = false;
			midlet.sound.stop(Sound.THEME_SOUND);
		}
		else
		{
			isGameOn = true;
			midlet.sound.play(Sound.THEME_SOUND);
		}
	}

	private void rightSoftKeyPressed()
	{
		// Stops the theme after the switch to the menu, so it does not keep playing there.
		midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
		midlet.sound.stop(Sound.THEME_SOUND);
	}

	protected void pointerPressed(int x, int y)
	{
		if (Common.ScreenSize)
		{
		    if (CURRENT_SCREEN == GAME_SCREEN)
            {
                if (GAME_MODE == HELP_MODE)
                {
                }
                else if (GAME_MODE == PLAY_MODE)
                {
                    // Taps on the top ad band, the back-button corner or the bottom ad band do
                    // nothing on press; they are handled on release. Any other tap goes to the
                    // player while play is on.
                    if ((y < Midlet.AdHeight && isAdOn[0])
                            || (x > Common.DeviceW
                                    - midlet.backButton.getWidth() && y > Common.DeviceH
                                    - Midlet.AdHeight)
                            || (y > Common.DeviceH - Midlet.AdHeight && isAdOn[1]));
                    else
                    {
                        if (isGameOn)
                            player.pointerPressed(x, y);
                    }
                }   
            }
            else if (CURRENT_SCREEN == RESULT_SCREEN)
            {
                result.pointerPressed(x, y);
            }		    
		}
	}

	protected void pointerReleased(int x, int y)
	{
		if (Common.ScreenSize)
		{
			// The whole handler is gated on isGameOn, so while an ad is selected no tap is
			// handled, on the result screen too.
			if (isGameOn)
			{
                if (CURRENT_SCREEN == GAME_SCREEN)
                {
                    if (GAME_MODE == HELP_MODE)
                    {
                        GAME_MODE = PLAY_MODE;
                        midlet.sound.play(Sound.THEME_SOUND);
                    }
                    else if (GAME_MODE == PLAY_MODE)
                    {

                        // The back-button corner is tested before the bottom ad band, so a tap
                        // inside both goes back to the menu instead of opening the ad.
                        if (y < Midlet.AdHeight && isAdOn[0])
                        {
                            midlet.ClickAd();
                            midlet.sound.stop(Sound.THEME_SOUND);
                        }
                        else if (x > Common.DeviceW
                                - midlet.backButton.getWidth()
                                && y > Common.DeviceH - Midlet.AdHeight)
                        {
                            midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
                            midlet.sound.stop(Sound.THEME_SOUND);
                        }
                        else if (y > Common.DeviceH - Midlet.AdHeight && isAdOn[1])
                        {
                            midlet.ClickAd();
                            midlet.sound.stop(Sound.THEME_SOUND);
                        }
                        else
                        {
                            if (isGameOn)
                                player.pointerReleased(x, y);
                        }
                    }
                }
                else if (CURRENT_SCREEN == RESULT_SCREEN)
                {
                    result.pointerReleased(x, y);
                }			    
			}
		}
	}

	protected void hideNotify()
	{
		super.hideNotify();
		// Keeps the theme from playing while another screen covers this canvas; showNotify
		// restarts it.
		midlet.sound.stop(Sound.THEME_SOUND);
	}

	protected void showNotify()
	{
		super.showNotify();
		midlet.sound.play(Sound.THEME_SOUND);
	}

	public void GameOver(int x, int y)
	{
		// The guard shows the billboard only on the first switch to the result screen, even if
		// GameOver is called again.
		if (CURRENT_SCREEN != RESULT_SCREEN)
			midlet.showMidBillboard();
		CURRENT_SCREEN = RESULT_SCREEN;
		midlet.sound.stop(Sound.THEME_SOUND);
	}
	
	public void resetGame()
	{
	    System.out.println("GAME RESTORED");
        // Revives the player and clears the bomb and power flags, then recentres the grid from the
        // current tile size. The stage itself is not reloaded.
        Player.isPlayerAlive = true;
        Bomb.isPowerActive = false;
        Bomb.isBombActive = false;
        StartX = (Common.DeviceW - (Stages.StageArrayCol * S_GameBuilder.getWidth()))/2;
        StartY = (Common.DeviceH - (Stages.StageArrayRows * S_GameBuilder.getHeight()))/2;
	}

	public static void Score_Keeper(int add)
	{
		// The high score is written to storage as text whenever a point beats it. With a high
		// score of 10 and a score of 10, adding 1 stores "11".
		score += add;
		if (score > highScore)
		{
			highScore = score;
			Rms.Set("highScore", highScore + "");
		}
	}

	public void Fetch_highScore()
	{
		// No stored value gives 0. A stored value that is not a number makes parseInt throw, and
		// this method does not catch it.
		String temp = Rms.Get("highScore");
		if (temp != null)
		{
			highScore = Integer.parseInt(temp.trim());
		}
		else
			highScore = 0;

		System.out.println(highScore);
	}
	
	public void Life_Checker(int change)
	{
		// A positive change adds one point rather than a life. Otherwise a life is lost with a
		// reset, and the final loss calls GameOver while leaving life at 1.
		if(change > 0)
		{
			Score_Keeper(1);
		}
		else if(life > 1)
		{
			life--;
			resetGame();
		}
		else
			GameOver(player.PlayerX, player.PlayerY);
	}

	public void refreshScreen()
	{
		// serviceRepaints blocks until the queued paint has run, so each call finishes with the
		// frame drawn.
		repaint();
		serviceRepaints();
	}
	
	/** GAME CODE **/

	public static int StageNO = 1;
	/**
	 * Sized once, when the class is first loaded, from the Stages dimensions at that moment.
	 * Game_View walks it row by row.
	 */
	public static int CurrentStage [][] = new int [Stages.StageArrayRows] [Stages.StageArrayCol];
	
	
	
	/**
	 * Cell codes stored in CurrentStage; 0–2 and 11 double as frame indexes into the S_GameBuilder
	 * sheet.
	 */
	public static final int BLANK_SPACE = 0, WALL1_NO = 1, WALL2_NO = 2, PLAYER_NO = 3, ENEMY1_NO = 4, ENEMY2_NO = 5,
	    ENEMY3_NO = 6, ENEMY4_NO = 7, ENEMY5_NO = 8, ENEMY6_NO = 9, ENEMY7_NO = 10, BLAST_NO = 11, POWER = 12;
	
	/**
	 *  Enemy Images To be painted 
	 */
	
	public int Max_EnemyTypeOne = 5, MaxEnemyTypeOne_OnScreen = 0, MaxEnemyTypeOne_OnScreen_Timer = 0;
	/**
	 * For each enemy group, the i and j arrays hold the grid row and column found during a paint.
	 * _OnScreen counts them during that paint, and _Timer keeps the final count afterwards.
	 */
	public int EnemyTypeOnei[] = new int[Max_EnemyTypeOne], EnemyTypeOnej[] = new int[Max_EnemyTypeOne];
    public EnemyType1 enemyTypeOne[] = new EnemyType1[Max_EnemyTypeOne];
	
	public int Max_EnemyTypeTwo = 5, MaxEnemyTypeTwo_OnScreen = 0, MaxEnemyTypeTwo_OnScreen_Timer = 0;
	public int EnemyTypeTwoi[] = new int[Max_EnemyTypeTwo], EnemyTypeTwoj[] = new int[Max_EnemyTypeTwo];
    public EnemyType2 enemyTypeTwo[] = new EnemyType2[Max_EnemyTypeTwo];
	
    public int Max_EnemyTypeThree = 5, MaxEnemyTypeThree_OnScreen = 0, MaxEnemyTypeThree_OnScreen_Timer = 0;
    public int EnemyTypeThreei[] = new int[Max_EnemyTypeThree], EnemyTypeThreej[] = new int[Max_EnemyTypeThree];
    public EnemyType3 enemyTypeThree[] = new EnemyType3[Max_EnemyTypeThree];
    
    public int Max_EnemyTypeFour = 5, MaxEnemyTypeFour_OnScreen = 0, MaxEnemyTypeFour_OnScreen_Timer = 0;
    public int EnemyTypeFouri[] = new int[Max_EnemyTypeFour], EnemyTypeFourj[] = new int[Max_EnemyTypeFour];
    public EnemyType4 enemyTypeFour[] = new EnemyType4[Max_EnemyTypeFour];

}
