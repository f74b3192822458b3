/*
 * A block reference that can also report its Key2.
 */
package com.ixdaria.sharepoint;

public abstract interface KeyedBlockRef
extends BlockRef
{
   public abstract Key2 getKey2();
}
