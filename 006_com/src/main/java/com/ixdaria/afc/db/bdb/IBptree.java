package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Abstract interface class of a Bplus Tree object.
 */
public interface IBptree extends BlockDbConstants
{

    /**
     * Defined a null object as a special constant
     */
    IKey NULL_KEY = new IKey<IKey>()
    {

        public BinaryStream getBytes()
        {
            return null;
        }

        public int getBytesSize()
        {
            return 0;
        }

        public int parseBytes(byte[] bytes, int offset, int length)
        {
            return 0;
        }

        public IKey copy()
        {
            return null;
        }

        public int compareTo(IKey otherKey)
        {
            // Always 0, so any ordering check treats this sentinel as equal to every key.
            return 0;
        }

    };

    /**
     * Returns an iterator of the IValue within the key range from beginKey to endKey.
     *
     * @return A iterator of iValue selected
     */
    Iterator iterateRange(IKey beginKey, IKey endKey, boolean fromFrontEnd);

    TreeValueNode get(IKey key);

    TreeValueNode get(long treeAddr, IKey key);

    void put(IKey key, IValue iValue);

    void remove(IValue iValue);

    void update(IValue iValue);

    void begin();

    void commit();

    void switchStorage(boolean open);

    void closeWithoutCommit();

    void rollback();

    void flush();

    InputStream openStream(boolean keyReadable);

    boolean isClosed();

    int size();

    void setLastAccess(long lastAccessTime);

    /**
     * The generic key interface
     */
    public static interface IKey<T extends IKey> extends Comparable<T>
    {
        /**
         * Get bytes representation of the key
         */
        BinaryStream getBytes();

        /**
         * Parsing given part bytes into the key object
         */
        int parseBytes(byte[] bytes, int offset, int length);

        /**
         * Simple copy
         */
        IKey copy();
    }

    /**
     * The generic value interface
     */
    public static interface IValue<T extends IKey>
    {
        int parseBytes(byte[] bytes, int offset, int length);

        /**
         * Serializes this object into the given BinaryStream
         *
         * @throws BdbException
         */
        int write(BinaryStream bs) throws BdbException;

        RowID getRowID();

        void setRowID(RowID rowID);

        T getKey();

        void setKey(T key);

        Object copy();
    }

    public static class IntegerKey implements IKey<IntegerKey>
    {
        private int value;

        public IntegerKey()
        {
            this(0);
        }

        public IntegerKey(int value)
        {
            this.value = value;
        }

        public BinaryStream getBytes()
        {
            // Big-endian 4-byte form, per the true flag; e.g. 1 becomes 00 00 00 01.
            byte[] bytes = NumberUtil.intToBytes(value, true);
            BinaryStream bs = new BinaryStream(bytes, 0, bytes.length);
            bs.setLength(bytes.length);
            return bs;
        }

        public int parseBytes(byte[] bytes, int offset, int length)
        {
            // Ignores length and always consumes 4 bytes from offset.
            value = NumberUtil.readInt(bytes, offset, true);
            return offset + 4;
        }

        public int getValue()
        {
            return value;
        }

        public IntegerKey copy()
        {
            return new IntegerKey(value);
        }

        public int compareTo(IntegerKey other)
        {
            if (other == null)
            {
                return 1;
            }
            else if (this.value < other.value)
            {
                return -1;
            }
            else if (this.value > other.value)
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }

        public boolean equals(Object other)
        {
            try
            {
                // A null argument gives compareTo's 1, so equals(null) is false; another type
                // gives ClassCastException, caught below.
                return compareTo((IntegerKey) other) == 0;
            }
            catch (ClassCastException ex)
            {
                return false;
            }
        }

        public int hashCode()
        {
            return value;
        }

    }

    public static class LongKey implements IKey<LongKey>
    {
        private long value;

        public LongKey()
        {
            this(0);
        }

        public LongKey(long value)
        {
            this.value = value;
        }

        public BinaryStream getBytes()
        {
            byte[] bytes = NumberUtil.longToBytes(value, true);
            BinaryStream bs = new BinaryStream(bytes, 0, bytes.length);
            bs.setLength(bytes.length);
            return bs;
        }

