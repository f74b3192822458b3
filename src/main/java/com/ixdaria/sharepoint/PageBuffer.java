/*
 * Holds one page of listing items and a completion flag, built either from a page number and size
 * or from a marker pair.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

public class PageBuffer
{
  private List items;
  private boolean complete;
  private int pageSize;
  private int pageNumber;
  private String marker;
  private String nextMarker;

  public PageBuffer()
  {
    this(1);
  }

  public PageBuffer(int pageNumber)
  {
    this(pageNumber, 500);
  }

  public PageBuffer(int pageNumber, int pageSize)
  {
    // Page sizes below 100 are raised to 100.
    this(pageNumber, Math.max(pageSize, 100), new ArrayList());
  }

  public PageBuffer(int pageNumber, int pageSize, List items)
  {
    this.pageNumber = pageNumber;
    this.pageSize = pageSize;

    if (items == null || items.isEmpty())
    {
      this.items = new ArrayList(0);
    }
    else
    {
      this.items = new ArrayList(items);
    }
    this.complete = true;
    // Extra items are dropped from the end and the page is marked incomplete; 502 items with size
    // 500 keep the first 500.
    if (this.items.size() > pageSize)
    {
      this.complete = false;
      while (this.items.size() > pageSize)
      {
        this.items.remove(this.items.size() - 1);
      }
    }
  }

  public PageBuffer(String marker, List items, String nextMarker)
  {
    this.marker = marker;
    this.nextMarker = nextMarker;
    // Complete when there are no items or the marker did not advance; a complete page gets an
    // empty list and size 0, and otherwise the caller's list is kept as passed.
    this.complete = ((items == null) || (items.isEmpty()) || ((marker != null) && (marker.equals(nextMarker))));
    this.pageSize = ((this.complete) ? 0 : items.size());
    this.items = ((this.complete) ? new ArrayList(0) : items);
    // A null nextMarker always marks the page complete, even when items are present.
    if (nextMarker == null)
    {
      this.complete = true;
    }
  }

  public List getItems()
  {
    return this.items;
  }

  public boolean isComplete()
  {
    return this.complete;
  }

  public final String getNextMarker()
  {
    return this.nextMarker;
  }
}
