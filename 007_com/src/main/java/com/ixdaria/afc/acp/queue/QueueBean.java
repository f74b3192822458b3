/*
 * Holds one build-queue entry as named values plus a status sub-key inside a Key, with getters
 * that return defaults when a stored value has the wrong type. Identity is licensee name, product
 * key and user ID, while equals also compares every other field. getInstance builds a new entry
 * stamped with the current time and a build count of one. interruptBuilding signals the running
 * build through a LineCommandEvent owned by each entry. Jackson records the concrete class in an
 * "@class" property, so entries read back as QueueBean.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.acp.ws.IConstant.Status;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.console.LineCommandEvent;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

/*
 *  Queue entry of a build request, identified by licensee name, product key and user ID.
 */
@JsonTypeInfo(
		use = JsonTypeInfo.Id.CLASS,
		include = JsonTypeInfo.As.PROPERTY,
		property = "@class"
)
public class QueueBean extends Key
{
	/**
	 * Its getter is JsonIgnore, so the event is never written out, and each instance, including
	 * one read back from JSON, starts with its own.
	 */
	private final LineCommandEvent lineCommandEvent = new LineCommandEvent();//Used to interrupt the running build

	/**
	 * Create an instance that can be used as a key in a settings list
	 */
	public QueueBean()
	{
		super(QueueBean.class.getName(), false, true);
	}

	/**
	 * Every field goes through its setter so all values land in the Key store; a null status is
	 * skipped by setStatusBean, leaving none attached until getStatusBean creates one.
	 */
	public QueueBean(String licenseeName, String productKey, String licenseKey, String userID, long lastUpdatedTime, StatusBean status, int refreshCount, boolean isQnapOnly, String buildVersion, String legacyVersion)
	{
		this();

		this.setLicenseeName(licenseeName);
		this.setProductKey(productKey);
		this.setLicenseKey(licenseKey);
		this.setUserID(userID);
		this.setLastUpdatedTime(lastUpdatedTime);
		this.setStatusBean(status);
		this.setBuildCount(refreshCount);
		this.setQnapOnly(isQnapOnly);
		this.setBuildVersion(buildVersion);
		this.setLegacyVersion(legacyVersion);
	}

	/**
	 * Example: with a null file, the StatusBean gets the status code's name, file name "", waiting
	 * time 0 and msg, on an entry with build count 1 and lastUpdatedTime set to now in
	 * milliseconds.
	 */
	public static QueueBean getInstance(String licenseeName, String productKey, String licenseKey, String userID, Status statusCode, DownloadFile file, String msg, boolean isQnapOnly, String buildVersion, String legacyVersion)
	{
		long updatedTime = System.currentTimeMillis();
		StatusBean statusBean = new StatusBean(statusCode.getName(), file != null ? file.getFilename() : "", 0, msg);
		return new QueueBean(licenseeName, productKey, licenseKey, userID, updatedTime, statusBean, 1, isQnapOnly, buildVersion, legacyVersion);
	}