        public int parseBytes(byte[] bytes, int offset, int length)
        {
            // Ignores length and always consumes 8 bytes from offset.
            value = NumberUtil.readLong(bytes, offset, true);
            return offset + 8;
        }

        public long getValue()
        {
            return value;
        }

        public LongKey copy()
        {
            return new LongKey(value);
        }

        public int compareTo(LongKey other)
        {
            if (other == null)
            {
                return 1;
            }
            else if (this.value < other.value)
            {
                return -1;
            }
            else if (this.value > other.value)
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }

        public boolean equals(Object other)
        {
            try
            {
                return compareTo((LongKey) other) == 0;
            }
            catch (ClassCastException ex)
            {
                return false;
            }
        }

        public int hashCode()
        {
            // Keeps only the low 32 bits, so e.g. 1 and 4294967297 share a hash code; equals still
            // tells them apart.
            return (int) value;
        }
    }

    /**
     * A simple implementation of IKey
     */
    public static class SimpleKey<T extends SimpleKey> implements IKey<T>, BlockDbConstants
    {

        private String key;

        public SimpleKey()
        {
        }

        public SimpleKey(SimpleKey key)
        {
            this.key = key.key;
        }

        public SimpleKey(String key)
        {
            this.key = key;
        }

        public void setKey(String key)
        {
            this.key = key;
        }

        public String getKey()
        {
            return key;
        }

        /**
         * Get the String bytes in UTF8 format; the length field of the result BinaryStream is set to the byte[]
         * length.
         */
        public BinaryStream getBytes()
        {
            try
            {
                // Encodes as UTF-8; a null key throws NullPointerException.
                byte[] result = key.getBytes("UTF8");
                BinaryStream bs = new BinaryStream(result, 0, result.length);
                bs.setLength(result.length);
                return bs;
            }
            catch (UnsupportedEncodingException ex)
            {
                throw new RuntimeException("[IBptree.SimpleKey.getBytes] UnsupportedEncodingException=" + ex.getMessage());
            }
        }

        public int parseBytes(byte[] bytes, int offset, int length)
        {
            try
            {
                // Decodes exactly length bytes as UTF-8 and returns the position just past them.
                key = new String(bytes, offset, length, "UTF8");
                return offset + length;
            }
            catch (UnsupportedEncodingException ex)
            {
                throw new RuntimeException("[IBptree.SimpleKey.parseBytes] UnsupportedEncodingException=" + ex.getMessage());
            }
        }

        /**
         * Compare the two key with reference to the key String object compareTo method.
         *
         * @param keyObj
         * @return true if compareTo returns 0, false if it returns otherwise or keyObj is not a SimpleKey
         */
        public boolean equals(Object keyObj)
        {
            try
            {
                // The cast to the type parameter is unchecked and does not itself fail, so a
                // non-SimpleKey argument throws ClassCastException inside compareTo, which becomes
                // false here.
                return compareTo((T) keyObj) == 0;
            }
            catch (ClassCastException ex)
            {
                return false;
            }
        }

        /**
         * @see java.lang.String.compareTo
         */
        public int compareTo(T otherKey)
        {
            // A null otherKey throws NullPointerException here; a null key string sorts before any
            // non-null key.
            SimpleKey other = otherKey;
            if (key == null)
            {
                if (other.key == null)
                {
                    return 0;
                }
                return -1;
            }

            if (other.key == null)
            {
                return 1;
            }

            return key.compareTo(other.key);
        }

        public SimpleKey copy()
        {
            return new SimpleKey(key);
        }

        /**
         * Returns a hash code for this SimpleKey.
         *
         * @return The hash code of the key String.
         */
        public int hashCode()
        {
            // A null key string hashes to 0, as compareTo and equals accept a null key.
            return (key == null ? 0 : key.hashCode());
        }

        /**
         * Returns a readable format of this SimpleKey
         *
         * @return String SimpleKey String representation
         */
        @Override
        public String toString()
        {
            StringBuffer result = new StringBuffer(1024);
            result.append("[IBptree.SimpleKey]");
            result.append(" Key='");
            result.append(key);
            result.append("'");
            return result.toString();
        }
    }

