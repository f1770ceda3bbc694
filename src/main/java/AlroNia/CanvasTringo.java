package AlroNia;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every screen but the splash; ecran holds the shown one's Tringo.idCanvas value. Three threads
 * work on it: the clock (Horloge), the effects (Effets) and the arrows (Fleches), which also
 * repaints. Each thread kind has an id that is bumped when one is started, so that an older one
 * ends.
 */
public class CanvasTringo extends Canvas
{
 /** Shown screen. */
 public int ecran;
 /** Continue is offered on the setup screen. */
 public boolean continuerOffert;
 /** Cursors of the menu and of the setup screen. */
 public int curseurMenu, curseurParametre;
 /** Sound value of the pause menu: 0 on, 1 off. */
 public int sonPause;
 /** The clock is stopped, the game is over, the pause menu is open. */
 public boolean horlogeArretee, partieFinie, menuPause;
 /** Screen height. */
 public int hauteurEcran;
 /** Arrows, band, pink digits, picture over the help and support screens. */
 public Image imgFleches, imgBando, imgChiffres, imgEntete;

 boolean horlogeActive, effetsActifs, flechesActives;
 private int idHorloge, idEffets, idFleches;
 boolean attente, fin, touches = true;
 private int decalageFleche, pasFleche = 1, pulsation, pasPulsation = 2;
 int clignotement, phase;
 private boolean compteurAnime, sequence;
 private int dureeCompteur, etape = -1, typeSequence, explosion;
 private Vector cellules = new Vector();
 private int pieceX, pieceY, carreX, carreY, carreCote, page, curseurPause;
 private Random hasard = new Random();

 /** Cells of each shape as x, y pairs: one cell, two dominoes, two threes, four corners, the square. */
 private static final int[][] formes = {{0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}, {0, 0, 1, 0, 2, 0}, {0, 0, 0, 1, 0, 2},
  {0, 0, 1, 0, 0, 1}, {0, 0, 1, 0, 1, 1}, {0, 0, 0, 1, 1, 1}, {1, 0, 0, 1, 1, 1}, {0, 0, 1, 0, 0, 1, 1, 1}};
 private static final int CASE = 14;
 private static final int FOND = 24211;

 public CanvasTringo()
 {
  setFullScreenMode(true);
  hauteurEcran = getHeight();
  try
  {
   imgFleches = Image.createImage("/data/sml/arrow.png");
   imgBando = Image.createImage("/data/sml/bando.png");
  }
  catch (IOException ex) {ex.printStackTrace();}
  // The pink digits of drawWord: "0123456789+-", a 7-pixel cell each.
  imgChiffres = Image.createImage(84, 10);
  Graphics g = imgChiffres.getGraphics();
  g.setColor(FOND);
  g.fillRect(0, 0, 84, 10);
  g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
  g.setColor(0xff66cc);
  for (int x = 0; x < 12; x++)
   g.drawChar("0123456789+-".charAt(x), x * 7 + 3, 10, Graphics.HCENTER | Graphics.BOTTOM);
 }

 /* Lancer les flèches */
 public void lancerFleches()
 {
  flechesActives = true;
  new Fleches(this, ++idFleches).start();
 }

 /* Arrêter l'horloge et les effets */
 public void arreterHorlogeEtEffets()
 {
  horlogeActive = false;
  effetsActifs = false;
 }

 /* Lancer l'horloge et les effets */
 public void lancerHorlogeEtEffets()
 {
  menuPause = false;
  Tringo.instance.stopperSon();
  horlogeActive = true;
  effetsActifs = true;
  new Horloge(this, ++idHorloge).start();
  new Effets(this, ++idEffets).start();
 }

 /* Pause */
 public void pause()
 {
  arreterHorlogeEtEffets();
  menuPause = true;
  curseurPause = 0;
 }

 public void remettreCurseurMenu()
 {
  curseurMenu = 0;
 }

 public void rafraichir()
 {
  repaint();
 }

