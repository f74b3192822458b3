/*
 * Plain holder for an iOS link list, a total size, a shortage-reminded flag and a last-modified
 * value; nothing ties the fields together.
 */
package com.ixdaria.cbs.account;

import java.util.Collections;
import java.util.List;

public class Admin$MobileRedemptionSettings
{
  /**
   * Starts as the immutable empty list, so the getter returns an empty list rather than null
   * before any set. The setter stores whatever reference it is given.
   */
  private List<String> iosLinkList = Collections.emptyList();
  private int iosTotalSize;
  private boolean iosShortageReminded;
  private long lastModified;

  public void setIosLinkList(List<String> iosLinkList)
  {
    this.iosLinkList = iosLinkList;
  }

  public List<String> getIosLinkList()
  {
    return this.iosLinkList;
  }

  public void setIosTotalSize(int iosTotalSize)
  {
    this.iosTotalSize = iosTotalSize;
  }

  public int getIosTotalSize()
  {
    return this.iosTotalSize;
  }

  public void setIosShortageReminded(boolean iosShortageReminded)
  {
    this.iosShortageReminded = iosShortageReminded;
  }

  public boolean isIosShortageReminded()
  {
    return this.iosShortageReminded;
  }

  public long getLastModified()
  {
    return this.lastModified;
  }

  public void setLastModified(long lastModified)
  {
    this.lastModified = lastModified;
  }
}
