/*
 * Wraps the cloud-package Rackspace destination so it also carries one backup and one restore
 * ProgressBean, kept as sub-keys rather than fields. Reads go through getProgressBean, which scans
 * the sub-keys for a bean of the wanted type and creates and attaches a default one when none
 * exists, so the getters never return null. Writes go through setProgressBean, whose sequence flag
 * chooses between replacing the current bean and adding directly; the constructors take the direct
 * path, the public setters the replacing one.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.RackspaceConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class RackspaceDestination extends com.ixdaria.obx.cxp.cloud.RackspaceDestination implements Destination
{
    public RackspaceDestination()
    {
        // The default instance gets a generated ID, empty name and config fields, deletion
        // replication off, and fresh backup and restore beans.
        this(generateID(),
             "",
             new RackspaceConfig("", "", "", "", ""),
             false,
             new ProgressBean(ProgressBean$Type.BACKUP),
             new ProgressBean(ProgressBean$Type.RESTORE),
             new Statistics(),
             "");
    }

    public RackspaceDestination(
                                String id,
                                String name,
                                RackspaceConfig config,
                                boolean replicateDeletion,
                                ProgressBean backup,
                                ProgressBean restore,
                                Statistics stat,
                                String windowsShare)
    {
        super(RackspaceDestination.class.getName(),
              id,
              name,
              config,
              replicateDeletion,
              stat,
              windowsShare);

        // Passing false skips the lookup-and-replace step, so each bean is added straight with
        // addSubKey(bean, false).
        setBackupProgress(backup, false);
        setRestoreProgress(restore, false);
    }

    /**
     * Interface Destination method override
     */
    public ProgressBean getBackupProgress()
    {
        return getProgressBean(ProgressBean$Type.BACKUP);
    }

    /**
     * Interface Destination method override
     */
    public void setBackupProgress(ProgressBean bean)
    {
        setBackupProgress(bean, true);
    }

    private void setBackupProgress(ProgressBean bean, boolean sequence)
    {
        setProgressBean(ProgressBean$Type.BACKUP, bean, sequence);
    }

    /**
     * Interface Destination method override
     */
    public ProgressBean getRestoreProgress()
    {
        return getProgressBean(ProgressBean$Type.RESTORE);
    }

    /**
     * Interface Destination method override
     */
    public void setRestoreProgress(ProgressBean bean)
    {
        setRestoreProgress(bean, true);
    }

    private void setRestoreProgress(ProgressBean bean, boolean sequence)
    {
        setProgressBean(ProgressBean$Type.RESTORE, bean, sequence);
    }

    /**
     * Interface Destination method override
     */
    public void setProgress(ProgressBean bean)
    {
        setProgress(bean, true);
    }

    private void setProgress(ProgressBean bean, boolean sequence)
    {
        // Dispatch compares the enum's value with the bean's type string; a bean whose type is
        // neither backup nor restore is ignored, and a null bean throws NullPointerException.
        if (ProgressBean$Type.BACKUP.getValue().equals(bean.getType())) {
            setBackupProgress(bean, sequence);
        } else if (ProgressBean$Type.RESTORE.getValue().equals(bean.getType())) {
            setRestoreProgress(bean, sequence);
        }
    }

    private ProgressBean getProgressBean(ProgressBean$Type type)
    {
        if (type == null) {
            throw new InvalidParameterException("[RackspaceDestination.getProgressBean] Error: null ProgressBean.Type");
        }

        // The first sub-key with a matching type wins, so later beans of the same type are never
        // returned.
        for (ProgressBean bean : (List<ProgressBean>)getSubKeys(ProgressBean.class)) {
            if (type.getValue().equals(bean.getType())) {
                return bean;
            }
        }

        // Nothing matched, so a default bean is created and attached; even a read can add a
        // sub-key.
        ProgressBean bean = new ProgressBean(type);
        addSubKey(bean);
        return bean;
    }

    private void setProgressBean(ProgressBean$Type type, ProgressBean bean)
    {
        setProgressBean(type, bean, true);
    }

    private void setProgressBean(ProgressBean$Type type, ProgressBean bean, boolean sequence)
    {
        // With sequence true, getProgressBean first ensures a current bean exists and
        // replaceSubKey swaps in the new one; only if that returns false, or when sequence is
        // false, the bean is added directly.
        if (!sequence || !replaceSubKey(getProgressBean(type), bean)) {
            addSubKey(bean, false);
        }
    }

    public String getDestinationKey()
    {
        // Joins the cloud constant's name, host, user and region with "#"; for host "h", user "u"
        // and region "r" this gives that name followed by "#h#u#r".
        return IConstant$Cloud.Rackspace.name() + "#" + getHostName() + "#" + getUserName() + "#" + getRegion();
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof RackspaceDestination)) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (!super.equals(obj)) {
            return false;
        }

        RackspaceDestination destination = (RackspaceDestination)obj;
        // These getters can attach default beans to either object, so comparing may add sub-keys.
        if (!isEqual(getBackupProgress(), destination.getBackupProgress())) { return false; }
        if (!isEqual(getRestoreProgress(), destination.getRestoreProgress())) { return false; }
        return true;
    }

    public String toString()
    {
        return super.toString() + ", " +
               "Backup Progress = [" + toString(getBackupProgress()) + "], " +
               "Restore Progress = [" + toString(getRestoreProgress()) + "]";
    }

    public RackspaceDestination clone()
    {
        // A freshly built default instance is handed to the inherited clone helper and the result
        // cast back.
        return (RackspaceDestination)clone(new RackspaceDestination());
    }

    public RackspaceDestination copy(IKey destination)
    {
        // A null target yields a clone; a key of any other type is rejected with
        // IllegalArgumentException.
        if (destination == null) {
            return clone();
        } else if (!(destination instanceof RackspaceDestination)) {
            throw new IllegalArgumentException("[RackspaceDestination.copy] Incompatible type, RackspaceDestination object is required.");
        }
        return copy((RackspaceDestination) destination);
    }

    public RackspaceDestination copy(RackspaceDestination destination)
    {
        if (destination == null) {
            return clone();
        }
        // The argument, not this object, is returned after the inherited copy has worked on it.
        super.copy(destination);
        return destination;
    }
}
