/*
 * Describes one journal file entry by type, sequence number and path, where the path may hold a
 * ${table-name} placeholder. BY_TYPE sorts entries by type, then by sequence.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class JournalFileInfo {
  private int seq;
  private byte type;
  private String path;

  public static final Comparator BY_TYPE = new JournalFileInfoComparator();

  public JournalFileInfo(byte type, int seq, String path) {
    this.type = type;
    this.seq = seq;
    this.path = path;
  }

  public byte getType() {
    return type;
  }

  public void setType(byte type) {
    this.type = type;
  }

  public int getSeq() {
    return seq;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
