/*
 * Declares nineteen resource keys, each taken in turn from nextSeq as the class initializes, and a
 * contents table for the Resource base class. The table has zero rows, so getContents returns
 * nothing that pairs a key with a text.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.sharepoint.Resource;

public class MapiResources extends Resource
{

  /**
   * Static initializers run top to bottom, so the order of these fields fixes which nextSeq result
   * each key gets; reordering them changes the later keys.
   */
  public static final String resourceKey1 = nextSeq();

  public static final String resourceKey2 = nextSeq();

  public static final String resourceKey3 = nextSeq();

  public static final String resourceKey4 = nextSeq();

  public static final String resourceKey5 = nextSeq();

  public static final String resourceKey6 = nextSeq();

  public static final String resourceKey7 = nextSeq();

  public static final String resourceKey8 = nextSeq();

  public static final String resourceKey9 = nextSeq();

  public static final String resourceKey10 = nextSeq();

  public static final String resourceKey11 = nextSeq();

  public static final String resourceKey12 = nextSeq();

  public static final String resourceKey13 = nextSeq();

  public static final String resourceKey14 = nextSeq();

  public static final String resourceKey15 = nextSeq();

  public static final String resourceKey16 = nextSeq();

  public static final String resourceKey17 = nextSeq();

  public static final String resourceKey18 = nextSeq();

  public static final String resourceKey19 = nextSeq();

  private static final Object[][] contents = new Object[0][];

  @Override
  public Object[][] getContents()
  {
    return contents;
  }
}
