/*
 * A TiberoFile typed PasswdFile, equal only to another password file with the same path.
 * getPasswdFile finds the file for a name by going through TiberoUtil, starting from
 * getDatabaseDir of the directory.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class TiberoPasswdFile extends TiberoFile
{
    protected TiberoPasswdFile(String path)
    {
        super(path, TiberoFileType.PasswdFile);
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof TiberoPasswdFile)
        {
            return super.equals(obj);
        }
        return false;
    }

    public String toString()
    {
        return "[TiberoPasswdFile] Path=" + path;
    }

    public static File getPasswdFile(String dir, String name)
    {
        return TiberoUtil.getPasswdFile(TiberoUtil.getChildFile(TiberoUtil.getDatabaseDir(dir), name));
    }
}
