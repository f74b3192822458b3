package com.ixdaria.afc.lotus;

import com.ixdaria.sharepoint.Resource;

/**
 * Message keys for the com.ixdaria.afc.lotus package.
 *
 */
public class LotusMessages extends Resource
{
  //
  // Message strings (keys):
  //

  public static final String NOTES_INIT_KEY = nextSeq();

  /**
   * Keys come from nextSeq in declaration order, so reordering these fields changes their values.
   */
  public static final String NOTES_TERM_KEY = nextSeq();

  /** Used by LotusNotFoundException. */
  public static final String NOT_FOUND_KEY = nextSeq();

  /** Used by LotusTimeoutException. */
  public static final String TIMEOUT_KEY = nextSeq();
  
  public static final String ACCESS_KEY = nextSeq();

  public static final String UNKNOWN_KEY = nextSeq();

} // End of LotusMessages class.
