package com.ixdaria.cbs;

/**
 * Marks a value object that a temporary-table row may hold in a field and that is copied by
 * reference like a Serializable value.
 */
public interface DataObject
{
}
