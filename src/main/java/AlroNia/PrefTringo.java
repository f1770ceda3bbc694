package AlroNia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Settings, the game in progress and the records, saved together in record 1 of one record store.
 */
public class PrefTringo
{
 private Tringo midlet;

 /** The language and the sound question are still to answer, the sound is on, a game is in progress. */
 public boolean langueAChoisir = true, sonAChoisir = true, sonActif = true, partieEnCours;
 /**
  * The clock, the ms and the bar of the round, the language, the mode 0-4, the counter being
  * animated, the seconds a round, the pieces put down and the score.
  */
 public int minutes, secondes, msTour, barreTour = 41, langue, mode, compteur, dureeTour = 10, piecesPosees, score;
 /** Labels and shown values of the four counters. */
 public String[][] compteurs = {{"3x3", "4x4", "5x5", "6x6"}, {"0", "0", "0", "0"}};
 /** Squares cleared, of side 3 to 6. */
 public int[] carres = new int[4];
 /** The board, 1 = filled. */
 public int[][] grille = new int[6][6];
 public int piece;
 /** Best scores, highest first. */
 public int[] records = new int[5];

 public PrefTringo(Tringo tringo)
 {
  midlet = tringo;
 }

 /* Nouvelle partie */
 public void nouvellePartie()
 {
  partieEnCours = true;
  grille = new int[6][6];
  secondes = msTour = compteur = 0;
  barreTour = 41;
  minutes = mode == 1 ? 3 : mode == 3 ? 1 : mode == 4 ? 2 : 0;
 }

 /* Chargement */
 public void charger()
 {
  try
  {
   RecordStore rs = RecordStore.openRecordStore("Tringo", true);
   if (rs.getNumRecords() > 0)
   {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
    langueAChoisir = in.readBoolean();
    sonAChoisir = in.readBoolean();
    sonActif = in.readBoolean();
    partieEnCours = in.readBoolean();
    minutes = in.readInt();
    secondes = in.readInt();
    msTour = in.readInt();
    barreTour = in.readInt();
    langue = in.readInt();
    mode = in.readInt();
    compteur = in.readInt();
    dureeTour = in.readInt();
    piecesPosees = in.readInt();
    score = in.readInt();
    piece = in.readInt();
    for (int x = 0; x < 4; x++) carres[x] = in.readInt();
    for (int x = 0; x < 5; x++) records[x] = in.readInt();
    for (int x = 0; x < 36; x++) grille[x / 6][x % 6] = in.readInt();
   }
   rs.closeRecordStore();
  }
  catch (Exception ex) {ex.printStackTrace();}
  midlet.lang.choisir(langue);
 }

 /* Sauvegarde */
 public void sauvegarder()
 {
  try
  {
   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
   DataOutputStream out = new DataOutputStream(bytes);
   out.writeBoolean(langueAChoisir);
   out.writeBoolean(sonAChoisir);
   out.writeBoolean(sonActif);
   out.writeBoolean(partieEnCours);
   int[] valeurs = {minutes, secondes, msTour, barreTour, langue, mode, compteur, dureeTour, piecesPosees, score, piece};
   for (int x = 0; x < valeurs.length; x++) out.writeInt(valeurs[x]);
   for (int x = 0; x < 4; x++) out.writeInt(carres[x]);
   for (int x = 0; x < 5; x++) out.writeInt(records[x]);
   for (int x = 0; x < 36; x++) out.writeInt(grille[x / 6][x % 6]);
   byte[] data = bytes.toByteArray();
   RecordStore rs = RecordStore.openRecordStore("Tringo", true);
   if (rs.getNumRecords() > 0) rs.setRecord(1, data, 0, data.length);
   else rs.addRecord(data, 0, data.length);
   rs.closeRecordStore();
  }
  catch (Exception ex) {ex.printStackTrace();}
 }

 /* Effacer les records */
 public void effacerRecords()
 {
  records = new int[5];
  sauvegarder();
 }

 /* Classer le score parmi les records */
 public void classerScore()
 {
  for (int x = 0; x < 5; x++)
  {
   if (score > records[x])
   {
    System.arraycopy(records, x, records, x + 1, 4 - x);
    records[x] = score;
    break;
   }
  }
  sauvegarder();
 }
}
