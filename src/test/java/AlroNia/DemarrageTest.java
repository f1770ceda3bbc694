/*
 * Drives the MIDlet through its start in the emulator and checks what the player meets first: the
 * two timed pictures, the language list on a first start, the sound question, the main menu's
 * screens and quitting. The last test skips the keys and saves preferences straight to the record
 * store, then reads them into a new PrefTringo.
 */
package AlroNia;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class DemarrageTest extends EmulateurTest
{
 @Test
 public void theTwoPicturesAreTimedAndSelectSkipsThem() throws Exception
 {
  demarrer();
  // After start the splash sits at stage 2; one FEU skips to stage 3, which then holds for at
  // least a second before reaching stage 4 on its own within the 3 s that attendre allows.
  assertEquals(2, t.canvasSplash.stage);
  touche(FEU);
  assertEquals(3, t.canvasSplash.stage);
  Thread.sleep(1000);
  assertEquals(3, t.canvasSplash.stage);
  attendre(() -> t.canvasSplash.stage == 4);
 }

 @Test
 public void theFirstStartAsksTheLanguageFromAWrappingList() throws Exception
 {
  demarrer();
  // HAUT from the first entry wraps to entry 4, and the texts switch at once, before any confirm.
  touche(FEU, FEU, HAUT);
  assertEquals(4, p.langue);
  assertEquals("Gioca", t.lang.textes[0]);
  touche(BAS, BAS, FEU);
  // Confirming clears langueAChoisir, so a later start skips the list.
  assertEquals(5, t.canvasSplash.stage);
  assertEquals("Play", t.lang.textes[0]);
  assertFalse(p.langueAChoisir);
 }

 @Test
 public void theSoundQuestionStartsTheThemeOnlyWhenAnsweredYes() throws Exception
 {
  menu();
  assertEquals(0, c.ecran);
  assertSame(t.soundTheme, t.sound.data);
  assertTrue(t.sound.playing);
  // Stops the first run's clock before a second start.
  c.arreterHorlogeEtEffets();
  demarrer();
  // No language key is needed: the earlier choice was stored. SOFT_GAUCHE answers no to sound.
  touche(FEU, FEU, SOFT_GAUCHE);
  Thread.sleep(300);
  assertFalse(p.sonActif);
  // Answering no creates no Sound at all.
  assertNull(t.sound);
 }

 @Test
 public void theMenuCursorWrapsAndOpensHelpSupportAndRecords() throws Exception
 {
  menu();
  // HAUT from the first row wraps to row 5.
  touche(HAUT);
  assertEquals(5, c.curseurMenu);
  touche(BAS, BAS, BAS, FEU, FEU);
  assertEquals(t.idCanvasAide, c.ecran);
  touche(FEU);
  assertEquals(t.idCanvasMenu, c.ecran);
  touche(BAS, BAS, BAS, BAS, FEU);
  assertEquals(t.idCanvasSupport, c.ecran);
  touche(SOFT_GAUCHE, BAS, BAS, BAS, FEU);
  assertEquals(t.idCanvasRecord, c.ecran);
  touche(HAUT);
  assertEquals(t.idCanvasMenu, c.ecran);
 }

 @Test
 public void quitEndsTheMidletAndTheNextStartKeepsItsLanguage() throws Exception
 {
  menu();
  // HAUT wraps to the last row, and FEU there ends the MIDlet.
  touche(HAUT, FEU);
  assertNotSame(t, MIDletBridge.getMIDletContext().getMIDlet());
  demarrer();
  // Two FEU reach stage 5 with no language step, because quitting kept the choice.
  touche(FEU, FEU);
  assertEquals(5, t.canvasSplash.stage);
  assertEquals("Play", t.lang.textes[0]);
 }

 @Test
 public void prefTringoRoundTripsThroughTheRecordStore() throws Exception
 {
  demarrer();
  p.langue = 3;
  p.mode = 4;
  p.dureeTour = 15;
  p.partieEnCours = true;
  p.sonActif = false;
  p.score = 42;
  p.piece = 7;
  p.grille[2][3] = 1;
  p.carres[1] = 2;
  p.records[0] = 99;
  p.sauvegarder();
  PrefTringo lue = new PrefTringo(t);
  lue.charger();
  assertEquals(4, lue.mode);
  assertEquals(15, lue.dureeTour);
  assertTrue(lue.partieEnCours);
  assertFalse(lue.sonActif);
  assertEquals(42, lue.score);
  assertEquals(7, lue.piece);
  assertEquals(1, lue.grille[2][3]);
  assertEquals(2, lue.carres[1]);
  assertEquals(99, lue.records[0]);
  // Reading back langue 3 also reloads the shared texts of t.lang.
  assertEquals("Jugar", t.lang.textes[0]);
 }
}
