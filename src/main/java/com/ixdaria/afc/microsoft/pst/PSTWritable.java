/*
 * Something that writes itself at an offset; PSTFile.writeObject allocates the offset, then calls
 * writeTo.
 */
package com.ixdaria.afc.microsoft.pst;

import java.io.IOException;

public abstract class PSTWritable
{

  protected PSTWritable()
  {
  }

  public abstract int getSize();

  public abstract void writeTo( PSTFileBase pst, long writeOffset )
      throws IOException;
}
