package com.ixdaria.cbs;

/**
 * Base class for file entries, holding the entry's type, modification time,
 * position and mark state.
 */
public abstract class AbstractFileEntry
{
    public abstract String getKind();

    /**
     * -1 marks an unset position; see isUnset.
     */
    protected int position = -1;
    protected boolean marked;

    private long lastModified;
    private String fileType;

    public AbstractFileEntry()
    {
        this("FILE");
    }

    /**
     * The last-modified time defaults to 0.
     */
    public AbstractFileEntry(String fileType)
    {
        this(fileType, 0);
    }

    public AbstractFileEntry(String fileType, long lastModified)
    {
        this.fileType = fileType;
        this.lastModified = lastModified;
    }

    /**
    Returns the file type, or FILE when none is set.
    */
    public String getFileType()
    {
        if (fileType == null || "".equals(fileType))
            return "FILE";
        else
            return fileType;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public void setLastModified(long lastModified)
    {
        this.lastModified = lastModified;
    }

    public int getPosition()
    {
        return this.position;
    }

    public boolean isUnset()
    {
        return this.position == -1;
    }

    public boolean isMarked()
    {
        return this.marked;
    }
}
