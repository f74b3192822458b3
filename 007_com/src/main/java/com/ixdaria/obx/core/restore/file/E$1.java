/*
 * Checksum verifier tied to a download task that reports a delta file's checksum result in the
 * task user's language: a match is logged as info, and a mismatch either as a warning or as a
 * thrown DeltaException.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.ChecksumVerifier;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.obx.core.message.MessageBundle;

class E$1 extends ChecksumVerifier
{
  final DownloadTask owner;

  E$1(DownloadTask owner, String fileName, long fileSize, int blockSize, ChecksumList checksums, boolean ignoreError)
  {
    super(fileName, fileSize, blockSize, checksums, ignoreError);

    this.owner = owner;
  }

  @Override
  protected void onChecksumCorrect()
  {
    String sMessage =
      MessageBundle.getMessage("RESTORE_DELTA_FILE_CHECKSUM_CORRECT", owner.user.getLanguage(), new Object[] {fileName});
    owner.session.restoreEvent.info(sMessage);
  }

  @Override
  protected void onChecksumIncorrect() throws DeltaException
  {
    String sMessage =
      MessageBundle.getMessage("RESTORE_DELTA_FILE_CHECKSUM_INCORRECT", owner.user.getLanguage(), new Object[] {fileName});
    // With ignoreError set, a mismatch is only warned about instead of aborting with a
    // DeltaException.
    if (ignoreError)
    {
      owner.session.restoreEvent.warn(sMessage);
    }
    else
    {
      throw new DeltaException(sMessage);
    }
  }
}
