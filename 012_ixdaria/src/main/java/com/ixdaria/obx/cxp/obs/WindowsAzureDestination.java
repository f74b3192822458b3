package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.AzureConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Class for saving Microsoft Azure End Point settings.
 */
public class WindowsAzureDestination extends com.ixdaria.obx.cxp.cloud.WindowsAzureDestination implements Destination {
    /**
     * Fresh generated ID, empty Azure settings and default progress beans. clone() copies into
     * this blank instance.
     */
    public WindowsAzureDestination() {
        this(generateID(), "", new AzureConfig("", "", "", null, null, "", false),
                false, new ProgressBean(ProgressBean$Type.BACKUP),
                new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
    }

    public WindowsAzureDestination(String _cloudID, String _cloudName,
                                   AzureConfig _azureConfig,
                                   boolean _immutable, ProgressBean _backupProgressBean, ProgressBean _restoreProgressBean, Statistics _statistics, String _lastCertFP) {
        // The literal class name must match the real fully qualified name if the class moves.
        super("com.ixdaria.obx.cxp.obs.WindowsAzureDestination", _cloudID, _cloudName, _azureConfig, _immutable, _statistics, _lastCertFP);
        // clear = false only attaches the given beans and creates no defaults during construction.
        setBackupProgress(_backupProgressBean, false);
        setRestoreProgress(_restoreProgressBean, false);
    }

    /**
     * Never null: a missing BACKUP bean is created and added on first read.
     */
    public ProgressBean getBackupProgress() {
        return getProgressBean(ProgressBean$Type.BACKUP);
    }

    /**
     * clear = true replaces the existing bean of the same type rather than adding a second one.
     */
    public void setBackupProgress(ProgressBean bean) {
        setBackupProgress(bean, true);
    }

    private void setBackupProgress(ProgressBean bean, boolean clear) {
        setProgressBean(ProgressBean$Type.BACKUP, bean, clear);
    }

    public ProgressBean getRestoreProgress() {
        return getProgressBean(ProgressBean$Type.RESTORE);
    }

    public void setRestoreProgress(ProgressBean bean) {
        setRestoreProgress(bean, true);
    }

    private void setRestoreProgress(ProgressBean bean, boolean clear) {
        setProgressBean(ProgressBean$Type.RESTORE, bean, clear);
    }

    public void setProgress(ProgressBean bean) {
        setProgress(bean, true);
    }

    /**
     * Beans whose type is neither BACKUP nor RESTORE are silently ignored. A null bean fails on
     * getType().
     */
    private void setProgress(ProgressBean bean, boolean clear) {
        if (ProgressBean$Type.BACKUP.getName().equals(bean.getType())) {
            setBackupProgress(bean, clear);
        } else if (ProgressBean$Type.RESTORE.getName().equals(bean.getType())) {
            setRestoreProgress(bean, clear);
        }
    }

    /**
     * First match by type name wins. If none matches, a default bean is added, so reading mutates
     * the sub-key list.
     */
    private ProgressBean getProgressBean(ProgressBean$Type type) {
        if (type == null) {
            throw new InvalidParameterException("[WindowsAzureDestination.getProgressBean] Error: null ProgressBean.Type");
        }

        List<ProgressBean> sl = getSubKeys(ProgressBean.class);
        for (ProgressBean b : sl) {
            if (type.getName().equals(b.getType())) {
                return b;
            }
        }

        // Create and insert default ProgressBean setting to local destination table.
        ProgressBean b = new ProgressBean(type);
        addSubKey(b);
        return b;
    }

    private void setProgressBean(ProgressBean$Type type, ProgressBean bean) {
        setProgressBean(type, bean, true);
    }

    /**
     * With clear = true, the lookup may first add a default bean that is then replaced. The add
     * below runs only when the replacement reports failure.
     */
    private void setProgressBean(ProgressBean$Type type, ProgressBean bean, boolean clear) {
        if (!clear) {
            // Local endpoint ProgressBean attribute is initialized such that ProgressBean is not inserted to local destination table.
            addSubKey(bean, false);
            return;
        }

        if (replaceSubKey(getProgressBean(type), bean)) {
            return;
        }

        addSubKey(bean, false);
    }
    
    @Override
    public String getDestinationKey() {
        // Key is the storage type and access key joined by '#', e.g. "Azure#acct1". Endpoints with
        // the same access key share a key.
        return IConstant$Cloud.Azure.name() + "#" + getAccessKey();
    }

    /**
     * Returns true if this end point is equal to the given object.
     *
     * @param obj the other object.
     * @return true if this end point is equal to the given one; false otherwise.
     */
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null.
        if (!(obj instanceof WindowsAzureDestination)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (!super.equals(obj)) {
            return false;
        }

        WindowsAzureDestination other = (WindowsAzureDestination) obj;

        // The getters may add default beans to either object during comparison.
        if (!isEqual(getBackupProgress(), other.getBackupProgress())) {
            return false;
        }

        if (!isEqual(getRestoreProgress(), other.getRestoreProgress())) {
            return false;
        }

        return true;
    }

    /**
     * Returns string representation of this object.
     *
     * @return string representation of this object.
     */
    public String toString() {
        return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], " +
                "Restore Progress = [" + toString(getRestoreProgress()) + "]";
    }

    /**
     * Returns a deep copy of this object.
     *
     * @return a deep copy of this object.
     */
    public WindowsAzureDestination clone() {
        return (WindowsAzureDestination) clone(new WindowsAzureDestination());
    }

    /**
     * Returns a deep copy of the specified object.
     *
     * @param key the object to be copied.
     * @return a deep copy of the specified object.
     * @throws IllegalArgumentException thrown if the specified object is not compatible.
     */
    public WindowsAzureDestination copy(IKey key) {
        // Null yields a clone. Another type is rejected, and a matching object goes to
        // copy(WindowsAzureDestination).
        if (key == null) {
            return clone();
        } else if (!(key instanceof WindowsAzureDestination)) {
            throw new IllegalArgumentException("[WindowsAzureDestination.copy] Incompatible type, WindowsAzureDestination object is required.");
        }

        return copy((WindowsAzureDestination) key);
    }

    /**
     * Copy the attributes of the specified end point to this end point.
     *
     * @param destination the end point to be copied.
     * @return this end point.
     */
    public WindowsAzureDestination copy(WindowsAzureDestination destination) {
        // A null source yields a clone. Otherwise the base copies the attributes, and the argument
        // object is returned.
        if (destination == null) {
            return clone();
        }

        super.copy(destination);

        return destination;
    }
}