    /**
     * A simple implementation of IValue
     */
    public static class SimpleValue<T extends IKey> implements IValue<T>, BlockDbConstants
    {
        /**
         * The value bytes
         */
        protected byte[] bytes;

        private RowID rowID;

        private T key;

        public SimpleValue()
        {
        }

        public SimpleValue(String content)
        {
            try
            {
                if (content == null)
                {
                    this.bytes = null;
                }
                else
                {
                    bytes = content.getBytes("UTF8");
                }
            }
            catch (UnsupportedEncodingException ex)
            {
                throw new RuntimeException("[IBptree.SimpleRow.init] UnsupportedEncodingException=" + ex.getMessage());
            }
        }

        public SimpleValue(SimpleValue aValue)
        {
            // The byte array is copied again by the private constructor; the key is copied through
            // its own copy().
            this(new RowID(aValue.rowID), aValue.bytes, (T) (aValue.key == null ? null : aValue.key.copy()));
        }

        public SimpleValue(byte[] bytes)
        {
            this(null, bytes, null);
        }

        private SimpleValue(RowID rowID, byte[] bytes, T key)
        {
            this.rowID = rowID;
            this.key = key;
            if (bytes == null)
            {
                this.bytes = null;
            }
            else
            {
                // Copies the array so later changes to the caller's array do not reach this value.
                this.bytes = new byte[bytes.length];
                System.arraycopy(bytes, 0, this.bytes, 0, bytes.length);
            }
        }

        public String getStringValue()
        {
            try
            {
                return new String(bytes, "UTF8");
            }
            catch (UnsupportedEncodingException ioe)
            {
                throw new RuntimeException("[IBptree.SimpleValue.getStringValue] Unexpected UnsupportedEncodingException", ioe);
            }
        }

        public byte[] getValue()
        {
            return bytes;
        }

        /**
         * Stores the given array as is, unlike the constructors, which copy it.
         */
        public void setValue(byte[] bytes)
        {
            this.bytes = bytes;
        }

        public RowID getRowID()
        {
            return rowID;
        }

        public void setRowID(RowID rowID)
        {
            this.rowID = rowID;
        }

        public T getKey()
        {
            return key;
        }

        public void setKey(T key)
        {
            this.key = key;
        }

        /**
         * Serializes this object into the given BinaryStream
         *
         * @throws BdbException
         */
        public int write(BinaryStream bs) throws BdbException
        {
            // Writes the raw bytes with no length prefix, so a reader must get the length from
            // elsewhere, as parseBytes does through its length argument.
            bs.write(bytes);
            return bs.getLength();
        }

        public int parseBytes(byte[] rBytes, int offset, int length)
        {
            int curPos = offset;
            // Takes exactly length bytes starting at offset into a new array; the caller's array
            // is not kept.
            bytes = new byte[length];
            System.arraycopy(rBytes, offset, bytes, 0, length);
            curPos += length;
            return curPos;
        }

        public boolean equals(Object other)
        {
            // A non-SimpleValue argument throws instead of returning false, which breaks the usual
            // equals contract for collections holding mixed types.
            if (!(other instanceof SimpleValue))
            {
                throw new RuntimeException("[IBptree.SimpleValue.compareTo] other is not of SimpleRow type!");
            }

            SimpleValue otherRow = (SimpleValue) other;
            // Two values with no row id are never equal, even when one is compared with itself.
            if (rowID == null || otherRow.rowID == null)
            {
                return false;
            }

            return (rowID.equals(otherRow.getRowID()) && (key == null ? otherRow.key == null : key.equals(otherRow.key)) && Arrays.equals(bytes, otherRow.bytes));
        }

        /**
         * Returns a hash code for this SimpleValue.
         *
         * @return The hash code of the row id, or -1 if there is none.
         */
        public int hashCode()
        {
            // Values with no row id all hash to -1; this is consistent with equals, which never
            // matches them.
            return (rowID == null ? -1 : rowID.hashCode());
        }

