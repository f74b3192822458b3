/*
 * Adds a level and a FileCheckSetting to a ScheduledSetting built from enabled, h and m. The
 * shorter constructor supplies a new default FileCheckSetting.
 */
package com.ixdaria.cbs;

public class ExtendedSettings extends ScheduledSetting
{
    private int level;

    private FileCheckSetting config;

    public ExtendedSettings(boolean enabled, int level, int h, int m)
    {
        this(enabled, level, h, m, new FileCheckSetting());
    }

    public ExtendedSettings(boolean enabled, int level, int h, int m, FileCheckSetting config)
    {
        super(enabled, h, m);
        this.level = level;
        this.config = config;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public FileCheckSetting getConfig()
    {
        return config;
    }
}
