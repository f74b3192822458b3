package com.ixdaria.sharepoint;

/**
 * IndexedRecord is the base class for records in a heap that are ordered by an integer index. It extends ValueWriter2.
 */
public abstract class IndexedRecord extends ValueWriter2 {
}
