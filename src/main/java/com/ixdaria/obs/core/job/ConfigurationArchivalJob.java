package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The configuration archival job (JobScheduler.applyConfigRecoveryJob): once a day it archives
 * the server's conf directory into the config recovery path (archive). Nothing is archived while
 * no config recovery path is set.
 */
public class ConfigurationArchivalJob extends ObsJob
{
    private boolean enabled;
    private int hour;
    private int minute;
    private volatile boolean running;

    public ConfigurationArchivalJob()
    {
        this(false, 6, 0);
    }

    public ConfigurationArchivalJob(boolean enabled, int hour, int minute)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) == hour && now.get(Calendar.MINUTE) == minute;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean flag)
    {
        enabled = flag;
    }

    public void setSchedule(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
    }

    public boolean isRunning()
    {
        return running;
    }

    @Override
    public void execute()
    {
        archive(new Date(), "Configuration", true);
    }

    /**
     * Whether this server can archive its configuration (cbs EditJobForm shows the archival
     * section only then): there is a conf directory to archive.
     */
    public static boolean isSupported()
    {
        return ServerConfig.confDir.isDirectory();
    }

    /**
     * Whether archives are to be made (system.advanced Index applies the archival dates only
     * then): a config recovery path is set.
     */
    public static boolean isArchivalRequired()
    {
        String path = CbsConfig.getConfigBean().getConfigRecoveryPath();
        return path != null && !"".equals(path.trim());
    }

    /**
     * Archives one category into the config recovery path: "Configuration" = the conf directory as
     * dr-<yyyy-MM-dd>.zip (the full archive name RecoverConfiguration reads, entries under conf/),
     * "Branding" = conf/Branding as Branding-<yyyy-MM-dd>.zip. A null date is today; without
     * overwrite an archive already made for that date is kept. Nothing is archived while no
     * config recovery path is set.
     */
    public void archive(Date archivalDate, String category, boolean overwrite)
    {
        String threadName = Thread.currentThread().getName();
        if (!isArchivalRequired())
            return;
        String path = CbsConfig.getConfigBean().getConfigRecoveryPath();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(archivalDate == null ? new Date() : archivalDate);
        boolean branding = "Branding".equals(category);
        File source = branding ? new File(ServerConfig.confDir, "Branding") : ServerConfig.confDir;
        File target = new File(path, (branding ? "Branding-" : "dr-") + day + ".zip");
        if (!source.exists() || (!overwrite && target.exists()))
            return;
        running = true;
        try
        {
            target.getParentFile().mkdirs();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target)))
            {
                addToZip(zip, source, source.getName());
            }
            ServerConfig.getSystemLogger().logEvent(threadName + " " + category + " archived to " + target.getPath(), "", "", Type.RoutineJobInfo);
        }
        catch (Exception e)
        {
            ServerConfig.getSystemLogger().logException(threadName + " Unable to archive " + category, e, "", "", Type.RoutineJobError);
        }
        finally
        {
            running = false;
        }
    }

    private static void addToZip(ZipOutputStream zip, File file, String name) throws IOException
    {
        if (file.isDirectory())
        {
            File[] children = file.listFiles();
            if (children == null)
                return;
            for (File child : children)
                addToZip(zip, child, name + "/" + child.getName());
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file))
        {
            in.transferTo(zip);
        }
        zip.closeEntry();
    }

    /*
     * The files an archive holds, by the part of the server they configure (the configuration
     * recovery page lists them under its options and RecoverConfiguration restores each group
     * only when its option is ticked): the server options, the backup server's data (users.xml,
     * though listed here, is restored by its own option), the replication (rps) and redirector
     * (rdr) settings, and the folder the policy option restores (the group policies).
     */
    public static final String[] optionFileNames = { "params.props", "ehcache.xml" };
    public static final String[] dataFileNames = { "obs.xml", "obs.json", "job.json", "users.xml", "sysUser.xml", "userGroup.xml", "usage.xml", "lfsConfig.xml", "dedup.xml" };
    public static final String[] arsFileNames = { "rps.xml", "rpsSend.xml", "rpsRecv.xml", "rpsRecord.xml" };
    public static final String[] rdrFileNames = { "rdr.xml", "rdr.json" };
    public static final String[] logFolderNames = { ServerConfig.getPoliciesDir().getName() };
}
