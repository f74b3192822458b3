/*
 * Marker for row and key objects; it only requires a raw Comparable ordering, as IntValue and
 * LongValue supply.
 */
package com.ixdaria.sharepoint;

public interface SortKey extends Comparable
{

}
