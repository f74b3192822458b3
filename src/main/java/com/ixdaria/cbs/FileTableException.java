/*
 * IOException type for failures reading or writing table rows and headers. The two-argument form
 * keeps the underlying cause through initCause.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class FileTableException
  extends IOException
{
  public FileTableException()
  {
    this("UnkownFileTableExpt");
  }
  
  public FileTableException(String pMsg)
  {
    super(pMsg);
  }
  public FileTableException(String pMsg, Throwable pCause)
  {
    super(pMsg);
    initCause(pCause);
  }
}
