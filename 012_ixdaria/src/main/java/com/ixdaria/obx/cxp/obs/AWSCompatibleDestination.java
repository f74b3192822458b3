/*
 * Adds one backup and one restore progress record to the cloud AWS-compatible destination, and
 * stores both in the inherited sub-key list rather than in fields. Getters search that list by
 * type and append a fresh record when none matches. Setters replace the record they find, or
 * append the argument. equals, toString, clone and copy all build on those lookups, so reading
 * progress can grow the list.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.AwsCompatibleConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.SignatureVersion;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.List;

public class AWSCompatibleDestination extends com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination implements Destination
{
    /**
     * Builds a disabled destination with a generated id, a blank name and remark, and a config of
     * blank or null values using signature version V2. clone uses it as its copy target.
     */
    public AWSCompatibleDestination ()
    {
        this (generateID (), "", new AwsCompatibleConfig ("", 0, "", "", null, null, false, "", null, SignatureVersion.V2, null, false, "", null), false, new ProgressBean (ProgressBean$Type.BACKUP), new ProgressBean (ProgressBean$Type.RESTORE), new Statistics (), "");
    }

    public AWSCompatibleDestination (String id, String destName, AwsCompatibleConfig config, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
    {
        super ("com.ixdaria.obx.cxp.obs.AWSCompatibleDestination", id, destName, config, enabled, statistics, remark);
        // Passing false appends the record straight to the sub-keys with no lookup, so no default
        // record is created and then replaced during construction.
        this.setBackupProgress (backupProgress, false);
        this.setRestoreProgress (restoreProgress, false);
    }

    public ProgressBean getBackupProgress ()
    {
        return getProgressBean (ProgressBean$Type.BACKUP);
    }

    /**
     * Public setters replace: the current backup record is looked up, created first if absent, and
     * swapped for the argument. The argument is appended only if replaceSubKey returns false.
     */
    public void setBackupProgress (ProgressBean backupProgress)
    {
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
     * Routes by the bean's own type string. A type matching neither BACKUP nor RESTORE leaves the
     * destination unchanged, and a null bean throws NullPointerException at getType.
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
            throw new InvalidParameterException ("[AWSCompatibleDestination.getProgressBean] Error: null ProgressBean.Type");
        }

        // Scans the list, comparing the enum's value with each bean's stored type, and returns the
        // first match, so with duplicates the later records are never returned here.
        Iterator<ProgressBean> pbIt = ((List<ProgressBean>) getSubKeys (ProgressBean.class)).iterator ();
        while (pbIt.hasNext ())
        {
            ProgressBean progressBean = pbIt.next ();
            if (type.getValue ().equals (progressBean.getType ()))
            {
                return progressBean;
            }
        }

        // No record of this type exists yet, so one is added, and later lookups find it instead of
        // creating another.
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
        // Example: setBackupProgress(b) with current record a calls replaceSubKey(a, b). A true
        // result ends here; otherwise b falls through to addSubKey(b, false), the same path the
        // constructors take.
        if (isReplaceDuplicate && replaceSubKey (getProgressBean (type), progressBean))
        {
            return;
        }

        addSubKey (progressBean, false);
    }

    @Override
    public String getDestinationKey ()
    {
        // Access key AK1 gives AWSCompatible#AK1: the cloud constant's name, then '#', then the
        // access key.
        return IConstant$Cloud.AWSCompatible.name () + "#" + this.getAccessKey ();
    }

    @Override
    public boolean equals (Object obj)
    {
        if (!(obj instanceof AWSCompatibleDestination))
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

        AWSCompatibleDestination other = (AWSCompatibleDestination)obj;

        // Each getter adds a default record when one is missing, so comparing can modify either
        // object.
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

        // As in equals, reading progress here may add missing default records.
        sb.append (", Backup Progress = [").append (toString (getBackupProgress ())).append ("]");
        sb.append (", Restore Progress = [").append (toString (getRestoreProgress ())).append ("]");

        return sb.toString ();
    }

    @Override
    public AWSCompatibleDestination clone ()
    {
        // The inherited clone fills a fresh default instance; the cast throws ClassCastException
        // if another type comes back.
        return (AWSCompatibleDestination)clone (new AWSCompatibleDestination ());
    }

    @Override
    public AWSCompatibleDestination copy (IKey snap)
    {
        // A null snapshot yields a clone of this object rather than an exception.
        if (snap == null)
        {
            return clone ();
        }
        if (!(snap instanceof AWSCompatibleDestination))
        {
            throw new IllegalArgumentException ("[AWSCompatibleDestination.copy] Incompatible type, AWSCompatibleDestination object is required.");
        }

        return copy ((AWSCompatibleDestination)snap);
    }

    public AWSCompatibleDestination copy (AWSCompatibleDestination snap)
    {
        if (snap == null)
        {
            return clone ();
        }
        // Hands the snapshot to the inherited copy, then returns the snapshot itself rather than
        // this object.
        super.copy (snap);

        return snap;
    }
}
