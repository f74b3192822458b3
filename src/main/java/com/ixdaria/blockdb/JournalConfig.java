package com.ixdaria.blockdb;

import java.util.Comparator;

public class JournalConfig
{
  private byte   snapshot;
  private int    number;
  private String path;

  public static final Comparator comparator = new JournalComparator();

  public JournalConfig( byte snapshot, int number, String path )
  {
    this.snapshot = snapshot;
    this.number = number;
    this.path = path;
  }

  public byte getSnapshot()
  {
    return snapshot;
  }

  public int getNumber()
  {
    return number;
  }

  public String getPath()
  {
    return path;
  }
}