        /**
         * Return the String content of this SimpleValue in readable format.
         *
         * @return The readable string format of this SimpleValue.
         */
        public String toString()
        {
            try
            {
                String pattern = "[IBptree.SimpleValue] IKey=''{0}'' RowID=''{1}'' Content=''{2}''";
                Object[] paramArray = new String[]{key == null ? "null" : key.toString(), rowID == null ? "null" : rowID.toString(), bytes == null ? "null" : new String(bytes, "UTF8")};
                return (MessageFormat.format(pattern, (Object[]) paramArray));
            }
            catch (UnsupportedEncodingException ex)
            {
                throw new RuntimeException("[IBptree.SimpleValue.toString] UnsupportedEncodingException=" + ex.getMessage());
            }
        }

        public Object clone()
        {
            return copy();
        }

        /**
         * Will create a new SimpleValue instance
         *
         * @return Object
         */
        public Object copy()
        {
            return new SimpleValue(this);
        }

    }

    /**
     * A simple implementation of IValue holding a set of String values
     */
    public static class SimpleValueSet<T extends IKey> implements IValue<T>, BlockDbConstants
    {
        protected HashSet<String> values;

        private RowID rowID;

        private T key;

        public SimpleValueSet()
        {
            values = new HashSet<String>(16);
        }

        public SimpleValueSet(SimpleValueSet aValue)
        {
            this(new RowID(aValue.rowID), new HashSet<String>(aValue.values), (T) (aValue.key == null ? null : aValue.key.copy()));
        }

        private SimpleValueSet(RowID rowID, HashSet<String> values, T key)
        {
            this.rowID = rowID;
            this.key = key;
            this.values = values;
        }

        public HashSet getValueSet()
        {
            return values;
        }

        public void setValueSet(HashSet<String> values)
        {
            this.values = values;
        }

        public RowID getRowID()
        {
            return rowID;
        }

        public void setRowID(RowID rowID)
        {
            this.rowID = rowID;
        }

        public T getKey()
        {
            return key;
        }

        public void setKey(T key)
        {
            this.key = key;
        }

        /**
         * Serializes this object into the given BinaryStream
         *
         * @throws BdbException
         */
        public int write(BinaryStream bs) throws BdbException
        {
            for (Object o : values)
            {
                // Writes the strings in HashSet order, so the byte order of two equal sets may
                // differ.
                bs.writeString(o.toString());
            }
            return bs.getLength();
        }

        public int parseBytes(byte[] rBytes, int offset, int length)
        {
            try
            {
                values = new HashSet<String>(16);
                int curPos = offset;
                int endPos = offset + length;
                // Each readString call advances curPos; a string that runs past offset + length is
                // still read whole and the final position is returned.
                while (curPos < endPos)
                {
                    StringBuffer value = new StringBuffer(256);
                    curPos = StringUtil.readString(rBytes, curPos, true, "UTF8", value);
                    // Duplicate strings in the bytes collapse into one set element.
                    values.add(value.toString());
                }

                return curPos;
            }
            catch (UnsupportedEncodingException ioe)
            {
                throw new BdbException("[IBptree.SimpleValueSet.parseBytes] UnsupportedEncodingException", ioe);
            }
        }

        public boolean removeValue(String obj)
        {
            return values.remove(obj);
        }

        public boolean addValue(String obj)
        {
            return values.add(obj);
        }

        public boolean containsValue(String obj)
        {
            return values.contains(obj);
        }

        /**
         * Compare base on the content of each record, rather than the object itself.
         *
         * @param other The object to be compare with this table record.
         * @return true if the content equal, otherwise return false.
         */
        public boolean equals(Object other)
        {
            try
            {
                if (!(other instanceof SimpleValueSet))
                {
                    throw new RuntimeException("[IBptree.SimpleValueSet.compareTo] other is not of SimpleRow type!");
                }

                SimpleValueSet otherRow = (SimpleValueSet) other;
                if (rowID == null || otherRow.rowID == null)
                {
                    return false;
                }

                return (rowID.equals(otherRow.getRowID()) && key.equals(otherRow.key) && isContentEqual(other));
            }
            catch (ServiceException ex)
            {
                throw new RuntimeException("[IBptree.SimpleValueSet.equals] Unknow FileTableExpt", ex);
            }
        }

