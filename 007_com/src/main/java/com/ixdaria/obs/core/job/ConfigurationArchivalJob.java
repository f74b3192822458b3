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
 * the server's conf directory as <config recovery path>/<yyyy-MM-dd>.zip (the archival date).
 * Nothing is archived while no config recovery path is set.
 */
public class ConfigurationArchivalJob extends ObsJob
{
    /**
     * Archival is required while a config recovery path is set (the only place archives go)
     * [R6: only system.advanced.Index calls it].
     */
    public static boolean isArchivalRequired()
    {
        String path = CbsConfig.getConfigBean().getConfigRecoveryPath();
        return path != null && !"".equals(path.trim());
    }

    /**
     * Archives the conf directory now as <dir>/<yyyy-MM-dd>-<kind>.zip; a null dir is the config
     * recovery path. An existing archive of the same name is kept unless overwrite is set.
     */
    public void archive(File dir, String kind, boolean overwrite)
    {
        if (dir == null)
        {
            if (!isArchivalRequired())
                return;
            dir = new File(CbsConfig.getConfigBean().getConfigRecoveryPath());
        }
        File target = new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-" + kind + ".zip");
        if (target.exists() && !overwrite)
            return;
        try
        {
            dir.mkdirs();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target)))
            {
                addToZip(zip, ServerConfig.confDir, ServerConfig.confDir.getName());
            }
        }
        catch (Exception e)
        {
            ServerConfig.getSystemLogger().logException("Unable to archive " + kind, e, "", "", Type.RoutineJobError);
        }
    }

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
        String threadName = Thread.currentThread().getName();
        String path = CbsConfig.getConfigBean().getConfigRecoveryPath();
        if (path == null || "".equals(path.trim()))
            return;
        running = true;
        try
        {
            File target = new File(path, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".zip");
            target.getParentFile().mkdirs();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target)))
            {
                addToZip(zip, ServerConfig.confDir, ServerConfig.confDir.getName());
            }
            ServerConfig.getSystemLogger().logEvent(threadName + " Configuration archived to " + target.getPath(), "", "", Type.RoutineJobInfo);
        }
        catch (Exception e)
        {
            ServerConfig.getSystemLogger().logException(threadName + " Unable to archive configuration", e, "", "", Type.RoutineJobError);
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
}
