package AlroNia;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in the three types of Tringo (0 white, 1 light blue, 2 pink), drawn with the device font
 * over a one-pixel black shadow. Like a glyph strip, each call clips to the text it draws.
 */
public class ImageFont
{
 private static final Font police = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
 private static final int[] couleurs = {0xffffff, 0x9cdcff, 0xff66cc};

 /** Line height. */
 public static int hauteur = police.getHeight();
 /** Gap after a flag or a cursor. */
 public static int ecart = 2;

 /** Width of s. */
 public static int largeur(String s)
 {
  return police.stringWidth(s);
 }

 public void dessiner(Graphics g, int x, int y, String s, int type)
 {
  g.setClip(x, y, largeur(s) + 1, hauteur + 1);
  g.setFont(police);
  g.setColor(0);
  g.drawString(s, x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
  g.setColor(couleurs[type]);
  g.drawString(s, x, y, Graphics.LEFT | Graphics.TOP);
 }

 /** Soft-key hints: white unless blue. */
 public void dessiner(Graphics g, int x, int y, String s, boolean blue)
 {
  dessiner(g, x, y, s, blue ? 1 : 0);
 }
}
