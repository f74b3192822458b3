/*
 * Pull-style cursor: hasMore and next may throw any exception, and close ends the traversal.
 */
package com.ixdaria.obx.core.restore;

public interface RestoreCursor<T> {

    boolean hasMore() throws Exception;

    T next() throws Exception;

    void close();
}