 /* Le mode dans le groupe du menu : 0 à 2 pour Jouer, 3 et 4 pour Défi */
 public void modeDansLeGroupe()
 {
  PrefTringo pref = Tringo.instance.pref;
  if (curseurMenu == 0 && pref.mode > 2) pref.mode = 0;
  if (curseurMenu == 1 && pref.mode < 3) pref.mode = 3;
 }

 /* Curseur du paramétrage ; la ligne Continuer n'est prise que si continuerOffert */
 public void deplacerCurseurParametre(int pas)
 {
  curseurParametre = (curseurParametre + pas + 4) % 4;
  if (curseurParametre == 1 && !continuerOffert) curseurParametre = (curseurParametre + pas + 4) % 4;
 }

 public void afficherParametre()
 {
  ecran = Tringo.instance.idCanvasParametre;
  repaint();
 }

 /* Aide (type 0) ou support (type 1) */
 public void afficherTexte(int type, int page)
 {
  ecran = Tringo.instance.idCanvasAide + type;
  this.page = page;
  repaint();
 }

 public void afficherRecords()
 {
  ecran = Tringo.instance.idCanvasRecord;
  repaint();
 }

 /* La ligne des records qui tient le score, -1 si aucune */
 public int ligneDuScore()
 {
  PrefTringo pref = Tringo.instance.pref;
  for (int x = 0; pref.score > 0 && x < 5; x++)
   if (pref.records[x] == pref.score) return x;
  return -1;
 }

 /* Pièce suivante */
 public void pieceSuivante()
 {
  PrefTringo pref = Tringo.instance.pref;
  pref.piece = hasard.nextInt(formes.length);
  pieceX = pieceY = 0;
  pref.msTour = 0;
  pref.barreTour = 41;
  clignoter();
 }

 public void afficherCompteurs()
 {
  for (int x = 0; x < 4; x++) Tringo.instance.pref.compteurs[1][x] = String.valueOf(Tringo.instance.pref.carres[x]);
 }

 /* Vue de jeu neuve */
 public void nouvelleVue()
 {
  partieFinie = horlogeArretee = menuPause = fin = attente = sequence = compteurAnime = false;
  etape = -1;
  explosion = carreCote = 0;
  cellules.removeAllElements();
  pieceX = pieceY = 0;
  clignoter();
 }

 /* Lancer une séquence : 0 petit carré, 1 grand carré, 2 début de partie */
 public void lancerSequence(int type)
 {
  typeSequence = type;
  etape = -1;
  sequence = true;
 }

 /* 900 ms après l'attente : le carré qui attend quitte la grille */
 public void retirerCarre()
 {
  for (int x = carreX; x < carreX + carreCote; x++)
   for (int y = carreY; y < carreY + carreCote; y++) Tringo.instance.pref.grille[x][y] = 0;
  carreCote = 0;
  attente = false;
  clignoter();
  if (!peutPoser()) finir();
 }

 /* Fin du temps : 0:00 pour les comptes à rebours, 10:00 pour le mode 2 */
 public void finDuTemps()
 {
  PrefTringo pref = Tringo.instance.pref;
  if ((pref.mode == 1 || pref.mode == 3 || pref.mode == 4) && pref.minutes == 0 && pref.secondes <= 0 || pref.mode == 2 && pref.minutes >= 10) finir();
 }

 /* Fin du tour : la pièce est perdue */
 public void finDuTour()
 {
  pieceSuivante();
  if (!peutPoser()) finir();
 }

 private void finir()
 {
  partieFinie = horlogeArretee = fin = true;
 }

 /* -1 si la pièce en x, y sort de la grille, sinon le nombre de cases pleines qu'elle couvre */
 private int cases(int x, int y)
 {
  PrefTringo pref = Tringo.instance.pref;
  int[] forme = formes[pref.piece];
  int pleines = 0;
  for (int c = 0; c < forme.length; c += 2)
  {
   int cx = x + forme[c], cy = y + forme[c + 1];
   if (cx < 0 || cy < 0 || cx > 5 || cy > 5) return -1;
   pleines += pref.grille[cx][cy];
  }
  return pleines;
 }

