/*
 * One-shot iterator that returns the single value it was given and can delete it through the
 * owner's database once that value has been returned.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of rows in a BDB
 */
 
 class RowIterator$Single
implements Iterator {
/**
 * Set by the first nextValue. It makes hasNext false and lets remove proceed.
 */
private boolean consumed;
/**
 * Blocks a second remove for the same value.
 */
private boolean removed;
private IBptree$IValue value;

final RowIterator owner;

public RowIterator$Single(RowIterator owner_, final IBptree$IValue val_) {
	this.owner = owner_;
    this.consumed = false;
    this.removed = false;
    this.value = val_;
}

/* (non-Javadoc)
 * @see java.util.Iterator#hasNext()
 */
public boolean hasNext() {
    return ! this.consumed;
}

/* (non-Javadoc)
 * @see java.util.Iterator#next()
 */
public Object next() {
    return nextValue();
}

public IBptree$IValue nextValue() {
    // A second call throws instead of returning the value again.
    if (this.consumed) {
        throw new NoSuchElementException("[RowIterator.Single.next] next() has been called already");
    }
    this.consumed = true;
    return this.value;
}

        /**
         * Remove current row
         */
        public void remove() {
    if (IBptreeConstants.TRACE) {
        String message = DateUtil.getLogTime() + "[RowIterator.Single.remove][" + this.owner.db.getTablePath() + "] Deleting row='" + this.value + "'";
        System.out.println(message);
    }

    try {
        // remove is allowed only after next and at most once.
        if (this.consumed == false) {
            throw new IllegalStateException("[RowIterator.Single.remove] next() has never been called");
        }
        else if (this.removed) {
            throw new IllegalStateException("[RowIterator.Single.remove] remove() has already been called before");
        }
        else if (this.value != null) {
            this.owner.db.deleteRow( this.value);
        }
        this.removed = true;
    }
    catch (Exception Bptreeexception) {
        RuntimeException runtimeexception = new RuntimeException("[RowIterator.Single.remove] Unknown exception",
            Bptreeexception);
        if (IBptreeConstants.TRACE) {
            runtimeexception.printStackTrace();
        }
        throw runtimeexception;
    }
}

}
