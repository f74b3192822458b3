/*
 * Layers backup and restore progress records over the cloud Backblaze destination, keeping them as
 * entries in the inherited sub-key list. Looking up a record by type adds a new one when none
 * exists. Public setters replace the record they find, while constructors append directly. equals,
 * toString, clone and copy all read progress through these lookups, so they too can add records.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.List;

public class BackblazeDestination extends com.ixdaria.obx.cxp.cloud.BackblazeDestination implements IDestination
{
    public BackblazeDestination ()
    {
        // Disabled default built from a generated id, blank name and remark, access info of blank,
        // null and false values, and new progress records; clone fills it.
        this (generateID (), "", new BackblazeAccessInfo ("", "", null, null, "", "", false, "", null), false, new ProgressBean (ProgressBean$Type.BACKUP), new ProgressBean (ProgressBean$Type.RESTORE), new Statistics (), "");
    }

    public BackblazeDestination (String id, String destName, BackblazeAccessInfo config, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
    {
        super ("com.ixdaria.obx.cxp.obs.BackblazeDestination", id, destName, config, enabled, statistics, remark);
        // Passing false appends with no lookup, so no default record is created first and then
        // replaced.
        this.setBackupProgress (backupProgress, false);
        this.setRestoreProgress (restoreProgress, false);
    }

    public ProgressBean getBackupProgress ()
    {
        // Creates and attaches a backup record if none is present, so callers always get an
        // object.
        return getProgressBean (ProgressBean$Type.BACKUP);
    }

    public void setBackupProgress (ProgressBean backupProgress)
    {
        // true replaces the existing backup record rather than appending a duplicate.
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
     * Selects by the bean's type string; any other type changes nothing, and a null bean throws
     * NullPointerException.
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
            throw new InvalidParameterException ("[BackblazeDestination.getProgressBean] Error: null ProgressBean$Type");
        }

        // Each ProgressBean sub-key is tested in order by comparing the enum's value with the
        // bean's type; the first match is returned.
        Iterator<ProgressBean> pbIt = (getSubKeys (ProgressBean.class)).iterator ();
        while (pbIt.hasNext ())
        {
            ProgressBean progressBean = pbIt.next ();
            if (type.getValue ().equals (progressBean.getType ()))
            {
                return progressBean;
            }
        }

        // Attached before returning, so the next lookup for this type finds this record instead of
        // making another.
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
        // Example: setBackupProgress(b) with current record a runs replaceSubKey(a, b); only a
        // false result leads to appending b.
        if (isReplaceDuplicate && replaceSubKey (getProgressBean (type), progressBean))
        {
            return;
        }

        // Used by the constructors and after a failed replacement.
        addSubKey (progressBean, false);
    }

    @Override
    public String getDestinationKey ()
    {
        // Only the constant's name, with no account part, so every Backblaze destination returns
        // the same key, Backblaze.
        return IConstant$Cloud.Backblaze.name ();
    }

    @Override
    public boolean equals (Object obj)
    {
        // The instanceof test returns false for null as well as for other types.
        if (!(obj instanceof BackblazeDestination))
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

        BackblazeDestination other = (BackblazeDestination)obj;

        // Either side's getter may add a default record while the two are being compared.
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

        // Like equals, printing may attach missing progress records.
        sb.append (", Backup Progress = [").append (toString (getBackupProgress ())).append ("]");
        sb.append (", Restore Progress = [").append (toString (getRestoreProgress ())).append ("]");

        return sb.toString ();
    }

    @Override
    public BackblazeDestination clone ()
    {
        // The inherited clone fills a new default instance; the cast throws ClassCastException if
        // another type is returned.
        return (BackblazeDestination)clone (new BackblazeDestination ());
    }

    @Override
    public BackblazeDestination copy (IKey snap)
    {
        // null returns a clone; a non-Backblaze key throws IllegalArgumentException.
        if (snap == null)
        {
            return clone ();
        }
        if (!(snap instanceof BackblazeDestination))
        {
            throw new IllegalArgumentException ("[BackblazeDestination.copy] Incompatible type, BackblazeDestination object is required.");
        }

        return copy ((BackblazeDestination)snap);
    }

    public BackblazeDestination copy (BackblazeDestination snap)
    {
        if (snap == null)
        {
            return clone ();
        }
        // After the inherited copy, the snapshot itself is returned, not this object.
        super.copy (snap);

        return snap;
    }
}
