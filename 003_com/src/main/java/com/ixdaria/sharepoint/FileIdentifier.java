package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Base type of report records. toString joins toFields with "~".
 */
public abstract class FileIdentifier
    implements SchemaColumns, Serializable, Cloneable
{
    protected BlockType status;
    protected CipherMode reason;

    /**
     * Create a FileIdentifier with the drill status
     */
    protected FileIdentifier(BlockType status, CipherMode reason)
    {
        // this.status is still null here, so any non-null status is accepted, and a null status
        // throws.
        updateStatus(status, reason);
    }

    /**
     * Get the drill status
     *
     * @return drill status
     */
    public BlockType getStatus()
    {
        return status;
    }

    public CipherMode getReason()
    {
        return reason;
    }

    /**
     * Update the drill status and reason. A status whose ordinal is not greater than the current one is ignored;
     * for the same status only the reason is updated.
     *
     * @param status drill status to update to
     * @param reason reason of the drill status
     */
    public void updateStatus(BlockType status, CipherMode reason)
    {
        this.setStatusUnchecked(status, reason, false);
    }

    /**
     * force skips the ordinal check, so a validated result replaces any current status and reason.
     */
    public void setStatusUnchecked(final BlockType status, final CipherMode reason, final boolean force)
    {
        if(status == null)
        {
            throw new IllegalArgumentException("[FileIdentifier] Status cannot be null");
        }

        // For example, with a current ordinal of 2, an update to ordinal 1 is ignored, and an
        // update to ordinal 2 changes only a non-null reason.
        if(this.status != null && !force && status.ordinal() <= this.status.ordinal())
        {
            if(status.ordinal() == this.status.ordinal() &&
               reason != null)
            {
                this.reason = reason;
            }
            return;
        }

        this.status = status;
        this.reason = reason;
    }

    /**
     * Parse a set of string values into FileIdentifier. The first value selects the sub-type.
     *
     * @param data a set of data value for a FileIdentifier in string array
     * @return FileIdentifier of the sub-type given by the first value, or null if the type is unknown
     */
    public static FileIdentifier parse(String[] data)
    {
        if(data == null || data.length == 0)
        {
            return null;
        }

        // Type codes 0 to 3 select the record subtype. Any other code, or no fields at all, yields
        // null.
        String type = data[0];
        if("0".equals(type)) {
            return FileRecordIdentifier.fromFields(data);
        }
        else if("1".equals(type))
        {
            return BackupFileIdentifier.fromFields(data);
        }
        else if("2".equals(type))
        {
            return ItemIdentifier.fromFields(data);
        }
        else if("3".equals(type))
        {
            return ChunkIdentifier.fromFields(data);
        }
        else
        {
            return null;
        }
    }

    public abstract String[] toFields();

    /**
     * Extract Enum Type from string
     * @param enums values of the Enum Type
     * @param ordinalString ordinal of target Enum Type in string
     * @param nullable whether null is returned instead of throwing when the ordinal is invalid
     * @return Enum Type
     */
    private static Enum parseEnum(Enum[] enums, String ordinalString, boolean nullable)
    {
        // A non-numeric or out-of-range ordinal yields null when nullable, and
        // IllegalArgumentException otherwise.
        try
        {
            return enums[Integer.parseInt(ordinalString)];
        }
        catch(Throwable ignored){}
        if(!nullable)
        {
            throw new IllegalArgumentException("Value is not nullable. values=" + Arrays.toString(enums) + " ordinal= " + ordinalString);
        }
        return null;
    }

    @Override
    public String toString()
    {
        return StringUtil.join((Object[])toFields(), "~");
    }

    /**
     * Throws unless a subclass overrides it, so clone succeeds only for subclasses that do.
     */
    protected FileIdentifier duplicate() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException(this.getClass().getName());
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return duplicate();
    }
}
