import com.ixdaria.cbs.RunDataMigration;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.MigrateEvent;
import com.ixdaria.cbs.MigrateListener;

/**
 * Forwards each migration callback to the cloudStorage logger. Every call is wrapped so a logging
 * failure is printed and never propagates into the migration.
 */
class RunDataMigration$1 implements MigrateListener {

    final RunDataMigration migration;

    RunDataMigration$1(RunDataMigration migration)
    {
        this.migration = migration;
    }

    @Override
    public void onStart(MigrateEvent me)
    {
        try
        {
            migration.cloudStorage.getLogger().logStart(me);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onProgress(MigrateEvent me)
    {
        // Post-increment: a progress event takes the current count, then the count goes up. With
        // count at 5, index is 5 and count becomes 6.
        me.index = migration.count++;

        try
        {
            migration.cloudStorage.getLogger().logProgress(me);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onSkip(MigrateEvent me)
    {
        try
        {
            migration.cloudStorage.getLogger().logSkip(me);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onFail(MigrateEvent me)
    {
        try
        {
            migration.cloudStorage.getLogger().logFail(me);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onFinish(MigrateEvent me)
    {
        // No increment here, so finish carries the index the next progress event would have had.
        // That equals the number of progress events when the count starts at 0.
        me.index = migration.count;

        try
        {
            migration.cloudStorage.getLogger().logFinish(me);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onCancel(MigrateEvent me)
    {
        try
        {
            migration.cloudStorage.getLogger().logCancel(me);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onWarning(MigrateEvent me)
    {
        try
        {
            migration.cloudStorage.getLogger().logWarning(me);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void onMessage(String msg)
    {
        try
        {
            migration.cloudStorage.getLogger().logMessage(msg);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doDebug(EventModel.ModelObject eo)
    {
        try
        {
            migration.cloudStorage.getLogger().debug(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doInfo(EventModel.ModelObject eo)
    {
        try
        {
            migration.cloudStorage.getLogger().info(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doWarn(EventModel.ModelObject eo)
    {
        try
        {
            migration.cloudStorage.getLogger().warn(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doError(EventModel.ModelObject eo)
    {
        try
        {
            migration.cloudStorage.getLogger().error(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doSystemInfo(EventModel.ModelObject eo)
    {
        try
        {
            migration.cloudStorage.getLogger().systemInfo(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doSystemError(EventModel.ModelObject eo)
    {
        try
        {
            migration.cloudStorage.getLogger().systemError(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    @Override
    public void doHideInfo(EventModel.ModelObject eo)
    {
        try
        {
            migration.cloudStorage.getLogger().hideInfo(eo);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
