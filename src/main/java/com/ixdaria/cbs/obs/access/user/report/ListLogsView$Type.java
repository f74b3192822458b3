package com.ixdaria.cbs.obs.access.user.report;

/**
 * Level of a job log line as the log page shows it (EditLog.getTypeImageId): the id put in the
 * type column is the level code the log file writes ("info", "warn", "erro", as LogParser reads
 * it), shown through the label key of the page's type choices.
 */
public enum ListLogsView$Type
{
    INFO("info", "jsp.obs.access.user.report.type.Info"),
    WARNING("warn", "jsp.obs.access.user.report.type.Warning"),
    ERROR("erro", "jsp.obs.access.user.report.type.Error");

    private final String id;
    private final String labelKey;

    ListLogsView$Type(String id, String labelKey)
    {
        this.id = id;
        this.labelKey = labelKey;
    }

    /** The level code, the value the type column holds. */
    public String getId()
    {
        return id;
    }

    /** Resource key of the label shown for the level. */
    public String getLabelKey()
    {
        return labelKey;
    }
}
