/*
 * Command-line entry point that frees space for one backup set in a separate process. main reads
 * positional arguments, decrypting several of them, logs in through getUser and runs
 * runSpaceFreeUp. runSpaceFreeUp builds the job with getCommandInfo and passes it to a
 * SpaceFreeUpManager, either for all destinations or for one named destination. Manager events go
 * through the anonymous listener to the server's log sink and to standard output. main always ends
 * with a 10-second pause and System.exit(0), whether it succeeded or failed.
 */
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.LogEventListener2;
import com.ixdaria.cbs.LogEventAdapter;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.SpaceFreeUpManager;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import lombok.SneakyThrows;

import java.io.File;
import java.util.ArrayList;

public class RunSpaceFreeUp extends RunSeparateProcessJob
{
    /**
     * Maps each manager callback to a level: start, interrupt, progress and end are logged as
     * "info"; warnings as "warn"; errors as "erro".
     */
    private final LogEventListener2 spaceFreeUpEvtLsnr = new LogEventAdapter()
    {
        @Override
        public void onStart(ModelObject evt)
        {
            logEvent(evt, "info");
        }

        @Override
        public void doError(ModelObject evt)
        {
            logEvent(evt, "erro");
        }

        @Override
        public void doWarn(ModelObject evt)
        {
            logEvent(evt, "warn");
        }

        @Override
        public void onInterrupt(ModelObject evt)
        {
            logEvent(evt, "info");
        }

        @Override
        public void onLogProgress(ModelObject evt)
        {
            logEvent(evt, "info");
        }

        @Override
        public void onEnd(ModelObject evt)
        {
            logEvent(evt, "info");
        }

        // Sends the event to the server log sink first. A failure there is only printed, so the
        // local console line is still written.
        private void logEvent(ModelObject<?> evt, String level)
        {
            try
            {
                if ("info".equals(level))
                    obsManager.getLogSink().info(evt);
                else if ("warn".equals(level))
                    obsManager.getLogSink().warn(evt);
                else if ("erro".equals(level))
                    obsManager.getLogSink().error(evt);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }

            // The qualifier is required: an unqualified call would resolve to this inner method
            // and recurse forever.
            RunSpaceFreeUp.this.logEvent(evt, level);
        }
    };

    /**
     * Hidden LogMessages are dropped. For an exception payload the line shows its message;
     * otherwise it shows evt.toString(), not the extracted content. The output looks like
     * "<logTime> [warn] <text>".
     */
    final void logEvent(ModelObject<?> evt, String level)
    {
        Object obj = evt.getObject();
        if (obj instanceof LogMessage)
        {
            if (((LogMessage)obj).isHidden())
                return;
        }

        Object msg;

        obj = evt.getObject();
        if (obj instanceof LogMessage)
        {
            msg = ((LogMessage)obj).getContent();
        }
        else
        {
            msg = obj;
        }

        String text;
        if (msg instanceof Exception)
        {
            text = ((Exception)msg).getMessage();
        }
        else
        {
            text = evt.toString();
        }

        String logTime = DateUtil.getLogTime(locale, true);

        System.out.println(logTime + " [" + level + "] " + text);
    }

    @Override
    protected String getJobName()
    {
        return "RunSpaceFreeUp";
    }

    @SneakyThrows
    private SpaceFreeUpManager createSpaceFreeUpManager(SeparateProcessJob commandInfo)
    {
        // Raised as a checked exception through @SneakyThrows, so runSpaceFreeUp fails and main
        // reports the error.
        if (commandInfo == null)
        {
            throw new Exception
                    ("[RunSpaceFreeUp.createSpaceFreeUpManager] Unable to create space free up manager. Command Info cannot be loaded");
        }

        return new SpaceFreeUpManager(commandInfo.getCacheManager(), commandInfo.getStorageContext());
    }

