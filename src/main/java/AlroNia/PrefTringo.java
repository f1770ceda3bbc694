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

 /** b: the language is still to choose, c: the sound question is unanswered, d: sound on, e: a game is in progress. */
 public boolean b = true, c = true, d = true, e;
 /** f_2 minutes, g seconds, h ms of the round, i round bar, j language, k mode, n counter being animated, o seconds a round, a_7 pieces put down, c_2 score. */
 public int f_2, g, h, i = 41, j, k, n, o = 10, a_7, c_2;
 /** Labels and shown values of the four counters. */
 public String[][] a_8 = {{"3x3", "4x4", "5x5", "6x6"}, {"0", "0", "0", "0"}};
 /** Squares cleared, of side 3 to 6. */
 public int[] f_3 = new int[4];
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
 public void a()
 {
  e = true;
  grille = new int[6][6];
  g = h = n = 0;
  i = 41;
  f_2 = k == 1 ? 3 : k == 3 ? 1 : k == 4 ? 2 : 0;
 }

 /* Chargement */
 public void b()
 {
  try
  {
   RecordStore rs = RecordStore.openRecordStore("Tringo", true);
   if (rs.getNumRecords() > 0)
   {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
    b = in.readBoolean();
    c = in.readBoolean();
    d = in.readBoolean();
    e = in.readBoolean();
    f_2 = in.readInt();
    g = in.readInt();
    h = in.readInt();
    i = in.readInt();
    j = in.readInt();
    k = in.readInt();
    n = in.readInt();
    o = in.readInt();
    a_7 = in.readInt();
    c_2 = in.readInt();
    piece = in.readInt();
    for (int x = 0; x < 4; x++) f_3[x] = in.readInt();
    for (int x = 0; x < 5; x++) records[x] = in.readInt();
    for (int x = 0; x < 36; x++) grille[x / 6][x % 6] = in.readInt();
   }
   rs.closeRecordStore();
  }
  catch (Exception ex) {ex.printStackTrace();}
  midlet.lang.a(j);
 }

 /* Sauvegarde */
 public void c()
 {
  try
  {
   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
   DataOutputStream out = new DataOutputStream(bytes);
   out.writeBoolean(b);
   out.writeBoolean(c);
   out.writeBoolean(d);
   out.writeBoolean(e);
   int[] valeurs = {f_2, g, h, i, j, k, n, o, a_7, c_2, piece};
   for (int x = 0; x < valeurs.length; x++) out.writeInt(valeurs[x]);
   for (int x = 0; x < 4; x++) out.writeInt(f_3[x]);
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
 public void d()
 {
  records = new int[5];
  c();
 }

 /* Classer le score c_2 parmi les records */
 public void e()
 {
  for (int x = 0; x < 5; x++)
  {
   if (c_2 > records[x])
   {
    System.arraycopy(records, x, records, x + 1, 4 - x);
    records[x] = c_2;
    break;
   }
  }
  c();
 }
}