 private boolean peutPoser()
 {
  for (int x = 0; x < 36; x++)
   if (cases(x % 6, x / 6) == 0) return true;
  return false;
 }

 private void clignoter()
 {
  clignotement = cases(pieceX, pieceY) == 0 ? 1 : 0;
 }

 private boolean plein(int x, int y, int cote)
 {
  for (int c = 0; c < cote * cote; c++)
   if (Tringo.instance.pref.grille[x + c % cote][y + c / cote] == 0) return false;
  return true;
 }

 /* Poser la pièce, puis faire éclater le plus grand carré plein */
 private void poser()
 {
  PrefTringo pref = Tringo.instance.pref;
  if (cases(pieceX, pieceY) != 0) return;
  int[] forme = formes[pref.piece];
  for (int c = 0; c < forme.length; c += 2) pref.grille[pieceX + forme[c]][pieceY + forme[c + 1]] = 1;
  pref.piecesPosees++;
  for (int cote = 6; cote >= 3; cote--)
   for (int c = 0; c < 49; c++)
   {
    int x = c % 7, y = c / 7;
    if (x + cote <= 6 && y + cote <= 6 && plein(x, y, cote))
    {
     pref.score += cote * cote;
     pref.compteur = cote - 3;
     pref.carres[pref.compteur]++;
     dureeCompteur = 10;
     carreX = x;
     carreY = y;
     carreCote = cote;
     for (int d = 0; d < cote * cote; d++) cellules.addElement(new int[] {x + d % cote, y + d / cote});
     Tringo.instance.lancerSon(1);
     lancerSequence(cote > 3 ? 1 : 0);
     return;
    }
   }
  // No square: the next piece comes as at the end of a round.
  finDuTour();
 }

 protected void keyPressed(int keyCode)
 {
  Tringo tringo = Tringo.instance;
  PrefTringo pref = tringo.pref;
  int action = 0;
  try
  {
   action = getGameAction(keyCode);
  }
  catch (Exception ex) {}
  boolean choix = action == FIRE || keyCode == KEY_NUM5 || keyCode == -7;
  int dx = (action == LEFT || keyCode == KEY_NUM4) ? -1 : (action == RIGHT || keyCode == KEY_NUM6) ? 1 : 0;
  int dy = (action == UP || keyCode == KEY_NUM2) ? -1 : (action == DOWN || keyCode == KEY_NUM8) ? 1 : 0;
  switch (ecran)
  {
   case 0:
    curseurMenu = (curseurMenu + dy + 6) % 6;
    if (choix)
    {
     if (curseurMenu < 2) tringo.switchCanvas(tringo.idCanvasParametre);
     else if (curseurMenu == 2) tringo.switchCanvas(tringo.idCanvasAide);
     else if (curseurMenu == 3) tringo.switchCanvas(tringo.idCanvasRecord);
     else if (curseurMenu == 4) tringo.switchCanvas(tringo.idCanvasSupport);
     else tringo.Midquit();
    }
    break;
   case 1:
    if (dy != 0) deplacerCurseurParametre(dy);
    if (curseurParametre == 2)
    {
     int debut = curseurMenu == 0 ? 0 : 3, nombre = curseurMenu == 0 ? 3 : 2;
     pref.mode = debut + (pref.mode - debut + dx + nombre) % nombre;
    }
    if (curseurParametre == 3) pref.dureeTour = ((pref.dureeTour / 5 - 1 + dx + 4) % 4 + 1) * 5;
    if (keyCode == -6)
    {
     pref.charger();
     tringo.switchCanvas(tringo.idCanvasMenu);
    }
    else if (choix && curseurParametre < 2)
    {
     if (curseurParametre == 0) tringo.lancerPartie(false);
     else tringo.chargerUnePartie();
     tringo.switchCanvas(tringo.idCanvasTringo);
    }
    break;
   case 2:
   case 3:
    if (choix && ecran == tringo.idCanvasAide && page == 0) page = 1;
    else if (choix || keyCode == -6) tringo.switchCanvas(tringo.idCanvasMenu);
    break;
   case 4:
    tringo.switchCanvas(tringo.idCanvasMenu);
    break;
   case 5:
    if (partieFinie)
    {
     if (touches && choix) tringo.finPartie();
    }
    else if (menuPause)
    {
     curseurPause = (curseurPause + dy + 4) % 4;
     if (curseurPause == 1 && (dx != 0 || choix))
     {
      sonPause = 1 - sonPause;
      pref.sonActif = sonPause == 0;
      if (!pref.sonActif) tringo.stopperSon();
     }
     else if (choix)
     {
      if (curseurPause == 2) tringo.lancerPartie(true);
      if (curseurPause == 3)
      {
       pref.sauvegarder();
       tringo.switchCanvas(tringo.idCanvasMenu);
      }
      else tringo.switchCanvas(tringo.idCanvasTringo);
     }
    }
    else if (touches && !sequence && !attente)
    {
     if (keyCode == -6) pause();
     else if (choix) poser();
     else if (cases(pieceX + dx, pieceY + dy) >= 0)
     {
      pieceX += dx;
      pieceY += dy;
      clignoter();
     }
    }
    break;
  }
  repaint();
 }

