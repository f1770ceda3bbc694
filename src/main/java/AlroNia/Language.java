/*
 * Holds the game's texts for five languages and points textes at the row of the chosen one. The
 * table is fixed: each row is one language, and a given index gives the same message in every
 * language. Callers pick a language with choisir and then read messages from textes by index.
 */
package AlroNia;

/**
 * The texts of the game in five languages. textes holds the 69 texts of the current language; the
 * indices that no screen uses are empty.
 */
public class Language
{
 /** Each language's name in its own language, in the order of the texts below. */
 public static String[] noms = {"Français", "English", "Deutsch", "Español", "Italiano"};

 /**
  * Rows follow the order of noms, so a row index works both as a language number and as an index
  * into noms. Each row keeps the same index for each message; a new message has to go at the same
  * index in all five rows, or other languages would show the wrong text.
  */
 private static final String[][] tousLesTextes = {
  { // Français
   "Jouer", "Défi", "Aide", "Records", "Support", "Quitter", "Nouvelle partie", "Continuer", "Mode", "Temps",
   "Libre", "3 minutes", "10 minutes", "1 minute", "2 minutes", "Reprendre", "Son", "Recommencer", "Menu", "Pause",
   "Partie finie", "Prêt", "Retour", "", "Passer",
   "Déplacez la pièce", "avec les flèches", "et posez-la", "avec 5.",
   "Un carré plein de", "3x3 ou plus s'efface.", "La barre est le temps", "restant de la pièce.",
   "2 4 6 8 : déplacer", "5 : poser", "Gauche : pause/retour", "Droite : OK",
   "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
   "OK", "Son ?", "Non", "Oui", "", "", "", "", "",
   "Effacer", "tous les", "records", "?"},
  { // English
   "Play", "Challenge", "Help", "Records", "Support", "Quit", "New game", "Continue", "Mode", "Time",
   "Free", "3 minutes", "10 minutes", "1 minute", "2 minutes", "Resume", "Sound", "Restart", "Menu", "Pause",
   "Game over", "Ready", "Back", "", "Skip",
   "Move the piece", "with the arrows", "and put it down", "with 5.",
   "Fill a square of 3x3", "or more to clear it.", "The bar is the time", "left for the piece.",
   "2 4 6 8: move", "5: put down", "Left key: pause/back", "Right key: OK",
   "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
   "OK", "Sound?", "No", "Yes", "", "", "", "", "",
   "Erase", "all the", "records", "?"},
  { // Deutsch
   "Spielen", "Herausforderung", "Hilfe", "Rekorde", "Support", "Beenden", "Neues Spiel", "Weiter", "Modus", "Zeit",
   "Frei", "3 Minuten", "10 Minuten", "1 Minute", "2 Minuten", "Fortsetzen", "Ton", "Neustart", "Menü", "Pause",
   "Spiel vorbei", "Bereit", "Zurück", "", "Überspringen",
   "Bewege das Teil", "mit den Pfeilen", "und lege es", "mit 5 ab.",
   "Ein volles Quadrat", "ab 3x3 verschwindet.", "Der Balken ist die", "Zeit für das Teil.",
   "2 4 6 8: bewegen", "5: ablegen", "Links: Pause/Zurück", "Rechts: OK",
   "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
   "OK", "Ton?", "Nein", "Ja", "", "", "", "", "",
   "Alle", "Rekorde", "löschen", "?"},
  { // Español
   "Jugar", "Desafío", "Ayuda", "Récords", "Soporte", "Salir", "Nueva partida", "Continuar", "Modo", "Tiempo",
   "Libre", "3 minutos", "10 minutos", "1 minuto", "2 minutos", "Reanudar", "Sonido", "Reiniciar", "Menú", "Pausa",
   "Fin del juego", "Listo", "Volver", "", "Saltar",
   "Mueve la pieza", "con las flechas", "y colócala", "con 5.",
   "Un cuadrado lleno", "de 3x3 o más se va.", "La barra es el", "tiempo de la pieza.",
   "2 4 6 8: mover", "5: colocar", "Izquierda: pausa/volver", "Derecha: OK",
   "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
   "OK", "¿Sonido?", "No", "Sí", "", "", "", "", "",
   "¿Borrar", "todos los", "récords", "?"},
  { // Italiano
   "Gioca", "Sfida", "Aiuto", "Record", "Supporto", "Esci", "Nuova partita", "Continua", "Modalità", "Tempo",
   "Libera", "3 minuti", "10 minuti", "1 minuto", "2 minuti", "Riprendi", "Suono", "Ricomincia", "Menu", "Pausa",
   "Fine partita", "Pronto", "Indietro", "", "Salta",
   "Muovi il pezzo", "con le frecce", "e posalo", "con 5.",
   "Un quadrato pieno", "da 3x3 in su sparisce.", "La barra è il", "tempo del pezzo.",
   "2 4 6 8: muovere", "5: posare", "Sinistra: pausa/indietro", "Destra: OK",
   "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
   "OK", "Suono?", "No", "Sì", "", "", "", "", "",
   "Cancellare", "tutti i", "record", "?"}};

 /**
  * This is the chosen row itself, not a copy. A caller that keeps this array keeps the old
  * language after a later choisir.
  */
 public String[] textes;

 public Language()
 {
  // Row 0 is French, so textes is set from the start and is French until choisir is called again.
  choisir(0);
 }

 /**
  * j must be 0 to 4, in the order of noms; any other value throws ArrayIndexOutOfBoundsException
  * and leaves textes as it was. For example, choisir(1) makes textes[0] "Play".
  */
 public void choisir(int j)
 {
  // A plain reference copy: writing into textes also changes the shared row for any later choice
  // of the same language.
  textes = tousLesTextes[j];
 }
}
