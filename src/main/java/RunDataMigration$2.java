/*
 * Watches for a termination file on its own thread, polling once a second until the migration is
 * marked stopped. When the file appears, it flags the shared interrupt as cancelled and waits on
 * the shared lock if the migration is still running but its block manager is not yet built. It
 * then deletes the file, interrupts that manager and ends.
 */
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;

class RunDataMigration$2 implements Runnable {

    final RunDataMigration migration;

    RunDataMigration$2(RunDataMigration migration)
    {
        this.migration = migration;
    }

    @Override
    public void run()
    {
        RunDataMigration.logDebug("[MIGRATE DEBUG] Watching on termination file: " + (RunDataMigration.workFile != null ? RunDataMigration.workFile.getAbsolutePath() : "null"));

        while (!RunDataMigration.migrationStopped)
        {
            if (!FileUtil.exists(RunDataMigration.workFile))
            {
                IdleTask idleTask = new IdleTask();
                idleTask.sleep(1000L);
            }
            else
            {
                RunDataMigration.logDebug("[MIGRATE DEBUG] Termination");
                RunDataMigration.interrupt.cancelled = true;
                // Without this wait the interrupt call below would have no manager to call. The
                // thread blocks until another thread notifies the lock, and an
                // InterruptedException simply ends the wait.
                if ((!RunDataMigration.migrationStopped) && (migration.files2BlocksManager == null))
                {
                    synchronized (RunDataMigration.lock)
                    {
                        RunDataMigration.logDebug("[MIGRATE DEBUG] Wait for data migration initialization");
                        try
                        {
                            RunDataMigration.lock.wait();
                        }
                        catch (InterruptedException e) {}
                    }
                }
                RunDataMigration.logDebug("[MIGRATE DEBUG] Interrupted migration");
                FileUtil.delete(RunDataMigration.workFile);
                migration.files2BlocksManager.interrupt();
                break;
            }
        }
    }
}
