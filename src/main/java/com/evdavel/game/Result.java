/*
 * Shows a two-entry menu, CONTINUE and EXIT, over the menu background, with selectable ad slots
 * above and below it. CurrentItem is 0 for the top ad, 1 and 2 for the entries, and MaxRange for
 * the bottom ad. Before_GetImages fixes the key range from AdOnChecker, GetImages builds the
 * highlight frames, and After_GetImages resets the selection and row spacing; Paint needs all
 * three first. Keys move through the range with wrap-around, and taps select rows or click an ad.
 */
package com.evdavel.game;

import Main.Common;
import Main.CustomFonts;

import com.evdavel.essentials.Canvas_Game;
import com.evdavel.essentials.Canvas_Menu;
import com.evdavel.essentials.Midlet;
import com.evdavel.resource_manager.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Result {
	public Canvas_Game cg;

	/**
	 * Counts from 1 for the menu entries, so ItemsName[CurrentItem - 1] is the selected name.
	 */
	public int CurrentItem = 1;
	public int MaxItems = 2;
	public int MinRange;
	public int MaxRange;
	public int MenuItemSpace;
	/**
	 * The first flag makes the top ad slot reachable, and the second makes the bottom ad slot
	 * reachable.
	 */
	public boolean[] AdOnChecker = { true, true };

	public Image[] frameArray = new Image[2];

	public String[] ItemsName = { "CONTINUE", "EXIT" };

	public Result(Canvas_Game game) {
		cg = game;
	}

	public void Before_GetImages() {
		GetRange();
	}

	public void GetRange() {
		// With both flags true the range is 0 to 3. With both false it is 1 to 2.
		if (AdOnChecker[0])
			MinRange = 0;
		else
			MinRange = 1;

		if (AdOnChecker[1])
			MaxRange = MaxItems + 1;
		else
			MaxRange = MaxItems;
	}

	public void GetImages() {
		try {
			Image frame = Image.createImage("/images/essentials/frame.png");
			// Each frame is one character wider than its item's text and two glyphs tall. For
			// example, the 8 letters of CONTINUE give a frame 9 character widths wide.
			for (int i = 0; i < 2; i++)
				frameArray[i] = Common.Resizer(frame,
						(ItemsName[i].length() + 1) * CustomFonts.sprite2.getWidth(),
						CustomFonts.sprite2.getHeight() * 2);
		} catch (IOException e) {
			System.out.println("REsult image error");
		}
	}

	public void DumpImages() {
		for (int i = 0; i < 2; i++)
			frameArray[i] = null;
	}

	public void After_GetImages() {
		// Each visit starts on CONTINUE, and rows are spaced 10% of the screen height apart.
		CurrentItem = 1;
		MenuItemSpace = (int) (Common.DeviceH * 0.1);
	}

	/*------------------------------ PAINT METHODS ---------------------------------*/

	public void Paint(Graphics g) {
		g.drawImage(Canvas_Menu.background, Common.DeviceW / 2,
				Common.DeviceH / 2, Graphics.HCENTER | Graphics.VCENTER);

		// The first row starts one spacing plus one glyph height above the screen centre, and each
		// later row is one spacing lower.
		int StartMarkY = (Common.DeviceH / 2 - MenuItemSpace - CustomFonts.sprite2.getHeight());
		int StartMarkX = Common.DeviceW / 2;

		for (int i = 0; i < (MaxItems); i++) {

			if ((CurrentItem - 1) == i) {
				// The selected row gets its frame, drawn half a font cell above the text, and is
				// painted with a different final style argument (2 instead of 3).
				g.drawImage(frameArray[i], StartMarkX,
						StartMarkY - (CustomFonts.Font2_3_CELLW / 2),
						Graphics.TOP | Graphics.HCENTER);

				cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY,
						5, 1, 0, 2);

			} else
				cg.midlet.customFonts.paint(g, ItemsName[i], StartMarkX, StartMarkY,
						5, 1, 0, 3);

			StartMarkY += MenuItemSpace;
		}
		paint_AdSelection(g);

	}

	private void paint_AdSelection(Graphics g) {
		// The ad highlight is drawn only when the selection is on slot 0 (top) or MaxRange
		// (bottom).
		if (CurrentItem == 0)
			g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Midlet.AdHeight,
					Graphics.TOP | Graphics.HCENTER);
		else if (CurrentItem == MaxRange)
			g.drawImage(cg.midlet.adSelected, Common.DeviceW / 2, Common.DeviceH - Midlet.AdHeight
					, Graphics.BOTTOM | Graphics.HCENTER);
	}

	/*------------------------------ KEY EVENT HANDLING ------------------------------*/

	public void key(int keyCode) {

		switch (keyCode) {
		case -7:
			rightSoftKeyPressed();
			break;
		case -5:
			handleOkPressed();
			break;
		case -4:
			handleRightPressed();
			break;
		case -3:
			handleLeftPressed();
			break;
		case -2:
			handleDownPressed();
			break;
		case -1:
			handleUpPressed();
			break;
		}

	}

	private void handleOkPressed() {
		if (CurrentItem == 0) {
			cg.midlet.ClickAd();
		} else if (CurrentItem == 1) {
			cg.midlet.Display_Canvas_Game();
			cg.midlet.sound.play(Sound.THEME_SOUND);
		} else if (CurrentItem == 2) {
			cg.midlet.Display_Canvas_MemoryCleaner(Midlet.MENU_SCREEN);
		} else if (CurrentItem == MaxRange) {
			cg.midlet.ClickAd();
		}
	}

	private void handleLeftPressed() {

	}

	private void handleRightPressed() {

	}

	private void handleDownPressed() {

		CurrentItem++;
		// Wraps from past the bottom to the top. With both ads on, 3 goes to 0.
		if (CurrentItem > MaxRange)
			CurrentItem = MinRange;
	}

	private void handleUpPressed() {
		CurrentItem--;
		// Wraps from above the top to the bottom. With both ads on, 0 goes to 3.
		if (CurrentItem < MinRange)
			CurrentItem = MaxRange;

	}

	private void rightSoftKeyPressed() {

	}

	public void pointerPressed(int x, int y) {

	}

	public void pointerReleased(int x, int y) {

		// Taps in either ad band click the ad, whatever AdOnChecker says.
		if (y < Midlet.AdHeight) {
			cg.midlet.ClickAd();
			return;
		}
		// Checking for Ad
		else if (y > Common.DeviceH - Midlet.AdHeight) {
			cg.midlet.ClickAd();
			return;
		} else
			menutouch(x, y);
	}

	void menutouch(int x, int y) {
		int StartMarkY = Common.DeviceH / 2 - MenuItemSpace - CustomFonts.sprite2.getHeight();
		int StartMarkX = Common.DeviceW / 2;

		for (int i = 0; i < (MaxItems); i++) {

			// Every row uses the width of ItemsName[0]. Each row's hit band runs one spacing down
			// from its top, and a hit selects that row and activates it immediately.
			if ((x > StartMarkX - ((ItemsName[0].length() * Common.FontLargeW) / 2))
					&& x < StartMarkX + ((ItemsName[0].length() * Common.FontLargeW) / 2 )
					&& y > StartMarkY && y < StartMarkY + MenuItemSpace) {
				CurrentItem = i + 1;
				handleOkPressed();
			}
			StartMarkY += MenuItemSpace;
		} // end of for loop

	}
}
