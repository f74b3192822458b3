package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.ServiceException;
import lombok.SneakyThrows;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A simple struct that holds a list of string values in a B-tree node. It is identified by a RowID
 * and can be referenced by a key.
 */
public class IBptree$SimpleValues<T extends IBptree$IKey> implements IBptree$IValue<T>, BlockDbConstants
{
    private RowID rowID;
    private T key;
    protected ArrayList<String> values;
    /**
     * Constructor that creates an empty SimpleValues object.
     */
    public IBptree$SimpleValues()
    {
        // Every field is null here; the private constructor turns the null list into an empty list
        // of capacity 16, so values is never null after construction.
        this(null, null, null);
    }
    
    public IBptree$SimpleValues(IBptree$SimpleValues srv)
    {
        // Deep copy: a fresh RowID, a new list holding the same strings, and a copied key. Throws
        // NullPointerException if srv is null; the RowID copy constructor receives srv.rowID even
        // when it is null.
        this(new RowID(srv.rowID), srv.values, srv.key == null ? null : srv.key.copy());
    }
    /**
     * Constructor that creates an SimpleValues object.
     * 
     * @param rowID
     *            the RowID used to identify the SimpleValues object
     * @param values
     *            the list of primitive values to be associated with the key
     * @param key
     *            the key to be associated with the list of values
     */
    private IBptree$SimpleValues(RowID rowID, ArrayList<String> values, IBptree$IKey key)
    {
        this.rowID = rowID;

        // A null list becomes an empty one and any other list is copied, so later changes to the
        // caller's list do not reach this object.
        if (values == null)
            this.values = new ArrayList<String>(16);
        else
            this.values = new ArrayList<String>(values);

        // The key is copied here and copied again by the copy constructor, so copy() produces two
        // key copies.
        if (key != null)
            this.key = (T)key.copy();
    }

    /**
     * Retrieves the values from this object.
     * 
     * @return the values
     */
    public ArrayList<String> getValues()
    {
        return values;
    }

    /**
     * Update more values to this object.
     * 
     * @param values
     *            the values to replace
     */
    public void setValues(ArrayList<String> values)
    {
        // Stores the caller's list as is, unlike the constructor; the caller and this object then
        // share the list, and null is accepted.
        this.values = values;
    }

    /**
     *  @see IBptree$IValue#getRowID()
     */
    @Override
    public RowID getRowID()
    {
        return rowID;
    }

    @Override
    public void setRowID(RowID rowID)
    {
        this.rowID = rowID;
    }

    /**
     *  @see IBptree$IValue#getKey()
     */
    @Override
    public T getKey()
    {
        return key;
    }
    @Override
    public void setKey(T key)
    {
        this.key = key;
    }

    @Override
    public int write(BinaryStream bs)
    {
        // Layout is a 4-byte count followed by each string as written by BinaryStream.writeString;
        // parseBytes reads exactly this layout back.
        bs.writeInt(values.size());
        Iterator iter = values.iterator();
        String value;
        while (iter.hasNext())
        {
            value = (String)iter.next();
            bs.writeString(value);
        }

        // Returns the total stream size, not just the bytes this call wrote, so the result counts
        // anything already in bs.
        return bs.getSize();
    }

    @Override
    @SneakyThrows
    public int parseBytes(byte[] bytes, int iOffset, int iLen)
    {
        // The third argument true must match the byte order used by BinaryStream.writeInt, or the
        // count is read wrongly. iLen is never checked, so a bad count runs past the buffer.
        int iLenValues = NumberUtil.readInt(bytes, iOffset, true);
        iOffset += 4;

        // The capacity given is the byte offset, not the count; it only affects the initial
        // allocation size.
        values = new ArrayList<String>(iOffset);
        StringBuffer sb = new StringBuffer(256);

        try
        {
            for (int i = 0; i < iLenValues; i++)
            {
                // readString returns the offset just after the string it read, so the offset moves
                // forward through the buffer; the same buffer sb is reused for every entry.
                iOffset = StringUtil.readString(bytes, iOffset, true, "UTF8", sb);
                values.add(sb.toString());
            }
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new BdbException("[IBptree.SimpleValues.parseBytes] UnsupportedEncodingException", ex);
        }

        // Returns the offset after the last value, for example 4 plus the encoded sizes of the
        // strings when iOffset starts at 0.
        return iOffset;
    }

    @Override
    public boolean equals(Object o)
    {
        try
        {
            if (this == o)
                return true;
            // A non-SimpleValues argument, including null, is not equal.
            if (!(o instanceof IBptree$SimpleValues))
                return false;

            IBptree$SimpleValues srv = (IBptree$SimpleValues)o;
            // A null RowID on either side makes two distinct objects unequal.
            if (rowID == null || srv.rowID == null)
                return false;
            if (rowID.equals(srv.getRowID()) == false)
                return false;
            // A null key equals only a null key.
            if (key == null ? srv.key != null : key.equals(srv.key) == false)
                return false;

            return isContentEqual(o);

        }
        catch (ServiceException ex)
        {
            throw new RuntimeException("[IBptree.SimpleValues.equals] Unknown FileTableExpt", ex);
        }

    }

    /**
     *  @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Hashes only the RowID, which matches equals needing equal RowIDs; returns 0 when
        // rowID is null.
        return rowID == null ? 0 : rowID.hashCode();
    }
    
    /**
     *  @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);
        if (values != null)
        {
            Iterator iter = values.iterator();
            while (iter.hasNext())
            {
                if (sb.length() != 0)
                    sb.append(",");
                sb.append(iter.next().toString());
            }
        }

        // The doubled single quotes in the pattern print as literal quotes in MessageFormat.
        return MessageFormat.format(
                "[IBptree.SimpleValues] IKey=''{0}'' RowID=''0x{1}'' Content=''{2}''",

                new String[] {
                        (key == null ? "null" : key.toString()),
                        (rowID == null ? "null" : rowID.toString()),
                        sb.toString() });
    }
    
    /**
     *  @see Object#clone()
     */
    @Override
    public IBptree$SimpleValues clone()
    {
        return copy();
    }

    /**
     *  @see IBptree$IValue#copy()
     */
    @Override
    public IBptree$SimpleValues copy()
    {
        return new IBptree$SimpleValues<>(this);
    }

    /**
     * Compare whether the content of the objects are equal
     * 
     * @param o
     *            other object
     * @return true if content are the same
     */
    private boolean isContentEqual(Object o)
    {
        if (o instanceof IBptree$SimpleValues == false)
            throw new RuntimeException("[IBptree.SimpleValues.isContentEqual] other is not of SimpleValues type!");

        IBptree$SimpleValues srv = (IBptree$SimpleValues)o;
        if (values == null)
        {
            if (srv.values == null)
                return true;
            return false;
        }

        if (srv.values == null)
            return false;

        if (values.size() != srv.values.size())
            return false;

        // Order matters: the same strings in a different order are not equal.
        for (int i = 0; i < values.size(); i++)
            if (values.get(i).equals((String)srv.values.get(i)) == false)
                return false;

        return true;
    }

}
