package com.ixdaria.sharepoint;

/**
 * This error is thrown if a chunk limit is reached.
 */
public class ChunkLimitException
  extends ChunkException
{
  /**
   * Constructs a exception with the given explanation.
   * @param message Explanation or message to explain reason for this exception.
   */
  public ChunkLimitException(String message)
  {
    // Callers can catch this apart from other ChunkException errors.
    super( message );
  }

}
