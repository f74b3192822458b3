package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * An exception that is thrown by Chunk store specific code.
 */
public class ChunkException
  extends IOException
{
  /**
   * Constructs a exception with the given explanation.
   * @param message Explanation or message to explain reason for this exception.
   */
  public ChunkException( String message )
  {
    // Being an IOException lets chunk errors pass through I/O signatures.
    super( message );
  }
}
