/*
 * Iteration over items: hasMore tests, next returns, close releases.
 */
package com.ixdaria.cloud;

public interface Cursor {
    boolean hasMore();

    Object next();

    void close();
}
