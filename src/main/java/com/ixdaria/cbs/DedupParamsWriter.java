/*
 * Serialises a list of dedup pools as XML text. Each pool becomes an element carrying id, name,
 * key, file-size and retain-day attributes, with one self-closing dir element per directory giving
 * its path and size.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.DedupDir;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.afc.bfs.DedupPool;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

public class DedupParamsWriter
{
    private ArrayList pools = new ArrayList();

    /**
     * Output is one dedup-params root element. An empty list still gives an empty element, not
     * nothing. Attribute escaping is left to ServerConfig.formatAttribute.
     */
    public void writeTo(Writer out) throws IOException
    {
        out.write("<dedup-params>");

        for (Iterator i = pools.iterator(); i.hasNext(); )
        {
            // The list is raw, so each entry is cast here, and any entry that is not a DedupPool
            // throws ClassCastException.
            DedupPool pool = (DedupPool) i.next();

            out.write("<pool");
            out.write(ServerConfig.formatAttribute((Object) "id", (Object) pool.getId()));
            out.write(ServerConfig.formatAttribute((Object) "name", (Object) pool.getName()));
            out.write(ServerConfig.formatAttribute((Object) "key", (Object) pool.getKey()));
            out.write(ServerConfig.formatAttribute("file-size", Long.valueOf(pool.getFileSize())));
            out.write(ServerConfig.formatAttribute("retain-day", Integer.valueOf(pool.getKeepDays())));
            out.write(">");

            // dir elements are nested inside their pool in the order getDir returns them.
            for (DedupDir dir : pool.getDir())
            {
                out.write("<dir");
                out.write(ServerConfig.formatAttribute((Object) "path", (Object) dir.getPath()));
                out.write(ServerConfig.formatAttribute("size", Long.valueOf(dir.getSize())));
                out.write("/>");
            }

            out.write("</pool>");
        }

        out.write("</dedup-params>");
    }
}
