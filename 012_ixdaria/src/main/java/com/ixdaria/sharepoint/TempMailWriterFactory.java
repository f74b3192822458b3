/*
 * Restore handler that gives each backup item its own TempMailWriter, which writes into the
 * restore location's path and shares the filter list of allowed attachment names. After cancel
 * sets finished, later items get no writer. nextTempName hands out tmpAtt_0, tmpAtt_1 and so on;
 * it is synchronized so concurrent writers never receive the same name.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.File;
import java.io.IOException;
import java.util.List;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public abstract class TempMailWriterFactory extends RestoreHandler
{
    private List filterList;
    private int counter = 0;

    public TempMailWriterFactory(RestoreContext context, List filterList)
    {
        super(context);
        this.filterList = filterList;
    }

    @Override
    public void cancel()
    {
        synchronized(lock)
        {
            finished = true;
        }
    }

    MailMessageWriter createWriter(BackupFile file)
    {
        synchronized(lock)
        {
            if (finished)
                return null;

            return new TempMailWriter(this, new File(context.getLocation().getPath()), filterList, context.getOptions().getLocale(), file);
        }
    }

    final synchronized String nextTempName()
    {
        return "tmpAtt_" + String.valueOf(counter ++);
    }

    @Override
    public RestoreFileSet createTask(FileNode fn) throws IOException
    {
        return new TempMailHandlerAdapter(this).createRestoreTask(context, fn);
    }
}