 public void paint(Graphics g)
 {
  Tringo tringo = Tringo.instance;
  PrefTringo pref = tringo.pref;
  String[] texte = tringo.lang.textes;
  int w = getWidth(), ligne = ImageFont.hauteur + ImageFont.ecart;
  g.setClip(0, 0, w, hauteurEcran);
  if (ecran == tringo.idCanvasTringo)
  {
   dessinerPartie(g, tringo, pref, texte);
   return;
  }
  g.drawImage(tringo.imgFondMenu, 0, 0, Graphics.LEFT | Graphics.TOP);
  switch (ecran)
  {
   case 0:
    g.drawImage(imgBando, 0, 0, Graphics.LEFT | Graphics.TOP);
    dessinerLignes(g, new String[] {texte[0], texte[1], texte[2], texte[3], texte[4], texte[5]}, curseurMenu, 0, (hauteurEcran + imgBando.getHeight()) / 2);
    break;
   case 1:
    dessinerLignes(g, new String[] {texte[6], continuerOffert ? texte[7] : null, texte[8] + " " + texte[10 + pref.mode], texte[9] + " " + pref.dureeTour + " s"}, curseurParametre, 12, hauteurEcran / 2);
    break;
   case 2:
   case 3:
    int y = hauteurEcran / 2 - 5 * ligne / 2;
    tringo.dessinerCadre(g, 5 * ligne + 6);
    tringo.drawWord(g, texte[ecran == tringo.idCanvasAide ? 2 : 4], w, y, tringo.typePoliceBleu, false);
    // dessinerSeparation draws interligne - 3 below y: the line goes just under the title.
    tringo.dessinerSeparation(g, y + ImageFont.hauteur + 4 - tringo.interligne);
    for (int x = 0; x < 4; x++)
     tringo.drawWord(g, texte[(ecran == tringo.idCanvasAide ? 25 + 4 * page : 33) + x], w, y + (x + 1) * ligne + 2, tringo.typePoliceBlanche, false);
    g.setClip(0, 0, w, hauteurEcran);
    g.drawImage(imgEntete, w / 2, 0, Graphics.HCENTER | Graphics.TOP);
    break;
   case 4:
    for (int x = 0; x < 5; x++)
    {
     int type = x == ligneDuScore() ? tringo.typePoliceBleu : x == 0 ? tringo.typePoliceRose : tringo.typePoliceBlanche;
     tringo.drawWord(g, String.valueOf(pref.records[x]), w, hauteurEcran / 2 + (x - 3) * ligne, type, true);
    }
    break;
  }
 }

