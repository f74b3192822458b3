package com.ixdaria.afc.io;

import com.ixdaria.ani.util.FastPipedOutputStream;

/**
 * <p>Description: piped output stream based on FastPipedOutputStream</p>
 *
 */
public class FastPipeOutputStream
extends FastPipedOutputStream
{
 /**
  * Uses the superclass defaults.
  */
 public FastPipeOutputStream() {
   super();
 }

 /**
  * The flag is passed straight to FastPipedOutputStream.
  */
 public FastPipeOutputStream(boolean flag) {
   super(flag);
 }

}
