/*
 * Keeps a Google Cloud Storage destination, built from a GcsAccessInfo, together with one backup
 * and one restore ProgressBean held as sub keys of the inherited setting key. Progress is looked
 * up by the bean's type name; when no bean of that type is attached, an empty one is created and
 * added, so reading can change the object. The constructor appends the given beans directly, while
 * the public setters swap out the current bean of that type. Equality, text form and cloning
 * extend the parent's versions with the two beans. Copy accepts any IKey but rejects other types.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.List;

public class GoogleCloudStorageDestination extends com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination implements IDestination
{
    public GoogleCloudStorageDestination()
    {
        // Default instance: a generated ID; empty name and comment; a GcsAccessInfo of empty
        // strings, nulls and false; and fresh backup and restore beans.
        this(generateID(), "", new GcsAccessInfo("", "", null, null, "", "", "", false, "", null), false, new ProgressBean(ProgressBean$Type.BACKUP),
             new ProgressBean(ProgressBean$Type.RESTORE),
             new Statistics(), "");
    }

    public GoogleCloudStorageDestination(String id, String name, GcsAccessInfo gcsConfig, boolean isVersionFormat,
                                         ProgressBean backupProgress, ProgressBean restoreProgress,
                                         Statistics statistics, String comment)
    {
        super(com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination.class.getName(), id, name, gcsConfig, isVersionFormat,
              statistics, comment);
        // Appending without a lookup matters here: a lookup would attach a default bean of the
        // same type before the given one is added.
        setBackupProgress(backupProgress, false);
        setRestoreProgress(restoreProgress, false);
    }

    @JsonIgnore
    public ProgressBean getBackupProgress()
    {
        return getProgressBean(ProgressBean$Type.BACKUP);
    }

    public void setBackupProgress(ProgressBean progressBean)
    {
        setBackupProgress(progressBean, true);
    }

    @JsonIgnore
    private void setBackupProgress(ProgressBean progressBean, boolean replaceExisting)
    {
        setProgressBean(ProgressBean$Type.BACKUP, progressBean, replaceExisting);
    }

    @JsonIgnore
    public ProgressBean getRestoreProgress()
    {
        return getProgressBean(ProgressBean$Type.RESTORE);
    }

    public void setRestoreProgress(ProgressBean progressBean)
    {
        setRestoreProgress(progressBean, true);
    }

    @JsonIgnore
    private void setRestoreProgress(ProgressBean progressBean, boolean replaceExisting)
    {
        setProgressBean(ProgressBean$Type.RESTORE, progressBean, replaceExisting);
    }

    public void setProgress(ProgressBean progressBean)
    {
        // Forwards to the replacing variant, which picks the backup or restore slot from the
        // bean's type name.
        setProgress(progressBean, true);
    }

    @JsonIgnore
    private void setProgress(ProgressBean progressBean, boolean replaceExisting)
    {
        // A bean whose type name matches neither BACKUP's nor RESTORE's falls through both
        // branches and is not stored.
        if (ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
        {
            setBackupProgress(progressBean, replaceExisting);
        }
        else if (ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
        {
            setRestoreProgress(progressBean, replaceExisting);
        }
    }

    private ProgressBean getProgressBean(ProgressBean$Type type)
    {
        if (type == null)
        {
            throw new InvalidParameterException("[GoogleCloudStorageDestination.getProgressBean] Error: null ProgressBean.Type");
        }

        // First match wins; if several beans of one type are attached, only the first one in the
        // sub key list is ever returned.
        List<ProgressBean> subKeys = getSubKeys(ProgressBean.class);
        for (ProgressBean progressBean : subKeys)
        {
            if (type.getName().equals(progressBean.getType()))
            {
                return progressBean;
            }
        }
        // The created bean is added before it is returned, so the getter leaves one bean of this
        // type attached.
        ProgressBean result = new ProgressBean(type);
        addSubKey(result);

        return result;
    }

    private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
    {
        setProgressBean(type, progressBean, true);
    }

    @JsonIgnore
    private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean, boolean replaceExisting)
    {
        // When replaceExisting is true, the current bean is looked up (or created) and
        // replaceSubKey tries to swap it; a false result falls back to appending.
        if (!replaceExisting || !replaceSubKey(getProgressBean(type), progressBean))
        {
            addSubKey(progressBean, false);
        }
    }

    @Override
    public String getDestinationKey()
    {
        // The key is GCS#<access key>, so destinations with the same access key share a key
        // whatever their name or other settings.
        return IConstant$Cloud.GCS.name() + "#" + getAccessKey();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GoogleCloudStorageDestination)) return false;
        if (this == obj) return true;

        if (!super.equals(obj))
        {
            return false;
        }

        GoogleCloudStorageDestination gcsd = (GoogleCloudStorageDestination) obj;

        // Comparing the beans goes through getProgressBean and may attach default beans to either
        // object.
        if (!isEqual(getBackupProgress(), gcsd.getBackupProgress())) return false;
        if (!isEqual(getRestoreProgress(), gcsd.getRestoreProgress())) return false;

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", Backup Progress = [").append(toString(getBackupProgress())).append("]");
        sb.append(", Restore Progress = [").append(toString(getRestoreProgress())).append("]");
        return sb.toString();
    }

    @Override
    public GoogleCloudStorageDestination clone()
    {
        // Passes a fresh default instance to the parent's clone helper, so the cast to this
        // subclass holds.
        return (GoogleCloudStorageDestination) clone(new GoogleCloudStorageDestination());
    }

    @Override
    public GoogleCloudStorageDestination copy(IKey gcsd)
    {
        // A null argument yields a clone; any IKey that is not a GoogleCloudStorageDestination
        // throws IllegalArgumentException.
        if (gcsd == null)
        {
            return clone();
        }
        else if (!(gcsd instanceof GoogleCloudStorageDestination))
        {
            throw new IllegalArgumentException("[GoogleCloudStorageDestination.copy] Incompatible type, GoogleCloudStorageDestination object is required.");
        }
        else return copy((GoogleCloudStorageDestination) gcsd);
    }

    public GoogleCloudStorageDestination copy(GoogleCloudStorageDestination gcsd)
    {
        if (gcsd == null)
        {
            return clone();
        }
        else
        {
            super.copy(gcsd);

            // The argument, not this object, is returned after the parent's copy.
            return gcsd;
        }
    }
}
