package com.ixdaria.cbs;

/**
 * Marker for filter criteria. Each implementation builds its query text in toString.
 */
public interface Restriction
{

}