	/**
	 * Each getter below reads its named value and, when the Key base throws InvalidValueTypeExpt,
	 * returns a default instead: empty string for text, -1 for the timestamp, false for flags and
	 * 1 for the build count.
	 */
	public String getLicenseeName()
	{
		try
		{
			return this.getStringValue("licensee-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setLicenseeName(String el)
	{
		this.updateValue("licensee-name", el);
	}

	public String getProductKey()
	{
		try
		{
			return this.getStringValue("product-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setProductKey(String el)
	{
		this.updateValue("product-key", el);
	}

	public String getLicenseKey()
	{
		try
		{
			return this.getStringValue("license-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setLicenseKey(String el)
	{
		this.updateValue("license-key", el);
	}

	public String getUserID()
	{
		try
		{
			return this.getStringValue("user-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setUserID(String el)
	{
		this.updateValue("user-id", el);
	}

	public long getLastUpdatedTime()
	{
		try
		{
			return this.getLongValue("last-updated-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return -1L;
	}

	public void setLastUpdatedTime(long el)
	{
		this.updateValue("last-updated-time", el);
	}

	/**
	 * Get first status bean if it exist
	 *
	 * @return first status bean if exist, otherwise a new StatusBean will be created
	 */
	public StatusBean getStatusBean()
	{
		// The write lock is taken, not the read lock, because this getter may add a new StatusBean
		// to subKeys; later calls return that same instance, so callers such as
		// QueueSettings.updateQueueBean can edit it in place.
		getWriteLock().lock();
		try
		{

			List<StatusBean> statusBeanList = getSubKeys(StatusBean.class);
			if (statusBeanList.isEmpty())
			{
				StatusBean statusBean = new StatusBean();
				subKeys.add(statusBean);
				return statusBean;
			}
			else
			{
				// When more than one StatusBean sub-key exists, only the first is returned.
				return statusBeanList.get(0);
			}
		}
		finally
		{
			getWriteLock().unlock();
		}
	}

	public void setStatusBean(StatusBean el)
	{
		// A null status leaves the current one untouched rather than clearing it.
		if (el == null) return;
		this.setSubKey(el);
	}

	public boolean isQnapOnly()
	{
		try
		{
			return this.getBooleanValue("qnap-only");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setQnapOnly(boolean el)
	{
		this.updateValue("qnap-only", el);
	}

	public int getBuildCount()
	{
		try
		{
			return this.getIntegerValue("build-count");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		// Defaults to 1 rather than 0, the same count getInstance gives a new entry.
		return 1;
	}

	public void setBuildCount(int el)
	{
		this.updateValue("build-count", el);
	}

	public String getBuildVersion()
	{
		try
		{
			return this.getStringValue("build-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setBuildVersion(String el)
	{
		this.updateValue("build-version", el);
	}

	public String getLegacyVersion()
	{
		try
		{
			return this.getStringValue("legacy-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setLegacyVersion(String el)
	{
		this.updateValue("legacy-version", el);
	}

	public boolean isConcurrent()
	{
		try
		{
			return this.getBooleanValue("concurrent");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return false;
	}

	public void setConcurrent(boolean el)
	{
		this.updateValue("concurrent", el);
	}

	public String getBuildOptions()
	{
		try
		{
			return this.getStringValue("build-options");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return "";
	}

	public void setBuildOptions(String el)
	{
		this.updateValue("build-options", el);
	}

	/**
	 * Both getter and setter of the ID are JsonIgnore, so it stays out of JSON while the base
	 * behavior is unchanged.
	 */
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	@Override
	@JsonIgnore
	public void setID(String id)
	{
		super.setID(id);
	}

	@JsonIgnore
	public LineCommandEvent getLineCommandEvent()
	{
		return this.lineCommandEvent;
	}

	// Interrupt the running build
	public void interruptBuilding()
	{
		this.lineCommandEvent.fireInterruptEvent();
	}

	/**
	 * License key is not part of identity, so entries that differ only in license key match here;
	 * QueueSettings relies on this to find and merge requests.
	 */
	public boolean isIdentityEqual(String licenseeName, String productKey, String userID)
	{
		if (!StringUtil.isEqual(this.getLicenseeName(), licenseeName)) return false;
		if (!StringUtil.isEqual(this.getProductKey(), productKey)) return false;
		if (!StringUtil.isEqual(this.getUserID(), userID)) return false;

		return true;
	}

	public boolean isIdentityEqual(QueueBean queueBean)
	{
		if (queueBean == null) return false;

		return this.isIdentityEqual(queueBean.getLicenseeName(), queueBean.getProductKey(), queueBean.getUserID());
	}

	/**
	 * Checks identity first, then every other stored field, including the timestamp, the counts
	 * and the first StatusBean through the base isEqual; two requests for the same identity made
	 * at different times are not equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof QueueBean)) return false;

		QueueBean qb = (QueueBean) o;

		if (!this.isIdentityEqual(qb)) return false;
		if (!StringUtil.isEqual(this.getLicenseKey(), qb.getLicenseKey())) return false;
		if (this.getLastUpdatedTime() != qb.getLastUpdatedTime()) return false;
		if (!this.isEqual(this.getStatusBean(), qb.getStatusBean())) return false;
		if (this.getBuildCount() != qb.getBuildCount()) return false;
		if (this.isQnapOnly() != qb.isQnapOnly()) return false;
		if (!StringUtil.isEqual(this.getBuildVersion(), qb.getBuildVersion())) return false;
		if (!StringUtil.isEqual(this.getLegacyVersion(), qb.getLegacyVersion())) return false;
		if (this.isConcurrent() != qb.isConcurrent()) return false;
		if (!StringUtil.isEqual(this.getBuildOptions(), qb.getBuildOptions())) return false;

		return true;
	}

	@Override
	public String toString()
	{
		/* @formatter:off */
		return
			"Queue Bean: " +
			"Licensee Name = " + this.getLicenseeName() +
			", Product Key = " + this.getProductKey() +
			", License Key = " + this.getLicenseKey() + 
			", User ID = " + this.getUserID() +
			", Last Updated Time = " + this.getLastUpdatedTime() +
			", Build Count = " + this.getBuildCount() +
			", Is Qnap Only = " + this.isQnapOnly() +
			", Status Bean = " + this.toString(this.getStatusBean()) + 
			", Build Version = " + this.getBuildVersion() + 
			", Concurrent = " + this.isConcurrent() + 
			", Build Options = " + this.getBuildOptions();
		/* @formatter:on */
	}

	@Override
	public QueueBean clone()
	{
		// A fresh QueueBean is handed to the base clone to fill, so the result keeps this type.
		return (QueueBean) this.clone(new QueueBean());
	}

	@Override
	public QueueBean copy(IKey key)
	{
		// A null source yields a clone of this entry; a source that is not a QueueBean throws
		// IllegalArgumentException before the base copy runs.
		if (key == null) return this.clone();

		if (!(key instanceof QueueBean)) throw new IllegalArgumentException("[QueueBean.copy] Incompatible type, QueueBean object is required.");

		return (QueueBean) super.copy(key);
	}
}
