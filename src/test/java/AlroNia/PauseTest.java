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
  int secondes = p.g;
  Thread.sleep(1200);
  assertEquals(secondes, p.g);
  touche(FEU);
  assertFalse(c.f);
  attendre(() -> p.g > secondes);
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
  assertFalse(p.d);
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
  p.c_2 = 9;
  p.grille[0][0] = 1;
  touche(SOFT_GAUCHE, BAS, BAS, FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
  assertFalse(c.f);
  assertEquals(3, p.k);
  assertEquals(1, p.f_2);
  assertEquals(0, p.c_2);
  assertEquals(0, p.grille[0][0]);
 }

 @Test
 public void menuSavesTheGameWhichContinueBringsBackInItsGroupOnly() throws Exception
 {
  menu();
  partie(0);
  p.c_2 = 25;
  p.piece = 9;
  p.f_2 = 2;
  p.grille[3][3] = 1;
  p.f_3[0] = 1;
  touche(SOFT_GAUCHE, HAUT, FEU);
  assertEquals(t.idCanvasMenu, c.y_3);
  touche(BAS, FEU);
  assertFalse(c.o_3);
  assertEquals(0, c.t_3);
  touche(SOFT_GAUCHE, FEU);
  assertTrue(c.o_3);
  assertEquals(1, c.t_3);
  p.c_2 = 0;
  p.grille[3][3] = 0;
  touche(FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
  assertEquals(25, p.c_2);
  assertEquals(9, p.piece);
  assertEquals(2, p.f_2);
  assertEquals(1, p.grille[3][3]);
  assertEquals("1", p.a_8[1][0]);
 }

 @Test
 public void quittingDuringAGameSavesItForTheNextStart() throws Exception
 {
  menu();
  partie(0);
  p.c_2 = 25;
  MIDletBridge.getMIDletAccess(t).destroyApp(true);
  c.P();
  menu();
  touche(FEU, FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
  assertEquals(25, p.c_2);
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
