/*
 * Iteration contract for result streams: check hasNext, take next, then close.
 */
package com.ixdaria.sharepoint;

public interface ResultSource {

  boolean hasNext();
  Object next();
  void close();
}
