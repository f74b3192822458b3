/*
 * Checks delta checksums by passing every argument except the owner to DeltaVerifier. A verified
 * checksum needs no action, and a mismatch throws DeltaException("Incorrect Checksum").
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaVerifier;

class CClosure3 extends DeltaVerifier
{

  @Override
  protected void onChecksumVerified()
  {
  }

  @Override
  protected void onChecksumMismatch() throws DeltaException
  {
    throw new DeltaException("Incorrect Checksum");
  }

  CClosure3(BlockDecryptDrill owner, String s, long l, int i, ChecksumList deltaSource, boolean validate)
  {
    super(s, l, i, deltaSource, validate);
  }
}
