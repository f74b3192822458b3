/*
 * A Row type handled as a block reference; it adds no members of its own.
 */
package com.ixdaria.sharepoint;

public abstract interface BlockRef
extends Row
{
}