    private void runSpaceFreeUp(com.ixdaria.obx.cxp.cloud.User<com.ixdaria.obx.cxp.cloud.BackupSet> user,
                                String backupSetId, final String schedule, String destinationName, boolean backupProtectionOn,
                                String home, String catHome, String bssHost, String myTempDir)
    {
        // Passing a null key means the backup set's own encryption settings are used;
        // "space-free-up" is not "Report", so a SeparateProcessJob comes back. A null user makes
        // this throw IllegalArgumentException, which main catches.
        SeparateProcessJob commandInfo = getCommandInfo(home, catHome, user, backupSetId, bssHost, null, myTempDir, "space-free-up");
        // The manager gets the job before the free-up starts.
        obsManager.setCommandInfo(commandInfo);
        BackupSet bset = commandInfo.getBackupSet();

        final SpaceFreeUpManager spaceFreeUpManager = createSpaceFreeUpManager(commandInfo);

        try
        {
            // "ALL" is also main's default when no destination argument is given; it processes the
            // single backup set through the all-sets entry point.
            if("ALL".equals(destinationName))
            {
                ArrayList<BackupSet> bsets = new ArrayList<BackupSet>(1);
                bsets.add(bset);

                spaceFreeUpManager.spaceFreeUpAllBackupSets(commandInfo, bsets, schedule, backupProtectionOn,
                                                            spaceFreeUpManager.newTask(schedule, commandInfo.getLocale()), spaceFreeUpEvtLsnr);
            }
            else
            {
                // Any other name selects that destination of the set.
                spaceFreeUpManager.spaceFreeUpBackupSet(commandInfo, bset, bset.getDestination(destinationName),
                                                        schedule, backupProtectionOn,
                                                        spaceFreeUpManager.newTask(schedule, commandInfo.getLocale()), spaceFreeUpEvtLsnr);
            }
        }
        finally
        {
            // Runs even if the free-up throws: it reports a connection failure once more than 3
            // errors are counted, then pauses for one second.
            if (aiConnectionErrCount[0] > 3)
                logEvent(new ModelObject(new DefaultLogModel(), "Cannot connect to server"), "erro");

            new IdleTask().sleep(1000);
        }
    }

    /**
     * Positional arguments, each optional with a default: appHome, settingHome, backupSetId,
     * schedule, destName, backupProtectionOn, username, domainName, password, bssHost, clientType,
     * host, port, myTempDir, accountId.
     */
    public static void main(String[] args)
    {
        final RunSpaceFreeUp obm   = new RunSpaceFreeUp();
        final String         cName = "[RunSpaceFreeUp.main]";

        CloudBackupUtil.printArgs(args);

        String msg = "";
        try
        {
            int i = 0;

            String appHome = args.length > i ? args[i++] : "..";

            File fAppHome = new File(appHome);
            // Checked before any other argument is read, so a bad install path stops the run
            // early.
            if (!fAppHome.isDirectory())
            {
                msg = "The specified application installation location (APP_HOME) '" +
                        fAppHome.getAbsolutePath() + "' does not exist.";

                CloudBackupUtil.printArgs(args);

                throw new Exception(cName + " " + msg);
            }

            String settingHome = args.length > i ? args[i++] : "";

            // An empty settingHome skips both decryption and the directory check.
            if (!"".equals(settingHome))
            {
                settingHome = CloudBackupUtil.decrypt(settingHome);

                File fSetting = new File(settingHome);
                if (!fSetting.isDirectory())
                {
                    msg = "The specified user settings location (SETTING_HOME) '" +
                            fSetting.getAbsolutePath() + "' does not exist.";

                    CloudBackupUtil.printArgs(args);

                    throw new Exception(cName + " " + msg);
                }
            }

            String backupSetId = args.length > i ? args[i++] : "";
            String schedule    = args.length > i ? args[i++] : "";
            String destName    = args.length > i ? args[i++] : "ALL";
            // A missing argument gives false; only a value that Boolean.parseBoolean accepts as
            // "true" (case-insensitive) turns protection on.
            boolean backupProtectionOn = (args.length > i) && (Boolean.parseBoolean(args[i++]));
            String username    = CloudBackupUtil.decrypt(args.length > i ? args[i++] : "");
            String domainName  = CloudBackupUtil.decrypt(args.length > i ? args[i++] : "");
            String password    = CloudBackupUtil.decrypt(args.length > i ? args[i++] : "");
            String bssHost     = CloudBackupUtil.decrypt(args.length > i ? args[i++] : "");
            String clientType  = args.length > i ? args[i++] : "";
            String host        = args.length > i ? args[i++] : "";
            String port        = args.length > i ? args[i++] : "";
            String myTempDir   = args.length > i ? args[i++] : "";
            String accountId   = CloudBackupUtil.decrypt(args.length > i ? args[i++] : "");

            // Decrypted after reading, like the other encrypted arguments.
            myTempDir = CloudBackupUtil.decrypt(myTempDir);

            // getUser returns null on any login failure; runSpaceFreeUp then fails inside
            // getCommandInfo, and the catch block below reports it.
            com.ixdaria.obx.cxp.cloud.User<com.ixdaria.obx.cxp.cloud.BackupSet> user = obm.getUser(username, "", "", domainName, password, clientType, host, port, accountId, true);

            obm.runSpaceFreeUp(user, backupSetId, schedule, destName, backupProtectionOn, appHome, settingHome, bssHost, myTempDir);

            // The user is released only when an account id was supplied.
            if (accountId != null && !"".equals(accountId))
            {
                obm.obsManager.releaseUser(username, password, domainName);
            }
        }
        catch (Throwable t)
        {
            // Errors are printed and not rethrown; the exit code stays 0 either way.
            System.err.println(ThrowableFormatter.describeThrowable(t));
        }
        finally
        {
            // give some time to flush the messages
            new IdleTask().sleep(10000);

            System.exit(0);
        }
    }
}
