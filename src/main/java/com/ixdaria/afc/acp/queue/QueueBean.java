/*
 * Holds one build-queue entry as named values on a Key: licensee name, product key, license key,
 * user id, last-updated time, build count, qnap-only, concurrent, build and legacy versions and
 * build options, plus a StatusBean kept as a sub-key. Licensee name, product key and user id form
 * the entry's identity, which isIdentityEqual checks and QueueSettings uses to find, merge and
 * remove entries. Each getter maps a DefaultSettingException to a fixed default. The entry also
 * owns a LineCommandEvent that interruptBuilding fires to stop a build in progress.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.console.LineCommandEvent;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class QueueBean extends Key
{
        /**
         * Created per instance and never serialized, so a clone or a deserialized bean gets its
         * own event object rather than this one.
         */
        private final LineCommandEvent lineCommandEvent;

	public QueueBean()
	{
                super(QueueBean.class.getName(), false, true);

                lineCommandEvent = new LineCommandEvent();
	}

        public QueueBean(
		String licenseeName,
		String productKey,
		String licenseKey,
		String userID,
		long lastUpdatedTime,
		StatusBean statusBean,
		int buildCount,
		boolean isQnapOnly,
                String buildVersion,
                String legacyVersion
        )
	{
                // Runs the no-arg constructor first so the Key id and lineCommandEvent exist
                // before any value is stored.
                this();

                setLicenseeName(licenseeName);
                setProductKey(productKey);
                setLicenseKey(licenseKey);
                setUserID(userID);
                setLastUpdatedTime(lastUpdatedTime);
                setStatusBean(statusBean);
                setBuildCount(buildCount);
                setQnapOnly(isQnapOnly);
                setBuildVersion(buildVersion);
                setLegacyVersion(legacyVersion);
        }

	public static QueueBean getInstance(
		String licenseeName,
		String productKey,
		String licenseKey,
		String userID,
		IConstant.Status status,
		IConstant.DownloadFile downloadFile,
		String message,
		boolean isQnapOnly,
                String buildVersion,
                String legacyVersion
        )
	{
                // A fresh entry is stamped with the current time, a build count of 1 and a
                // StatusBean with waiting time 0; a null downloadFile gives an empty file name,
                // while status must be non-null because its name is read directly.
                return new QueueBean(
			licenseeName,
			productKey,
			licenseKey,
			userID,
			System.currentTimeMillis(),
			new StatusBean(status.getName(), downloadFile != null ? downloadFile.getFilename() : "", 0, message),
			1,
			isQnapOnly, buildVersion, legacyVersion);
        }

	public String getLicenseeName()
	{
                try
		{
                        return getStringValue("licensee-name");
                }
		catch (DefaultSettingException dfe)
		{
                        return "";
                }
        }

	public void setLicenseeName(String s_LicenseeName)
	{
                updateValue("licensee-name", s_LicenseeName);
        }

	public String getProductKey()
	{
                try
		{
                        return getStringValue("product-key");
                }
		catch (DefaultSettingException dfe)
		{
                        return "";
                }
        }

	public void setProductKey(String s_ProductKey)
	{
                updateValue("product-key", s_ProductKey);
        }

	public String getLicenseKey()
	{
                try
		{
                        return getStringValue("license-key");
                }
		catch (DefaultSettingException dfe)
		{
                        return "";
                }
        }

	public void setLicenseKey(String s_LicenseKey)
	{
                updateValue("license-key", s_LicenseKey);
        }

	public String getUserID()
	{
                try
		{
                        return getStringValue("user-id");
                }
		catch (DefaultSettingException dfe)
		{
                        return "";
                }
        }

	public void setUserID(String s_UserID)
	{
                updateValue("user-id", s_UserID);
        }

        public long getLastUpdatedTime()
	{
                try
		{
                        return getLongValue("last-updated-time");
                }
		catch (DefaultSettingException dfe)
		{
                        // A DefaultSettingException yields -1, a value no currentTimeMillis stamp
                        // from getInstance takes.
                        return -1;
                }
        }

        public void setLastUpdatedTime(long lastUpdatedTime)
	{
                updateValue("last-updated-time", lastUpdatedTime);
        }

	public StatusBean getStatusBean()
	{
                // Takes the write lock, not the read lock, because a missing StatusBean is created
                // and added to subKeys here; the returned object is live, so its setters change
                // this entry directly.
                getWriteLock().lock();
		try
		{
                        List<StatusBean> list = this.getSubKeys(StatusBean.class);

                        if (list.isEmpty())
			{
                                StatusBean statusBean = new StatusBean();
                                subKeys.add(statusBean);

                                return statusBean;
                        }

                        // If more than one StatusBean were present, only the first is used.
                        return list.get(0);
                }
		finally
		{
                        getWriteLock().unlock();
                }
        }

	public void setStatusBean(StatusBean statusBean)
	{
                // A null status is ignored, leaving any existing StatusBean in place.
                if (statusBean == null)
		{
                        return;
                }

                setSubKey(statusBean);
        }

	public boolean isQnapOnly()
	{
		try
		{
			return getBooleanValue("qnap-only");
		}
		catch (DefaultSettingException dfe)
		{
			return false;
		}
	}

	public void setQnapOnly(boolean b_QnapOnly)
	{
		updateValue("qnap-only", b_QnapOnly);
	}

	public int getBuildCount()
	{
                try
		{
                        return getIntegerValue("build-count");
                }
		catch (DefaultSettingException dfe)
		{
                        // A DefaultSettingException reads as 1, the same count getInstance starts
                        // with.
                        return 1;
                }
        }

	public void setBuildCount(int i_BuildCount)
	{
                updateValue("build-count", i_BuildCount);
        }
 
	public String getBuildVersion()
        {
                try
                {
                        return getStringValue("build-version");
                }
                catch (DefaultSettingException dfe)
                {
                        return "";
                }
        }
 
	public void setBuildVersion(String buildVersion)
        {
                updateValue("build-version", buildVersion);
        }   

	public String getLegacyVersion()
        {
                try
                {
                        return getStringValue("legacy-version");
                }
                catch (DefaultSettingException dfe)
                {
                        return "";
                }
        }

	public void setLegacyVersion(String legacyVersion)
        {
                updateValue("legacy-version", legacyVersion);
        }
        
	public boolean isConcurrent()
	{
		try
		{
			return getBooleanValue("concurrent");
		}
		catch (DefaultSettingException dfe)
		{
			return false;
		}
	}

	public void setConcurrent(boolean b_Concurrent)
	{
		updateValue("concurrent", b_Concurrent);
	}
 
	public String getBuildOptions()
	{
                try
                {
                        return getStringValue("build-options");
                }
                catch (DefaultSettingException dfe)
                {
                        return "";
                }
        }

	public void setBuildOptions(String buildOptions)
        {
                updateValue("build-options", buildOptions);
        }

        /**
         * Kept out of JSON; the constructor already sets the id to the class name.
         */
        @JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

        @JsonIgnore
	@Override
	public void setID(String sID)
	{
		super.setID(sID);
	}

        @JsonIgnore
	public LineCommandEvent getLineCommandEvent()
	{
                return lineCommandEvent;
        }

        /**
         * Fires the interrupt on this bean's own event; QueueSettings.addQueueBean calls it on the
         * old entry when a request with the same identity arrives.
         */
        public void interruptBuilding()
	{
                lineCommandEvent.fireInterruptEvent();
        }

        /**
         * License key is not part of identity, so two requests differing only in license key match
         * the same entry.
         */
        public boolean isIdentityEqual(String s_LicenseeName, String s_ProductKey, String s_UserID)
	{
                if (!StringUtil.isEqual(getLicenseeName(), s_LicenseeName))
		{
                        return false;
                }

		if (!StringUtil.isEqual(getProductKey(), s_ProductKey))
		{
                        return false;
                }

                if (!StringUtil.isEqual(getUserID(), s_UserID))
		{
                        return false;
                }

                // all same
                return true;
        }

        public boolean isIdentityEqual(QueueBean queueBean)
	{
                if (queueBean == null)
		{
                        return false;
                }

                return isIdentityEqual(queueBean.getLicenseeName(), queueBean.getProductKey(), queueBean.getUserID());
        }

	/**
	 * Legacy version is compared but is not printed by toString.
	 */
	@Override
	public boolean equals(Object o)
	{
		if ((o instanceof QueueBean) == false)
		{
			return false;
		}

		QueueBean queueBean = (QueueBean)o;

		// Identity first, then every other field including concurrent and build options; calling
		// getStatusBean on either side can add an empty StatusBean to a bean that had none.
		if (!isIdentityEqual(queueBean))
		{
			return false;
		}

                if (!StringUtil.isEqual(getLicenseKey(), queueBean.getLicenseKey()))
		{
                        return false;
                }

		if (getLastUpdatedTime() != queueBean.getLastUpdatedTime())
		{
			return false;
		}

                if (!isEqual(getStatusBean(), queueBean.getStatusBean()))
		{
                        return false;
                }

		if (getBuildCount() != queueBean.getBuildCount())
		{
			return false;
		}

		if (isQnapOnly() != queueBean.isQnapOnly())
		{
			return false;
		}

                if (!StringUtil.isEqual(getBuildVersion(), queueBean.getBuildVersion()))
		{
                        return false;
                }

		if (!StringUtil.isEqual(getLegacyVersion(), queueBean.getLegacyVersion()))
		{
			return false;
		}

		if (isConcurrent() != queueBean.isConcurrent())
		{
			return false;
		}

                if (!StringUtil.isEqual(getBuildOptions(), queueBean.getBuildOptions()))
		{
                        return false;
                }

                // all same
                return true;
        }

	@Override
	public String toString()
	{
                return "Queue Bean: Licensee Name = " + getLicenseeName() +
			", Product Key = " + getProductKey() +
			", License Key = " + getLicenseKey() +
			", User ID = " + getUserID() +
			", Last Updated Time = " + getLastUpdatedTime() +
			", Build Count = " + getBuildCount() +
			", Is Qnap Only = " + isQnapOnly() +
			", Status Bean = " + toString(getStatusBean()) +
                        ", Build Version = " + getBuildVersion() +
			", Concurrent = " + isConcurrent() +
                        ", Build Options = " + getBuildOptions();
        }

	@Override
	public QueueBean clone()
	{
                // The target is a fresh QueueBean built by the no-arg constructor, so the clone
                // has its own LineCommandEvent.
                return (QueueBean)clone(new QueueBean());
        }

        @Override
	public QueueBean copy(Key2 o)
	{
                // A null source yields a clone of this bean; a non-QueueBean source throws
                // IllegalArgumentException before the inherited copy runs.
                if (o == null)
		{
                        return clone();
                }

                if ((o instanceof QueueBean) == false)
		{
                        throw new IllegalArgumentException("[QueueBean.copy] Incompatible type, QueueBean object is required.");
                }

                return (QueueBean)super.copy(o);
        }

        @Override
	public Key2 copy_2(Key2 o)
	{
                // Delegates to copy so the type check applies on this path too.
                return copy(o);
        }
}
