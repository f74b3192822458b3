/*
 * Holds one build-queue entry as a settings key. Licensee name, product key, license key, user ID,
 * last-updated time, build count, qnap-only flag, build version, concurrency flag and build
 * options are stored as named values, and the status is kept as a StatusBean sub-key. Each getter
 * returns a fixed default instead of throwing when a stored value has the wrong type. Licensee
 * name, product key and user ID together form the identity that QueueSettings uses to find, merge
 * and remove entries, while equals compares every stored field. A per-instance LineCommandEvent,
 * held outside the stored values, is the handle used to interrupt a running build.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.sharepoint.LineCommandEvent;
import com.ixdaria.sharepoint.BuildFile;
import com.ixdaria.sharepoint.BuildStatus;

public class QueueBean extends com.ixdaria.afc.cxp.Key {
    /**
     * This field is not one of the stored values, so equals and toString ignore it. A clone is
     * built on a new QueueBean, so the clone gets its own fresh event rather than sharing this
     * one.
     */
    private final LineCommandEvent lineCommandEvent = new LineCommandEvent();

    public QueueBean() {
        // The bean is the key name that subclass lookups such as getSubKeys(QueueBean.class) and
        // setSubKeys(..., "com.ixdaria.afc.acp.queue.QueueBean") depend on, so it must stay in step
        // with the class name.
        super("com.ixdaria.afc.acp.queue.QueueBean", false, true);
    }

    public QueueBean(String licenseeName, String productKey, String licenseKey, String userID, long lastUpdatedTime, StatusBean statusBean,
            int buildCount, boolean isQnapOnly, String buildVersion) {
        // Runs the no-argument constructor first so the key name is in place before any value is
        // written.
        this();
        setLicenseeName(licenseeName);
        setProductKey(productKey);
        setLicenseKey(licenseKey);
        setUserID(userID);
        setLastUpdatedTime(lastUpdatedTime);
        // setStatusBean ignores null, so a null here leaves no StatusBean sub-key until
        // getStatusBean creates one.
        setStatusBean(statusBean);
        setBuildCount(buildCount);
        setQnapOnly(isQnapOnly);
        setBuildVersion(buildVersion);
    }

    public static QueueBean getInstance(String licenseeName, String productKey, String licenseKey, String userID, BuildStatus status, BuildFile appLogic,
            String message, boolean isQnapOnly, String buildVersion) {
        // Stamps the entry with the current time and a build count of 1. The status bean gets the
        // status's value, the build file's name (or an empty string when appLogic is null) and the
        // message. The concurrent flag and build options are not set here.
        return new QueueBean(licenseeName, productKey, licenseKey, userID, System.currentTimeMillis(),
                new StatusBean(status.getValue(), (appLogic != null) ? appLogic.getFileName() : "", 0, message), 1, isQnapOnly, buildVersion);
    }

    public String getLicenseeName() {
        try {
            return getStringValue("licensee-name");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            // Every string getter returns an empty string when the stored value cannot be read as
            // a string, so callers do not see that exception.
            return "";
        }
    }

    public void setLicenseeName(String newVal) {
        updateValue("licensee-name", newVal);
    }

    public String getProductKey() {
        try {
            return getStringValue("product-key");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setProductKey(String newVal) {
        updateValue("product-key", newVal);
    }

    public String getLicenseKey() {
        try {
            return getStringValue("license-key");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setLicenseKey(String newVal) {
        updateValue("license-key", newVal);
    }

    public String getUserID() {
        try {
            return getStringValue("user-id");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setUserID(String newVal) {
        updateValue("user-id", newVal);
    }

    public long getLastUpdatedTime() {
        try {
            return getLongValue("last-updated-time");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            // -1 marks an unreadable time, and equals compares it like any other value.
            return -1;
        }
    }

    public void setLastUpdatedTime(long newVal) {
        updateValue("last-updated-time", newVal);
    }

    public StatusBean getStatusBean() {
        // The write lock is needed because a missing status bean is created and added to the
        // sub-keys here. Calling this getter, including from equals or toString, can therefore
        // change the key's contents.
        getWriteLock().lock();
        try {
            java.util.List l = getSubKeys(StatusBean.class);
            if (l.isEmpty()) {
                StatusBean bean = new StatusBean();
                subKeys.add(bean);
                return bean;
            }
            // If there are several StatusBean sub-keys, only the first one returned by getSubKeys
            // is used.
            return (StatusBean) l.get(0);
        } finally {
            getWriteLock().unlock();
        }
    }

    public void setStatusBean(StatusBean newVal) {
        if (newVal == null) {
            return;
        }
        setSubKey(newVal);
    }

    public boolean isQnapOnly() {
        try {
            return getBooleanValue("qnap-only");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return false;
        }
    }

    public void setQnapOnly(boolean isQnapOnly) {
        updateValue("qnap-only", isQnapOnly);
    }

    public int getBuildCount() {
        try {
            return getIntegerValue("build-count");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            // A count that cannot be read defaults to 1, the same count a new entry starts with in
            // getInstance.
            return 1;
        }
    }

    public void setBuildCount(int buildCount) {
        updateValue("build-count", buildCount);
    }

    public String getBuildVersion() {
        try {
            return getStringValue("build-version");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setBuildVersion(String newVal) {
        updateValue("build-version", newVal);
    }

    public boolean isConcurrent() {
        try {
            return getBooleanValue("concurrent");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return false;
        }
    }

    public void setConcurrent(boolean newVal) {
        updateValue("concurrent", newVal);
    }

    public String getBuildOptions() {
        try {
            return getStringValue("build-options");
        } catch (com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setBuildOptions(String newVal) {
        updateValue("build-options", newVal);
    }

    public String getID() {
        return super.getID();
    }

    public void setID(String newVal) {
        super.setID(newVal);
    }

    public LineCommandEvent getLineCommandEvent() {
        return lineCommandEvent;
    }

    /**
     * QueueSettings.addQueueBean calls this when a repeat request for the same identity arrives.
     */
    public void interruptBuilding() {
        lineCommandEvent.interrupt();
    }

    /**
     * The license key is not part of the identity, so two requests that differ only in license key
     * count as the same queue entry. The checks stop at the first field that differs.
     */
    public boolean isIdentityEqual(String licenseeName, String productKey, String userID) {
        if (!com.ixdaria.afc.util.StringUtil.isEqual(getLicenseeName(), licenseeName)) {
            return false;
        }
        if (!com.ixdaria.afc.util.StringUtil.isEqual(getProductKey(), productKey)) {
            return false;
        }
        if (!com.ixdaria.afc.util.StringUtil.isEqual(getUserID(), userID)) {
            return false;
        }
        return true;
    }

    public boolean isIdentityEqual(QueueBean bean) {
        if (bean == null) {
            return false;
        }
        return isIdentityEqual(bean.getLicenseeName(), bean.getProductKey(), bean.getUserID());
    }

    /**
     * The identity check comes first, then every other stored field, including last-updated time
     * and build count. The LineCommandEvent is not compared. Because getStatusBean may create a
     * missing status bean, a comparison can add a sub-key to either bean.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof QueueBean)) {
            return false;
        }
        QueueBean bean = (QueueBean) obj;

        if (!isIdentityEqual(bean)) {
            return false;
        }

        if (!com.ixdaria.afc.util.StringUtil.isEqual(getLicenseKey(), bean.getLicenseKey())) {
            return false;
        }
        if (getLastUpdatedTime() != bean.getLastUpdatedTime()) {
            return false;
        }
        if (!isEqual(getStatusBean(), bean.getStatusBean())) {
            return false;
        }
        if (getBuildCount() != bean.getBuildCount()) {
            return false;
        }
        if (isQnapOnly() != bean.isQnapOnly()) {
            return false;
        }
        if (!com.ixdaria.afc.util.StringUtil.isEqual(getBuildVersion(), bean.getBuildVersion())) {
            return false;
        }
        if (isConcurrent() != bean.isConcurrent()) {
            return false;
        }
        if (!com.ixdaria.afc.util.StringUtil.isEqual(getBuildOptions(), bean.getBuildOptions())) {
            return false;
        }

        return true;
    }

    public String toString() {
        return "Queue Bean: Licensee Name = " + getLicenseeName() + ", Product Key = " + getProductKey() + ", License Key = " + getLicenseKey()
                + ", User ID = " + getUserID() + ", Last Updated Time = " + getLastUpdatedTime() + ", Build Count = " + getBuildCount()
                + ", Is Qnap Only = " + isQnapOnly() + ", Status Bean = " + toString(getStatusBean()) + ", Build Version = " + getBuildVersion()
                + ", Concurrent = " + isConcurrent() + ", Build Options = " + getBuildOptions();
    }

    public QueueBean clone() {
        // Copies into a fresh QueueBean so the result has the right subtype and its own
        // LineCommandEvent.
        return (QueueBean) clone(new QueueBean());
    }

    public QueueBean copy(com.ixdaria.afc.cxp.IKey source) {
        // A null source yields a clone of this bean. A source of any other type is rejected with
        // IllegalArgumentException before the superclass copy runs.
        if (source == null) {
            return clone();
        }
        if (!(source instanceof QueueBean)) {
            throw new IllegalArgumentException("[QueueBean.copy] Incompatible type, QueueBean object is required.");
        }
        return (QueueBean) super.copy(source);
    }
}
