package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.SftpConfig;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Class for saving SFTP End Point settings.
 */
public class SftpDestination extends com.ixdaria.obx.cxp.cloud.SftpDestination implements Destination {
    /**
     * Builds an endpoint with a fresh generated ID, empty SFTP settings (port 0) and default
     * backup and restore progress beans, not immutable. clone() uses it as the blank target to
     * copy into.
     */
    public SftpDestination() {
        this(generateID(), "", new SftpConfig("", 0, "", "", "", "", ""),
                false, new ProgressBean(ProgressBean$Type.BACKUP),
                new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
    }
    
    public SftpDestination(String _cloudID, String _cloudName,
                           SftpConfig _sftpConfig,
                           boolean _immutable, ProgressBean _backupProgressBean, ProgressBean _restoreProgressBean, Statistics _statistics, String _lastCertFP) {
        // Passes this class's fully qualified name to the base. The literal must be edited if the
        // class is renamed or moved.
        this("com.ixdaria.obx.cxp.obs.SftpDestination", _cloudID, _cloudName,
                _sftpConfig,
                _immutable, _backupProgressBean, _restoreProgressBean, _statistics, _lastCertFP);
    }
    
    protected SftpDestination(String _className,
                              String _cloudID,
                              String _cloudName,
                              AccessInfo accessInfo,
                              boolean _immutable,
                              ProgressBean _backupProgressBean, ProgressBean _restoreProgressBean,
                              Statistics _statistics,
                              String _lastCertFP) {
        // The base is built first, so the progress beans are attached only after the access
        // settings and statistics exist.
        super(_className, _cloudID, _cloudName, accessInfo, _immutable, _statistics, _lastCertFP);
        // Passes clear = false: the constructor only attaches the given beans and never goes
        // through getProgressBean(), so building an object never creates default beans.
        setBackupProgress(_backupProgressBean, false);
        setRestoreProgress(_restoreProgressBean, false);
    }
    
    /**
     * Never returns null: when no BACKUP bean is attached yet, one is created and added as a side
     * effect.
     */
    public ProgressBean getBackupProgress() {
        return getProgressBean(ProgressBean$Type.BACKUP);
    }
    
    /**
     * Public setters always use clear = true, so the existing bean of the same type is replaced
     * rather than a second one added.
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
     * Picks the slot from the bean's own type name. A bean whose type is neither BACKUP nor
     * RESTORE is ignored without error, and a null bean fails on getType().
     */
    private void setProgress(ProgressBean bean, boolean clear) {
        if (ProgressBean$Type.BACKUP.getName().equals(bean.getType())) {
            setBackupProgress(bean, clear);
        } else if (ProgressBean$Type.RESTORE.getName().equals(bean.getType())) {
            setRestoreProgress(bean, clear);
        }
    }
    
    /**
     * Returns the first sub-key whose type name matches. If none matches, a default bean of that
     * type is created and added, so reading has a side effect on the sub-key list.
     */
    private ProgressBean getProgressBean(ProgressBean$Type type) {
        if (type == null) {
            throw new InvalidParameterException("[SftpDestination.getProgressBean] Error: null ProgressBean.Type");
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
     * With clear = true, getProgressBean() runs first. If no bean of this type exists it adds a
     * default, which replaceSubKey then swaps for the given bean. The final add runs only when
     * that replacement reports failure.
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
        // Identity of the endpoint is the storage type, host and user joined by '#', e.g.
        // "SFTP#host1#alice". Two endpoints with the same host and user share one key.
        return IConstant$Cloud.SFTP.name() + "#" + getHostName() + "#" + getUserName();
    }
    
    /**
     * Returns true if this end point is equal to the given object.
     *
     * @param obj the other object.
     * @return true if this end point is equal to the given one; false otherwise.
     */
    public boolean equals(Object obj) {
        // The instanceof test also rejects null before the identity check.
        if (!(obj instanceof SftpDestination)) {
            return false;
        }
        
        if (this == obj) {
            return true;
        }
        
        if (!super.equals(obj)) {
            return false;
        }
        
        SftpDestination other = (SftpDestination) obj;
        
        // Progress beans are compared through their getters, which may add default beans to either
        // object while comparing.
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
        // Reading the progress getters here can add default beans if none exist yet.
        return super.toString() + ", Backup Progress = [" + toString(getBackupProgress()) + "], " +
                "Restore Progress = [" + toString(getRestoreProgress()) + "]";
    }
    
    /**
     * Returns a deep copy of this object.
     *
     * @return a deep copy of this object.
     */
    public SftpDestination clone() {
        // The copy starts from a blank instance, so its generated ID and defaults are overwritten
        // by whatever clone(IKey) copies.
        return (SftpDestination) clone(new SftpDestination());
    }
    
    /**
     * Returns a deep copy of the specified object.
     *
     * @param key the object to be copied.
     * @return a deep copy of the specified object.
     * @throws IllegalArgumentException thrown if the specified object is not compatible.
     */
    public SftpDestination copy(IKey key) {
        // A null source yields a clone of this object instead of an exception. Any other type than
        // SftpDestination is rejected.
        if (key == null) {
            return clone();
        } else if (!(key instanceof SftpDestination)) {
            throw new IllegalArgumentException("[SftpDestination.copy] Incompatible type, SftpDestination object is required.");
        }
        
        return (SftpDestination) super.copy(key);
    }
    
    /**
     * Copy the attributes of the specified end point to this end point.
     *
     * @param destination the end point to be copied.
     * @return this end point.
     */
    public SftpDestination copy(SftpDestination destination) {
        // A null source yields a clone of this object. Otherwise the base copies the attributes,
        // and the argument object is what is returned.
        if (destination == null) {
            return clone();
        }
        
        super.copy(destination);
        
        return destination;
    }
    
}
