/*
 * Base type for database files: a path plus a TiberoFileType, with equality and hashing on the
 * path alone, which the subclasses reuse after their own type check. sortFiles sorts a list in
 * place by path through TiberoFileComparator.
 */
package com.ixdaria.sharepoint;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TiberoFile
{
    protected String path;

    protected TiberoFileType type;

    protected TiberoFile(String path, TiberoFileType type)
    {
        this.path = path;
        this.type = type;
    }

    public String getPath()
    {
        return this.path;
    }

    public TiberoFileType getType()
    {
        return this.type;
    }

    /**
     * Any subclass instance with the same path matches here; subclasses narrow this with their own
     * instanceof check.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof TiberoFile)
        {
            return (getPath().equals(((TiberoFile) obj).getPath()));
        }
        return false;
    }

    public int hashCode()
    {
        return getPath() == null ? 0 : getPath().hashCode();
    }

    public String toString()
    {
        return "[TiberoFile] Path=" + getPath();
    }

    public String toJson()
    {
        JSONObject json = new JSONObject();
        json.put("path", path);
        return json.toString();
    }

    public static void sortFiles(List files)
    {
        Collections.sort(files, new TiberoFileComparator());
    }
}
