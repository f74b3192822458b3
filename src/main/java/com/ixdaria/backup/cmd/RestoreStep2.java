/*
 * Empty abstract base for restore steps such as DiskRestoreStep; PartitionRestore keeps a list of
 * this type for its planner.
 */
package com.ixdaria.backup.cmd;

public abstract class RestoreStep2 {
}
