/*
 * Keeps QueueBean entries as sub-keys of one settings Key. Offers whole-list replace, add,
 * positional insert, remove, and lookup by licensee name, license key and user id. Every read goes
 * through getQueueBeanList, which builds a new ArrayList from the current sub-keys on each call.
 * Adding to or removing from that returned list therefore leaves the stored entries unchanged; the
 * add, remove and setQueueBeanList methods are what change them.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collection;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class QueueSettings extends Key
{
	public QueueSettings()
	{
		this(new ArrayList<QueueBean>());
	}

	public QueueSettings(ArrayList<QueueBean> queueBeanList)
	{
		super("com.ixdaria.afc.acp.queue.QueueSettings", false, false);

		setQueueBeanList(queueBeanList);
	}

	public ArrayList<QueueBean> getQueueBeanList()
	{
		Collection<Key> subKeys = null;

		try
		{
			subKeys = getSubKeys("com.ixdaria.afc.acp.queue.QueueBean");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			// A missing sub-key collection yields an empty list rather than null.
			return new ArrayList<QueueBean>();
		}

		if (subKeys == null)
		{
			return new ArrayList<QueueBean>();
		}

		ArrayList<QueueBean> queueBeanList = new ArrayList<QueueBean>();

		for (Key key : subKeys)
		{
			// Sub-keys stored under the QueueBean name that are not QueueBean instances are
			// skipped.
			if (!(key instanceof QueueBean))
			{
				continue;
			}

			QueueBean queueBean = (QueueBean)key;
			
			queueBeanList.add(queueBean);
		}

		return queueBeanList;
	}

	public void setQueueBeanList(ArrayList<QueueBean> queueBeanList)
	{
		// null keeps the existing entries, while an empty list clears them.
		if (queueBeanList == null)
		{
			return;
		}

		try
		{
			// Old QueueBean sub-keys are removed before the new list is stored.
			// ElementNotFoundExpt, raised when there are none, is ignored.
			removeSubKeys("com.ixdaria.afc.acp.queue.QueueBean");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		setSubKeys(queueBeanList);
	}

	public QueueBean getQueueBean(String licenseeName, String licenseKey, String userID)
	{
		ArrayList<QueueBean> queuelist = getQueueBeanList();
		
		// A null argument or an empty list returns null.
		if (queuelist == null || queuelist.isEmpty() || 
			licenseeName == null || licenseKey == null || userID == null)
		{
			return null;
		}
		
		for (QueueBean queueBean : queuelist)
		{
			// All three fields must match exactly (case-sensitive) and the product key is ignored.
			// The first match in list order wins.
			if (licenseeName.equals(queueBean.getLicenseeName()) &&
				licenseKey.equals(queueBean.getLicenseKey()) &&
				userID.equals(queueBean.getUserID()))
			{
				return queueBean;
			}
		}
		
		return null;
	}
	
	public void addQueueBean(QueueBean queueBean)
	{
		if (queueBean == null)
		{
			return;
		}

		addSubKey(queueBean);
	}

	public void addQueueBean(int pos, QueueBean queueBean)
	{
		if (queueBean == null)
		{
			return;
		}

		// pos is passed to addSubKey unchecked.
		addSubKey(pos, queueBean);
	}

	public void removeQueueBean(QueueBean queueBean)
	{
		if (queueBean == null)
		{
			return;
		}

		removeSubKey(queueBean);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.queue.QueueSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.queue.QueueSettings");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof QueueSettings))
		{
			return false;
		}

		QueueSettings queueSettings = (QueueSettings)o;

		// Both lists are freshly rebuilt from sub-keys and then compared by ListUtil.areEqual.
		if (!ListUtil.areEqual(getQueueBeanList(), queueSettings.getQueueBeanList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Queue Settings: " +
			   "Queue Bean List = [" + ListUtil.toDisplayString(getQueueBeanList()) + "]";
	}

	@Override
	public QueueSettings clone()
	{
		// Resolves to clone(QueueSettings), because new QueueSettings() is statically a
		// QueueSettings.
		return clone(new QueueSettings());
	}

	public QueueSettings clone(QueueSettings queueSettings)
	{
		if (queueSettings == null)
		{
			return clone();
		}

		super.clone(queueSettings);

		return queueSettings;
	}
}
