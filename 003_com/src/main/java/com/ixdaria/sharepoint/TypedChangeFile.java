/*
 * Scheduler base for sub-commands that records a source type and a target type and tests suppliers
 * and tasks against them with instance checks.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.CmdLogger;
import com.ixdaria.obx.core.backup.file.SubCmdScheduler;
import com.ixdaria.obx.core.backup.file.SubCmdSupplier;

class TypedChangeFile extends SubCmdScheduler {

    private final Class sourceType;
    private final Class targetType;

    TypedChangeFile(CmdLogger logger, Class sourceType, Class targetType, int activeCount, int concurrencyLimit, long size, String name) {
        // The size passed up is size times the concurrency limit: size 100 with limit 3 gives 300.
        super(logger, activeCount, concurrencyLimit, size * (long)concurrencyLimit, name);

        this.sourceType = sourceType;
        this.targetType = targetType;
    }

    private boolean acceptsFile(SubCmdSupplier supplier) {
        return this.sourceType.isInstance(supplier);
    }

    private boolean acceptsTask(BackupSubCommand task) {
        return this.targetType.isInstance(task);
    }

    /**
     * Uses exact class equality, so a subclass of the source type does not match here, unlike in
     * acceptsFile.
     */
    private boolean isSameSourceType(Class type) {
        return this.sourceType.equals(type);
    }

}
