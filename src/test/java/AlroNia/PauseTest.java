/*
 * Checks the pause menu of a running game and how games are saved: pause by key or by the
 * platform, the sound switch, restart, saving to the menu and continuing, saving on destroy, and
 * no continue after a finished game.
 */
package AlroNia;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest extends EmulateurTest
{
 @Test
 public void theLeftKeyAndThePhonesPauseStopTheClockUntilResume() throws Exception
 {
  menu();
  partie(0);
  touche(SOFT_GAUCHE);
  assertTrue(c.menuPause);
  int secondes = p.secondes;
  Thread.sleep(1200);
  // While paused, the seconds must not move for 1.2 s.
  assertEquals(secondes, p.secondes);
  touche(FEU);
  assertFalse(c.menuPause);
  attendre(() -> p.secondes > secondes);
  // A pause from the platform opens the same menu and stops the clock.
  MIDletBridge.getMIDletAccess(t).pauseApp();
  assertTrue(c.menuPause);
  assertFalse(c.horlogeActive);
 }

 @Test
 public void soundInThePauseMenuFlipsAndStopsTheSound() throws Exception
 {
  menu();
  partie(0);
  // Starts a sound so that the sound switch has something to stop.
  t.lancerSon(1);
  touche(SOFT_GAUCHE);
  assertEquals(0, c.sonPause);
  touche(BAS, DROITE);
  // Flipping sonPause to 1 also turns sonActif off and stops playback, and going back to the menu
  // does not restart it.
  assertEquals(1, c.sonPause);
  assertFalse(p.sonActif);
  assertFalse(t.sound.playing);
  touche(BAS, BAS, FEU);
  assertEquals(t.idCanvasMenu, c.ecran);
  assertFalse(t.sound.playing);
 }

 @Test
 public void restartBeginsTheSameModeAfresh() throws Exception
 {
  menu();
  partie(1);
  p.score = 9;
  p.grille[0][0] = 1;
  // The third pause entry restarts the game. It keeps mode 3 but resets the minutes, score and
  // board.
  touche(SOFT_GAUCHE, BAS, BAS, FEU);
  assertEquals(t.idCanvasTringo, c.ecran);
  assertFalse(c.menuPause);
  assertEquals(3, p.mode);
  assertEquals(1, p.minutes);
  assertEquals(0, p.score);
  assertEquals(0, p.grille[0][0]);
 }

 @Test
 public void menuSavesTheGameWhichContinueBringsBackInItsGroupOnly() throws Exception
 {
  menu();
  partie(0);
  p.score = 25;
  p.piece = 9;
  p.minutes = 2;
  p.grille[3][3] = 1;
  p.carres[0] = 1;
  touche(SOFT_GAUCHE, HAUT, FEU);
  assertEquals(t.idCanvasMenu, c.ecran);
  touche(BAS, FEU);
  // Continue is offered in one setup only, and there the cursor starts on row 1.
  assertFalse(c.continuerOffert);
  assertEquals(0, c.curseurParametre);
  touche(SOFT_GAUCHE, FEU);
  assertTrue(c.continuerOffert);
  assertEquals(1, c.curseurParametre);
  // Clearing these fields shows that the values that come back are read from storage. compteurs is
  // rebuilt from carres.
  p.score = 0;
  p.grille[3][3] = 0;
  touche(FEU);
  assertEquals(t.idCanvasTringo, c.ecran);
  assertEquals(25, p.score);
  assertEquals(9, p.piece);
  assertEquals(2, p.minutes);
  assertEquals(1, p.grille[3][3]);
  assertEquals("1", p.compteurs[1][0]);
 }

 @Test
 public void quittingDuringAGameSavesItForTheNextStart() throws Exception
 {
  menu();
  partie(0);
  p.score = 25;
  // Destroying the MIDlet saves the running game. The clock is stopped before the next start.
  MIDletBridge.getMIDletAccess(t).destroyApp(true);
  c.arreterHorlogeEtEffets();
  menu();
  touche(FEU, FEU);
  assertEquals(t.idCanvasTringo, c.ecran);
  assertEquals(25, p.score);
 }

 @Test
 public void aFinishedGameOffersNoContinue() throws Exception
 {
  menu();
  partie(0);
  // Ending the game first leaves no saved game, so setup offers no continue.
  t.finPartie();
  touche(FEU, FEU);
  assertFalse(c.continuerOffert);
 }
}
