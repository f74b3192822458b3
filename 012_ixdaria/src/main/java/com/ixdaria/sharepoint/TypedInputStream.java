/*
 * Wraps a stream together with its StreamTarget through TargetedInputStream and always reports
 * stream type 1.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

import com.ixdaria.afc.io.StreamTarget;
import com.ixdaria.afc.io.TargetedInputStream;

public class TypedInputStream extends TargetedInputStream {
  public TypedInputStream(InputStream internalInputStream, StreamTarget internalInputStreamTarget) {
    super(internalInputStream, internalInputStreamTarget);
  }

  @Override
  public byte getStreamType() {
    return 1;
  }

}
