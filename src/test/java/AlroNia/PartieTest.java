package AlroNia;

import static org.junit.Assert.*;

import org.junit.Test;

public class PartieTest extends EmulateurTest
{
 /** Fills the side x side square at x0, y0, all but its first cell. */
 void carreSaufUneCase(int x0, int y0, int cote)
 {
  for (int x = 1; x < cote * cote; x++) p.grille[x0 + x % cote][y0 + x / cote] = 1;
 }

 @Test
 public void theSetupScreenOffersEachGroupsModesAndTimesThenStartsWithReady() throws Exception
 {
  menu();
  touche(BAS, FEU);
  assertEquals(t.idCanvasParametre, c.y_3);
  assertEquals(3, p.k);
  touche(BAS, DROITE);
  assertEquals(4, p.k);
  touche(DROITE, BAS, GAUCHE);
  assertEquals(3, p.k);
  assertEquals(5, p.o);
  touche(SOFT_GAUCHE);
  assertEquals(t.idCanvasMenu, c.y_3);
  touche(FEU, BAS, GAUCHE);
  assertEquals(2, p.k);
  touche(HAUT, FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
  attendre(() -> c.attente);
  attendre(() -> !c.attente);
  assertTrue(p.e);
 }

 @Test
 public void aFullSquareBurstsScoresCountsAndLeavesTheBoard() throws Exception
 {
  menu();
  partie(0);
  p.piece = 0;
  carreSaufUneCase(1, 1, 3);
  touche(HAUT, GAUCHE, DROITE, DROITE, BAS, BAS);
  assertEquals(0, c.clignotement);
  touche(FEU);
  assertEquals(0, p.a_7);
  touche(HAUT, GAUCHE);
  assertEquals(1, c.clignotement);
  touche(FEU);
  assertEquals(1, p.a_7);
  assertEquals(9, p.c_2);
  assertEquals(1, p.f_3[0]);
  assertSame(t.soundEffect, t.sound.data);
  assertEquals(1, p.grille[3][3]);
  attendre(() -> p.grille[3][3] == 0 && p.grille[1][1] == 0);
  attendre(() -> "1".equals(p.a_8[1][0]));
 }

 @Test
 public void theLargestFullSquareWins() throws Exception
 {
  menu();
  partie(0);
  p.piece = 0;
  carreSaufUneCase(0, 0, 4);
  touche(FEU);
  assertEquals(16, p.c_2);
  assertEquals(1, p.f_3[1]);
  assertEquals(0, p.f_3[0]);
 }

 @Test
 public void whenTheRoundBarEmptiesThePieceIsLost() throws Exception
 {
  menu();
  touche(FEU, BAS, BAS, GAUCHE, HAUT, HAUT, FEU);
  assertEquals(5, p.o);
  attendre(() -> !c.attente && p.i < 41);
  touche(DROITE);
  Thread.sleep(2500);
  assertTrue(p.i > 5 && p.i < 30);
  attendre(() -> p.i > 35);
  p.piece = 0;
  touche(FEU);
  assertEquals(1, p.grille[0][0]);
 }

 @Test
 public void theClockCountsUpAndModeTwoEndsAtTenMinutes() throws Exception
 {
  menu();
  partie(0);
  attendre(() -> p.g == 2);
  assertEquals(0, p.f_2);
  p.k = 2;
  p.f_2 = 9;
  p.g = 59;
  attendre(() -> c.h);
  assertEquals(10, p.f_2);
 }

 @Test
 public void aCountdownReachingZeroEndsTheGame() throws Exception
 {
  menu();
  partie(1);
  assertEquals(1, p.f_2);
  p.f_2 = 0;
  p.g = 2;
  Thread.sleep(1000);
  assertFalse(c.h);
  attendre(() -> c.h);
  assertEquals(0, p.g);
 }

 @Test
 public void theGameEndsWhenThePieceFitsNowhereAndSelectRanksTheScore() throws Exception
 {
  menu();
  partie(0);
  p.c_2 = 30;
  for (int x = 0; x < 36; x++) p.grille[x % 6][x / 6] = 1;
  p.h = p.o * 1000 - 125;
  attendre(() -> c.h);
  Thread.sleep(300);
  touche(FEU);
  assertEquals(t.idCanvasTringo, c.y_3);
  Thread.sleep(1200);
  touche(FEU);
  assertEquals(t.idCanvasRecord, c.y_3);
  assertFalse(p.e);
  assertEquals(30, p.records[0]);
  assertEquals(0, c.H());
 }

 @Test
 public void aScoreLowerThanAllFiveRecordsIsNotKept() throws Exception
 {
  demarrer();
  p.records = new int[] {50, 40, 30, 20, 10};
  p.c_2 = 5;
  p.e();
  assertArrayEquals(new int[] {50, 40, 30, 20, 10}, p.records);
  assertEquals(-1, c.H());
  p.c_2 = 35;
  p.e();
  assertArrayEquals(new int[] {50, 40, 35, 30, 20}, p.records);
  assertEquals(2, c.H());
 }
}
