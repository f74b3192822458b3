package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.cbs.EndianCodec;

/**
 * Shares the codec PSTFile uses to encode checksums, so tests encode values the same way.
 */
public class PSTTest
{
  
  /**
   * The buffer factory used by the test cases.
   * 
   * @see PstUtils#bufferFactory
   */
  protected static final EndianCodec defaultSetting = PstUtils.bufferFactory;
}
