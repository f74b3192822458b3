package com.ixdaria.sharepoint;

/**
 * <p>Decides whether corrupted chunks are filled with zero data.</p>
 */
public class ZeroFillPolicy
{
  private RestoreTask settings;

  public ZeroFillPolicy(RestoreTask settings)
  {
    this.settings = settings;
  }

  /**
   * Every instance gives the same answer, taken from
   * RestoreManagerConstants.IGNORE_CORRUPTED_SEGMENTS.
   */
  public boolean isZeroFill()
  {
    return RestoreManagerConstants.IGNORE_CORRUPTED_SEGMENTS;
  }
}
