/*
 * Orders bitmap pages by free bytes, most free first, with null placed before any page. For
 * example, pages with 1000 and 500 free bytes compare as -1, so the 1000-byte page sorts first.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class PageComparator
  implements Comparator
{
  final PageAllocator owner;

  PageComparator(PageAllocator paramPageAllocator)
  {
    this.owner = paramPageAllocator;
  }

  public int compareByFree(BitmapPage paramBitmapPage1, BitmapPage paramBitmapPage2)
  {
    if (paramBitmapPage1 == null) {
      return paramBitmapPage2 == null ? 0 : -1;
    }

    if (paramBitmapPage2 == null) {
      return 1;
    }

    return Long.compare(paramBitmapPage2.freeBytes(), paramBitmapPage1.freeBytes());
  }

  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareByFree((BitmapPage)paramObject1, (BitmapPage)paramObject2);
  }
}
