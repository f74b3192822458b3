/*
 * Empty marker interface; implementing it adds no methods to a class.
 */
package com.ixdaria.sharepoint;

public interface Flagged
{
}