 /* Lignes centrées autour de centre, le curseur sur la ligne curseur ; fleches marque les lignes à valeur */
 private void dessinerLignes(Graphics g, String[] lignes, int curseur, int fleches, int centre)
 {
  int ligne = ImageFont.hauteur + ImageFont.ecart + 2, nombre = 0;
  for (int r = 0; r < lignes.length; r++) if (lignes[r] != null) nombre++;
  int y = centre - nombre * ligne / 2;
  for (int r = 0; r < lignes.length; r++)
  {
   if (lignes[r] == null) continue;
   if (r == curseur)
   {
    int l = ImageFont.largeur(lignes[r]);
    g.setClip(0, 0, getWidth(), hauteurEcran);
    Tringo.instance.dessinerCurseur(g, (getWidth() - l) / 2, y, l, (fleches >> r & 1) == 1, decalageFleche);
   }
   Tringo.instance.drawWord(g, lignes[r], getWidth(), y, r == curseur ? Tringo.instance.typePoliceBlanche : Tringo.instance.typePoliceBleu, false);
   y += ligne;
  }
 }

 private void dessinerPartie(Graphics g, Tringo tringo, PrefTringo pref, String[] texte)
 {
  int w = getWidth(), x0 = (w - 6 * CASE) / 2, y0 = ImageFont.hauteur + 8;
  g.setColor(FOND);
  g.fillRect(0, 0, w, hauteurEcran);
  String temps = pref.minutes + ":" + (pref.secondes < 10 ? "0" : "") + pref.secondes, pieces = String.valueOf(pref.piecesPosees);
  tringo.font.dessiner(g, 2, 1, temps, tringo.typePoliceBlanche);
  tringo.font.dessiner(g, w - ImageFont.largeur(pieces) - 2, 1, pieces, tringo.typePoliceBlanche);
  tringo.drawWord(g, String.valueOf(pref.score), w, 0, tringo.typePoliceRose, true);
  g.setClip(0, 0, w, hauteurEcran);
  g.setColor(0xff9b36);
  g.fillRect(x0, y0 - 5, pref.barreTour, 3);
  for (int c = 0; c < 36; c++)
  {
   g.setColor(pref.grille[c % 6][c / 6] == 1 ? 0xfcff60 : 0x0c3c66);
   g.fillRect(x0 + c % 6 * CASE, y0 + c / 6 * CASE, CASE - 1, CASE - 1);
  }
  int[] forme = formes[pref.piece];
  g.setColor(0xff66cc);
  for (int c = 0; phase == 0 && c < forme.length; c += 2)
   g.fillRect(x0 + (pieceX + forme[c]) * CASE + 2, y0 + (pieceY + forme[c + 1]) * CASE + 2, CASE - 5, CASE - 5);
  g.setColor(0xffffff);
  int taille = explosion * CASE / 24;
  synchronized (cellules)
  {
   // The effects thread empties cellules; holding its lock keeps it whole while it is drawn.
   for (int c = 0; c < cellules.size(); c++)
   {
    int[] cellule = (int[]) cellules.elementAt(c);
    g.fillRect(x0 + cellule[0] * CASE + (CASE - taille) / 2, y0 + cellule[1] * CASE + (CASE - taille) / 2, taille, taille);
   }
  }
  int y = y0 + 6 * CASE + 3;
  for (int c = 0; c < 4; c++)
  {
   if (compteurAnime && c == pref.compteur && dureeCompteur / 2 % 2 == 1) continue;
   for (int r = 0; r < 2; r++)
    tringo.font.dessiner(g, w * (2 * c + 1) / 8 - ImageFont.largeur(pref.compteurs[r][c]) / 2, y + r * ImageFont.hauteur, pref.compteurs[r][c], 1 - r);
  }
  tringo.font.dessiner(g, 2, hauteurEcran - ImageFont.hauteur - 1, texte[19], false);
  int lignes = menuPause ? 4 : partieFinie || attente && carreCote == 0 ? 1 : 0;
  if (lignes > 0)
  {
   int ligne = ImageFont.hauteur + ImageFont.ecart + 2;
   tringo.dessinerCadre(g, lignes * ligne + 4 + 2 * pulsation);
   if (menuPause)
    dessinerLignes(g, new String[] {texte[15], texte[16] + " " + texte[sonPause == 0 ? 59 : 58], texte[17], texte[18]}, curseurPause, 2, hauteurEcran / 2);
   else
    tringo.drawWord(g, texte[partieFinie ? 20 : 21], w, (hauteurEcran - ImageFont.hauteur) / 2, tringo.typePoliceBlanche, false);
  }
 }

