/*
 * Page-map pages, built with 0x83, sit at 17920 and every 2031616 bytes after it; for example,
 * nextPageMapPage(20000) returns 2049536, and isPageMapPage(2049536) is true.
 */
package com.ixdaria.cbs;

public class PageMapPage extends MapPage {

  protected PageMapPage(long offset) {
    super((byte) 0x83, offset);
  }

  public static boolean isPageMapPage(long offset) {
    return offset >= 17920L && (offset - 17920L) % 2031616L == 0L;
  }

  public static long nextPageMapPage(long offset) {
    long next;
    for (next = 17920L; next < offset; next += 2031616L) {}
    return next;
  }
}
