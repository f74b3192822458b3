/*
 * Keeps the build queue as an ordered list of QueueBean sub-keys, in which list order is queue
 * order and new or repeated requests go to the tail. Lookups take the read lock and changes take
 * the write lock. addQueueBean merges a repeated request into the existing entry and counts it,
 * and removeQueueBean counts one build off and drops the entry only at zero. updateQueueBean
 * refreshes the status of a matching entry or creates one that is not qnap-only.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.acp.ws.IConstant.Status;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo
(
	use            = JsonTypeInfo.Id.CLASS,
	include        = JsonTypeInfo.As.PROPERTY,
	property       = "@class"
)
public class QueueSettings extends Key
{
	/**
	 * Create an instance that can be used as a root key
	 */
	public QueueSettings()
	{
		this(new LinkedList<QueueBean>());
	}
	
	public QueueSettings(List<QueueBean> queueBeanList)
	{
		super(QueueSettings.class.getName());
		
		// The default constructor passes an empty LinkedList, so a new root starts with no
		// entries.
		this.replaceAllSubKeys(queueBeanList);
	}
	
	public List<QueueBean> getQueueBeanList()
	{
		return this.getSubKeys(QueueBean.class);
	}
	
	public void setQueueBeanList(List<QueueBean> queueBeanList)
	{
		// A null list is ignored rather than clearing the queue.
		if (queueBeanList == null) return;
		
		this.setSubKeys(queueBeanList, QueueBean.class.getName());
	}
	
	public QueueBean getQueueBean(String licenseeName, String productKey, String userID)
	{
		this.getReadLock().lock();
		
		try
		{
			for (IKey subKey : this.subKeys)
			{
				if (subKey instanceof QueueBean == false) continue;
				
				QueueBean queueBean = (QueueBean) subKey;
				// Returns the first entry whose licensee name, product key and user ID match, or
				// null; the license key is not compared.
				if (queueBean.isIdentityEqual(licenseeName, productKey, userID)) return queueBean;
			}
			
			return null;
		}
		finally
		{
			this.getReadLock().unlock();	
		}
	}
	
	public QueueBean addQueueBean(QueueBean oneQueueBean)
	{
		if (oneQueueBean == null) return null;
		
		this.getWriteLock().lock();
		
		try
		{
			QueueBean nonQnapOnlyQueueBean = null;
			
			// Only the first identity match is taken; it is removed here and re-added below, so
			// the merged entry moves to the tail.
			for (Iterator<IKey> iter = this.subKeys.iterator(); iter.hasNext(); )
			{
				IKey subKey = iter.next(); 
				if (subKey instanceof QueueBean == false) continue;
				
				QueueBean queueBean = (QueueBean) subKey;
				if (queueBean.isIdentityEqual(oneQueueBean) == false) continue;
				
				nonQnapOnlyQueueBean = queueBean;
				iter.remove();
				
				break;
			}
			
			if (nonQnapOnlyQueueBean != null)
			{
				//Interrupt the current build
				nonQnapOnlyQueueBean.interruptBuilding();
				
				//Update the queueBean timestamp and statusBean
				nonQnapOnlyQueueBean.setLastUpdatedTime(oneQueueBean.getLastUpdatedTime());
				nonQnapOnlyQueueBean.setStatusBean(oneQueueBean.getStatusBean());
				
				//Increase the current refresh count
				nonQnapOnlyQueueBean.setBuildCount(nonQnapOnlyQueueBean.getBuildCount() + 1);
				
				//if nonQnapOnlyQueueBean is Qnap Only and the oneQueueBean is not Qnap Only,
				// the nonQnapOnlyQueueBean is now not Qnap Only
				if (nonQnapOnlyQueueBean.isQnapOnly() && (oneQueueBean.isQnapOnly() == false))
				{
					// Example: an existing qnap-only entry with count 2, merged with a request
					// that is not qnap-only, ends with count 3 and qnap-only false; a qnap-only
					// request never sets the flag back to true.
					nonQnapOnlyQueueBean.setQnapOnly(false);
				}
				
				this.subKeys.add(nonQnapOnlyQueueBean);	//Put it in tail
				
				// The existing instance is returned, not the argument, and the argument itself is
				// not stored in the queue.
				return nonQnapOnlyQueueBean;
			}
			else
			{
				this.subKeys.add(oneQueueBean);			//Put it in tail
				
				return oneQueueBean;
			}
		}
		finally
		{
			this.getWriteLock().unlock();
		}
	}
	
	public QueueBean removeQueueBean(String licenseeName, String productKey, String userID)
	{
		this.getWriteLock().lock();
		
		try
		{
			for (Iterator<IKey> iter = this.subKeys.iterator(); iter.hasNext(); )
			{
				IKey subKey = iter.next(); 
				if (subKey instanceof QueueBean == false) continue;
				
				QueueBean queueBean = (QueueBean) subKey;
				if (queueBean.isIdentityEqual(licenseeName, productKey, userID) == false) continue;
				
				// Each call counts one build off, floored at 0, and removes the entry only when
				// the count reaches 0: count 2 becomes 1 and the entry stays, while count 1
				// becomes 0 and it is removed. The bean is returned in both cases.
				int buildCount = queueBean.getBuildCount() - 1;
				if (buildCount < 0) buildCount = 0;
				
				queueBean.setBuildCount(buildCount);
				
				if (buildCount == 0) iter.remove();
				
				return queueBean;
			}
			
			return null;
		}
		finally
		{
			this.getWriteLock().unlock();
		}
	}
	
	/**
	 * Update or Create only non Qnap Only Queue Bean from this method
	 */
	public synchronized void updateQueueBean(String licenseeName, String productKey, String licenseKey, String userID, Status statusCode, DownloadFile file, String msg, String buildVersion, String legacyVersion)
	{
		this.getWriteLock().lock();		
		try
		{
			// Matching uses identity only, so an existing entry is updated whatever its qnap-only
			// flag, while a created entry is always not qnap-only.
			QueueBean nonQnapOnlyQueueBean = this.getQueueBean(licenseeName, productKey, userID);
			
			if (nonQnapOnlyQueueBean == null)
			{
				nonQnapOnlyQueueBean = QueueBean.getInstance(licenseeName, productKey, licenseKey, userID, statusCode, file, msg, false, buildVersion, legacyVersion);
				this.subKeys.add(nonQnapOnlyQueueBean);
			}
			else
			{
				// Status, file name and message are changed on the stored StatusBean in place;
				// waiting time, timestamp and build count keep their values.
				StatusBean statusBean = nonQnapOnlyQueueBean.getStatusBean();
				statusBean.setStatus(statusCode.getName());
				statusBean.setFileName(file != null ? file.getFilename() : "");
				statusBean.setMessage(msg);
				
				// Versions change only when a non-empty build version is given, and the legacy
				// version is then written as passed, even if empty.
				if (buildVersion != null && !"".equals(buildVersion))
				{
					nonQnapOnlyQueueBean.setBuildVersion(buildVersion);
					nonQnapOnlyQueueBean.setLegacyVersion(legacyVersion);
				}
			}
		}
		finally
		{
			this.getWriteLock().unlock();
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof QueueSettings == false) return false;
		
		QueueSettings qs = (QueueSettings)o;
		
		// Only the bean lists are compared.
		if (!ListUtil.equalsNullable(this.getQueueBeanList(), qs.getQueueBeanList())) return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return
			"Queue Settings: " +
			"Queue Bean List = [" + ListUtil.listToString(this.getQueueBeanList()) + "]";
	}
	
	@Override
	public QueueSettings clone()
	{
		return (QueueSettings) this.clone(new QueueSettings());
	}
	
	@Override
	public QueueSettings copy(IKey key)
	{
		if (key == null) return this.clone();
		
		if (!(key instanceof QueueSettings)) throw new IllegalArgumentException("[QueueSettings.copy] Incompatible type, QueueSettings object is required.");
		
		return (QueueSettings) super.copy(key);
	}
}