 /**
  * Clock thread. It loops while horlogeActive holds and its id is current, and each pass waits at least 125
  * ms.
  */
 private static final class Horloge extends Thread
 {
  private final CanvasTringo canvas;
  private int id;
  private boolean running;

  Horloge(final CanvasTringo canvas, final int id) {
   this.canvas = canvas;
   this.id = id;
   this.running = true;
  }

  public final void run() {
   while (this.canvas.horlogeActive && this.running) {
    try {
     synchronized (this) {
      if (this.canvas.attente) {
       this.wait(900L);
       this.canvas.retirerCarre();
      }
      if (this.canvas.fin) {
       this.canvas.touches = false;
       this.wait(1200L);
       this.canvas.touches = true;
       this.canvas.attente = false;
       if (this.canvas.partieFinie) {
        this.canvas.horlogeActive = false;
       }
      }
      // this thread stops once the canvas holds a different thread id
      if (this.canvas.idHorloge != this.id) {
       this.running = false;
      }
      this.wait(125L);
      if (!this.canvas.horlogeArretee) {
       // msTour advances in 125 ms steps, so msTour % 1000 == 0 on every eighth pass, which
       // is once a second.
       Tringo.instance.pref.msTour += 125;
       // modes 1, 3 and 4 count the clock down, the others count it up
       if (Tringo.instance.pref.mode == 1 || Tringo.instance.pref.mode == 4 || Tringo.instance.pref.mode == 3) {
        if (Tringo.instance.pref.msTour % 1000 == 0) {
         Tringo.instance.pref.secondes--;
        }
        // When seconds drop below zero and minutes are left, a minute is
        // borrowed and secondes becomes 59.
        if (Tringo.instance.pref.secondes < 0 && Tringo.instance.pref.minutes > 0) {
         --Tringo.instance.pref.minutes;
         Tringo.instance.pref.secondes = 59;
        }
       }
       else {
        if (Tringo.instance.pref.msTour % 1000 == 0) {
         ++Tringo.instance.pref.secondes;
        }
        if (Tringo.instance.pref.secondes >= 60) {
         ++Tringo.instance.pref.minutes;
         Tringo.instance.pref.secondes = 0;
        }
       }
      }
      if (!this.canvas.partieFinie) {
       this.canvas.finDuTemps();
      }
      // After dureeTour seconds, or once barreTour hits 0, msTour restarts at 0 and barreTour at 41.
      if (Tringo.instance.pref.msTour == Tringo.instance.pref.dureeTour * 1000 || Tringo.instance.pref.barreTour == 0) {
       this.canvas.finDuTour();
       Tringo.instance.pref.msTour = 0;
       Tringo.instance.pref.barreTour = 41;
      }
      if (Tringo.instance.pref.barreTour == 0 || Tringo.instance.pref.barreTour == 10 || Tringo.instance.pref.barreTour == 20 || Tringo.instance.pref.barreTour == 30 || Tringo.instance.pref.barreTour == 40) {
       --Tringo.instance.pref.barreTour;
      }
      // The step is dureeTour*25 ms (5 gives 125, 20 gives 500), so barreTour loses 40 steps over dureeTour
      // seconds. The values 40, 30, 20, 10 and 0 lose one extra step in the check
      // above.
      if ((Tringo.instance.pref.dureeTour == 15 && Tringo.instance.pref.msTour % 375 <= 0) || (Tringo.instance.pref.dureeTour == 10 && Tringo.instance.pref.msTour % 250 <= 0) || (Tringo.instance.pref.dureeTour == 5 && Tringo.instance.pref.msTour % 125 <= 0) || (Tringo.instance.pref.dureeTour == 20 && Tringo.instance.pref.msTour % 500 <= 0)) {
       --Tringo.instance.pref.barreTour;
      }
      // Once held at 0, barreTour ends the round on the next pass.
      if (Tringo.instance.pref.barreTour < 0) {
       Tringo.instance.pref.barreTour = 0;
      }
     }
    }
    catch (Exception ex) {}
   }
  }
 }

