/*
 * Captures all vCenter scheduled tasks as a hidden, childless config entry with no backing managed
 * entity. loadDetails fetches the tasks from the scheduled task manager and sorts them by name
 * with ScheduledTaskNameComparator. It then wraps each task's info in a ScheduleSpecConfig.
 * writeTo writes the base fields, then a task count, then each task's serialized form in that
 * sorted order. create checks its arguments, and equality rests on the checksum alone.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ScheduledTask;
import com.vmware.vim25.mo.ScheduledTaskManager;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;

/**
 * This class represents vCenter scheduled tasks.
 */
public class VCenterSchedulerConfig extends ConfigEntry {
    // value for category never changes
    private static final ConfigType category = ConfigType.VCenterScheduledTasks;
    /**
     * Null until loadDetails runs, and still null when the manager or its task array is missing.
     * When set, it holds one entry per task, sorted by task name.
     */
    private ScheduleSpecConfig[] tasks = null;
    private String parentPath = null;

    /**
     * Constructor used to create new scheduled tasks object.
     */
    private VCenterSchedulerConfig(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        // Placeholder base values; parentPath is assigned before initialize so overrides reached
        // during initialization see it.
        super(context, (short)0, 0, 0, "<INIT>", EMPTY);

        this.parentPath = parentPath;
        initialize(inventoryData);
    }

    protected VCenterSchedulerConfig(VCenterContext context, short type, int checksum, int size, String name, byte[] data) { super(context, type, checksum, size, name, data); }

    /**
     * Returns null when context or inventory data is null; parentPath may be null.
     */
    public static VCenterSchedulerConfig create(VCenterContext context, ParallelLists inventoryData, String parentPath) {
        if (context == null || inventoryData == null) {
            return null;
        }

        return new VCenterSchedulerConfig(context, inventoryData, parentPath);
    }

    @Override
    protected String getTypeName() { return "VCenterSchedulerConfig"; }

    @Override
    public ConfigType getType2() { return category; }

    @Override
    public String getTitle() { return VmObjectType.VCenterScheduledTasks.toString(); }

    public ManagedEntity getKey3() {
        // no ManagedEntity exist for scheduled tasks
        return null;
    }

    @Override
    public ManagedEntity getEntity() { return getKey3(); }

    @Override
    protected void listChildren(ArrayList list) {}

    @Override
    public boolean isVisible() { return false; }

    @Override
    protected void loadDetails() throws VmException {
        super.loadDetails();

        try {
            // Reset first, so a failed or empty reload never leaves tasks from an earlier load.
            tasks = null;
            ScheduledTaskManager manager = context.getServiceInstance().getScheduledTaskManager();
            if (manager != null) {
                ScheduledTask[] array = manager.getScheduledTasks();
                if (array != null) {
                    ArrayList list = new ArrayList();
                    for (ScheduledTask o : array) {
                        list.add(o);
                    }
                    // Sorting makes the written order depend on task names rather than on the
                    // order the server returns. Collections.sort is stable, so tasks whose names
                    // compare equal keep their relative order.
                    sortAlarms(list);

                    // Array slots follow the sorted list: tasks returned as b, a, c end up as a,
                    // b, c in tasks[0] to tasks[2].
                    tasks = new ScheduleSpecConfig[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        tasks[i] = new ScheduleSpecConfig(context, ((ScheduledTask)list.get(i)).getInfo());
                    }
                }
            }
        }
        catch(Throwable throwable) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get vCenter scheduler config", throwable);
        }
    }

    @Override
    public void writeTo(DataOutput output) {
        super.writeTo(output);

        // A null task array is written as a count of 0, the same as an empty one.
        if (tasks == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, tasks.length);
            for (ScheduleSpecConfig task : tasks) {
                task.serialize(output);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof VCenterSchedulerConfig)) {
            return false;
        }

        VCenterSchedulerConfig object = (VCenterSchedulerConfig) obj;
        // Only checksums are compared; name and path are ignored.
        return this.getChecksum() == object.getChecksum();
    }

    @Override
    protected String resolveEntityPath() {
        // Parent path a and name b give a/b; with no parent path the name alone is used.
        return parentPath != null ? parentPath + "/" + getName4() : getName4();
    }

    private void sortAlarms(ArrayList list) {
        ScheduledTaskNameComparator comparator = new ScheduledTaskNameComparator(this);
        Collections.sort(list, comparator);
    }

    @Override
    public ExtensibleManagedObject getManagedObject() {
        return getKey3();
    }
}
