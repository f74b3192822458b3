/*
 * Keeps the build queue as the QueueBean sub-keys of one Key, guarded by its read/write locks.
 * addQueueBean merges a request with an existing entry of the same identity: it interrupts the
 * running build, bumps the count and moves the entry to the end of the list. removeQueueBean
 * counts a finished build down and drops the entry at zero, while updateQueueBean creates an entry
 * or rewrites the status of an existing one. Lookups compare licensee name, product key and user
 * id through QueueBean.isIdentityEqual.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class") 
public class QueueSettings extends Key
{
	public QueueSettings()
	{
                // A new queue starts empty, backed by a LinkedList.
                this(new LinkedList<QueueBean>());
        }

	public QueueSettings(List<QueueBean> queueBeanList)
	{
                super(QueueSettings.class.getName());

                replaceAllSubKeys(queueBeanList);
        }

	public List<QueueBean> getQueueBeanList()
	{
                return this.getSubKeys(QueueBean.class);
        }

	public void setQueueBeanList(List<QueueBean> lstQueueBean)
	{
                // A null list leaves the current entries unchanged.
                if (lstQueueBean == null)
		{
                        return;
                }

                setSubKeys(lstQueueBean, QueueBean.class.getName());
        }

        /**
        *
        * Get queueBean
	* @param s_LicenseeName - licensee name
	* @param s_ProductKey - product key
	* @param s_UserID - user id
        *
        **/
	public QueueBean getQueueBean(String s_LicenseeName, String s_ProductKey, String s_UserID)
	{
                getReadLock().lock();

		try
		{
                        // Scans in list order and returns the first match; sub-keys that are not
                        // QueueBeans are skipped, and null means no entry matched.
                        for (Key2 key2 : subKeys)
			{
                                if (key2 instanceof QueueBean)
				{
                                        QueueBean queueBean = (QueueBean)key2;

                                        if (queueBean.isIdentityEqual(s_LicenseeName, s_ProductKey, s_UserID))
					{
                                                return queueBean;
                                        }
                                }
                        }

                        return null;
                }
		finally
		{
                        getReadLock().unlock();
                }
        }

        /**
        *
        * Add a queueBean or just update the queueBean build count if they are duplicated
	* @param inputQueueBean - the queue bean
        *
        **/
	public QueueBean addQueueBean(QueueBean inputQueueBean)
	{
                if (inputQueueBean == null)
		{
                        return null;
                }

                getWriteLock().lock();

		try
		{
                        QueueBean oldQueueBean = null;

                        // An explicit iterator lets the matching entry be removed during the scan
                        // without a ConcurrentModificationException.
                        Iterator iterator = subKeys.iterator();

                        while (iterator.hasNext())
			{
                                Key2 key2 = (Key2)iterator.next();

                                if (key2 instanceof QueueBean)
				{
                                        QueueBean queueBean = (QueueBean)key2;

                                        if (queueBean.isIdentityEqual(inputQueueBean))
					{
                                                oldQueueBean = queueBean;

                                                // Removing now and re-adding below moves the merged
                                                // entry behind all others in the queue.
                                                iterator.remove();

                                                break;
                                        }
                                }
                        }

                        if (oldQueueBean != null)
			{
                                // interrupt the current build
                                oldQueueBean.interruptBuilding();

                                // The stored entry keeps its license key, versions and options;
                                // only time and status come from the new request, and the new bean
                                // itself is dropped. Example: an entry with build count 2 becomes
                                // 3.
                                oldQueueBean.setLastUpdatedTime(inputQueueBean.getLastUpdatedTime());
                                oldQueueBean.setStatusBean(inputQueueBean.getStatusBean());
                                oldQueueBean.setBuildCount(oldQueueBean.getBuildCount() + 1);

				// Qnap-only survives only while every merged request asked for it; one request
				// without it clears the flag, and no later request sets it back here.
				if (oldQueueBean.isQnapOnly() && !inputQueueBean.isQnapOnly())
				{
					oldQueueBean.setQnapOnly(false);
				}

                                subKeys.add(oldQueueBean);

                                return oldQueueBean;
                        }

                        // With no match the input bean is appended as given, with whatever build
                        // count it carries.
                        subKeys.add(inputQueueBean);

                        return inputQueueBean;
                }
		finally
		{
                        getWriteLock().unlock();
                }
        }

	public QueueBean removeQueueBean(String s_LicenseeName, String s_ProductKey, String s_UserID)
	{
                getWriteLock().lock();

		try
		{
                        Iterator iterator = subKeys.iterator();

                        while (iterator.hasNext())
			{
                                Key2 key2 = (Key2)iterator.next();

                                if (key2 instanceof QueueBean)
				{
                                        QueueBean queueBean = (QueueBean)key2;

                                        if (queueBean.isIdentityEqual(s_LicenseeName, s_ProductKey, s_UserID))
					{
                                                // Each call undoes one merged request. Example:
                                                // count 3 becomes 2 and the entry stays; count 1
                                                // becomes 0 and it is removed; a stored 0 gives -1,
                                                // clamped to 0, and is also removed.
                                                int i_BuildCount = queueBean.getBuildCount() - 1;

                                                if (i_BuildCount < 0)
						{
                                                        i_BuildCount = 0;
                                                }

                                                queueBean.setBuildCount(i_BuildCount);

                                                if (i_BuildCount == 0)
						{
                                                        iterator.remove();
                                                }

                                                // Returned even after removal, so the caller can
                                                // read the final count.
                                                return queueBean;
                                        }
                                }
                        }

                        return null;
                }
		finally
		{
                        getWriteLock().unlock();
                }
        }

        /**
        *
        * Update the queue bean if it exists or create it if it doesn't exist
	* @param s_LicenseeName - licensee name
	* @param s_ProductKey - product key
	* @param s_LicenseKey - the license key
	* @param s_UserID - user id
	* @param status - status of the build
	* @param downloadFile - the download file
	* @param s_Message - status message
        *
        **/
	public synchronized void updateQueueBean(
		String s_LicenseeName,
		String s_ProductKey,
		String s_LicenseKey,
		String s_UserID,
		IConstant.Status status,
		IConstant.DownloadFile downloadFile,
		String s_Message,
		String s_BuildVersion,
		String s_LegacyVersion)
	{
                // The method is synchronized and also takes the write lock, so the lookup and the
                // add or update run as one step for callers using either guard.
                getWriteLock().lock();

		try
		{
                        QueueBean queueBean = getQueueBean(s_LicenseeName, s_ProductKey, s_UserID);

                        if (queueBean == null)
			{
                                // Created with qnap-only false and, through getInstance, build
                                // count 1 and the current time.
                                QueueBean newQueue = QueueBean.getInstance(s_LicenseeName, s_ProductKey, s_LicenseKey, s_UserID, status, downloadFile, s_Message, false, s_BuildVersion, s_LegacyVersion);

                                subKeys.add(newQueue);
                        }
			else
			{
                                // The status is changed in place on the live StatusBean; license
                                // key, last-updated time and build count are left as they were.
                                StatusBean statusBean = queueBean.getStatusBean();

                                statusBean.setStatus(status.getName());
                                statusBean.setFileName(downloadFile != null ? downloadFile.getFilename() : "");
                                statusBean.setMessage(s_Message);

				// Versions change only when a non-empty build version is given; the legacy version
				// is then set even if it is null or empty.
				if (s_BuildVersion != null && !"".equals(s_BuildVersion))
				{
					queueBean.setBuildVersion(s_BuildVersion);
                                	queueBean.setLegacyVersion(s_LegacyVersion);
				}
                        }
                }
		finally
		{
                        getWriteLock().unlock();
                }
        }

	@Override
	public boolean equals(Object o)
	{
		if ((o instanceof QueueSettings) == false)
		{
			return false;
		}

                QueueSettings queueSettings = (QueueSettings)o;

                // Equality depends only on the QueueBean lists, compared through ListUtil.
                if (!ListUtil.isEqual(getQueueBeanList(), queueSettings.getQueueBeanList()))
		{
                        return false;
                }

                return true;
        }

	@Override
	public String toString()
	{
                return "Queue Settings: Queue Bean List = [" + ListUtil.toString(getQueueBeanList()) + "]";
        }

	@Override
	public QueueSettings clone()
	{
                return (QueueSettings)clone(new QueueSettings());
        }

        @Override
	public QueueSettings copy(Key2 o)
	{
                // A null source yields a clone; a source of another type throws before the
                // inherited copy runs.
                if (o == null)
		{
                        return clone();
                }

                if ((o instanceof QueueSettings) == false)
		{
                        throw new IllegalArgumentException("[QueueSettings.copy] Incompatible type, QueueSettings object is required.");
                }

                return (QueueSettings)super.copy(o);
        }


        @Override
	public Key2 copy_2(Key2 o)
	{
                return copy(o);
        }
}
