/*
 * Adds backup and restore progress records to the cloud S3 destination, storing them in the
 * inherited sub-key list. A protected constructor takes the class name, so a subclass can pass its
 * own name while reusing the same progress setup. The public constructors pass this class's name.
 * Getters find a record by type or add one, setters replace, and equals, toString, clone and copy
 * read progress through those getters.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.S3Config;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.List;

public class AmazonS3Destination extends com.ixdaria.obx.cxp.cloud.AmazonS3Destination implements Destination
{

    public AmazonS3Destination ()
    {
        // Default: generated id, blank name, an S3 config of seven blank strings and false,
        // disabled, and new progress records; clone copies into this.
        this (generateID (), "", new S3Config ("", "", "", "", "", "", "", false), false, new ProgressBean (ProgressBean$Type.BACKUP), new ProgressBean (ProgressBean$Type.RESTORE), new Statistics (), "");
    }

    public AmazonS3Destination (String id, String destName, S3Config s3Config, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
    {
        // Chains to the protected constructor, passing this class's fully qualified name.
        this ("com.ixdaria.obx.cxp.obs.AmazonS3Destination", id, destName, s3Config, enabled, backupProgress, restoreProgress, statistics, remark);
    }

    public AmazonS3Destination (String id, String destName, String readOnlyAccessKey, String readOnlySecretKey, S3Config s3Config, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
    {
        this ("com.ixdaria.obx.cxp.obs.AmazonS3Destination", id, destName, s3Config, enabled, backupProgress, restoreProgress, statistics, remark);
        // The read-only keys are set after the full chain finishes, so the parent and progress
        // setup are already complete when they are applied.
        setReadOnlyAccessKey (readOnlyAccessKey);
        setReadOnlySecretKey (readOnlySecretKey);
    }

    protected AmazonS3Destination (String className, String id, String destName, S3Config s3Config, boolean enabled, ProgressBean backupProgress, ProgressBean restoreProgress, Statistics statistics, String remark)
    {
        // Every public constructor ends here, so every instance has its progress records appended
        // exactly once at construction.
        super (className, id, destName, s3Config, enabled, statistics, remark);
        // false appends without a lookup, so construction does not create a default record and
        // then replace it.
        this.setBackupProgress (backupProgress, false);
        this.setRestoreProgress (restoreProgress, false);
    }

    public ProgressBean getBackupProgress ()
    {
        // If no backup record exists, one is created and added, so the result is never null.
        return getProgressBean (ProgressBean$Type.BACKUP);
    }

    public void setBackupProgress (ProgressBean backupProgress)
    {
        // true replaces the current record instead of appending a second one.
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
     * Chooses by the bean's type string; other types change nothing, and null throws
     * NullPointerException at getType.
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
            throw new InvalidParameterException ("[AmazonS3Destination.getProgressBean] Error: null ProgressBean.Type");
        }

        // Linear search over the ProgressBean sub-keys; with duplicates of one type, only the
        // first in list order is ever returned.
        Iterator<ProgressBean> pbIt = ((List<ProgressBean>) getSubKeys (ProgressBean.class)).iterator ();
        while (pbIt.hasNext ())
        {
            ProgressBean progressBean = pbIt.next ();
            if (type.getValue ().equals (progressBean.getType ()))
            {
                return progressBean;
            }
        }

        // Attaching the new record means the next call for this type finds it rather than creating
        // another.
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
        // Because getProgressBean runs first, a missing record is created and then replaced; if
        // replaceSubKey returns false, the argument is appended below.
        if (isReplaceDuplicate && replaceSubKey (getProgressBean (type), progressBean))
        {
            return;
        }

        // Path for constructors and for a failed replacement.
        addSubKey (progressBean, false);
    }

    @Override
    public String getDestinationKey ()
    {
        // Access key AK gives S3#AK: the constant's name, '#', then the access key.
        return IConstant$Cloud.S3.name () + "#" + this.getAccessKey ();
    }

    @Override
    public boolean equals (Object obj)
    {
        // instanceof is false for null, so null returns false here; it also accepts subclasses
        // built through the protected constructor.
        if (!(obj instanceof AmazonS3Destination))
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

        AmazonS3Destination other = (AmazonS3Destination)obj;

        // Fetching progress may add default records to this object or the other one.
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

        // Reading the records here can attach missing defaults, as in equals.
        sb.append (", Backup Progress = [").append (toString (getBackupProgress ())).append ("]");
        sb.append (", Restore Progress = [").append (toString (getRestoreProgress ())).append ("]");

        return sb.toString ();
    }

    @Override
    public AmazonS3Destination clone ()
    {
        // Fills a fresh AmazonS3Destination through the inherited clone; the cast fails with
        // ClassCastException if another type is returned.
        return (AmazonS3Destination)clone (new AmazonS3Destination ());
    }

    @Override
    public AmazonS3Destination copy (IKey snap)
    {
        // null yields a clone of this object; a key that is not an AmazonS3Destination throws
        // IllegalArgumentException.
        if (snap == null)
        {
            return clone ();
        }
        if (!(snap instanceof AmazonS3Destination))
        {
            throw new IllegalArgumentException ("[AmazonS3Destination.copy] Incompatible type, AmazonS3Destination object is required.");
        }

        return copy ((AmazonS3Destination)snap);
    }

    public AmazonS3Destination copy (AmazonS3Destination snap)
    {
        if (snap == null)
        {
            return clone ();
        }
        // Runs the inherited copy with the snapshot, then returns the snapshot itself rather than
        // this object.
        super.copy (snap);

        return snap;
    }

}
