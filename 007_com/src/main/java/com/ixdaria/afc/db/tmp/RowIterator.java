/*
 * Joins Iterator with Refreshable so that one object both walks table rows and can be refreshed.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.Refreshable;

import java.util.Iterator;

public interface RowIterator<R extends Row2> extends Refreshable, Iterator<R> {
    @Override
    void refresh();
}
