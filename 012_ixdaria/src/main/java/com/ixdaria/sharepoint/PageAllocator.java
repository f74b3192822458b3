/*
 * Hands out file space for page writers from a growing sequence of bitmap pages, each covering
 * 253952 bytes, starting at 17408. allocate tries the pages in list order and takes the first fit;
 * when none fits, it appends a region right after the last one. Pages written out early leave the
 * list, but their free bytes stay counted in freedBytes, so totalFree still includes them. flush
 * sorts the pages, writes each one with its children, and then writes a list of each page's index
 * and free-slot count at the given offset.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PageAllocator
{
  private int nextIndex;
  private List pages;
  private long lastPageStart;
  private long freedBytes;

  public PageAllocator()
    throws IOException
  {
    this.pages = new ArrayList();

    this.freedBytes = 0L;
    this.nextIndex = 0;
    newPage(17408L);
  }

  private BitmapPage newPage(long paramLong) throws IOException {
    BitmapPage localBitmapPage = new BitmapPage(paramLong, this.nextIndex++);
    // New pages go to the front, so until a sort the newest page is tried first.
    this.pages.add(0, localBitmapPage);

    this.lastPageStart = localBitmapPage.getOffset();

    return localBitmapPage;
  }

  private void sortPages()
  {
    Collections.sort(this.pages, new PageComparator(this));
  }

  public void flush(HeapContext paramHeapContext, long paramLong) throws IOException {
    sortPages();

    PageEntryList localPageEntryList = new PageEntryList(new BlockOffset(paramLong));
    Iterator localIterator = this.pages.iterator();
    while (localIterator.hasNext()) {
      BitmapPage localBitmapPage = (BitmapPage)localIterator.next();
      localBitmapPage.writeTo(paramHeapContext);
      localPageEntryList.addEntry(localBitmapPage.getIndex(), localBitmapPage.freeEntries());
    }
    localPageEntryList.writeTo(paramHeapContext);
  }

  public long totalFree() {
    long l = this.freedBytes;
    Iterator localIterator = this.pages.iterator();
    while (localIterator.hasNext())
    {
      BitmapPage localBitmapPage = (BitmapPage)localIterator.next();
      l += localBitmapPage.freeBytes();
    }
    return l;
  }

  public long getLastPageStart()
  {
    return this.lastPageStart;
  }

  public long getEndOffset() {
    return this.lastPageStart + 253952L;
  }

  public long allocate(HeapContext paramHeapContext, PageWriter paramPageWriter) throws IOException {
    Iterator localIterator = this.pages.iterator();

    while (localIterator.hasNext()) {
      BitmapPage localBitmapPage = (BitmapPage)localIterator.next();
      long l = allocateIn(localBitmapPage, paramPageWriter);
      if (l >= 0L) {
        return l;
      }
    }
    Object localObject = newPage(getEndOffset());

    // Past 118 pages, the list is sorted most-free first, and pages are written out and dropped
    // from the tail until 59 remain, taking the fullest pages off the search path.
    if (this.pages.size() > 118) {
      sortPages();
      while (this.pages.size() > 59) {
        BitmapPage localBitmapPage = (BitmapPage)this.pages.remove(this.pages.size() - 1);
        this.freedBytes += localBitmapPage.freeBytes();
        localBitmapPage.writeTo(paramHeapContext);
      }
    }

    return allocateIn((BitmapPage)localObject, paramPageWriter);
  }

  private long allocateIn(BitmapPage paramBitmapPage, PageWriter paramPageWriter)
  {
    int i = paramPageWriter.getEntriesPerPage();

    // Page writers get 512-byte-aligned space; other writers get plain 64-byte slots.
    long l = paramBitmapPage.allocate(i, paramPageWriter instanceof Page);
    if (l >= 0L) {
      paramBitmapPage.markUsed(i, l);
      return l;
    }

    return -1L;
  }
}
