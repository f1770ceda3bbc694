/*
 * Stand-in for the Nokia UI API's tone player, which no registry serves. It keeps the state that
 * play and stop set and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound
{
 public static final int FORMAT_TONE = 1;

 public byte[] data;
 public int loops;
 public boolean playing;

 public Sound(byte[] data, int type)
 {
  this.data = data;
 }

 public void play(int loops)
 {
  this.loops = loops;
  playing = true;
 }

 public void stop()
 {
  playing = false;
 }
}
