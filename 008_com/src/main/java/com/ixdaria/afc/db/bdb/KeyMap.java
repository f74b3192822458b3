package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.text.MessageFormat;
import java.util.Comparator;

public class KeyMap implements Comparable<Object>
{
    IBptree$IKey key;
    /**
     * Part of the on-disk key entry written by TreeKeyNode.write.
     */
    private long   leftRefBlock; // offset to the previous block, either
    // TreeKeyNode or TreeValueNode

    /**
     * Comparator to compare KeyMap objects
     */
    public static final Comparator<KeyMap> keyComparator = new Comparator()
    {
        public int compareKeys(KeyMap lhm1, KeyMap lhm2)
        {
            // Null KeyMaps and null keys sort first, matching the value comparator in TableCache.
            IBptree$IKey ik1 = lhm1 != null ? lhm1.key : null;
            IBptree$IKey ik2 = lhm2 != null ? lhm2.key : null;
            if (ik1 == null)
            {
                if (ik2 == null)
                    return 0;
                else
                    return -1;
            }
            else
            {
                if (ik2 == null)
                    return 1;
                else
                    return ik1.compareTo(ik2);
            }
        }

        public int compare(Object obj1, Object obj2)
        {
            return compareKeys((KeyMap) obj1, (KeyMap) obj2);
        }
    };

    /**
     * Copies the fields only; the IBptree$IKey instance is shared with the source.
     */
    public KeyMap(KeyMap linkedhashmap)
    {
        this(linkedhashmap.key, linkedhashmap.leftRefBlock);
    }

    /**
     * Creates a new KeyMap object with the specified key and left reference
     * block offset.
     *
     * @param pKey
     *             the key object.
     * @param lLeftRefBlockNo
     *             - the offset of the left reference block.
     */
    public KeyMap(IBptree$IKey pKey, long lLeftRefBlockNo)
    {
        key = pKey;
        leftRefBlock = lLeftRefBlockNo;
    }

    /*
     * get the key object on the map
     */
    public IBptree$IKey getKey()
    {
        return key;
    }

    /**
     * Method to set the map key
     *
     * @param pKey
     *             - set a new key for this KeyMap.
     */
    public void setKey(IBptree$IKey pKey)
    {
        key = pKey;
    }

    /**
     * Method to get the offset of left reference block
     */
    public long getLeftRefBlock()
    {
        return leftRefBlock;
    }

    public void setLeftRefBlock(long lLeftRefBlockNo)
    {
        this.leftRefBlock = lLeftRefBlockNo;
    }

    /**
     * Method to compare based on the key.
     *
     * @param obj
     *             - the object to compare. This method assumed that the object
     *             is of KeyMap type.
     * @return 0 if this object equals the other object.
     */
    public int compareTo(Object obj)
    {
        if (obj instanceof KeyMap)
        {
            return keyComparator.compare(this, (KeyMap) obj);
        }
        else
        {
            // Comparing with a non-KeyMap throws instead of returning a value.
            throw new RuntimeException("[TreeKeyNode.KeyMap.compareTo] other is not of TreeKeyNode.KeyMap type!");
        }
    }

    /*
     * Method to determine if the two KeyMap is equal. @param obj the KeyMap
     * object to compare with this object. @return true if the other KeyMap is
     * equal with this object.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof KeyMap)
        {
            return keyComparator.compare(this, (KeyMap) obj) == 0;
        }
        else
        {
            // Unlike the usual equals contract, a non-KeyMap argument, including null, throws
            // instead of returning false.
            throw new RuntimeException("[TreeKeyNode.KeyMap.equals] other is not of TreeKeyNode.KeyMap type!");
        }
    }

    public int hashCode()
    {
        // Equal keys give equal hashes, matching equals, which compares by key only.
        return key == null ? -1 : key.hashCode();
    }

    /**
     * Method to return the string representation of this KeyMap object.
     */
    public String toString()
    {
        String source = "[TreeNode.KeyMap@{2}] sKey=''{0}'' lLeftRefBlockNo=''0x{1}''";
        Object[] xargs = { key == null ? "null" : key.toString(), Long.toHexString(leftRefBlock), Integer.toHexString(hashCode()) };

        return MessageFormat.format(source, (Object[]) xargs);
    }
}
