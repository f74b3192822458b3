/*
 * Lets a long-running operation ask, through one boolean query, whether it should stop.
 */
package com.ixdaria.sharepoint;

public interface Cancellable2 {
    public boolean isCancelled();
}
