/*
 * Reads rows from the on-disk B+ tree for a RowIterator and keeps its position in the owner's
 * currentKey and currentValue, so that a replacement iterator can resume from the same place. A
 * tree scan over the owner's key range yields nodes. Further values under the same key are reached
 * through each node's getNextOffset2 link, and currentKey stays unchanged while that link is
 * followed. The constructor resumes from a previously returned key, nextValue advances along the
 * chain or the scan, and remove deletes the current row and reopens the scan.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;

/**
 * Iterator of rows in a BDB
 */

class RowIterator$Disk
implements Iterator {
/**
 * Scan over the owner's range. It is replaced whenever the scan has to start again at a key.
 */
private Iterator<TreeValueNode>  nodeIterator;
/**
 * Last node returned, or null before the first one. Its link lets hasNext report more rows after
 * the scan is exhausted.
 */
private TreeValueNode currentNode;

/**
 * Holds the range, the bound flags and the shared current position that this iterator reads and
 * updates.
 */
final RowIterator owner;

public RowIterator$Disk(RowIterator owner_) {
	this.owner = owner_;
	// A non-null currentKey means the owner already returned rows, so the scan starts there
	// instead of at keyMin.
	IBptree$IKey start = (owner_.currentKey != null) ? owner_.currentKey : owner_.keyMin;
    this.nodeIterator = owner_.db.getBptree().iterateRows(start, owner_.keyMax, owner_.excludeSameMaxKey, owner_.boundFlagMin, owner_.boundFlagMax);
    
    /*
     * increment next tvn if 'hasNext' && current ibptkey == keyStart
     */
    
    if (owner_.currentKey != null &&
        hasNext()) {
        // When this first node is at currentKey it is kept as currentNode, so the next call
        // follows its chain instead of returning the node again.
        this.currentNode = this.nodeIterator.next();
        // A row at currentKey was already returned; when the key is gone the scan restarts, so the
        // following row is not skipped.
        if (owner_.currentKey.compareTo(this.currentNode.getKey()) != 0) {
            this.currentNode = null;
            this.nodeIterator = owner_.db.getBptree().iterateRows(start, owner_.keyMax, owner_.excludeSameMaxKey, owner_.boundFlagMin, owner_.boundFlagMax);
        }
    }
}

/* (non-Javadoc)
 * @see java.util.Iterator#hasNext()
 */
public boolean hasNext() {

    // More rows exist if the scan has more nodes or the current node links to another value.
    boolean more = this.nodeIterator.hasNext();
    if (more == false &&
        this.currentNode != null &&
        this.currentNode.getNextOffset2() != -1) {
        more = true;
    }
    
    return more;
}

/* (non-Javadoc)
 * @see java.util.Iterator#next()
 */
public Object next() {
    return nextValue();
}

public IBptree$IValue nextValue() {

    IBptree$IValue tempValue = null;
    long lStart = 0;
    if (IBptreeConstants.PROFILE) {
        lStart = System.currentTimeMillis();
    }

    try {
        // When exhausted this returns null and clears currentValue instead of throwing
        // NoSuchElementException.
        if (hasNext() == false) {
            this.owner.currentValue = null;
            tempValue = null;

            return tempValue;
        }

        //user hasNext()==true, then either currentTvn still has the link or nodeIterator.hasNext() == true

        long nextNode = -1;
        // The chain is followed before the scan, so all values under one key come out before the
        // next key.
        if (this.currentNode != null
                && ((nextNode = this.currentNode.getNextOffset2()) != -1)) {

            //currentTvn has next tvn
            this.currentNode = this.owner.db.getBptree().getNodeAt(nextNode, this.owner.currentKey, this.owner.boundFlagMax);
        } else {
            //must be nodeIterator.hasNext()==true
            this.currentNode = this.nodeIterator.next();
            // currentKey moves only when a new scan node is taken.
            this.owner.currentKey = this.currentNode.getKey();
        }

        this.owner.currentValue = this.currentNode.getValue();

        // When caching is enabled, every row returned is offered to the table cache.
        if (this.owner.db.getBptree().isCacheEnabled()) {
            this.owner.db.getTableCache().addRow(this.owner.currentKey, this.owner.currentValue);
        }
        
        tempValue = this.owner.currentValue;

        if (IBptreeConstants.DEBUG) {
            String message = DateUtil.getLogTime() + "[RowIterator.Disk.next][" + this.owner.db.getTablePath() + "] Returning row='" + tempValue + "'";
            System.out.println(message);
        }

    } catch (Throwable throwable) {
        String message = "[RowIterator.Disk.next] Unknown error. Caused by '" +
        throwable.getMessage() +
        "'";
        // Every failure, including a missing row, reaches the caller as a RuntimeException whose
        // message carries the cause's message.
        RuntimeException ibptexception = new RuntimeException(message, throwable);

        if (IBptreeConstants.TRACE) {
            ibptexception.printStackTrace();
        }

        throw ibptexception;

    } finally {
        // In profiling builds this logs the elapsed time even when an exception was thrown.
        if (IBptreeConstants.PROFILE) {
            long lElapsed = System.currentTimeMillis() - lStart;

            String message = DateUtil.getLogTime() +
                             "[RowIterator.Disk.next]"+
                             "[" + this.owner.db.getTablePath() + "]"+
                             " Returned row='" + this.owner.currentValue + "' (" + lElapsed + "ms used)";
            System.out.println(message);
        }
    }
    return tempValue;
}

/**
 * Remove current row.  
 */
public void remove() {
    if (IBptreeConstants.DEBUG_DELETE ||
        IBptreeConstants.TRACE) {
        String message =DateUtil.getLogTime() + "[RowIterator.Disk.remove][" + this.owner.db.getTablePath() + "] Deleting row='" + this.owner.currentValue + "'";
        System.out.println(message);
    }

    long lStart = 0;
    if (IBptreeConstants.PROFILE) {
        lStart = System.currentTimeMillis();
    }
    
    try {
        // Nothing happens when no row is current, such as before the first next.
        if (this.owner.currentValue != null) {
            this.owner.db.deleteRow(this.owner.currentValue);

            // The scan is reopened from currentKey after the delete, so later calls continue from
            // the deleted row's key.
            this.nodeIterator = this.owner.db.getBptree().iterateRows(this.owner.currentKey, this.owner.keyMax, this.owner.excludeSameMaxKey, this.owner.boundFlagMin, this.owner.boundFlagMax);
            // If the key still has rows, its node is passed over, since the rest of its chain is
            // followed from currentNode; otherwise the iterator is opened again unconsumed.
            if (this.nodeIterator.hasNext() && !this.owner.currentKey.equals(this.nodeIterator.next().getKey())) {
                this.nodeIterator = this.owner.db.getBptree().iterateRows(this.owner.currentKey, this.owner.keyMax, this.owner.excludeSameMaxKey, this.owner.boundFlagMin, this.owner.boundFlagMax);
            }
        }
    } catch (Throwable throwable) {
        String message ="[RowIterator.Disk.remove] Unknown exception. Caused by '" +
        throwable.getMessage() +
        "'";
        RuntimeException ibptexception = new RuntimeException(message,
            throwable);
        if (IBptreeConstants.TRACE) {
            ibptexception.printStackTrace();
        }
        throw ibptexception;
        
    } finally {
        
        if (IBptreeConstants.PROFILE) {
            long lElapsed = System.currentTimeMillis() - lStart;
            String message = DateUtil.getLogTime() + 
                             "[RowIterator.Disk.remove]"+
                             "[" + this.owner.db.getTablePath() + "]" +
                             " Deleted row='" + this.owner.currentValue + "'" +
                             " (" + lElapsed + "ms used)";
            System.out.println(message);
        }
        
    }
}

/**
 * Reports the scan and the current node, either of which may be null.
 */
public String toString() {
    return "[RowIterator.Disk.toString]" +
    " itrKeys=" + ( (this.nodeIterator == null) ? "null" : this.nodeIterator.toString()) +
    " tvn=" + ( (this.currentNode == null) ? "null" : this.currentNode.toString());

}    
}
