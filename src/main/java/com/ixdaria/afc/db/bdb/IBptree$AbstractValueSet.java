/*
 * Keeps a group of tree values of one element type, with the key and row id of the group. Each
 * element is stored in a map under its own toString text, so two elements with the same text keep
 * only the one added last. Subclasses supply newIValue and copy: parseBytes calls newIValue for
 * each item it reads from a byte range. write sends the elements one after another into a
 * ByteStream. Equality compares row id, key and every element, and hashCode uses the row id only.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.backup.cmd.FileTableException;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

public abstract class IBptree$AbstractValueSet<T extends IBptree$IValue> implements IBptree$IValue, IBdbConstants {
	/**
	 * parseBytes calls this once per item and fills the returned object in place before storing
	 * it, so each call needs to return a separate object.
	 */
	public abstract T newIValue();
    private HashMap<String,T> valueMap;
    private IBptree$IKey        key;
    private RowID rowId;

    protected IBptree$AbstractValueSet() {
        this(null,new HashMap<String,T>(),null);
    }

    /**
     * The map is a new HashMap that holds the same element objects, so adds and removes on the
     * copy leave the original alone, but changes made inside an element show in both. The key is
     * copied through IKey.copy when it is present.
     */
    public IBptree$AbstractValueSet(IBptree$AbstractValueSet<T> oriAndStartID) {
        this(new RowID(oriAndStartID.rowId), new HashMap<String,T>(oriAndStartID.valueMap),
             (oriAndStartID.key == null)
             ? null
             : oriAndStartID.key.copy());
    }

    private IBptree$AbstractValueSet(RowID rowId, HashMap<String,T> muchValue, IBptree$IKey key) {
        this.rowId = rowId;
        this.key   = key;
        this.valueMap = muchValue;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this set and what write
     * sends out.
     */
    public HashMap<String,T> getValue() {
        return valueMap;
    }

    public void setValueSet(HashMap<String,T> muchValue) {
        this.valueMap = muchValue;
    }

    public RowID getRowID() {
        return rowId;
    }

    public void setRowID(RowID rid) {
        this.rowId = rid;
    }

    public IBptree$IKey getKey() {
        return key;
    }

    public void setKey(IBptree$IKey key) {
        this.key = key;
    }

    /**
     * Elements go out in HashMap iteration order, not insertion order. The result is the stream's
     * getDataSize after the last element, not a count kept here.
     */
    public int write(ByteStream stream) throws BlockDBException {
        try {
            Iterator<T> itr     = valueMap.values().iterator();
            T           value   = null;

            while (itr.hasNext()) {
                value = itr.next();
                value.write(stream);
            }

            return stream.getDataSize();
        } catch (IOException e) {
            throw new BlockDBException("[IBptree.AbstractValueSet.write] Error="
                                       + e.getMessage(), e);
        }
    }

    abstract public IBptree$AbstractValueSet<T> copy();

    /**
     * Replaces the map before reading. Example: offset 10 and size 30 give a bound of 40. If the
     * first element returns 25, the second is offered 15 bytes starting at 25. Each element must
     * return an offset beyond the one it was given, or the loop never reaches the bound.
     */
    public int parseBytes(byte[] buffer, int offset, int size) throws BlockDBException {
        int offset2 = offset;

        valueMap = new HashMap<>();

        T value = null;

        // Stops at offset + size; each item is given only the bytes left before that bound.
        while (offset2 < size + offset) {
			value = newIValue();
            offset2 = value.parseBytes(buffer, offset2, size + offset - offset2);
            valueMap.put(value.toString(), value);
        }

        return offset2;
    }

    public boolean removeValue(T nextRID) {
        // values are stored under their string form, see addValue
        Object obj = valueMap.remove(nextRID == null ? null : nextRID.toString());
        if (obj != null) {
            return true;
        }

        return false;
    }

    /**
     * Returns true only when an element with the same toString text was already there and has been
     * replaced. A text not seen before returns false.
     */
    public boolean addValue(T nextRID) {
        Object obj = valueMap.put(nextRID.toString(), nextRID);
        if (obj != null) {
            return true;
        }

        return false;
    }

    /**
     * HashMap.containsValue scans every element with its equals instead of looking up the string
     * key, so the cost grows with the size of the set.
     */
    public boolean containsValue(T nextRID) {
        return (valueMap.containsValue(nextRID));
    }

	/**
	 * Throws for an argument of another type, null included, and returns false when either row id
	 * is null.
	 */
	public boolean equals(Object other) {
        try {

            if (!(other instanceof IBptree$AbstractValueSet)) {
                throw new RuntimeException(
                    "[IBptree.AbstractValueSet.compareTo] other is not of SimpleRow type!");
            }

            IBptree$AbstractValueSet sr = (IBptree$AbstractValueSet) other;

            if ((rowId == null) || (sr.rowId == null)) {
                return false;
            }

            return (rowId.equals(sr.getRowID()) && key.equals(sr.key)
                    && isContentEqual(other));
        } catch (FileTableException m) {
            throw new RuntimeException(
                "[IBptree.AbstractValueSet.equals] Unknow FileTableExpt", m);
        }
    }

    public int hashCode() {
        return rowId.hashCode();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(1024);

        if (valueMap == null) {}
        else {
            Iterator<T> str     = valueMap.values().iterator();

            // A comma goes before every item except the first.
            while (str.hasNext()) {
                if (buffer.length() != 0) {
                    buffer.append(",");
                }

                buffer.append(str.next().toString());
            }
        }

        // Doubled apostrophes print as one quote, so an empty set with no key or row id formats as
        // IKey='null' RowID='0xnull' Content=''.
        String seq = "[IBptree.AbstractValueSet] IKey=''{0}'' RowID=''0x{1}'' Content=''{2}''";

        return MessageFormat.format(seq,
                                    new String[] {
                                        (key == null)
                                        ? "null"
                                        : key.toString(), (rowId == null)
                ? "null"
                : rowId.toString(), (buffer.toString()) });
    }

    private boolean isContentEqual(Object other) throws FileTableException {
        if (!(other instanceof IBptree$AbstractValueSet)) {
            throw new RuntimeException(
                "[IBptree.AbstractValueSet.isContentEqual] other is not of AbstractValueSet type!");
        }

		@SuppressWarnings("unchecked")
        IBptree$AbstractValueSet<T> smm = (IBptree$AbstractValueSet<T>) other;

        if (valueMap == null) {
            return (smm.valueMap == null);
        }

        if (smm.valueMap == null) {
            return false;
        }

        if (valueMap.size() != smm.valueMap.size()) {
            return false;
        }

        // Each item is compared with the other map's item under the same key.
        for (String k : valueMap.keySet()) {
            if (!valueMap.get(k).equals(smm.valueMap.get(k))) {
                return false;
            }
        }

        return true;
    }
}
