package com.ixdaria.sharepoint;

/** ByteSlice for table info. */
public class TableInfoSlice extends ByteSlice {
  /**
   * Marker type that lets TableRowSource find the table info when it is written.
   */
  public TableInfoSlice(byte[] data) {
    super(data);
  }
}
