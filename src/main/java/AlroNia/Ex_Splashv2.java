/*
 * Runs a timed splash sequence and then a one-time setup flow on a full-screen canvas before
 * handing control to Tringo.instance.launch(). A thread started by the constructor repaints every 40 ms
 * and calls tick(), which counts down splashTime for stages below 4 and then calls advanceStage().
 * Keys can also advance those stages early. The shared stage field selects both what paint() draws
 * and which keys keyPressed() accepts: stage 4 picks one of five languages and stage 5 stores a
 * yes/no answer in pref.sonActif. Clearing running ends the loop, after which run() launches the game.
 */
package AlroNia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ex_Splashv2 extends Canvas implements Runnable {

	/**
	 * The splash image for stage s is paths[s - 1], so stage 2 uses index 1 and stage 3 uses index
	 * 2; index 4 is the language flag strip.
	 */
	private String[] paths = {
		"data/" + "sml" + "/iplay.png",
		"data/" + "sml" + "/ex.png",
		"data/128x160.png",
		"data/" + "sml" + "/arrow.png",
		"data/" + "sml" + "/flag.png" };
	/**
	 * menuX, rowHeight and menuY are recomputed on every stage-4 paint; stage starts at 2, so the
	 * first screen shown uses paths[1].
	 */
	public int menuX, rowHeight, menuY, stage = 2; // splash screen id/stage

	public boolean running = true; // keeps the run() loop going
	/**
	 * timeLeft can read splashTime because field initialisers run in order; at 40 ms per tick,
	 * 2000 ms is 50 ticks.
	 */
	public int splashTime = 2000, timeLeft = splashTime; // splash defaults
	private int frame = 0;

	public Thread thread; // run() thread

	private Image splashImage, buttonImage; // current splash image, language flags strip
	/**
	 * Height of bando.png, used to push the language menu's vertical centre down; it is forced to
	 * zero on screens under 115 pixels tall.
	 */
	private int bandHeight;

	public Ex_Splashv2() {
		// Hide status bar, full-screen splash
		setFullScreenMode(true);
		Tringo.instance.setImgFondMenu(getWidth(), getHeight());

		// Load first splash image, flags, band height and start run() thread
		try {
			splashImage = Image.createImage("/" + paths[stage - 1]);
			buttonImage = Image.createImage("/" + paths[4]);
			bandHeight = Image
				.createImage("/data/" + "sml" + "/bando.png")
				.getHeight();
			if (getHeight() < 115) {
				bandHeight = 0;
			}
			// The thread starts only after every image has loaded; an exception above skips it.
			thread = new Thread(this);
			thread.start(); // start run() thread for animation
		} catch (Exception ex) {
			ex.getMessage();
			ex.printStackTrace();
		}
	}

	public void hideNotify() {

	}

	public void showNotify() {

	}

	public void run() {
		while (running) { // stop when running=false
			try {
				Thread.sleep(40); // adjust for desired animation speed
				repaint();
				// serviceRepaints waits for paint to finish, so tick() changes the stage only
				// after the old stage's frame is drawn.
				serviceRepaints();
				tick(); // advance splash timer / animation frame
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Runs on this thread once running is false, whether advanceStage went past stage 5 or a
		// stage-5 key cleared it.
		Tringo.instance.launch();
	}

	// tick() and keyPressed() hold the canvas's lock, so the timer and a key never both advance
	// from the same stage.
	private synchronized void tick() {
		// stages 1..3 show for splashTime, later stages wait for a key
		if (stage < 4) {
			timeLeft -= 40; // matches Thread.sleep above
			if (timeLeft <= 0) { // time to move to the next stage
				advanceStage();
			}
		}
		// later stages: animation frame
		else {
			frame = (frame + 1) % 4;
		}
	}

	private void advanceStage() {
		// When pref.langueAChoisir is false the language stage is skipped: 3 goes to 5 instead of 4.
		if (stage == 3 && !Tringo.instance.pref.langueAChoisir) {
			stage++;
		}
		// 2 to 3 loads paths[2]; reaching 4 or 5 loads nothing; 5 to 6 ends the loop below.
		stage++;
		// Every stage, whether a key or the timer reached it, shows for the full splashTime.
		timeLeft = splashTime;
		try {
			switch (stage) {
				case 2:
					splashImage = Image.createImage("/" + paths[1]);
					break;
				case 3:
					splashImage = Image.createImage("/" + paths[2]);
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			// On a failed load the previous splashImage stays on screen.
			ex.getMessage();
		}
		// stage > 5: running = false kills loop, exiting the thread run()
		if (stage > 5) {
			running = false;
		}
	}

	public synchronized void keyPressed(int keyCode) {
		// -1000 matches no game action, so if getGameAction throws for an invalid key code, only
		// the raw key-code tests can match.
		int gameAction = -1000;
		try {
			// map positive soft key codes to negative ones
			if (keyCode == 21 || keyCode == 22) keyCode = -keyCode;
			try {
				gameAction = getGameAction(keyCode);
			} catch (Exception ex) {
			}
			switch (stage) {
				case 1:
					if (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5 || keyCode == -7) {
						advanceStage();
					}
					break;
				case 2:
					if (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5 || keyCode == -7) {
						advanceStage();
					}
					break;
				case 3:
					if (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5 || keyCode == -7) {
						advanceStage();
					}
					break;
				case 4: // language
					if (gameAction == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
						// Five entries wrap downward: 4 becomes 0.
						Tringo.instance.pref.langue = (Tringo.instance.pref.langue + 1) % 5;
						Tringo.instance.lang.choisir(Tringo.instance.pref.langue);
					}
					if (gameAction == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
						// Moving up from 0 gives -1, which wraps to 4.
						Tringo.instance.pref.langue = Tringo.instance.pref.langue - 1;
						if (Tringo.instance.pref.langue < 0) {
							Tringo.instance.pref.langue = 4;
						}
						Tringo.instance.lang.choisir(Tringo.instance.pref.langue);
					}
					if (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5 || keyCode == -7) {
						Tringo.instance.lang.choisir(Tringo.instance.pref.langue);
						// While the loop runs this moves on to stage 5; otherwise it goes straight
						// to canvasTringo.lancerHorlogeEtEffets() and launch().
						if (running) {
							advanceStage();
						} else {
							Tringo.instance.pref.langueAChoisir = false;
							Tringo.instance.canvasTringo.lancerHorlogeEtEffets();
							Tringo.instance.launch();
						}
						// Clears pref.langueAChoisir, the flag advanceStage checks before showing stage 4, then
						// calls pref.sauvegarder().
						Tringo.instance.pref.langueAChoisir = false;
						Tringo.instance.pref.sauvegarder();
						System.out.println("Sauvegarde après choix langue");
					}
					break;
				case 5:
					// -6 is tested first, so a -6 key that also maps to FIRE stores false.
					if (keyCode == -6) {
						Tringo.instance.pref.sonActif = false;
						// Clearing running lets run() call launch(); if the loop has already
						// stopped, launch is called here instead.
						if (running) running = false;
						else {
							Tringo.instance.stopperSon();
							Tringo.instance.launch();
						}
						Tringo.instance.pref.sonAChoisir = false;
						Tringo.instance.pref.sauvegarder();
					} else if (keyCode == -7 || gameAction == Canvas.FIRE) {
						Tringo.instance.pref.sonActif = true;
						if (running) running = false;
						else Tringo.instance.launch();
						Tringo.instance.pref.sonAChoisir = false;
						Tringo.instance.pref.sauvegarder();
					}
					break;
				case 6:
					// Only -7 calls pref.effacerRecords() before launching; the other listed keys just launch.
					if (keyCode == -7) {
						Tringo.instance.pref.effacerRecords();
						Tringo.instance.launch();
					} else if (keyCode == -6 || gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5) {
						Tringo.instance.launch();
					}
					break;
			}
			// Once the loop has stopped, nothing else repaints, so key changes are drawn here.
			if (!running) {
				repaint();
			}
		} catch (Exception ex) {
		}
	}

	public void paint(Graphics graphics) {
		graphics.setColor(0xFFFFFF);
		graphics.fillRect(0, 0, getWidth(), getHeight());

		switch (stage) {
			case 1:
				graphics.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
				// lang.textes[24] is right-aligned with a 2-pixel margin from the right and bottom
				// edges.
				Tringo.instance.font.dessiner(graphics, getWidth() - ImageFont.largeur(Tringo.instance.lang.textes[24]) - 2, getHeight() - ImageFont.hauteur - 2, Tringo.instance.lang.textes[24], false);
				break;
			case 2:
				graphics.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
				Tringo.instance.font.dessiner(graphics, getWidth() - ImageFont.largeur(Tringo.instance.lang.textes[24]) - 2, getHeight() - ImageFont.hauteur - 2, Tringo.instance.lang.textes[24], false);
				break;
			case 3:
				graphics.setColor(0x0078AE);
				graphics.fillRect(0, 0, getWidth(), getHeight());
				graphics.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
				Tringo.instance.font.dessiner(graphics, getWidth() - ImageFont.largeur(Tringo.instance.lang.textes[24]) - 2, getHeight() - ImageFont.hauteur - 2, Tringo.instance.lang.textes[24], false);
				break;
			case 4:
				graphics.drawImage(Tringo.instance.imgFondMenu, 0, 0, Graphics.LEFT | Graphics.TOP);
				// Centres the flag, the width of Language.noms[1] and the ImageFont.ecart gap, then
				// shifts the block 12 pixels left.
				menuX = (getWidth() - buttonImage.getWidth() - ImageFont.largeur(Language.noms[1]) - ImageFont.ecart) / 2 - 12;
				// The flag strip stacks five flags vertically, so one slice is a fifth of its
				// height; a row is the taller of a slice or a text line, plus the gap.
				rowHeight = Math.max(buttonImage.getHeight() / 5, ImageFont.hauteur) + ImageFont.ecart;
				// Centres five rows on (height + bandHeight) / 2; for example, height 160, band 20
				// and rowHeight 20 give 90 - 50 = 40.
				menuY = (getHeight() + bandHeight) / 2 - rowHeight * 5 / 2;
				for (int i = 0; i < Language.noms.length; i++) {
					if (i == Tringo.instance.pref.langue) {
						// Restores the full clip, which the previous row left on its flag slice.
						graphics.setClip(0, 0, getWidth(), getHeight());
						graphics.setColor(Tringo.instance.couleurCurseur);
						graphics.fillRect(0, menuY + rowHeight * i - 1, getWidth(), rowHeight - 1);
						Tringo.instance.drawWord(graphics, Language.noms[i], menuX + buttonImage.getWidth() + ImageFont.ecart, menuY + rowHeight * i + 3, Tringo.instance.typePoliceBlanche, false);
					} else {
						Tringo.instance.drawWord(graphics, Language.noms[i], menuX + buttonImage.getWidth() + ImageFont.ecart, menuY + rowHeight * i + 3, Tringo.instance.typePoliceBleu, false);
					}
					graphics.setClip(menuX, menuY + rowHeight * i, buttonImage.getWidth(), buttonImage.getHeight() / 5);
					// The clip shows one slice-sized window, and the strip is shifted up by i
					// slices; with 20-pixel slices, row 2 draws the strip 40 pixels higher so that
					// flag 2 fills the window.
					graphics.drawImage(buttonImage, menuX, menuY + rowHeight * i - (i * (buttonImage.getHeight() / 5)), Graphics.LEFT | Graphics.TOP);
				}
				// Unlike the other hints, this one has no bottom margin.
				Tringo.instance.font.dessiner(graphics, getWidth() - ImageFont.largeur(Tringo.instance.lang.textes[56]) - 2, getHeight() - ImageFont.hauteur, Tringo.instance.lang.textes[56], false);
				break;
			case 5:
				graphics.drawImage(Tringo.instance.imgFondMenu, 0, 0, Graphics.LEFT | Graphics.TOP);
				Tringo.instance.font.dessiner(graphics, getWidth() - ImageFont.largeur(Tringo.instance.lang.textes[59]) - 2, getHeight() - ImageFont.hauteur - 2, Tringo.instance.lang.textes[59], false);
				// Left hint lang.textes[58] sits 2 pixels from the left edge, opposite the right hint
				// lang.textes[59].
				Tringo.instance.font.dessiner(graphics, 2, getHeight() - ImageFont.hauteur - 2, Tringo.instance.lang.textes[58], false);
				Tringo.instance.drawWord(graphics, Tringo.instance.lang.textes[57], getWidth(), (getHeight() - ImageFont.hauteur) / 2, Tringo.instance.typePoliceBlanche, true);
				break;
			case 6:
				graphics.drawImage(Tringo.instance.imgFondMenu, 0, 0, Graphics.LEFT | Graphics.TOP);
				Tringo.instance.font.dessiner(graphics, getWidth() - ImageFont.largeur(Tringo.instance.lang.textes[59]) - 2, getHeight() - ImageFont.hauteur - 2, Tringo.instance.lang.textes[59], false);
				Tringo.instance.font.dessiner(graphics, 2, getHeight() - ImageFont.hauteur - 2, Tringo.instance.lang.textes[58], false);
				// Four lines form a block centred vertically: with height 160 and line height 10
				// they start at 60, 70, 80 and 90.
				Tringo.instance.drawWord(graphics, Tringo.instance.lang.textes[65], getWidth(), (getHeight() - ImageFont.hauteur * 4) / 2, Tringo.instance.typePoliceBlanche, true);
				Tringo.instance.drawWord(graphics, Tringo.instance.lang.textes[66], getWidth(), (getHeight() - ImageFont.hauteur * 4) / 2 + ImageFont.hauteur, Tringo.instance.typePoliceBlanche, true);
				Tringo.instance.drawWord(graphics, Tringo.instance.lang.textes[67], getWidth(), (getHeight() - ImageFont.hauteur * 4) / 2 + ImageFont.hauteur * 2, Tringo.instance.typePoliceBlanche, true);
				Tringo.instance.drawWord(graphics, Tringo.instance.lang.textes[68], getWidth(), (getHeight() - ImageFont.hauteur * 4) / 2 + ImageFont.hauteur * 3, Tringo.instance.typePoliceBlanche, true);
				break;
		}
		graphics.setClip(0, 0, getWidth(), getHeight()); // reset clip for the next paint
	}
}
