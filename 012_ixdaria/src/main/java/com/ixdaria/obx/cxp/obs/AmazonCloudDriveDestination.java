/*
 * Extends the cloud Amazon Cloud Drive destination with backup and restore progress records, kept
 * among the inherited sub-keys instead of in fields. Lookups walk those sub-keys by type and add a
 * new record on a miss. Public setters replace the found record, and constructors append without
 * looking. Because equals and toString call the same getters, they can add missing records as a
 * side effect.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.AmazonCloudDriveAccount;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.List;

public class AmazonCloudDriveDestination extends com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination implements Destination
{
    public AmazonCloudDriveDestination ()
    {
        // Default instance: generated id, blank name, user id and secret, an account of six nulls,
        // disabled, and fresh progress records; clone starts from it.
        this (generateID (), "", "", "", new AmazonCloudDriveAccount (null, null, null, null, null, null), false, new ProgressBean (ProgressBean$Type.BACKUP), new ProgressBean (ProgressBean$Type.RESTORE), new Statistics (), "");
    }

    public AmazonCloudDriveDestination (String id, String destName, String userID, String secret, AmazonCloudDriveAccount account, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
    {
        super ("com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination", id, destName, userID, secret, account, enabled, statistics, remark);
        // With false the record is appended directly, so no lookup creates a default record that
        // would then be replaced.
        this.setBackupProgress (backupProgress, false);
        this.setRestoreProgress (restoreProgress, false);
    }

    public ProgressBean getBackupProgress ()
    {
        // Lookup, not a plain read: if no backup record exists, one is created and added to the
        // sub-keys.
        return getProgressBean (ProgressBean$Type.BACKUP);
    }

    public void setBackupProgress (ProgressBean backupProgress)
    {
        // true makes the setter replace the current backup record instead of adding another one.
        this.setBackupProgress (backupProgress, true);
    }

    private void setBackupProgress (ProgressBean backupProgress, boolean isReplaceDuplicate)
    {
        setProgressBean (ProgressBean$Type.BACKUP, backupProgress, isReplaceDuplicate);
    }

    public ProgressBean getRestoreProgress ()
    {
        return getProgressBean (ProgressBean$Type.RESTORE);
    }

    public void setRestoreProgress (ProgressBean restoreProgress)
    {
        this.setRestoreProgress (restoreProgress, true);
    }

    private void setRestoreProgress (ProgressBean restoreProgress, boolean isReplaceDuplicate)
    {
        setProgressBean (ProgressBean$Type.RESTORE, restoreProgress, isReplaceDuplicate);
    }

    public void setProgress (ProgressBean progressBean)
    {
        this.setProgress (progressBean, true);
    }

    /**
     * Dispatch uses the bean's own type string, not a parameter. Unmatched types change nothing,
     * and a null bean throws NullPointerException.
     */
    private void setProgress (ProgressBean progressBean, boolean isReplaceDuplicate)
    {
        if (ProgressBean$Type.BACKUP.getValue ().equals (progressBean.getType ()))
        {
            setBackupProgress (progressBean, isReplaceDuplicate);
        }
        else if (ProgressBean$Type.RESTORE.getValue ().equals (progressBean.getType ()))
        {
            setRestoreProgress (progressBean, isReplaceDuplicate);
        }
    }

    private ProgressBean getProgressBean (ProgressBean$Type type)
    {
        if (type == null)
        {
            throw new InvalidParameterException ("[AmazonCloudDriveDestination.getProgressBean] Error: null ProgressBean.Type");
        }

        // Walks every ProgressBean sub-key in list order and compares the enum's value with the
        // bean's type; the first equal one is returned.
        Iterator<ProgressBean> pbIt = ((List<ProgressBean>) getSubKeys (ProgressBean.class)).iterator ();
        while (pbIt.hasNext ())
        {
            ProgressBean progressBean = pbIt.next ();
            if (type.getValue ().equals (progressBean.getType ()))
            {
                return progressBean;
            }
        }

        // On a miss the new record is attached before returning, so repeated calls yield one
        // record per type rather than a new one each time.
        ProgressBean progressBean = new ProgressBean (type);
        addSubKey (progressBean);
        return progressBean;
    }

    private void setProgressBean (ProgressBean$Type type, ProgressBean progressBean)
    {
        this.setProgressBean (type, progressBean, true);
    }

    private void setProgressBean (ProgressBean$Type type, ProgressBean progressBean, boolean isReplaceDuplicate)
    {
        // Example: with record a present, setRestoreProgress(r) calls replaceSubKey(a, r). When
        // that returns true nothing is appended; when it returns false, r is appended.
        if (isReplaceDuplicate && replaceSubKey (getProgressBean (type), progressBean))
        {
            return;
        }

        // The constructors' path and the fallback after a failed replacement.
        addSubKey (progressBean, false);
    }

    @Override
    public String getDestinationKey ()
    {
        // Unlike key-based destinations, this one uses the user id: user U1 gives CloudDrive#U1.
        return IConstant$Cloud.CloudDrive.name () + "#" + this.getUserID ();
    }

    @Override
    public boolean equals (Object obj)
    {
        // A null or foreign object fails this type test before any field comparison.
        if (!(obj instanceof AmazonCloudDriveDestination))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        if (!super.equals (obj))
        {
            return false;
        }

        AmazonCloudDriveDestination other = (AmazonCloudDriveDestination)obj;

        // Progress is compared after the parent's equality, and fetching it may add default
        // records to either side.
        if (!isEqual (getBackupProgress (), other.getBackupProgress ()))
        {
            return false;
        }

        if (!isEqual (getRestoreProgress (), other.getRestoreProgress ()))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString ()
    {
        StringBuilder sb = new StringBuilder ();
        sb.append (super.toString ());

        // The getters here may attach default records, so printing can change the sub-key list.
        sb.append (", Backup Progress = [").append (toString (getBackupProgress ())).append ("]");
        sb.append (", Restore Progress = [").append (toString (getRestoreProgress ())).append ("]");

        return sb.toString ();
    }

    @Override
    public AmazonCloudDriveDestination clone ()
    {
        // The cast throws ClassCastException if the inherited clone does not return an
        // AmazonCloudDriveDestination.
        return (AmazonCloudDriveDestination)clone (new AmazonCloudDriveDestination ());
    }

    @Override
    public AmazonCloudDriveDestination copy (IKey snap)
    {
        // null returns a clone of this object; a snapshot of another type throws
        // IllegalArgumentException.
        if (snap == null)
        {
            return clone ();
        }
        if (!(snap instanceof AmazonCloudDriveDestination))
        {
            throw new IllegalArgumentException ("[AmazonCloudDriveDestination.copy] Incompatible type, AmazonCloudDriveDestination object is required.");
        }

        return copy ((AmazonCloudDriveDestination)snap);
    }

    public AmazonCloudDriveDestination copy (AmazonCloudDriveDestination snap)
    {
        if (snap == null)
        {
            return clone ();
        }
        // After the inherited copy runs, the snapshot object itself is returned, not this object.
        super.copy (snap);

        return snap;
    }
}
