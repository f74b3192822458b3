/*
 * Wraps another TiberoFile's path and type together with a spool string. It equals only another
 * spool file with the same path, whatever the spool text.
 */
package com.ixdaria.sharepoint;

public class TiberoSpoolFile extends TiberoFile
{
    private String spool;

    protected TiberoSpoolFile(TiberoFile file, String spool)
    {
        super(file.path, file.type);
        this.spool = spool;
    }

    public String getSpool()
    {
        return spool;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof TiberoSpoolFile)
        {
            return super.equals(obj);
        }
        return false;
    }

    public String toString()
    {
        return "[TiberoSpoolFile]" + " Path=" + path + ", Spool=" + spool;
    }
}
