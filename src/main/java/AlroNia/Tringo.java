/*
 * Entry point and shared helper object for the game. The constructor builds the preferences, digit
 * metrics, font and both canvases, then loads saved preferences. startApp shows the splash canvas
 * on the first start only. launch loads the header image, switches to the menu and makes
 * canvasTringo current. From then on switchCanvas selects a screen by id and drives CanvasTringo,
 * while lancerPartie, chargerUnePartie and finPartie start, resume and end games through pref. The
 * drawing helpers and the Sound player are reached through the static instance.
 */
package AlroNia;

import com.nokia.mid.sound.Sound;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Tringo extends MIDlet
{
  
 public PrefTringo pref;

 public Sound sound;
 /**
  * Tone data passed to the Sound constructor in lancerSon. soundTheme is used when son is 0 and
  * soundEffect for any other value.
  */
 public byte[] soundEffect = new byte[] {0x2,0x4a,0x3a,0x40,0x4,0x0,0xf,0x28,-0x7e,-0x34,0x34,-0x3c,-0x6f,0x61,0x66,0x0,0x0};
 public byte[] soundTheme = new byte[] {0x2,0x4a,0x3a,0x40,0x4,0x1,-0x1,0x14,0x46,0x4,0x60,-0x5e,0x30,0x49,0x18,0x11,-0x7e,-0x78,-0x3f,0x24,-0x20,0x4e,0xa,0x29,0x4,0x1b,-0x7f,-0x48,0x28,-0x5c,0x10,0x62,0x6,0x20,-0x6d,0xc,0x23,0x2,0x30,0x51,0x18,0x24,-0x74,0x8,-0x3f,0x44,0x60,-0x6e,0x30,0x23,0x5,0x11,0x6a,0x48,-0x3f,0x6,0x20,0x6e,0x9,0x22,-0x3e,0x30,0x23,0x5,0x11,-0x7e,0x48,-0x40,-0x74,0x14,0x46,0x9,0x27,0x2,0x70,0x51,0x48,0x20,-0x24,0xd,-0x3f,0x45,0x20,-0x7d,0x10,0x31,0x4,-0x68,0x61,0x18,0x11,-0x7e,-0x78,-0x3f,0x24,0x60,0x46,0xa,0x23,0x4,-0x6f,-0x7f,0x18,0x28,-0x75,0x52,0x46,0x8,0x31,0x3,0x70,0x49,0x16,0x20,-0x3c,0xc,0x41,0x24,-0x20,-0x7d,0x10,0x31,0x4,-0x6d,-0x7e,0xd,-0x40,-0x24,0x12,0x5a,0x8,0x37,0x3,0x70,0x49,0x68,0x20,-0x4c,0xb,0x41,0x24,0x58,-0x7d,0x10,0x31,0x4,-0x6d,-0x7e,0xc,0x40,-0x3c,0x12,0x4e,0x8,0x31,0x3,0x10,0x49,0x36,-0x6d,-0x7e,0xc,0x40,-0x24,0x12,0x59,-0x78,0x31,0x3,0x10,0x49,0x38,0x20,-0x3c,0xc,0x41,0x24,-0x20,-0x7d,0x70,0x37,0x4,-0x6a,-0x7e,0xd,-0x40,-0x24,0x12,0x5a,0x8,0x2d,0x2,-0x30,0x49,0x16,0x20,-0x3c,0xc,0x41,0x24,-0x20,-0x7d,0x10,0x31,0x4,-0x6d,-0x7e,0xc,0x40,-0x3c,0x12,0x4d,-0x5c,-0x20,-0x7d,0x10,0x37,0x4,-0x6a,0x61,0x48,0x20,-0x5c,0xa,0x41,0x25,0x20,-0x7e,-0x70,0x29,0x4,-0x6c,-0x7e,0xa,0x41,0x24,-0x20,-0x7e,0x70,0x27,0x4,-0x6d,-0x7e,0x9,-0x40,-0x64,0x12,0x4e,0x8,0x27,0x4,-0x6f,-0x7e,0x8,-0x40,-0x74,0x12,0x46,0x8,0x23,0x2,0x30,0x49,0x18,0x20,-0x74,0x8,-0x3f,0x24,0x60,-0x7e,0x30,0x23,0x4,-0x6f,-0x7e,0x8,-0x40,-0x74,0x9,-0x3f,0x25,0x20,-0x7e,-0x70,0x29,0x4,-0x6c,-0x7e,0xa,0x40,-0x5c,0x12,0x52,0x8,0x29,0x4,-0x6d,-0x7e,0x9,-0x40,-0x64,0x0,0x0};
 /**
  * Guards startApp so the splash is shown only once, even though startApp can run again after
  * pauseApp.
  */
 public boolean started = false;
    
 /**
  * Set in both the constructor and startApp, and read by quitApp, lancerPartie, chargerUnePartie
  * and lancerSon.
  */
 public static Tringo instance;
 
 /**
  * Assigned only in dessinerCadre, so dessinerSeparation uses the values from the last frame drawn
  * and sees zero before any frame.
  */
 public int width, height;
 public ImageFont font;
 public Language lang = new Language();
 public int couleurCurseur = 0xfcff60;
 public Image imgFondMenu;
 
 
 /**
  * Cell width in pixels of each glyph in imgChiffres. Glyphs are placed widthPolice - 1 apart, so
  * neighbours overlap by one column.
  */
 public final int widthPolice; 

 public final int heightPolice;  

 public int interligne;

 /**
  * Kept even so that heightCurseur/2 in dessinerCurseur centres the cursor exactly around the
  * text.
  */
 public int heightCurseur;

 /**
  * Screen ids taken by switchCanvas. canvasTringo.ecran stores the menu and game ids.
  */
 public final int idCanvasMenu = 0;
 public final int idCanvasParametre = 1;
 public final int idCanvasAide = 2;
 public final int idCanvasSupport = 3;
 public final int idCanvasRecord = 4;
 public final int idCanvasTringo = 5;
 public final int idCanvasSplash=6;
 
 public CanvasTringo canvasTringo;
 public Ex_Splashv2 canvasSplash;
    
 /**
  * Values for the type argument of drawWord. Only typePoliceRose is tested there; the other types
  * go to ImageFont.
  */
 public final int typePoliceBlanche = 0;
 public final int typePoliceBleu = 1;
 public final int typePoliceRose = 2;

 
 /**
  * Size of one arrow cell in canvasTringo.imgFleches, used for both the clip and the image offset
  * in dessinerCurseur.
  */
 public int widthFleche = 10;
 public int heightFleche = 10;

 public Tringo()
 {	
  pref = new PrefTringo(this);
      
  instance = this;

        widthPolice = 7;
        heightPolice = 10;

        // With heightPolice 10, heightCurseur is 12. That is even, so both values stay as they
        // are. An odd font height such as 11 would give 13, bumped to 14, and interligne 12.
        heightCurseur = heightPolice + 2;
        interligne = heightPolice;
        if (heightCurseur % 2 != 0){
            interligne++;
            heightCurseur++;
        }
               
        font = new ImageFont();
        
        canvasTringo = new CanvasTringo();
        canvasSplash=new Ex_Splashv2();
        
        // Runs last, after both canvases exist.
        pref.charger();
       
 }
 
 public void startApp() 
 {
  if(!started)
  {
      started=true;
      instance = this; 
      switchCanvas(idCanvasSplash);
    }
  }

  public void pauseApp() 
 {        
     try {
    	    // If no sound has been played yet, sound is null, and the resulting exception is
    	    // caught inside stopperSon.
    	    if(canvasTringo!=null)
          canvasTringo.pause();
          stopperSon();
        } catch (Exception e) {}
      }

  public void destroyApp(boolean unconditional) 
 {
  // Preferences are written on every destroy, including the one triggered by quitApp.
  pref.sauvegarder();
     }

 public static void quitApp()
 {
  // destroyApp runs first so that pref.sauvegarder() is still called on quit.
  instance.destroyApp(true);
  instance.notifyDestroyed();
 }
 
 public void Midquit() 
    {
     quitApp();
    }

 public void switchCanvas(int id)
 {
     System.gc();
    switch (id) 
     {
        // The menu stops the game clock and effects, resets the menu cursor, repaints and starts
        // the looping theme through lancerSon(0).
        case idCanvasMenu:
            canvasTringo.ecran=idCanvasMenu;
            canvasTringo.arreterHorlogeEtEffets(); 
            canvasTringo.remettreCurseurMenu();
            canvasTringo.rafraichir();
            lancerSon(0);
            break;
        
        case idCanvasParametre:
            // Reloading first makes mode and partieEnCours reflect the saved state before
            // continuerOffert is computed. For example, mode 3 with curseurMenu 1 and a saved game
            // gives true, and mode 2 with curseurMenu 1 gives false.
            pref.charger();  
            // continuerOffert is true only when pref.partieEnCours is set and either mode is 3 or 4 with curseurMenu == 1, or mode is
            // neither with curseurMenu == 0.
            canvasTringo.continuerOffert=(((pref.mode==4||pref.mode==3) && canvasTringo.curseurMenu==1) ? 
            		pref.partieEnCours:((pref.mode==4||pref.mode==3)? false:(canvasTringo.curseurMenu==0)? pref.partieEnCours:false));   
            // The parameter cursor restarts at 0 and is moved once with
            // deplacerCurseurParametre(1) when continuing is offered.
            canvasTringo.curseurParametre = 0;
           if(canvasTringo.continuerOffert)canvasTringo.deplacerCurseurParametre(1);
            canvasTringo.modeDansLeGroupe();    
            canvasTringo.afficherParametre();
            break;
            
        case idCanvasAide:
            canvasTringo.afficherTexte(0, 0);
            break;
            
               
        case idCanvasSupport:
            canvasTringo.afficherTexte(1, 0);
            break;
            
        case idCanvasRecord:
            canvasTringo.afficherRecords();
            break;
            
        case idCanvasTringo:
        	// pref.sonActif is the same flag that gates lancerSon.
        	if(pref.sonActif)canvasTringo.sonPause=0;
        	else canvasTringo.sonPause=1;
            canvasTringo.lancerHorlogeEtEffets(); 
            canvasTringo.afficherCompteurs();
            break;     
            
        case idCanvasSplash:
        	// The splash is the only screen set on the Display here. The other cases change state
        	// inside canvasTringo, which launch makes current.
        	Display.getDisplay(this).setCurrent(canvasSplash);
        	break;
            
        default:
        	canvasTringo.rafraichir();
        	break;
     }
 }

 public void lancerPartie(boolean recommencer)
 {    
	  // The next piece is drawn after the new game is prepared. Then the score, the placed-piece
	  // count, the four entries of compteurs row 1 and the four carres are zeroed before the
	  // counters are redrawn.
	  pref.nouvellePartie();
   canvasTringo.pieceSuivante();
   pref.score = 0;
   pref.piecesPosees = 0;
   for(int i = 0; i < 4; i++)
   {
    pref.compteurs[1][i] = "0";
    pref.carres[i] = 0;
   }
   // recommencer true clears menuPause and skips lancerSequence(2). false runs sequence 2 and
   // leaves menuPause unchanged.
   if(recommencer)canvasTringo.menuPause = false;
   canvasTringo.afficherCompteurs();
   instance.canvasTringo.nouvelleVue();
   if(!recommencer)canvasTringo.lancerSequence(2);
   canvasTringo.ecran = idCanvasTringo;
 }

 /* Charger une partie en court*/
 public void chargerUnePartie()
 {
  // Unlike lancerPartie, nothing is reset. Counters and the view come entirely from the reloaded
  // preferences.
  instance.pref.charger();
  instance.canvasTringo.afficherCompteurs();
  instance.canvasTringo.nouvelleVue();
  canvasTringo.ecran = idCanvasTringo;
 }
 
 
 

 public void finPartie()
 {   
  // The flag is cleared before saving, so the stored state no longer holds a game in progress. The
  // score is then ranked and the records screen shown.
  pref.partieEnCours = false;
  pref.sauvegarder();  
  nouveauScore(); 

 }
 
 public void nouveauScore()
 {
	 pref.classerScore();
	 canvasTringo.ligneDuScore();
     switchCanvas(idCanvasRecord);
  }


 /* Chargement ressources communes à tous les canvas */
 public void launch()
 {
 	try 
 	{     
 		// An IOException is only printed. The menu is still selected before canvasTringo is made
 		// current, so its state is ready when first shown.
 		canvasTringo.imgEntete = Image.createImage("/data/sml/ptg.png");
    System.gc();
   } 
   catch (IOException ex){ex.printStackTrace();}
     switchCanvas(idCanvasMenu);
     canvasTringo.lancerFleches();
     Display.getDisplay(this).setCurrent(canvasTringo);
 }
 

 /* Fond des menus, dessiné une fois dans une image de la taille de l'écran */
 public void setImgFondMenu(int w, int h)
 {
  // Creates an off-screen image of w by h and paints the background into it once.
  imgFondMenu = Image.createImage(w, h);
  drawImgFondMenu(imgFondMenu.getGraphics());
 }

 public void drawImgFondMenu(Graphics g){
     g.setColor(24211);
  
     // Fills a fixed 128 by 128 area from the origin, whatever w and h were.
     g.fillRect(0, 0, 128, 128);
     
     g.setColor(30894);
 }
 
 public void dessinerCadre(Graphics graphics, int hauteurCadre)
 {
  width = canvasSplash.getWidth();
  height = canvasTringo.hauteurEcran;
  graphics.setClip(0, 0, width, height);
  graphics.setColor(0xFF9B36);
  // The band is centred vertically. For example, height 128 and hauteurCadre 40 give a top edge at
  // 64 - 20 = 44.
  graphics.fillRect(0, height / 2 - hauteurCadre / 2, width, hauteurCadre);
  graphics.setColor(0);
  // The rectangle spans x -1 to width, so its side lines fall outside the clip and only the top
  // and bottom borders show.
  graphics.drawRect(-1, height / 2 - hauteurCadre / 2, width + 1, hauteurCadre);
 }

 public void dessinerSeparation(Graphics g, int y)
 {
  // The bar is 30 percent of the width. For example, width 128 gives 38, so the bar runs from 64 -
  // 19 = 45 to 83. It sits interligne - 3 pixels below y, with a black line one pixel under the
  // yellow one.
  int widthBarre = 30*width/100;
  y = y + (interligne - 3);
  g.setClip(0, 0, width, height);
  g.setColor(0xfcff60);
  g.drawLine(width/2 - widthBarre/2, y, width/2 + widthBarre/2, y);
  g.setColor(0);
  g.drawLine(width/2 - widthBarre/2, (y+1), width/2 + widthBarre/2, (y+1)); 
 }

 public void dessinerCurseur(Graphics graphics, int xCouleur, int y, int widthCouleur, boolean fleches, int decalageFleche)
 {
        // Widens the cursor by 2 pixels on each side and raises it to centre on the text. With
        // heightCurseur 12 and heightPolice 10, y moves up by 6 - 5 = 1.
        widthCouleur = widthCouleur + 4;
        xCouleur = xCouleur - 2;
        y = y - (heightCurseur/2 - heightPolice/2);
        
        graphics.setColor(couleurCurseur);
        graphics.fillRect(xCouleur, y, widthCouleur, heightCurseur);
        
        graphics.setColor(0);
        graphics.drawRect(xCouleur, y, widthCouleur, heightCurseur);
        
        
        if(fleches)
        {
            int yFleche = y + heightCurseur/2 - heightFleche/2;
            // The left arrow clip starts widthFleche + 2 pixels left of the cursor, shifted right
            // by decalageFleche. The right clip starts 3 pixels past the cursor's right edge,
            // shifted left by the same amount.
            int decal = widthFleche+2;
            
            graphics.setClip(xCouleur - decal + decalageFleche, yFleche, widthFleche, heightFleche);
               graphics.drawImage(canvasTringo.imgFleches, xCouleur - decal + decalageFleche, yFleche, Graphics.LEFT + Graphics.TOP);
               graphics.setClip(xCouleur + widthCouleur - decalageFleche + 3, yFleche, widthFleche, heightFleche);
               // Drawing imgFleches at the clip's x minus widthFleche exposes its second arrow cell for
               // the right arrow. The left arrow uses the first cell.
               graphics.drawImage(canvasTringo.imgFleches, (xCouleur + widthCouleur - decalageFleche + 3 - widthFleche), yFleche, Graphics.LEFT + Graphics.TOP);
        }
        
        
 }
 
 /**
  * For the rose type, i is used as the available width when decalPremierRecord is set, and as x
  * otherwise. For example, i 128 and a four-character word give 64 - 14 + 2 = 52.
  */
 public void drawWord(Graphics graphics, String word, int i, int y, int type, boolean decalPremierRecord){
	     if(type == typePoliceRose){
	    	  if(decalPremierRecord){
	    	     drawWord(graphics, word, i / 2 - word.length() * widthPolice / 2 + word.length() / 2, y, type); 
	    	     return;
	    	    }else{
	    	     drawWord(graphics, word, i, y, type);
	    	    }
	 	     }else{
			 // Non-rose text is centred on i / 2 using the width reported by ImageFont.largeur.
			 font.dessiner(graphics, i / 2 - (ImageFont.largeur(word)) / 2, y, word, type);
	  	     }
	
 }
   public void drawWord(Graphics graphics, String word, int x, int y, int type)
 {
  for(int v = 0; v < word.length(); v++)
  {
   int indiceImg;
   // '+' maps to cell 10, '-' to cell 11 and digits to cells 0 to 9. Any other character keeps its
   // character code as the cell index.
   if((indiceImg = word.charAt(v)) == '+')
    indiceImg = 10;
   else if(indiceImg == '-')
    indiceImg = 11;
   else if (indiceImg >= '0' && indiceImg <= '9')
    indiceImg = indiceImg - '0';
    graphics.setClip((x + (v *(widthPolice)) - v), y+2, (widthPolice), heightPolice);
    // The glyph strip is shifted left by indiceImg cells so the wanted cell lands in the clip. For
    // example, with x = 0, v = 2 and digit 3, the clip starts at 12 and the strip is drawn at 14 -
    // 21 - 2 = -9, so cell 3 (offset 21) appears at 12.
    graphics.drawImage(canvasTringo.imgChiffres, (x + (v *(widthPolice)) - indiceImg *(widthPolice) - v), (y + 2), Graphics.LEFT + Graphics.TOP);
  }
 }
   //Lancer le son
   public void lancerSon(int son)
   {
    // Does nothing while sound is off. Otherwise each call builds a new Sound and replaces the
    // previous reference, so stopperSon only reaches the latest one.
    if(instance.pref.sonActif){

     if(son==0){
      sound = new Sound(soundTheme, Sound.FORMAT_TONE);
     }
     else{
      sound = new Sound(soundEffect, Sound.FORMAT_TONE);
     }
     try {
      if(son==0){
       // The theme is asked to loop 100 times, while effects play once.
       sound.play(100);
      }else
       sound.play(1);
     }
     catch (Exception e) {e.printStackTrace();}
    } 
   }
 
   //Arreter le son
   public void stopperSon()
   {
    try {
     // Stops the Sound created by the last lancerSon call. Before any call, sound is null and the
     // exception is printed.
     sound.stop();
    }
    catch (Exception e) {e.printStackTrace();}
   }
 
}
