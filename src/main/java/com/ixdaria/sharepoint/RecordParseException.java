/*
 * An IOException whose message is always prefixed with a fixed tag.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class RecordParseException
extends IOException
{
   public RecordParseException(String msg)
   {
      super("[AbstractRecordFile.ParseExpt] " + msg);
   }
}
