/*
 * Records one queue entry as named values on a settings Key: licensee name, product key, license
 * key, user id and last-updated time. A StatusBean is attached as a sub-key. The setters write
 * through updateValue. The getters read back and return an empty string or -1 when a stored value
 * has the wrong type. equals and toString work through those getters, and clone copies into a
 * target made by the no-argument constructor. Jackson writes the concrete class name under
 * "@class" and skips the Values and Id properties.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@JsonIgnoreProperties({"Values","Id"})
public class QueueBean extends Key
{
	public QueueBean()
	{
		// -1 is the time stored when none is given, the same value getLastUpdatedTime returns on a
		// type mismatch.
		this("", "", "", "", -1l, new StatusBean());
	}

	public QueueBean(String licenseeName, String productKey, String licenseKey, String userID, long lastUpdatedTime,
					 StatusBean statusBean)
	{
		super("com.ixdaria.afc.acp.queue.QueueBean", false, true);

		setLicenseeName(licenseeName);
		setProductKey(productKey);
		setLicenseKey(licenseKey);
		setUserID(userID);
		setLastUpdatedTime(lastUpdatedTime);
		setStatusBean(statusBean);
	}

	public String getLicenseeName()
	{
		try
		{
			return getStringValue("licensee-name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLicenseeName(String licenseeName)
	{
		updateValue("licensee-name", licenseeName);
	}

	public String getProductKey()
	{
		try
		{
			return getStringValue("product-key");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setProductKey(String productKey)
	{
		updateValue("product-key", productKey);
	}

	public String getLicenseKey()
	{
		try
		{
			return getStringValue("license-key");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLicenseKey(String licenseKey)
	{
		updateValue("license-key", licenseKey);
	}

	public String getUserID()
	{
		try
		{
			return getStringValue("user-id");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setUserID(String userID)
	{
		updateValue("user-id", userID);
	}

	public long getLastUpdatedTime()
	{
		try
		{
			return getLongValue("last-updated-time");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return -1L;
		}
	}

	public void setLastUpdatedTime(long lastUpdatedTime)
	{
		updateValue("last-updated-time", lastUpdatedTime);
	}

	public StatusBean getStatusBean()
	{
		Key statusBean = null;

		try
		{
			// Only the first sub-key stored under the StatusBean name is read. When there is none,
			// the exception is swallowed and statusBean stays null.
			statusBean = (Key)getSubKeys("com.ixdaria.afc.acp.queue.StatusBean").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		// When nothing was found, or the sub-key is not a StatusBean, a fresh default StatusBean
		// is returned. That object is not attached to this key, so changes to it are kept only if
		// it is passed to setStatusBean.
		return statusBean instanceof StatusBean ? (StatusBean)statusBean : new StatusBean();
	}

	public void setStatusBean(StatusBean statusBean)
	{
		// null leaves the current status sub-key untouched.
		if (statusBean == null)
		{
			return;
		}

		setSubKey(statusBean);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.queue.QueueBean"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.queue.QueueBean");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof QueueBean))
		{
			return false;
		}

		QueueBean queueBean = (QueueBean)o;

		if (!StringUtil.isEqual(getLicenseeName(), queueBean.getLicenseeName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getProductKey(), queueBean.getProductKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLicenseKey(), queueBean.getLicenseKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getUserID(), queueBean.getUserID()))
		{
			return false;
		}

		// Compared as raw longs, so the -1 fallback matches a stored -1.
		if (getLastUpdatedTime() != queueBean.getLastUpdatedTime())
		{
			return false;
		}

		// Both sides come from getStatusBean, so a missing status sub-key is compared as a default
		// StatusBean.
		if (!isEqual(getStatusBean(), queueBean.getStatusBean()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Queue Bean: " +
			   "Licensee Name = " + getLicenseeName() + ", " +
			   "Product Key = " + getProductKey() + ", " +
			   "License Key = " + getLicenseKey() + ", " +
			   "User ID = " + getUserID() + ", " +
			   "Last Updated Time = " + getLastUpdatedTime() + ", " +
			   "Status Bean = " + toString(getStatusBean());
	}

	@Override
	public QueueBean clone()
	{
		// new QueueBean() is statically a QueueBean, so this resolves to clone(QueueBean), which
		// fills that new instance.
		return clone(new QueueBean());
	}

	public QueueBean clone(QueueBean queueBean)
	{
		if (queueBean == null)
		{
			return clone();
		}

		super.clone(queueBean);

		return queueBean;
	}
}
