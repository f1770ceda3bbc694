package AlroNia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless mode, in this JVM, and presses keys on its screens
 * through the emulator. The record store is a file under target/home, emptied before each test.
 */
public abstract class EmulateurTest
{
 static final int HAUT = -1, BAS = -2, GAUCHE = -3, DROITE = -4, FEU = -5, SOFT_GAUCHE = -6, SOFT_DROITE = -7;

 Tringo t;
 CanvasTringo c;
 PrefTringo p;

 @Before
 public void viderLeStockage()
 {
  System.setProperty("user.home", new File("target/home").getAbsolutePath());
  File[] fichiers = new File("target/home/.microemulator/suite-null").listFiles();
  for (int x = 0; fichiers != null && x < fichiers.length; x++) fichiers[x].delete();
 }

 @After
 public void arreter()
 {
  if (c != null) c.arreterHorlogeEtEffets();
 }

 void demarrer()
 {
  Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "AlroNia.Tringo"});
  t = Tringo.instance;
  c = t.canvasTringo;
  p = t.pref;
 }

 void touche(int... codes) throws InterruptedException
 {
  for (int x = 0; x < codes.length; x++)
  {
   MIDletBridge.getMIDletAccess(t).getDisplayAccess().keyPressed(codes[x]);
   Thread.sleep(60);
  }
 }

 void attendre(BooleanSupplier condition) throws InterruptedException
 {
  for (int x = 0; x < 60 && !condition.getAsBoolean(); x++) Thread.sleep(50);
  assertTrue(condition.getAsBoolean());
 }

 /** A start up to the menu: both pictures skipped, English on the first start, sound on. */
 void menu() throws InterruptedException
 {
  demarrer();
  touche(FEU, FEU);
  if (p.langueAChoisir) touche(BAS, FEU);
  touche(SOFT_DROITE);
  attendre(() -> Display.getDisplay(t).getCurrent() == c);
 }

 /** From the menu, a new game of the menu row given, once its Ready hold is over. */
 void partie(int ligne) throws InterruptedException
 {
  for (int x = 0; x < ligne; x++) touche(BAS);
  touche(FEU, FEU);
  attendre(() -> c.attente);
  attendre(() -> !c.attente);
 }
}