 /**
  * Animation thread. While flechesActives holds and its id is current, each pass waits 40 ms and then asks
  * for a repaint outside the lock, about 25 frames a second.
  */
 private static final class Fleches extends Thread
 {
  private final CanvasTringo canvas;
  private int id;
  private boolean running;

  Fleches(final CanvasTringo canvas, final int id) {
   this.canvas = canvas;
   this.id = id;
   this.running = true;
  }

  public final void run() {
   while (this.canvas.flechesActives && this.running) {
    try {
     synchronized (this) {
      // this thread stops once the canvas holds a different thread id
      if (this.canvas.idFleches != this.id) {
       this.running = false;
      }
      this.wait(40L);
      this.canvas.decalageFleche += this.canvas.pasFleche;
      if (this.canvas.decalageFleche >= 4) {
       this.canvas.pasFleche = -1;
      }
      else if (this.canvas.decalageFleche <= 0) {
       this.canvas.pasFleche = 1;
      }
     }
     this.canvas.repaint();
    }
    catch (Exception ex) {}
   }
  }
 }

 /**
  * Effects thread. It loops while effetsActifs holds and its id is current, and a pass waits 110 ms, plus
  * 400 ms when etape is -1.
  */
 private static final class Effets extends Thread
 {
  private final CanvasTringo canvas;
  private int id;
  private boolean running;

  Effets(final CanvasTringo canvas, final int id) {
   this.canvas = canvas;
   this.id = id;
   this.running = true;
  }

  public final void run() {
   while (this.canvas.effetsActifs && this.running) {
    try {
     synchronized (this) {
      // this thread stops once the canvas holds a different thread id
      if (this.canvas.idEffets != this.id) {
       this.running = false;
      }
      this.canvas.pulsation += this.canvas.pasPulsation;
      if (this.canvas.pulsation >= 4) {
       this.canvas.pasPulsation = -2;
      }
      else if (this.canvas.pulsation <= 0) {
       this.canvas.pasPulsation = 2;
      }
      this.wait(110L);
      if (this.canvas.clignotement == 0) {
       this.canvas.phase = 1 - this.canvas.phase;
      }
      else if (this.canvas.clignotement == 1) {
       this.canvas.phase = 0;
      }
      if (this.canvas.compteurAnime) {
       if (this.canvas.dureeCompteur < 2) {
        this.canvas.dureeCompteur = 2;
       }
       else {
        this.canvas.dureeCompteur -= 2;
       }
       if (this.canvas.dureeCompteur == 0) {
        // Once dureeCompteur reaches 0, carres[compteur] is copied as text into row 1 of compteurs at
        // column compteur.
        Tringo.instance.pref.compteurs[1][Tringo.instance.pref.compteur] = String.valueOf(Tringo.instance.pref.carres[Tringo.instance.pref.compteur]);
        this.canvas.compteurAnime = false;
       }
      }
      if (this.canvas.sequence) {
       if (this.canvas.etape == -1) {
        this.canvas.attente = true;
        this.wait(400L);
       }
       if (this.canvas.etape == 0) {
        this.canvas.explosion = 1;
        this.canvas.pieceSuivante();
        this.canvas.compteurAnime = true;
       }
       // The limit on etape is 6 when typeSequence is 1 and 3 when it is 0; any other typeSequence
       // goes straight to the else branch.
       if ((this.canvas.etape < 6 && this.canvas.typeSequence == 1) || (this.canvas.etape < 3 && this.canvas.typeSequence == 0)) {
        this.canvas.etape++;
       }
       else {
        this.canvas.etape = -1;
        this.canvas.sequence = false;
       }
      }
      if (this.canvas.explosion > 0) {
       this.canvas.explosion += 4;
       // At 24 or more, explosion gets 0 and the list from cellules is emptied.
       if (this.canvas.explosion >= 24) {
        this.canvas.explosion = 0;
        this.canvas.cellules.removeAllElements();
       }
      }
     }
    }
    catch (Exception ex) {}
   }
  }
 }
}
