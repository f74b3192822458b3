/*
 * Mutable description of an output destination: an optional file and stream, a start and an end
 * index, and an integer mode. Both indexes start at -1 and the mode at 0 unless the mode
 * constructor is used. The class only stores these values and does not check them against each
 * other.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.io.OutputStream;

class OutputTarget
{
   private int startIndex = -1;
   private int endIndex = -1;
   private File file = null;
   private OutputStream stream = null;
   private int mode = 0;

   public OutputTarget()
   {

   }

   public OutputTarget(int mode)
   {
      this.mode = mode;
   }

   public OutputStream getStream()
   {
      return stream;
   }

   public void setStream(OutputStream stream)
   {
      this.stream = stream;
   }

   public int getStartIndex()
   {
      return startIndex;
   }

   public void setStartIndex(int startIndex)
   {
      this.startIndex = startIndex;
   }

   public int getEndIndex()
   {
      return endIndex;
   }

   public void setEndIndex(int endIndex)
   {
      this.endIndex = endIndex;
   }

   public File getFile()
   {
      return file;
   }

   public void setFile(File file)
   {
      this.file = file;
   }

   public int getMode()
   {
      return mode;
   }

   public void setMode(int mode)
   {
      this.mode = mode;
   }
}
