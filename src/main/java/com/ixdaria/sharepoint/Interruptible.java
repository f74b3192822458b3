/*
 * The one query for whether work was interrupted; `BaseCommand` answers it from its status.
 */
package com.ixdaria.sharepoint;

public interface Interruptible {

  boolean isInterrupted();
}
