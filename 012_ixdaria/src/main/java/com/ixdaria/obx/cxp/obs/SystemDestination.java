package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Endpoint with no cloud access settings: access info is always null, type and cloud info are
 * always empty, and isCloud() is false for every storage type.
 */
public class SystemDestination extends AbstractDestination implements Destination {
    public SystemDestination() {
        // Default has an empty ID, unlike the cloud endpoints, which generate one.
        this("", false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
    }
    
    public SystemDestination(String _cloudID,
                             boolean _immutable, ProgressBean _backupProgressBean, ProgressBean _restoreProgressBean, Statistics _statistics, String _lastCertFP) {
        // Access info is passed as null and the name as empty; setAccessInfo() below ignores later
        // values, so they stay that way.
        super("com.ixdaria.obx.cxp.obs.SystemDestination", _cloudID, "", null, _immutable, _statistics, _lastCertFP);
        // clear = false only attaches the given beans, without creating default ones.
        setBackupProgress(_backupProgressBean, false);
        setRestoreProgress(_restoreProgressBean, false);
    }
    
    /**
     * Always null whatever salt key and proxy are given. Callers must handle a missing access
     * info.
     */
    public AccessInfo getAccessInfo(String saltKey, ProxySettings proxy) {
        return null;
    }
    
    @Override
    public void setAccessInfo(AccessInfo accessInfo) {
        // do nothing
    }
    
    public String getType() {
        return "";
    }
    
    public ProgressBean getBackupProgress() {
        return getProgressBean(ProgressBean$Type.BACKUP);
    }
    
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
    
    private void setProgress(ProgressBean bean, boolean clear) {
        if (ProgressBean$Type.BACKUP.getName().equals(bean.getType())) {
            setBackupProgress(bean, clear);
        } else if (ProgressBean$Type.RESTORE.getName().equals(bean.getType())) {
            setRestoreProgress(bean, clear);
        }
    }
    
    private ProgressBean getProgressBean(ProgressBean$Type type) {
        if (type == null) {
            throw new InvalidParameterException("[SystemDestination.getProgressBean] Error: null ProgressBean.Type");
        }
        
        // A default bean is built on every call even when a matching one is found. It is added
        // only when no bean of this type exists.
        ProgressBean def = new ProgressBean(type);
        
        List<ProgressBean> sl = getSubKeys(ProgressBean.class);
        // The empty-list case and the no-match case end the same way: a default bean is added and
        // returned.
        if (sl.isEmpty()) {
            // Create and insert default ProgressBean setting to local destination table.
            addSubKey(def);
            return def;
        }
        
        for (ProgressBean b : sl) {
            if (type.getName().equals(b.getType())) {
                return b;
            }
        }
        
        // Create and insert default ProgressBean setting to local destination table.
        addSubKey(def);
        return def;
    }
    
    private void setProgressBean(ProgressBean$Type type, ProgressBean bean) {
        setProgressBean(type, bean, true);
    }
    
    /**
     * With clear = true, the lookup may first add a default bean, which replaceSubKey then swaps
     * for the given one. The add below runs only if replacement reports failure.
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
        // With no host or account, the ID alone identifies this endpoint, so two system
        // destinations with the same ID share a key.
        return getID();
    }
    
    @Override
    protected String getCloudInfo() {
        return "";
    }
    
    public String toString() {
        // Reading the progress getters here can add default beans as a side effect.
        return "System Destination: ID = " + getID() +
                ", Is using proxy = " + isUsingProxy() +
                ", Is immutable = " + isImmutable() +
                ", Statistics = " + toString(getStatistics()) +
                ", Backup Progress = [" + toString(getBackupProgress()) + "]" +
                ", Restore Progress = [" + toString(getRestoreProgress()) + "]";
    }
    
    /**
     * Returns a deep copy of this object.
     *
     * @return a deep copy of this object.
     */
    public SystemDestination clone() {
        return (SystemDestination) clone(new SystemDestination());
    }
    
    /**
     * Returns a deep copy of the specified object.
     *
     * @param key the object to be copied.
     * @return a deep copy of the specified object.
     * @throws IllegalArgumentException thrown if the specified object is not compatible.
     */
    public SystemDestination copy(IKey key) {
        // Null yields a clone of this object. A non-SystemDestination is rejected, and a matching
        // one is handed to copy(SystemDestination).
        if (key == null) {
            return clone();
        } else if (!(key instanceof SystemDestination)) {
            throw new IllegalArgumentException("[SystemDestination.copy] Incompatible type, SystemDestination object is required.");
        }
        
        return copy((SystemDestination) key);
    }
    
    /**
     * Copy the attributes of the specified end point to this end point.
     *
     * @param destination the end point to be copied.
     * @return this end point.
     */
    public SystemDestination copy(SystemDestination destination) {
        // A null source yields a clone. Otherwise the base copies the attributes, and the argument
        // object is returned.
        if (destination == null) {
            return clone();
        }
        
        super.copy(destination);
        
        return destination;
    }
    
    public boolean isCloud(IConstant$Cloud cloudType) {
        return false;
    }
}
