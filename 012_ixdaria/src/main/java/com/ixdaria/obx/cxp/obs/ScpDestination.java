/*
 * Wraps the cloud-package SCP destination so it also holds one backup and one restore ProgressBean
 * as sub-keys. getProgressBean finds the bean by type or creates and attaches a default, so both
 * getters return a bean; setProgressBean replaces the current bean or adds directly depending on
 * the sequence flag, and the constructors take the direct path. The destination key, equality and
 * toString build on these beans and on inherited host and user details.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.ScpConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

public class ScpDestination extends com.ixdaria.obx.cxp.cloud.ScpDestination implements Destination
{
    public ScpDestination()
    {
        // Defaults are a generated ID, an empty name, deletion replication off and fresh backup
        // and restore beans.
        this(generateID(), "", new ScpConfig("", 0, "", ""), false,
             new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
    }

    public ScpDestination(String id, String name, ScpConfig config, boolean replicateDeletion, ProgressBean backup, ProgressBean restore, Statistics stat, String windowsShare)
    {
        super(ScpDestination.class.getName(), id, name, config, replicateDeletion, stat, windowsShare);

        // False adds each bean directly instead of replacing a bean looked up first.
        setBackupProgress(backup, false);
        setRestoreProgress(restore, false);
    }

    public ProgressBean getBackupProgress()
    {
        return getProgressBean(ProgressBean$Type.BACKUP);
    }

    public void setBackupProgress(ProgressBean bean)
    {
        setBackupProgress(bean, true);
    }

    private void setBackupProgress(ProgressBean bean, boolean sequence)
    {
        setProgressBean(ProgressBean$Type.BACKUP, bean, sequence);
    }

    public ProgressBean getRestoreProgress()
    {
        return getProgressBean(ProgressBean$Type.RESTORE);
    }

    public void setRestoreProgress(ProgressBean bean)
    {
        setRestoreProgress(bean, true);
    }

    private void setRestoreProgress(ProgressBean bean, boolean sequence)
    {
        setProgressBean(ProgressBean$Type.RESTORE, bean, sequence);
    }

    public void setProgress(ProgressBean bean)
    {
        setProgress(bean, true);
    }

    private void setProgress(ProgressBean bean, boolean sequence)
    {
        // Beans of any other type are ignored; a null bean throws NullPointerException.
        if (ProgressBean$Type.BACKUP.getValue().equals(bean.getType()))
            setBackupProgress(bean, sequence);
        else if (ProgressBean$Type.RESTORE.getValue().equals(bean.getType())) {
            setRestoreProgress(bean, sequence);
        }
    }

    private ProgressBean getProgressBean(ProgressBean$Type type)
    {
        if (type == null) {
            throw new InvalidParameterException("[ScpDestination.getProgressBean] Error: null ProgressBean.Type");
        }

        // The first matching type wins; with no match a default bean is created and attached, so a
        // read can add a sub-key.
        for (ProgressBean bean : (List<ProgressBean>)getSubKeys(ProgressBean.class)) {
            if (type.getValue().equals(bean.getType())) {
                return bean;
            }
        }
        ProgressBean newBean = new ProgressBean(type);
        addSubKey(newBean);
        return newBean;
    }

    private void setProgressBean(ProgressBean$Type type, ProgressBean bean)
    {
        setProgressBean(type, bean, true);
    }

    private void setProgressBean(ProgressBean$Type type, ProgressBean bean, boolean sequence)
    {
        // With sequence true the current bean, created if absent, is replaced; if replaceSubKey
        // returns false, or sequence is false, the bean is added with addSubKey(bean, false).
        if ((!sequence) || (!replaceSubKey(getProgressBean(type), bean))) {
            addSubKey(bean, false);
        }
    }

    public String getDestinationKey()
    {
        // Unlike the Rackspace key this has no region part: for host "h" and user "u" it is the
        // SCP constant's name followed by "#h#u".
        return IConstant$Cloud.SCP.name() + "#" + getHostName() + "#" + getUserName();
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof ScpDestination))
            return false;
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }

        ScpDestination destination = (ScpDestination)obj;
        // Calling these getters may attach default beans to either object during comparison.
        if (!isEqual(getBackupProgress(), destination.getBackupProgress())) return false;
        if (!isEqual(getRestoreProgress(), destination.getRestoreProgress())) return false;
        return true;
    }

    public String toString()
    {
        return super.toString() + ", " +
               "Backup Progress = [" + toString(getBackupProgress()) + "], " +
               "Restore Progress = [" + toString(getRestoreProgress()) + "]";
    }

    public ScpDestination clone()
    {
        // A default instance goes to the inherited clone helper and the result is cast back.
        return (ScpDestination)clone(new ScpDestination());
    }

    public ScpDestination copy(IKey key)
    {
        if (key == null) {
            return clone();
        }
        // Non-null keys of another type are rejected with IllegalArgumentException; null gives a
        // clone.
        if (!(key instanceof ScpDestination)) {
            throw new IllegalArgumentException("[ScpDestination.copy] Incompatible type, ScpDestination object is required.");
        }
        return copy((ScpDestination)key);
    }

    public ScpDestination copy(ScpDestination destination)
    {
        if (destination == null) {
            return clone();
        }
        super.copy(destination);
        // The argument, not this, is returned once super.copy has run.
        return destination;
    }
}
