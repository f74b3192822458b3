/*
 * Opens the data stream of one backed-up node, optionally decompressed and decrypted.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

public abstract interface RestoreStreamFactory
{
  public abstract InputStream openRestoreStream(ParticipantNode node, RestoreFile restoreFile, boolean decompress, boolean decrypt);
}
