package com.ixdaria.afc.cxp;

import java.util.List;

public interface ISetting
{
    /**
     * A key with an empty name.
     */
    public final static Key emptyKey = new Key("");

    public int getID();

    /**
     * The first key matching keyPath ("/" between key names) under parentKey (null: the root
     * keys).
     */
    public IKey findFirstMatchedKey(Key parentKey, String keyPath, String valueName, long valueFlag);

    public List<IKey> openRootKeys(String keyName);

    public void addRootKey(Key key);

    public void removeRootKey(Key key);
}
