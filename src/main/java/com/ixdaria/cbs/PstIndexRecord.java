/*
 * Base for index entries that serialize to bytes and expose a long key.
 */
package com.ixdaria.cbs;

abstract public class PstIndexRecord
{
    public abstract byte [] serialize();
    public abstract long getKey();
}
