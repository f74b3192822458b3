/*
 * Partition restore task for one disk: the constructor has a planner fill this object's step list
 * from the plan source, then adds one output command built from the plan for the disk path.
 * checkLabelType rejects disks whose label type is DOS.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.OutputCommand;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.StatusText;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class PartitionRestore extends PartitionRestoreBase {
    private List<RestoreStep2> steps = new LinkedList<RestoreStep2>();

    public PartitionRestore(Logger logger, File work, DiskDevice disk, PlanSource source) throws IOException {
        super(logger, work, disk);
        PartitionPlanner planner = new PartitionPlanner(disk, source, this.steps);
        this.addStep(new OutputCommand(this.buildArgs(planner.plan(disk.getPath()))));
    }

    @Override
    protected StatusText createProgress() {
        return new StatusText(null);
    }

    public static void checkLabelType(DiskDevice disk) throws Exception {
        // A null disk, or a disk with no label type, passes the check without error.
        LabelType labelType = disk != null ? disk.getLabelType() : null;
        if (labelType != null && labelType.isDos()) {
            throw new Exception("Not support to partition device by 'DOS' label type");
        }
    }
}
