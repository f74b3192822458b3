package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import lombok.SneakyThrows;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Instance handling a job of beginning and ending the backup of a tablespace for its registered
 * items.
 * 
 */
public class TablespaceBackupJob extends TiberoTablespace
{

    /**
     * this flag will be set to true if this job has been executed once
     */
    private volatile boolean started = false;

    /**
     * this field will be assigned with an Exception object if failed to begin the backup
     */
    private volatile Exception failure = null;

    /**
     * this flag is set to true once the backup has begun and still needs to be ended
     */
    private volatile boolean needsEnd = false;

    /**
     * number of series each registered item has to finish before the backup is ended
     */
    private int threshold;

    /**
     * a pending map: key is the item key, value is a LinkedList holding the series that have been
     * done for that item
     */
    private final Map pending = new HashMap();

    /**
     * Constructor
     * 
     * @param tablespace tibero tablespace instance copied from
     * @param threshold the number of series each item has to finish before the backup is ended
     */
    protected TablespaceBackupJob(TiberoTablespace tablespace, int threshold)
    {
        super(tablespace.id, tablespace.name, tablespace.path, tablespace.type,
                tablespace.online);
        this.threshold = threshold;
    }

    /**
     * Register an item to this job.
     * 
     * @param item item to be registered
     */
    public void registerItem(TablespaceBackupItem item)
    {
        // Re-registering the same key resets its finished series.
        this.pending.put(item.getKey(), new LinkedList());
        item.setJob(this);
    }

    /**
     * Used to write `begin` command to tibero according to it's status, this method is called
     * from TablespaceBackupItem.onEvent
     * 
     * @param db TiberoDB instance
     */
    @SneakyThrows
    public synchronized void begin(TiberoDB db)
    {
        if (failure != null)
        {
            // Once beginning failed, every later call rethrows the same failure.
            throw failure;
        }

        if (started)
        {
            return;
        }

        // Set before the online check, so an offline tablespace is never begun later.
        started = true;
        if (!this.isOnline())
        {
            return;
        }

        BackupLogger logger = db.getLogger();
        try
        {
            logger.logInfo(Messages.BUNDLE.getMessage("ORA_BEGIN_BACKING_UP_TABLESPACE", this.getName()));
            if (db.beginBackup(this))
            {
                // End is needed only when beginBackup reported it actually began.
                needsEnd = true;
            }
        }
        catch (Throwable e)
        {
            String errorMessage = e.getMessage();
            errorMessage = errorMessage != null && !"".equals(errorMessage) ? errorMessage : ExceptionUtil.toMessage(e);
            errorMessage = Messages2.BUNDLE.getMessage("MSG_WITH_REASON",
                    Messages.BUNDLE.getMessage("ORA_BACKUP_SKIP_TABLESPACE", this.getName()),
                    errorMessage);
            // Stored so other items sharing this job fail with the same message.
            failure = new Exception(errorMessage);
            throw failure;
        }
    }

    /**
     * Used to write `end` command to tibero once every registered item has finished the threshold
     * number of series, or directly when item is null.
     * 
     * @param db TiberoDB instance
     * @param item the item that has finished a series, may be null
     * @param series the series finished by the item
     */
    public synchronized void itemDone(TiberoDB db, TablespaceBackupItem item, Object series)
    {
        if (item != null)
        {
            LinkedList list = (LinkedList) pending.get(item.getKey());
            // Unregistered items and duplicate series reports are ignored.
            if (list == null || list.contains(series))
            {
                return;
            }

            list.add(series);

            for (Iterator it = pending.values().iterator(); it.hasNext();)
            {
                // The end waits until every registered item has at least threshold series; e.g.
                // threshold 2 needs two distinct series per item.
                if (((LinkedList) it.next()).size() < threshold)
                {
                    return;
                }
            }
        }

        // Clearing makes later reports from items return early, so end runs at most once per
        // registration round.
        pending.clear();
        if (!needsEnd)
        {
            return;
        }

        BackupLogger logger = db.getLogger();
        try
        {
            logger.logInfo(Messages.BUNDLE.getMessage("ORA_END_BACKING_UP_TABLESPACE", this.getName()));
            db.endBackup(this);
            // Stays true on failure; the error is only logged, not thrown.
            needsEnd = false;
        }
        catch (Throwable e)
        {
            String message = e.getMessage();
            message = message != null && !"".equals(message) ? message : ExceptionUtil.toMessage(e);
            logger.logInfo(Messages2.BUNDLE.getMessage("MSG_WITH_REASON",
                    "Fail to unlock tablespace ' " + this.getName() + "'", message));
        }
    }
}
