/*
 * Keeps the queue as a list of QueueBean sub-keys and applies queue requests to it under the key's
 * read and write locks. Entries are matched by identity (licensee name, product key, user ID), and
 * a linear scan of the sub-keys returns the first match. addQueueBean merges a repeat request into
 * the existing entry and raises its build count. removeQueueBean lowers the count and drops the
 * entry only when the count reaches zero. updateQueueBean rewrites an entry's status in place or
 * creates the entry.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.sharepoint.BuildFile;
import com.ixdaria.sharepoint.BuildStatus;

public class QueueSettings extends com.ixdaria.afc.cxp.Key {
    public QueueSettings() {
        this(new java.util.LinkedList());
    }

    public QueueSettings(java.util.List queueBeanList) {
        super("com.ixdaria.afc.acp.queue.QueueSettings");
        replaceAllSubKeys(queueBeanList);
    }

    public java.util.List getQueueBeanList() {
        return getSubKeys(QueueBean.class);
    }

    public void setQueueBeanList(java.util.List newVal) {
        // A null list is ignored, so the current entries stay. Any other list is handed to
        // setSubKeys under the QueueBean key name.
        if (newVal == null) {
            return;
        }
        setSubKeys(newVal, "com.ixdaria.afc.acp.queue.QueueBean");
    }

    public QueueBean getQueueBean(String licenseeName, String productKey, String userID) {
        getReadLock().lock();
        try {
            // Sub-keys that are not QueueBeans are skipped, and null is returned when no entry
            // matches.
            for (java.util.Iterator i = subKeys.iterator(); i.hasNext();) {
                com.ixdaria.afc.cxp.IKey qb = (com.ixdaria.afc.cxp.IKey) i.next();
                if (qb instanceof QueueBean
                        && ((QueueBean) qb).isIdentityEqual(licenseeName, productKey, userID)) {
                    return (QueueBean) qb;
                }
            }
            return null;
        } finally {
            getReadLock().unlock();
        }
    }

    public QueueBean addQueueBean(QueueBean newVal) {
        if (newVal == null) {
            return null;
        }
        getWriteLock().lock();
        try {
            QueueBean queueBean = null;
            // The matched entry is taken out here and appended again below, so a repeated request
            // moves it to the end of the queue.
            for (java.util.Iterator i = subKeys.iterator(); i.hasNext();) {
                com.ixdaria.afc.cxp.IKey qb = (com.ixdaria.afc.cxp.IKey) i.next();
                if (qb instanceof QueueBean && ((QueueBean) qb).isIdentityEqual(newVal)) {
                    queueBean = (QueueBean) qb;
                    i.remove();
                    break;
                }
            }
            // On a merge the existing bean, not newVal, is kept and returned. Its running build is
            // interrupted, it takes newVal's time and status, and its count rises by one, for
            // example from 1 to 2. This method can clear the qnap-only flag but never sets it, so
            // once a request without the flag arrives the entry stays not qnap-only.
            if (queueBean != null) {
                queueBean.interruptBuilding();
                queueBean.setLastUpdatedTime(newVal.getLastUpdatedTime());
                queueBean.setStatusBean(newVal.getStatusBean());
                queueBean.setBuildCount(queueBean.getBuildCount() + 1);
                if (queueBean.isQnapOnly() && !newVal.isQnapOnly()) {
                    queueBean.setQnapOnly(false);
                }
                subKeys.add(queueBean);
                return queueBean;
            } else {
                subKeys.add(newVal);
                return newVal;
            }
        } finally {
            getWriteLock().unlock();
        }
    }

    public QueueBean removeQueueBean(String licenseeName, String productKey, String userID) {
        getWriteLock().lock();
        try {
            for (java.util.Iterator i = subKeys.iterator(); i.hasNext();) {
                com.ixdaria.afc.cxp.IKey qb = (com.ixdaria.afc.cxp.IKey) i.next();
                if (qb instanceof QueueBean && ((QueueBean) qb).isIdentityEqual(licenseeName, productKey, userID)) {
                    QueueBean queueBean = (QueueBean) qb;
                    // The count is clamped at zero. A count of 2 becomes 1 and the entry stays; a
                    // count of 1 or less becomes 0 and the entry is removed. The bean is returned
                    // in both cases.
                    int buildCount = queueBean.getBuildCount() - 1;
                    if (buildCount < 0) {
                        buildCount = 0;
                    }
                    queueBean.setBuildCount(buildCount);
                    if (buildCount == 0) {
                        i.remove();
                    }
                    return queueBean;
                }
            }
            return null;
        } finally {
            getWriteLock().unlock();
        }
    }

    public synchronized void updateQueueBean(String licenseeName, String productKey, String licenseKey, String userID, BuildStatus status,
            BuildFile appLogic, String message, String buildVersion) {
        getWriteLock().lock();
        try {
            // The license key is used only when a new entry is created. An existing entry keeps
            // its license key, time and build count; only its status, file name, message and (when
            // non-empty) build version change.
            QueueBean queueBean = getQueueBean(licenseeName, productKey, userID);
            if (queueBean == null) {
                // Entries created here always have qnap-only set to false.
                queueBean = QueueBean.getInstance(licenseeName, productKey, licenseKey, userID, status, appLogic, message, false,
                        buildVersion);
                subKeys.add(queueBean);
            } else {
                StatusBean statusBean = queueBean.getStatusBean();
                statusBean.setStatus(status.getValue());
                statusBean.setFileName((appLogic != null) ? appLogic.getFileName() : "");
                statusBean.setMessage(message);
                if (buildVersion != null && !"".equals(buildVersion)) {
                    queueBean.setBuildVersion(buildVersion);
                }
            }
        } finally {
            getWriteLock().unlock();
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof QueueSettings)) {
            return false;
        }

        QueueSettings sett = (QueueSettings) obj;

        if (!com.ixdaria.afc.util.ListUtil.isEqual(getQueueBeanList(), sett.getQueueBeanList())) {
            return false;
        }

        return true;
    }

    public String toString() {
        return "Queue Settings: Queue Bean List = [" + com.ixdaria.afc.util.ListUtil.toString(getQueueBeanList()) + "]";
    }

    public QueueSettings clone() {
        return (QueueSettings) clone(new QueueSettings());
    }

    public QueueSettings copy(com.ixdaria.afc.cxp.IKey source) {
        if (source == null) {
            return clone();
        }
        if (!(source instanceof QueueSettings)) {
            throw new IllegalArgumentException("[QueueSettings.copy] Incompatible type, QueueSettings object is required.");
        }
        return (QueueSettings) super.copy(source);
    }
}
