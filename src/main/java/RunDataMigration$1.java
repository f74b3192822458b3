import com.ixdaria.ani.event.EventModel;
import com.ixdaria.afc.cloud.obs.ObsMigrateService;
import com.ixdaria.cbs.GeneralEventListener;
import com.ixdaria.cbs.MigrateEvent;
import com.ixdaria.cbs.MigrateEventObject;
import com.ixdaria.cbs.MigrateListener;

/**
 * Forwards each migration callback to the cloudStorage logger. Every call is wrapped so a logging
 * failure is printed and never propagates into the migration.
 * The logger is the OBS migration log service of cloudStorage (CloudErrorChecker.getMigrateService:
 * the migration/log* endpoints); the callbacks are the built cbs.MigrateListener ones (as the 006
 * V6DataMigrationJob listener) plus the cbs.GeneralEventListener do* ones.
 */
class RunDataMigration$1 implements MigrateListener, GeneralEventListener {

    final RunDataMigration migration;

    /** Files handed to the migrator so far; the file event carries it as its file count. */
    int count = 0;

    RunDataMigration$1(RunDataMigration migration)
    {
        this.migration = migration;
    }

    private ObsMigrateService logger()
    {
        return migration.cloudStorage.getMigrateService();
    }

    /** The migrate service takes the v7 event form; same fields under their v7 names. */
    private static MigrateEvent toEvent(MigrateEventObject me)
    {
        MigrateEvent e = new MigrateEvent();
        e.backupSetName = me.sBackupSetName;
        e.v6BackupFile = me.fV6BackupFile;
        e.v7BlockFile = me.fV7BlockFile;
        e.v6FileSize = me.lV6FileSize;
        e.migratedSize = me.lMigratedSize;
        e.blockSeq = me.iBlockSEQ;
        e.sharedStart = me.iSharedStart;
        e.chunkNo = me.iChunkNo;
        e.errMsg = me.sErrMsg;
        return e;
    }

    @Override
    public void onIterateDir(MigrateEventObject me)
    {
        try
        {
            logger().logIterateDir(toEvent(me));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onMigrateFile(MigrateEventObject me)
    {
        MigrateEvent e = toEvent(me);
        // Post-increment: a file event takes the current count, then the count goes up. With
        // count at 5, the event carries 5 and count becomes 6.
        e.fileCount = count++;

        try
        {
            logger().migrateFile(e);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onChunkStart(MigrateEventObject me)
    {
        try
        {
            logger().logChunkStart(toEvent(me));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onSharedBlockStart(MigrateEventObject me)
    {
        try
        {
            logger().logSharedBlockStart(toEvent(me));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onInvalidBackupFile(MigrateEventObject me)
    {
        try
        {
            logger().logInvalidBackupFile(toEvent(me));
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /** A plain text line for the job log. */
    public void onMessage(String msg)
    {
        try
        {
            logger().logPrintByJob(msg);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doDebug(EventModel.ModelObject<?> eo)
    {
        try
        {
            logger().logDebug(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doInfo(EventModel.ModelObject<?> eo)
    {
        try
        {
            logger().logInfo(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doWarn(EventModel.ModelObject<?> eo)
    {
        try
        {
            logger().logWarn(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doError(EventModel.ModelObject<?> eo)
    {
        try
        {
            logger().logErr(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doSystemInfo(EventModel.ModelObject<?> eo)
    {
        try
        {
            logger().logSystemInfo(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doSystemError(EventModel.ModelObject<?> eo)
    {
        try
        {
            logger().logSystemError(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doHideInfo(EventModel.ModelObject<?> eo)
    {
        try
        {
            logger().logHiddenInfo(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
