/*
 * Gives the cloud Aliyun destination a backup progress record and a restore progress record, both
 * held as entries in the inherited sub-key list. Every getter finds its record by type and creates
 * and adds one when it is missing. Public setters swap the found record for the new one, and
 * constructors append directly. Comparison, printing and copying read progress through those
 * getters, so they can add records.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.AliyunAccount;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.List;

public class AliyunDestination extends com.ixdaria.obx.cxp.cloud.AliyunDestination implements Destination
{
    public AliyunDestination ()
    {
        // Builds a disabled default from a generated id, blank strings, an account of five blank
        // strings and a null, and new progress records; clone copies into it.
        this (generateID (), "", new AliyunAccount ("", "", "", "", "", null), false, new ProgressBean (ProgressBean$Type.BACKUP), new ProgressBean (ProgressBean$Type.RESTORE), new Statistics (), "");
    }

    public AliyunDestination (String id, String destName, AliyunAccount config, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
    {
        super ("com.ixdaria.obx.cxp.obs.AliyunDestination", id, destName, config, enabled, statistics, remark);
        // false skips the lookup and appends directly, so construction never creates a default
        // record only to replace it.
        this.setBackupProgress (backupProgress, false);
        this.setRestoreProgress (restoreProgress, false);
    }

    public ProgressBean getBackupProgress ()
    {
        // Never returns null: a missing backup record is created and attached before it is
        // returned.
        return getProgressBean (ProgressBean$Type.BACKUP);
    }

    public void setBackupProgress (ProgressBean backupProgress)
    {
        // Passes true, so the existing record is replaced rather than a second backup record being
        // appended.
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
     * A bean whose type is neither the BACKUP nor the RESTORE value is ignored; a null bean fails
     * with NullPointerException when getType is called.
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
            throw new InvalidParameterException ("[AliyunDestination.getProgressBean] Error: null ProgressBean.Type");
        }

        // The type is matched as the enum's value against each bean's stored type string, and the
        // first hit in list order wins.
        Iterator<ProgressBean> pbIt = ((List<ProgressBean>) getSubKeys (ProgressBean.class)).iterator ();
        while (pbIt.hasNext ())
        {
            ProgressBean progressBean = pbIt.next ();
            if (type.getValue ().equals (progressBean.getType ()))
            {
                return progressBean;
            }
        }

        // Reached only when no record matched; adding it here means a second call returns this
        // same object.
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
        // getProgressBean runs before replaceSubKey, so an absent record is first created and then
        // replaced by the argument.
        if (isReplaceDuplicate && replaceSubKey (getProgressBean (type), progressBean))
        {
            return;
        }

        // The fallback append, used by constructors and whenever replaceSubKey returns false.
        addSubKey (progressBean, false);
    }

    @Override
    public String getDestinationKey ()
    {
        // Produces Aliyun#<access key>; for example, access key K9 gives Aliyun#K9.
        return IConstant$Cloud.Aliyun.name () + "#" + this.getAccessKey ();
    }

    @Override
    public boolean equals (Object obj)
    {
        // Also returns false for null, because instanceof is false for null.
        if (!(obj instanceof AliyunDestination))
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

        AliyunDestination other = (AliyunDestination)obj;

        // Reading progress on both objects can add a default record to either one.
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

        // Each record is printed through the inherited toString helper, inside square brackets.
        sb.append (", Backup Progress = [").append (toString (getBackupProgress ())).append ("]");
        sb.append (", Restore Progress = [").append (toString (getRestoreProgress ())).append ("]");

        return sb.toString ();
    }

    @Override
    public AliyunDestination clone ()
    {
        // Passes a new default instance to the inherited clone and casts the result back.
        return (AliyunDestination)clone (new AliyunDestination ());
    }

    @Override
    public AliyunDestination copy (IKey snap)
    {
        // A null argument returns a clone; a non-Aliyun key throws IllegalArgumentException.
        if (snap == null)
        {
            return clone ();
        }
        if (!(snap instanceof AliyunDestination))
        {
            throw new IllegalArgumentException ("[AliyunDestination.copy] Incompatible type, AliyunDestination object is required.");
        }

        return copy ((AliyunDestination)snap);
    }

    public AliyunDestination copy (AliyunDestination snap)
    {
        if (snap == null)
        {
            return clone ();
        }
        // The inherited copy receives the snapshot, and the snapshot, not this object, is
        // returned.
        super.copy (snap);

        return snap;
    }
}
