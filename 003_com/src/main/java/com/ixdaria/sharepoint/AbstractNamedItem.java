package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

/**
 * Adds abstract value accessors and a sanitizing helper. Every constructor forwards to
 * FileAttribute.
 */
public abstract class AbstractNamedItem extends FileAttribute
{
    protected AbstractNamedItem()
    {
    }

    public AbstractNamedItem(String name, FileAttribute parent)
    {
        super(name, parent);
    }

    public AbstractNamedItem(String name, FileType2 kind, long size)
    {
        super(name, kind, size);
    }

    public AbstractNamedItem(String name, FileType2 kind, long size, long modificationTime, int attrib, boolean archive, boolean hidden)
    {
        // This overload passes null for key2 and rowId.
        super(name, kind, size, modificationTime, attrib, null, null, archive, hidden);
    }

    public AbstractNamedItem(String name, FileType2 kind, long size, long modificationTime, int attrib, Key2 key2, RowID rowId, boolean archive, boolean hidden)
    {
        super(name, kind, size, modificationTime, attrib, key2, rowId, archive, hidden);
    }

    public AbstractNamedItem(String name, FileType2 kind, long size, long modificationTime, int attrib)
    {
        super(name, kind, size, modificationTime, attrib);
    }

    public abstract String getValue2();

    public abstract void setValue(String value);

    /**
     * Converts the passed argument to a safe string.
     *
     * @param value
     *            The string to convert
     *
     * @return The safe string, or an empty string if the conversion gives null.
     */
    public String toSafeString(String value)
    {
        String safeValue = FileUtil.sanitize(value);

        return safeValue != null ? safeValue : "";
    }

}
