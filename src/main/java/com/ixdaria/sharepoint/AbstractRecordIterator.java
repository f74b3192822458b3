/*
 * Abstract PageIterator subclass that adds no members of its own.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractRecordIterator extends PageIterator {

    /* Empty body */
}
