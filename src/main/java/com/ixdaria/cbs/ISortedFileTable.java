/*
 * Declares no members; implementing it adds no methods to a class.
 */
package com.ixdaria.cbs;

public interface ISortedFileTable
{
}
