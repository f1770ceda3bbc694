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
  assertTrue(c.f);
  int secondes = p.secondes;
  Thread.sleep(1200);
  assertEquals(secondes, p.secondes);
  touche(FEU);
  assertFalse(c.f);
  attendre(() -> p.secondes > secondes);
  MIDletBridge.getMIDletAccess(t).pauseApp();
  assertTrue(c.f);
  assertFalse(c.horlogeActive);
 }

 @Test
 public void soundInThePauseMenuFlipsAndStopsTheSound() throws Exception
 {
  menu();
  partie(0);
  t.lancerSon(1);
  touche(SOFT_GAUCHE);
  assertEquals(0, c.d_3);
  touche(BAS, DROITE);
  assertEquals(1, c.d_3);
  assertFalse(p.sonActif);
  assertFalse(t.sound.playing);
  touche(BAS, BAS, FEU);
  assertEquals(t.idCanvasMenu, c.y_3);
  assertFalse(t.sound.playing);
 }

 @Test
 public void restartBeginsTheSameModeAfresh() throws Exception
 {
  menu();
  partie(1);
  p.score = 9;
  p.grille[0][0] = 1;
  touche(SOFT_GAUCHE, BAS, BAS, FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
  assertFalse(c.f);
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
  assertEquals(t.idCanvasMenu, c.y_3);
  touche(BAS, FEU);
  assertFalse(c.o_3);
  assertEquals(0, c.t_3);
  touche(SOFT_GAUCHE, FEU);
  assertTrue(c.o_3);
  assertEquals(1, c.t_3);
  p.score = 0;
  p.grille[3][3] = 0;
  touche(FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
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
  MIDletBridge.getMIDletAccess(t).destroyApp(true);
  c.P();
  menu();
  touche(FEU, FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
  assertEquals(25, p.score);
 }

 @Test
 public void aFinishedGameOffersNoContinue() throws Exception
 {
  menu();
  partie(0);
  t.finPartie();
  touche(FEU, FEU);
  assertFalse(c.o_3);
 }
}
