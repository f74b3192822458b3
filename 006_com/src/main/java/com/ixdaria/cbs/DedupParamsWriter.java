package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.DedupDir;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.bfs.DedupPool;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Writes each DedupPool in the pools list as a pool element holding its dir elements. The list
 * starts empty and is never filled in this class.
 */
public class DedupParamsWriter
{
    private ArrayList pools = new ArrayList();

    /**
     * Output is one dedup-params root element. An empty list still gives an empty element, not
     * nothing. Attribute escaping is left to ServerContext.formatAttribute.
     */
    public void writeTo(Writer out) throws IOException
    {
        out.write("<dedup-params>");

        for (Iterator i = pools.iterator(); i.hasNext(); )
        {
            DedupPool pool = (DedupPool) i.next();

            out.write("<pool");
            out.write(ServerContext.formatAttribute((Object) "id", (Object) pool.getId()));
            out.write(ServerContext.formatAttribute((Object) "name", (Object) pool.getName()));
            out.write(ServerContext.formatAttribute((Object) "key", (Object) pool.getKey()));
            out.write(ServerContext.formatAttribute("file-size", Long.valueOf(pool.getFileSize())));
            out.write(ServerContext.formatAttribute("retain-day", Integer.valueOf(pool.getKeepDays())));
            out.write(">");

            // Dirs are written as self-closing elements inside their pool, so pool.getDir() must
            // not return null.
            for (DedupDir dir : pool.getDir())
            {
                out.write("<dir");
                out.write(ServerContext.formatAttribute((Object) "path", (Object) dir.getPath()));
                out.write(ServerContext.formatAttribute("size", Long.valueOf(dir.getSize())));
                out.write("/>");
            }

            out.write("</pool>");
        }

        out.write("</dedup-params>");
    }
}
