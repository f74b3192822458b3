/*
 * Resets the owner's statistics for one index file when an error event carries a Throwable other
 * than a CancelException.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.CancelException;
import com.ixdaria.sharepoint.ListenerAdapter;

import java.io.File;

class IndexFileErrorListener
    extends ListenerAdapter
{

    final File indexFile;

    final RequestGenerator owner;

    IndexFileErrorListener(RequestGenerator owner, File indexFile)
    {
        super();
        this.owner = owner;
        this.indexFile = indexFile;
    }

    /*
     * On any error other than a cancellation,
     * the owner is reset for the index file.
     */
    @Override
    public void onEventUpperP(AppEvent e)
    {
        Object o = e.getPayload();
        if(!(o instanceof Throwable))
        {
            return;
        }
        Throwable t = (Throwable) o;
        try
        {
            // Rethrowing the payload lets the catch clauses choose by type: a cancellation is
            // ignored, anything else resets.
            throw t;
        }
        catch(CancelException ex)
        {
        }
        catch(Throwable ex)
        {
            owner.resetStats(indexFile);
        }
    }
}
