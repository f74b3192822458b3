/*
 * A table row made of an ordered list of strings plus an optional row identifier and key. It is
 * written to a ByteStream as a count followed by each string, and parseBytes reads it back from a
 * byte array using UTF8. Two rows are equal only when both have identifiers and their identifier,
 * key and string content all match; hashCode uses the identifier alone. copy and clone build a new
 * row with its own value list and a copy of the key.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileTableException;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>
 * Implementation of <code>IValue</code>.
 * </p>
 */
public class IBptree$SimpleValues implements IBptree$IValue, BlockDBConstants
{
    /**
     * The constructors give each row its own list, while setValues stores the caller's list as is.
     */
    protected ArrayList<String> values;
    private RowID rowID;
    private IBptree$IKey key;

    public IBptree$SimpleValues()
    {
        this(null, null, null);
    }

    public IBptree$SimpleValues(IBptree$SimpleValues row)
    {
        // A null rowID in the source becomes a RowID of -1 in the copy, through the RowID copy
        // constructor.
        this(new RowID(row.rowID), row.values, row.key == null ? null : row.key.copy());
    }

    private IBptree$SimpleValues(RowID rowID, ArrayList<String> values, IBptree$IKey key)
    {
        this.rowID = rowID;
        // A null list gives an empty one with room for 16 entries; otherwise the strings are
        // copied into a new list.
        if (values == null)
            this.values = new ArrayList<String>(16);
        else
            this.values = new ArrayList<String>(values);
        if (key != null)
            this.key = key.copy();
    }

    public ArrayList<String> getValues()
    {
        return values;
    }

    public void setValues(ArrayList<String> values)
    {
        this.values = values;
    }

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

    @Override
    public IBptree$IKey getKey()
    {
        return key;
    }

    @Override
    public void setKey(IBptree$IKey key)
    {
        this.key = key;
    }

    /**
     * Layout: the value count, then each string in order; parseBytes reads this layout back.
     */
    @Override
    public int write(ByteStream bs)
    {
        bs.write(values.size());
        for (String val : values)
        {
            bs.write(val);
        }
        return bs.getDataSize();
    }

    /**
     * Reads a 4-byte count at iOffset, then that many strings, each parsed by StringUtil into the
     * reused buffer, and replaces the existing list. Returns the offset just past the last string,
     * so the caller can keep parsing from there. Example: a count of 2 moves the offset by 4, then
     * past two strings. A missing UTF8 encoding is reported as BlockDBException.
     */
    @Override
    public int parseBytes(byte[] byData, int iOffset, int iLen) throws BlockDBException
    {
        int iCount = ByteUtil.toInt(byData, iOffset, true);
        iOffset += 4;
        values = new ArrayList<String>(iOffset);
        try {
            StringBuffer sb = new StringBuffer(256);
            for (int i = 0; i < iCount; i++)
            {
                iOffset = StringUtil.parseString(byData, iOffset, true, "UTF8", sb);
                values.add(sb.toString());
            }
        } catch (UnsupportedEncodingException ue) {
            throw new BlockDBException("[IBptree.SimpleValues.parseBytes] UnsupportedEncodingException", ue);
        }

        return iOffset;
    }

    @Override
    public boolean equals(Object other)
    {
        try
        {
            // Identity is checked first; rows of another class, and rows without a rowID, are
            // unequal. A FileTableException from the content check becomes a RuntimeException,
            // since equals cannot throw checked exceptions.
            if (this == other)
                return true;
            if (!(other instanceof IBptree$SimpleValues))
                return false;
    
            IBptree$SimpleValues valSv = (IBptree$SimpleValues) other;

            // A row with no rowID never equals another row.
            if (rowID == null || valSv.rowID == null)
                return false;
    
            return rowID.equals(valSv.getRowID()) && (key == null ? valSv.key == null : key.equals(valSv.key)) &&
                this.isContentEqual(other);
        }
        catch (FileTableException ftex)
        {
            throw new RuntimeException("[IBptree.SimpleValues.equals] Unknown FileTableExpt", ftex);
        }
    }

    @Override
    public int hashCode()
    {
        // A null rowID hashes to 0.
        return rowID == null ? 0 : rowID.hashCode();
    }

    @Override
    public String toString()
    {
        // Joins the values with commas; a null list prints as empty content.
        StringBuffer sb = new StringBuffer(1024);
        if (values != null) 
        {
            Iterator it = values.iterator();
            while (it.hasNext())
            {
                if (sb.length() != 0)
                    sb.append(",");
                sb.append(((String) it.next()).toString());
            }
        }
            
        String sDesc = "[IBptree.SimpleValues] IKey=''{0}'' RowID=''0x{1}'' Content=''{2}''";
        sDesc = MessageFormat.format(sDesc, new String[] {                    key == null ? "null" : key.toString(),
                    rowID == null ? "null" : rowID.toString(),
                    sb.toString()});

        return sDesc;
    }
    
    @Override
    public IBptree$SimpleValues clone()
    {
        return copy();
    }
    
    /**
     * The new row gets its own RowID, key copy and value list, but the strings themselves are
     * shared.
     */
    @Override
    public IBptree$SimpleValues copy()
    {
        return new IBptree$SimpleValues(this);
    }
    
    /**
     * Two lists match when both are null, or when they have the same size and equal strings at
     * every position.
     */
    private boolean isContentEqual(Object other) throws FileTableException
    {
        if (!(other instanceof IBptree$SimpleValueSet))
            throw new RuntimeException("[IBptree.SimpleValues.isContentEqual] other is not of SimpleValues type!");
        IBptree$SimpleValues valSv = (IBptree$SimpleValues) other;
        if (values == null)
        {
            return valSv.values == null ? true : false;
        }
        if (valSv.values == null)
        {
            return false;
        }

        if (values.size() != valSv.values.size())
            return false;
        for (int i=0; i<values.size(); i++)
        {
            if (! values.get(i).equals((String )valSv.values.get(i)))
                return false;
        }
        return true;
    }
}
