package com.ixdaria.obx.rpt;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LogEventBroadcaster;
import com.ixdaria.cbs.LogEntry;

import java.io.File;

/**
 * A log line of a report, written and parsed as columns through LogEntry.
 */
public abstract class ReportRecord implements LogEntry
{
    protected LogEventBroadcaster settings;

    /**
     * Check whether a backup set has finished backup or not.
     *
     * @return True if the backup set is complete, false if otherwise
     */
    public abstract boolean isCompleted();

    /**
     * Get the last modified time of the file from which the record originates.
     *
     * @return The last modified time as a long.
     */
    public abstract long getLastModified();

    /**
     * Sets the completed status of this record.
     *
     * @param completed - Set to true if the backup set is complete, false if otherwise
     */
    public abstract void setCompleted(boolean completed);

    /**
     * Return the key of the record.
     *
     * @return The record key.
     */
    public abstract String getKey();

    protected File getDailyLogFile(File dailyLogDir, String date)
    {
        // Only the first 10 characters of date are used, e.g. "2013-06-24-04-30-00" gives
        // "2013-06-24.log"; shorter input throws.
        String logFileName = dailyLogDir.getAbsolutePath() + File.separator + date.substring(0, "yyyy-MM-dd".length()) + ".log";
        File dailyLogFile = new File(logFileName);

        return dailyLogFile;
    }

    protected SizeStats parseSizes(String sizes)
    {
        // Expects "compressed+original+count", e.g. "100+250+3"; fewer parts or non-numbers throw,
        // which the caller reports as a parse error.
        String[] tmp = StringUtil.split(sizes, "+");

        SizeStats result = new SizeStats(Long.parseLong(tmp[0]), Long.parseLong(tmp[1]), Long.parseLong(tmp[2]));

        return result;
    }

    protected String formatSizes(SizeStats sizes)
    {
        // Writes the same order parseSizes reads, so values survive a round trip.
        return sizes.getCompressedSize() + "+" + sizes.getOriginalSize() + "+" + sizes.getFileCount();
    }

    /**
     * Setter for cloud settings
     *
     * @param settings - The target cloud setting to be set.
     */
    public void setSettings(LogEventBroadcaster settings)
    {
        this.settings = settings;
    }
}
