package com.ixdaria.afc.cxp;

public interface ISetting
{
    /**
     * A key with an empty name.
     */
    public final static Key emptyKey = new Key("");
}
