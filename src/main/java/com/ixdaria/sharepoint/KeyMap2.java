package com.ixdaria.sharepoint;

import java.text.MessageFormat;
import java.util.Comparator;

/**
 * Represents a hybrid between a key and the address of the offset left sibling node
 *
 */
public class KeyMap2 implements Comparable
{
    // KEY FIELDS
    //================================
    // Token representing the key
    Key2 key;

    // Length of the left sibling offset, used to write the object into a file
    private byte lengthOfOffset;

    // Offset address of the left sibling node
    private long leftSiblingOffset;

    //================================
    // END KEY FIELDS

    // Comparators for sorting the keys
    public static final Comparator ascComparator = new KeyMapAscComparator();

    public static final Comparator descComparator = new KeyMapDescComparator();

    /**
     * Creates a keymap from another keymap
     * 
     * @param keyMap keymap to be copied
     */
    public KeyMap2(KeyMap2 keyMap)
    {
        // The copy shares the same Key2 object; only the offset fields are separate.
        this(keyMap.key, keyMap.leftSiblingOffset);
    }

    /**
     * Constructor to create a new keymap
     * 
     * @param key the token
     * @param offset address of left child node
     */
    public KeyMap2(Key2 key, long offset)
    {
        this.key = key;
        leftSiblingOffset = offset;
        // Offset byte length is ceil(binary digits / 8). For example, 255 takes 1 byte and 256
        // takes 2, and any negative offset takes 8.
        lengthOfOffset = (byte) Math.ceil((String.valueOf(Long.toBinaryString(leftSiblingOffset)).length()) / 8.0);
    }

    /**
     * Retrieve the key of this keymap
     * 
     * @return the key token
     */
    public Key2 getKey()
    {
        return key;
    }

    /**
     * Set the value of this key
     * 
     * @param key - the key token
     */
    public void setKey(Key2 key)
    {
        this.key = key;
    }

    /**
     * Retrieve the byte count of the left sibling offset
     * 
     * @return byte count of left sibling offset
     */
    public byte getLengthOfOffset()
    {
        return lengthOfOffset;
    }

    /**
     * Retrieves the left sibling address
     * 
     * @return left sibling offset address
     */
    public long getLeftSiblingOffset()
    {
        return leftSiblingOffset;
    }

    public void setLeftSiblingOffset(long offset)
    {
        this.leftSiblingOffset = offset;
        // The length is recomputed on every change, so writing a node emits exactly as many bytes
        // as the offset needs.
        lengthOfOffset = (byte) Math.ceil((String.valueOf(Long.toBinaryString(leftSiblingOffset)).length()) / 8.0);
    }

    /**
     * Retrieves the comparison between the key of this keymap with the key of the passed keymap
     * 
     * @param km the keymap to compare to
     * @return a negative value if this key < passed key
     *         <p>
     *         0 if this key = passed key
     *         <p>
     *         a positive value if this key > passed key
     */
    public int compareKey(KeyMap2 km)
    {
        return ascComparator.compare(this, km);
    }

    public boolean equals(Object o)
    {
        // Only key maps can be compared. Any other object, null included, throws instead of
        // returning false. Equality is by key alone, and the offset is ignored.
        if (!(o instanceof KeyMap2))
            throw new RuntimeException("[TreeKeyNode.KeyMap.equals] other is not of TreeKeyNode.KeyMap type!");
        return ascComparator.compare(this, (KeyMap2) o) == 0;
    }

    public int hashCode()
    {
        // Hashes by key alone to match equals; a null key hashes to -1.
        return key == null ? -1 : key.hashCode();
    }

    public String toString()
    {
        String rawStr = "[TreeNode.KeyMap@{3}] sKey=''{0}'' byLSibLength=''{1}'' lLSibOffset=''0x{2}''";
        String[] args = { key == null ? "null" : key.toString(), Byte.toString(this.lengthOfOffset), Long.toHexString(this.leftSiblingOffset),
                Integer.toHexString(this.hashCode())};
        return MessageFormat.format(rawStr, (Object[]) args);
    }

    public int compareTo(Object o)
    {
        // Orders by key ascending with null keys first, the same as ascComparator.
        return compareKey((KeyMap2) o);
    }
}