        /**
         * Returns a hash code for this SimpleValueSet.
         *
         * @return The hash code of the row id, or -1 if there is none.
         */
        public int hashCode()
        {
            // Value sets with no row id all hash to -1; this is consistent with equals, which never
            // matches them.
            return (rowID == null ? -1 : rowID.hashCode());
        }

        /**
         * Return the String content of this SimpleValueSet in readable format.
         *
         * @return The readable string format of this SimpleValueSet.
         */
        public String toString()
        {

            StringBuffer value = new StringBuffer(1024);
            if (values != null)
            {
                Iterator it = values.iterator();
                while (it.hasNext())
                {
                    // A separator goes before every element except the first.
                    if (value.length() != 0)
                    {
                        value.append(",");
                    }
                    value.append(it.next().toString());
                }
            }

            String pattern = "[IBptree.SimpleValueSet] IKey=''{0}'' RowID=''0x{1}'' Content=''{2}''";
            Object[] paramArray = new String[]{key == null ? "null" : key.toString(), rowID == null ? "null" : rowID.toString(), value.toString()};
            return (MessageFormat.format(pattern, (Object[]) paramArray));
        }

        public Object clone()
        {
            return copy();
        }

        /**
         * Will create a new SimpleValueSet instance
         *
         * @return Object
         */
        public Object copy()
        {
            return new SimpleValueSet(this);
        }

