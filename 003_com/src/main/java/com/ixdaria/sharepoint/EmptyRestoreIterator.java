/*
 * Implements an iterator that yields nothing: hasNext is always false, next returns null and
 * remove does nothing, so childIterator can stop descent past the depth limit.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

class EmptyRestoreIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    public ParticipantNode peekEntry() {
        return null;
    }

    @Override
    public Object next() {
        return peekEntry();
    }

    @Override
    public void remove() {
    }

    EmptyRestoreIterator(RestoreJobList outer) {
    }
}
