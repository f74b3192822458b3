package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Class for saving Wasabi End Point settings.
 */
public class WasabiDestination extends com.ixdaria.obx.cxp.cloud.WasabiDestination implements IDestination {
    /**
     * Fresh generated ID, empty Wasabi settings and default progress beans. clone() uses this as
     * the blank target.
     */
    public WasabiDestination() {
        this(generateID(), "", new WasabiAccessInfo("", "", null, null, false, "", "", false, "", null),
                false, new ProgressBean(ProgressBean$Type.BACKUP),
                new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
    }

    public WasabiDestination(String _cloudID, String _cloudName,
                             WasabiAccessInfo _wasabiConfig,
                             boolean _immutable, ProgressBean _backupProgressBean, ProgressBean _restoreProgressBean, Statistics _statistics, String _lastCertFP) {
        // The literal class name must track the real fully qualified name.
        super("com.ixdaria.obx.cxp.obs.WasabiDestination", _cloudID, _cloudName, _wasabiConfig, _immutable, _statistics, _lastCertFP);
        // clear = false only attaches the given beans and never creates defaults during
        // construction.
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
     * clear = true makes the new bean replace the existing one of the same type instead of adding
     * a duplicate.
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
     * A bean of any type other than BACKUP or RESTORE is silently ignored. A null bean fails on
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
     * First match by type name wins. If none matches, a default bean is added, so a getter can
     * change the sub-key list.
     */
    private ProgressBean getProgressBean(ProgressBean$Type type) {
        if (type == null) {
            throw new InvalidParameterException("[WasabiDestination.getProgressBean] Error: null ProgressBean$Type");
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
     * With clear = true, the lookup may first add a default bean, which is then replaced. The
     * final add runs only when the replacement reports failure.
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
        // Key is the storage type and access key joined by '#', e.g. "Wasabi#AK1". Endpoints
        // sharing an access key share a key, regardless of bucket or name.
        return IConstant$Cloud.Wasabi.name() + "#" + getAccessKey();
    }

    /**
     * Returns true if this end point is equal to the given object.
     *
     * @param obj the other object.
     * @return true if this end point is equal to the given one; false otherwise.
     */
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null.
        if (!(obj instanceof WasabiDestination)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (!super.equals(obj)) {
            return false;
        }

        WasabiDestination other = (WasabiDestination) obj;

        // The getters may add default beans to either side while comparing.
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
    public WasabiDestination clone() {
        return (WasabiDestination) clone(new WasabiDestination());
    }

    /**
     * Returns a deep copy of the specified object.
     *
     * @param key the object to be copied.
     * @return a deep copy of the specified object.
     * @throws IllegalArgumentException thrown if the specified object is not compatible.
     */
    public WasabiDestination copy(IKey key) {
        // Null yields a clone. Another type is rejected, and a matching object is handed to
        // copy(WasabiDestination).
        if (key == null) {
            return clone();
        } else if (!(key instanceof WasabiDestination)) {
            throw new IllegalArgumentException("[WasabiDestination.copy] Incompatible type, WasabiDestination object is required.");
        }

        return copy((WasabiDestination) key);
    }

    /**
     * Copy the attributes of the specified end point to this end point.
     *
     * @param destination the end point to be copied.
     * @return this end point.
     */
    public WasabiDestination copy(WasabiDestination destination) {
        // A null source yields a clone. Otherwise the base copies the attributes, and the argument
        // object is returned.
        if (destination == null) {
            return clone();
        }

        super.copy(destination);

        return destination;
    }
}
