/*
 * Plays games in the emulator, changing the board, piece and clock fields of PrefTringo directly
 * from the test thread so that one key reaches the case under test. The cases are the setup
 * screen, full squares that burst and score, the round bar, both clocks, the end of a game and the
 * ranking of records. Each game starts through partie(), so play begins after the Ready hold.
 */
package AlroNia;

import static org.junit.Assert.*;

import org.junit.Test;

public class PartieTest extends EmulateurTest
{
 /** Fills the side x side square at x0, y0, all but its first cell. */
 void carreSaufUneCase(int x0, int y0, int cote)
 {
  // Cells run from 1 to side² − 1, so only (x0, y0) stays empty. With side 3, x = 4 fills (x0+1,
  // y0+1) and x = 8 fills (x0+2, y0+2).
  for (int x = 1; x < cote * cote; x++) p.grille[x0 + x % cote][y0 + x / cote] = 1;
 }

 @Test
 public void theSetupScreenOffersEachGroupsModesAndTimesThenStartsWithReady() throws Exception
 {
  menu();
  // Row 1 of the menu opens setup on mode 3.
  touche(BAS, FEU);
  assertEquals(t.idCanvasParametre, c.ecran);
  assertEquals(3, p.mode);
  touche(BAS, DROITE);
  assertEquals(4, p.mode);
  touche(DROITE, BAS, GAUCHE);
  assertEquals(3, p.mode);
  assertEquals(5, p.dureeTour);
  // SOFT_GAUCHE leaves setup without starting a game.
  touche(SOFT_GAUCHE);
  assertEquals(t.idCanvasMenu, c.ecran);
  touche(FEU, BAS, GAUCHE);
  assertEquals(2, p.mode);
  touche(HAUT, FEU);
  assertEquals(t.idCanvasTringo, c.ecran);
  // Play waits for c.attente to rise and fall before partieEnCours is checked.
  attendre(() -> c.attente);
  attendre(() -> !c.attente);
  assertTrue(p.partieEnCours);
 }

 @Test
 public void aFullSquareBurstsScoresCountsAndLeavesTheBoard() throws Exception
 {
  menu();
  partie(0);
  p.piece = 0;
  carreSaufUneCase(1, 1, 3);
  // Over this spot no square would complete, so clignotement stays 0 and FEU places nothing.
  touche(HAUT, GAUCHE, DROITE, DROITE, BAS, BAS);
  assertEquals(0, c.clignotement);
  touche(FEU);
  assertEquals(0, p.piecesPosees);
  touche(HAUT, GAUCHE);
  // One cell up and left, the piece would complete the 3×3 square, and the board flashes.
  assertEquals(1, c.clignotement);
  touche(FEU);
  assertEquals(1, p.piecesPosees);
  // A 3×3 square gives 9 points and counts in carres[0].
  assertEquals(9, p.score);
  assertEquals(1, p.carres[0]);
  assertSame(t.soundEffect, t.sound.data);
  // The burst is animated: the cells are still set right after the drop and empty later.
  assertEquals(1, p.grille[3][3]);
  attendre(() -> p.grille[3][3] == 0 && p.grille[1][1] == 0);
  attendre(() -> "1".equals(p.compteurs[1][0]));
 }

 @Test
 public void theLargestFullSquareWins() throws Exception
 {
  menu();
  partie(0);
  p.piece = 0;
  carreSaufUneCase(0, 0, 4);
  touche(FEU);
  // The drop at the starting cursor completes the 4×4 square. It scores 16 and counts only in
  // carres[1], not as the 3×3 squares inside it.
  assertEquals(16, p.score);
  assertEquals(1, p.carres[1]);
  assertEquals(0, p.carres[0]);
 }

 @Test
 public void whenTheRoundBarEmptiesThePieceIsLost() throws Exception
 {
  menu();
  // FEU opens setup, BAS BAS GAUCHE sets a 5 s round, and HAUT HAUT FEU starts.
  touche(FEU, BAS, BAS, GAUCHE, HAUT, HAUT, FEU);
  assertEquals(5, p.dureeTour);
  attendre(() -> !c.attente && p.barreTour < 41);
  touche(DROITE);
  Thread.sleep(2500);
  assertTrue(p.barreTour > 5 && p.barreTour < 30);
  attendre(() -> p.barreTour > 35);
  p.piece = 0;
  touche(FEU);
  // DROITE had moved the cursor. This drop lands at [0][0], so the lapsed round also brought the
  // cursor back to the origin.
  assertEquals(1, p.grille[0][0]);
 }

 @Test
 public void theClockCountsUpAndModeTwoEndsAtTenMinutes() throws Exception
 {
  menu();
  partie(0);
  attendre(() -> p.secondes == 2);
  assertEquals(0, p.minutes);
  // Mode 2 set at 9:59 must stop at exactly 10:00.
  p.mode = 2;
  p.minutes = 9;
  p.secondes = 59;
  attendre(() -> c.partieFinie);
  assertEquals(10, p.minutes);
 }

 @Test
 public void aCountdownReachingZeroEndsTheGame() throws Exception
 {
  menu();
  partie(1);
  // A row-1 game counts down from one minute.
  assertEquals(1, p.minutes);
  p.minutes = 0;
  p.secondes = 2;
  Thread.sleep(1000);
  assertFalse(c.partieFinie);
  attendre(() -> c.partieFinie);
  assertEquals(0, p.secondes);
 }

 @Test
 public void theGameEndsWhenThePieceFitsNowhereAndSelectRanksTheScore() throws Exception
 {
  menu();
  partie(0);
  p.score = 30;
  // With all 36 cells of the 6×6 board full, no piece fits. msTour is left 125 ms short of the
  // round's end, so the round ends at once.
  for (int x = 0; x < 36; x++) p.grille[x % 6][x / 6] = 1;
  p.msTour = p.dureeTour * 1000 - 125;
  attendre(() -> c.partieFinie);
  Thread.sleep(300);
  // The first FEU right after the end stays on the game screen; only a later one opens the
  // records.
  touche(FEU);
  assertEquals(t.idCanvasTringo, c.ecran);
  Thread.sleep(1200);
  touche(FEU);
  assertEquals(t.idCanvasRecord, c.ecran);
  assertFalse(p.partieEnCours);
  assertEquals(30, p.records[0]);
  assertEquals(0, c.ligneDuScore());
 }

 @Test
 public void aScoreLowerThanAllFiveRecordsIsNotKept() throws Exception
 {
  demarrer();
  // classerScore keeps five records in descending order. A score below all five changes nothing,
  // and ligneDuScore gives −1.
  p.records = new int[] {50, 40, 30, 20, 10};
  p.score = 5;
  p.classerScore();
  assertArrayEquals(new int[] {50, 40, 30, 20, 10}, p.records);
  assertEquals(-1, c.ligneDuScore());
  p.score = 35;
  p.classerScore();
  // 35 goes in at index 2 and pushes 10 out.
  assertArrayEquals(new int[] {50, 40, 35, 30, 20}, p.records);
  assertEquals(2, c.ligneDuScore());
 }
}