        /**
         * Compare the value content with another object.
         *
         * @param other The other object to be compare with this table record content.
         * @return true if the content of the specified object equals this record content, false otherwise.
         */
        private boolean isContentEqual(Object other)
        {
            if (!(other instanceof SimpleValueSet))
            {
                throw new RuntimeException("[IBptree.SimpleValueSet.isContentEqual] other is not of SimpleValueSet type!");
            }

            SimpleValueSet otherSet = (SimpleValueSet) other;
            if (this.values == null)
            {
                return (otherSet.values == null);
            }

            if (otherSet.values == null)
            {
                return false;
            }

            if (this.values.size() != otherSet.values.size())
            {
                return false;
            }

            Iterator it = otherSet.values.iterator();
            // Each element is looked up in the other set, so iteration order does not matter.
            for (Object obj : this.values)
            {
                if (!otherSet.values.contains(obj))
                {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * An abstract implementation of IValue holding a map of IValue
     */
    public static abstract class AbstractValueSet<T extends IValue> implements IValue, BlockDbConstants
    {
        private HashMap<String, IValue> valueMap;

        private RowID rowID;

        private IKey key;

        public abstract T newIValue();

        protected AbstractValueSet()
        {
            this(null, new HashMap<String, IValue>(), null);
        }

        public AbstractValueSet(AbstractValueSet aValue)
        {
            // The new map holds the same child IValue objects; only the key is deep-copied, by
            // key.copy().
            this(new RowID(aValue.rowID), new HashMap<String, IValue>(aValue.valueMap), aValue.key == null ? null : aValue.key.copy());
        }

        private AbstractValueSet(RowID rowID, HashMap<String, IValue> valueMap, IKey key)
        {
            this.rowID = rowID;
            this.valueMap = valueMap;
            this.key = key;
        }

        public HashMap getValue()
        {
            return valueMap;
        }

        public void setValueSet(HashMap<String, IValue> valueMap)
        {
            this.valueMap = valueMap;
        }

        public RowID getRowID()
        {
            return rowID;
        }

        public void setRowID(RowID rowID)
        {
            this.rowID = rowID;
        }

        public IKey getKey()
        {
            return key;
        }

        public void setKey(IKey key)
        {
            this.key = key;
        }

        /**
         * Serializes this object into the given BinaryStream
         *
         * @throws BdbException
         */
        public int write(BinaryStream bs) throws BdbException
        {
            try
            {
                for (IValue iValue : valueMap.values())
                {
                    iValue.write(bs);
                }
                return bs.getLength();
            }
            catch (IOException e)
            {
                throw new BdbException("[IBptree.AbstractValueSet.write] Error=" + e.getMessage(), e);
            }
        }

        public Object copy()
        {
            // Returns a fresh instance from newIValue, so the copy carries none of this object's
            // map, row id or key.
            return newIValue();
        }

        public int parseBytes(byte[] rBytes, int offset, int length)
        {
            valueMap = new HashMap<String, IValue>();
            int curPos = offset;
            int endPos = offset + length;
            while (curPos < endPos)
            {
                IValue iValue = newIValue();
                // Each child value is offered the bytes left in this record's span and reports
                // where it stopped; the loop ends once that reaches offset + length.
                curPos = iValue.parseBytes(rBytes, curPos, endPos - curPos);
                // Children are keyed by their String form, so two parsed children with the same
                // toString collapse into one entry and the later one wins.
                valueMap.put(iValue.toString(), iValue);
            }
            return curPos;
        }

        public boolean removeValue(IValue value)
        {
            // values are keyed by their String form, as in addValue
            if (value != null && valueMap.remove(value.toString()) != null)
            {
                return true;
            }

            return false;
        }

        public boolean addValue(IValue value)
        {
            // Returns true only when an entry with the same String form was replaced; a value
            // added under a new String form returns false.
            if (valueMap.put(value.toString(), value) != null)
            {
                return true;
            }

            return false;
        }

        public boolean containsValue(IValue otherValue)
        {
            return valueMap.containsValue(otherValue);
        }

        /**
         * Compare base on the content of each record, rather than the object itself.
         *
         * @param other The object to be compare with this table record.
         * @return true if the content equal, otherwise return false.
         */
        public boolean equals(Object other)
        {
            try
            {
                if (!(other instanceof AbstractValueSet))
                {
                    throw new RuntimeException("[IBptree.AbstractValueSet.compareTo] other is not of SimpleRow type!");
                }

                AbstractValueSet otherRow = (AbstractValueSet) other;
                if (rowID == null || otherRow.rowID == null)
                {
                    return false;
                }

                return (rowID.equals(otherRow.getRowID()) && key.equals(otherRow.key) && isContentEqual(other));
            }
            catch (ServiceException ex)
            {
                throw new RuntimeException("[IBptree.AbstractValueSet.equals] Unknow FileTableExpt", ex);
            }
        }

        /**
         * Returns a hash code for this AbstractValueSet.
         *
         * @return The hash code of the row id.
         */
        public int hashCode()
        {
            // Throws NullPointerException when rowID is null, though equals allows a null row id.
            return rowID.hashCode();
        }

        /**
         * Return the String content of this AbstractValueSet in readable format.
         *
         * @return The readable string format of this AbstractValueSet.
         */
        public String toString()
        {
            StringBuffer value = new StringBuffer(1024);
            if (valueMap != null)
            {
                Iterator iterator = valueMap.values().iterator();
                while (iterator.hasNext())
                {
                    // A separator goes before every element except the first.
                    if (value.length() != 0)
                    {
                        value.append(",");
                    }

                    value.append(iterator.next().toString());
                }
            }

            String pattern = "[IBptree.AbstractValueSet] IKey=''{0}'' RowID=''0x{1}'' Content=''{2}''";
            Object[] paramArray = new String[]{key == null ? "null" : key.toString(), rowID == null ? "null" : rowID.toString(), value.toString()};
            return (MessageFormat.format(pattern, (Object[]) paramArray));
        }

        /**
         * Compare the value content with another object.
         *
         * @param other The other object to be compare with this table record content.
         * @return true if the content of the specified object equals this record content, false otherwise.
         */
        private boolean isContentEqual(Object other)
        {
            if (!(other instanceof AbstractValueSet))
            {
                throw new RuntimeException("[IBptree.AbstractValueSet.isContentEqual] other is not of AbstractValueSet type!");
            }

            AbstractValueSet otherSet = (AbstractValueSet) other;
            if (this.valueMap == null)
            {
                return (otherSet.valueMap == null);
            }

            if (otherSet.valueMap == null)
            {
                return false;
            }

            if (this.valueMap.size() != otherSet.valueMap.size())
            {
                return false;
            }

            // Pairs each element with the other map's element under the same key.
            for (String k : this.valueMap.keySet())
            {
                if (!this.valueMap.get(k).equals(otherSet.valueMap.get(k)))
                {
                    return false;
                }
            }

            return true;
        }
    }

}
