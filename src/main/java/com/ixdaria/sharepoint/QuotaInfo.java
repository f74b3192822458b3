/*
 * Holds a single byte count, exposed only through a getter.
 */
package com.ixdaria.sharepoint;

public class QuotaInfo
{
  private long bytes;

  public long getBytes()
  {
    return bytes;
  }
}
