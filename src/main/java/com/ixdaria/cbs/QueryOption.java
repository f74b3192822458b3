package com.ixdaria.cbs;

/**
 * Marker for query options. Each implementation builds its query text in toString.
 */
public interface QueryOption
{
}
