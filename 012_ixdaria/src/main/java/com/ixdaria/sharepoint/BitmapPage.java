/*
 * Tracks which 64-byte slots of one 253952-byte file region are in use, one bit per slot (3968 ×
 * 64 = 253952), and hands out free runs of slots as file offsets. The constructor reserves the
 * page's own 512 bytes. It also reserves any index, extent or superblock page whose aligned offset
 * falls inside the region, and keeps those pages as children. allocate only finds a run; the
 * caller must then call markUsed, as PageAllocator.allocateIn does. writeTo emits the bitmap at
 * the region start, then each child at its own offset.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BitmapPage extends OffsetPage
{
  private BitReversingBuffer bitmap = new BitReversingBuffer(3968, false);
  private List children = new LinkedList();
  private long usedBytes = 0L;
  private int index;

  protected BitmapPage(long paramLong, int paramInt)
    throws IOException
  {
    super((byte)132, paramLong);
    this.index = paramInt;

    // getEntriesPerPage is 512 here, so the first 8 slots are taken by this page itself.
    markUsed(getEntriesPerPage(), paramLong);

    long l = IndexPage.nextAlignedOffset(paramLong);
    if (isInRange(paramLong, l)) {
      IndexPage indexPage = new IndexPage(l);
      markUsed(indexPage.getEntriesPerPage(), l);
      this.children.add(indexPage);
    }

    l = ExtentPage.nextAlignedOffset(paramLong);
    if (isInRange(paramLong, l)) {
      ExtentPage localExtentPage = new ExtentPage(l);
      markUsed(localExtentPage.getEntriesPerPage(), l);
      this.children.add(localExtentPage);
    }

    l = SuperBlockPage.nextAlignedOffset(paramLong);
    if (isInRange(paramLong, l)) {
      SuperBlockPage localSuperBlockPage = new SuperBlockPage(l);
      markUsed(localSuperBlockPage.getEntriesPerPage(), l);
      this.children.add(localSuperBlockPage);
    }
  }

  private boolean isInRange(long paramLong1, long paramLong2) {
    // The upper bound is exclusive, so a candidate exactly 253952 bytes past the start belongs to
    // the next region.
    return (paramLong2 >= paramLong1) && (paramLong2 < paramLong1 + 253952L);
  }

  protected byte[] buildData()
  {
    return this.bitmap.getBytes();
  }

  protected long freeBytes() {
    return 253952L - this.usedBytes;
  }

  protected int freeEntries()
  {
    // Converts bytes to 64-byte slots; for example, 10240 free bytes give 160 entries.
    return (int)(freeBytes() >> 6);
  }

  protected int getIndex() {
    return this.index;
  }

  protected void markUsed(int paramInt, long paramLong)
  {
    // The slot index is the byte distance from the region start divided by 64, and the size is
    // converted to slots the same way.
    int i = (int)(paramLong - this.offset >> 6);
    this.bitmap.setRange(i, i + (paramInt >> 6));
    this.usedBytes += paramInt;
  }

  protected long allocate(int paramInt, boolean paramBoolean)
  {
    int i = findFreeSlot(paramInt, paramBoolean);
    return i == -1 ? i : this.offset + (i << 6);
  }

  // Finds the start of a free run at least as long as the requested number of 64-byte slots.
  private int findFreeSlot(int paramInt, boolean paramBoolean)
  {
    // The request size in slots; a 512-byte request becomes 8.
    int i = paramInt >> 6;

    int j = 0;
    int k;
    while (true)
    {
      k = this.bitmap.nextClearBit(j);
      if (paramBoolean) {
        // With alignment on, a run may only start on a multiple of 8 slots, a 512-byte boundary,
        // so clear bits between boundaries are skipped.
        while ((k != -1) && ((k & 0x7) != 0)) {
          k = this.bitmap.nextClearBit(k + 1);
        }
      }

      if (k == -1) {
        return -1;
      }

      // j ends the current clear run and is also where the next search resumes.
      j = this.bitmap.nextSetBit(k);

      if (j == -1) {
        break;
      }

      // The run must be at least as long as needed, so a run of exactly the requested size is
      // taken.
      if (j - k >= i) {
        return k;
      }
    }

    // No set bit after k means the run reaches the end of the bitmap; for example, k = 3960 leaves
    // 8 slots, enough for a 512-byte request.
    if (3968 - k >= i) {
      return k;
    }
    return -1;
  }

  public void writeTo(HeapContext paramHeapContext) throws IOException
  {
    write(paramHeapContext, this.offset);
    Iterator localIterator = this.children.iterator();
    while (localIterator.hasNext()) {
      OffsetPage localOffsetPage = (OffsetPage)localIterator.next();
      localOffsetPage.write(paramHeapContext, localOffsetPage.offset);
    }
  }

  public static boolean isHeaderPage(long paramLong) {
    // Region starts are 17408 plus whole multiples of 253952, the same base PageAllocator uses for
    // its first page.
    return (paramLong >= 17408L) && ((paramLong - 17408L) % 253952L == 0L);
  }
}
