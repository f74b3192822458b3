/*
 * Holds one backup set's enabled flag, name and its include, exclude and schedule groups as plain
 * properties. The getters return the group objects themselves, so edits made through them change
 * this settings object directly.
 */
package com.ixdaria.cbs;

/**
 * Container class for backup settings
 * Holds the include, exclude and schedule groups
 */
public class BackupSettings {
    private boolean enabled = false;
    private String name = "NONE";
    private IncludeGroup include = new IncludeGroup();
    private ExcludeGroup exclude = new ExcludeGroup();
    private ScheduleGroup schedule = new ScheduleGroup();

    /**
     * Defaults to a disabled set named NONE with fresh groups; each group's own default is active
     * with an empty list.
     */
    public BackupSettings() {
        this(false,"NONE",new IncludeGroup(),new ExcludeGroup(),new ScheduleGroup());
    }

    /**
     * Arguments are stored as given with no null check, replacing the objects the field
     * initializers created just before.
     */
    public BackupSettings(boolean enabled,String name,IncludeGroup include,ExcludeGroup exclude,ScheduleGroup schedule) {
        this.enabled = enabled;
        this.name = name;
        this.include = include;
        this.exclude = exclude;
        this.schedule = schedule;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IncludeGroup getInclude() {
        return include;
    }
    public void setInclude(IncludeGroup include) {
        this.include = include;
    }

    public ExcludeGroup getExclude() {
        return exclude;
    }

    public void setExclude(ExcludeGroup exclude) {
        this.exclude = exclude;
    }

    public ScheduleGroup getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleGroup schedule) {
        this.schedule = schedule;
    }
}
