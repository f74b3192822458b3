package com.ixdaria.cbs;

/**
 * Base class for fixed-layout records; it adds nothing to SortableRecord.
 */
public abstract class FixedRecord extends SortableRecord {
}
