/*
 * Holds one queued build request as a configuration key, with each field stored as a named value
 * in the Key base class under a fixed string name. Setters go through updateValue, and getters
 * read back with the typed getStringValue, getLongValue, getBooleanValue or getIntegerValue. When
 * the stored type does not match, a getter falls back to a default instead of throwing. The build
 * status is held as a StatusBean sub-key that is created the first time it is read. getInstance
 * stamps the current time and a build count of 1. Identity checks compare licensee name, product
 * key and user ID only, while equals compares most of the stored fields.
 */
package com.ixdaria.afc.acp.queue;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.BuildInfo;
import com.ixdaria.sharepoint.BuildStatus;
import com.ixdaria.sharepoint.LineCommandEvent;

import java.util.List;

public class QueueBean extends Key
{
	/**
	 * Kept as a plain field rather than a key value, so equals and toString ignore it, and a clone
	 * built from new QueueBean() gets its own fresh event.
	 */
	private final LineCommandEvent lineCommandEvent = new LineCommandEvent();
	
	public QueueBean()
	{
		// The class name doubles as the key's name.
		super(QueueBean.class.getName(), false, true);
	}
	
	public QueueBean(final String LICENSEE_NAME, final String PRODUCT_KEY, final String LICENSE_KEY, final String USER_ID, final long LAST_UPDATED_TIME, final StatusBean STATUS_BEAN, final int BUILD_COUNT, final boolean IS_QNAP_ONLY, final String BUILD_VERSION, final String LEGACY_VERSION)
	{
		// this() must run first so the Key base exists before any updateValue call below.
		this();
		setLicenseeName(LICENSEE_NAME);
		setProductKey(PRODUCT_KEY);
		setLicenseKey(LICENSE_KEY);
		setUserID(USER_ID);
		setLastUpdatedTime(LAST_UPDATED_TIME);
		// A null status is ignored by setStatusBean, leaving the sub-key unset until getStatusBean
		// creates an empty one.
		setStatusBean(STATUS_BEAN);
		setBuildCount(BUILD_COUNT);
		setQnapOnly(IS_QNAP_ONLY);
		setBuildVersion(BUILD_VERSION);
		setLegacyVersion(LEGACY_VERSION);
	}
	
	public static QueueBean getInstance(final String LICENSEE_NAME, final String PRODUCT_KEY, final String LICENSE_KEY, final String USER_ID, final BuildStatus BUILD_STATUS, final BuildInfo INFO, final String BUILD_OPTIONS, final boolean IS_QNAP_ONLY, final String BUILD_VERSION, final String LEGACY_VERSION)
	{
		// INFO may be null, in which case the status gets an empty info string. A call made at
		// time T yields last-updated-time T, build-count 1, and a StatusBean built from the status
		// value, the info text, 0 and the options.
		return new QueueBean(LICENSEE_NAME, PRODUCT_KEY, LICENSE_KEY, USER_ID, System.currentTimeMillis(), new StatusBean(BUILD_STATUS.getValue(), INFO != null ? INFO.getValue() : "", 0, BUILD_OPTIONS), 1, IS_QNAP_ONLY, BUILD_VERSION, LEGACY_VERSION);
	}

	public String getLicenseeName()
	{
		try
		{
			// A stored value of another type raises InvalidValueTypeExpt, which maps to the empty
			// string here; the getters below follow the same pattern with their own defaults.
			return getStringValue("licensee-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLicenseeName(final String LICENSEE_NAME)
	{
		updateValue("licensee-name", LICENSEE_NAME);
	}

	public String getProductKey()
	{
		try
		{
			return getStringValue("product-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setProductKey(final String PRODUCT_KEY)
	{
		updateValue("product-key", PRODUCT_KEY);
	}

	public String getLicenseKey()
	{
		try
		{
			return getStringValue("license-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLicenseKey(final String LICENSE_KEY)
	{
		updateValue("license-key", LICENSE_KEY);
	}

	public String getUserID()
	{
		try
		{
			return getStringValue("user-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserID(final String USER_ID)
	{
		updateValue("user-id", USER_ID);
	}

	public long getLastUpdatedTime()
	{
		try
		{
			return getLongValue("last-updated-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// -1 is returned when the stored value is not a long, which keeps it apart from a real
			// millisecond stamp.
			return -1L;
		}
	}

	public void setLastUpdatedTime(final long LAST_UPDATED_TIME)
	{
		updateValue("last-updated-time", LAST_UPDATED_TIME);
	}

	public StatusBean getStatusBean()
	{
		// Takes the write lock rather than a read lock because the lookup may add a StatusBean to
		// subKeys, and two callers must not both see an empty list and each add one.
		getWriteLock().lock();
		try
		{
			List<StatusBean> lst = getSubKeys(StatusBean.class);
			
			if (lst.isEmpty())
			{
				StatusBean o = new StatusBean();
				
				subKeys.add(o);
				return o;
			}
			else
				return lst.get(0);
		}
		finally
		{
			getWriteLock().unlock();
		}	
	}
	
	public void setStatusBean(StatusBean bean)
	{
		if (bean == null)
			return;
		setSubKey(bean);
	}

	public boolean isQnapOnly()
	{
		try
		{
			return getBooleanValue("qnap-only");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setQnapOnly(final boolean IS_QNAP_ONLY)
	{
		updateValue("qnap-only", IS_QNAP_ONLY);
	}
	
	public int getBuildCount()
	{
		try
		{
			return getIntegerValue("build-count");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Falls back to 1, the same count that getInstance gives a new entry.
			return 1;
		}
	}
	
	public void setBuildCount(final int BUILD_COUNT)
	{
		updateValue("build-count", BUILD_COUNT);
	}
	public String getBuildVersion()
	{
		try
		{
			return getStringValue("build-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setBuildVersion(final String BUILD_VERSION)
	{
		updateValue("build-version", BUILD_VERSION);
	}
	public String getLegacyVersion()
	{
		try
		{
			return getStringValue("legacy-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLegacyVersion(final String LEGACY_VERSION)
	{
		updateValue("legacy-version", LEGACY_VERSION);
	}
	
	public boolean isConcurrent()
	{
		try
		{
			return getBooleanValue("concurrent");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setConcurrent(final boolean IS_ONCURRENT)
	{
		updateValue("concurrent", IS_ONCURRENT);
	}
	
	public String getBuildOptions()
	{
		try
		{
			return getStringValue("build-options");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setBuildOptions(final String BUILD_OPTIONS)
	{
		updateValue("build-options", BUILD_OPTIONS);
	}
	
	public String getID()
	{
		return super.getID();
	}
	
	public void setID(final String ID)
	{
		super.setID(ID);
	}
	
	public LineCommandEvent getLineCommandEvent()
	{
		return lineCommandEvent;
	}
	
	public void interruptBuilding()
	{
		// Only signals the shared event; any code that obtained it through getLineCommandEvent
		// reacts to it.
		lineCommandEvent.interrupt();
	}
	
	public boolean isIdentityEqual(final String LICENSEE_NAME, final String PRODUCT_KEY, final String USER_ID)
	{
		// License key, status and time are not compared, so two requests with the same licensee,
		// product and user match even if they were queued at different times.
		if (!StringUtil.isEqual(getLicenseeName(), LICENSEE_NAME))
			return false;
		
		if (!StringUtil.isEqual(getProductKey(), PRODUCT_KEY))
			return false;
		
		if (!StringUtil.isEqual(getUserID(), USER_ID))
			return false;
		
		return true;
	}
	
	public boolean isIdentityEqual(QueueBean o)
	{
		// A null other bean is never identity-equal.
		if (o == null)
			return false;

		return isIdentityEqual(o.getLicenseeName(), o.getProductKey(), o.getUserID());
	}
	
	public boolean equals(Object o)
	{
		// instanceof also rejects null.
		if (!(o instanceof QueueBean))
			return false;
		
		QueueBean OTHER = (QueueBean)o;
		
		if (!isIdentityEqual(OTHER))
			return false;
		
		if (!StringUtil.isEqual(getLicenseKey(), OTHER.getLicenseKey()))
			return false;
		
		if (getLastUpdatedTime() != OTHER.getLastUpdatedTime())
			return false;
		
		// isEqual from the Key base compares the two status sub-keys; note that each getStatusBean
		// call may create one if it is absent.
		if (!isEqual(getStatusBean(), OTHER.getStatusBean()))
			return false;
		
		if (getBuildCount() != OTHER.getBuildCount())
			return false;

		if (isQnapOnly() != OTHER.isQnapOnly())
			return false;
		
		if (!StringUtil.isEqual(getBuildVersion(), OTHER.getBuildVersion()))
			return false;
		
		if (isConcurrent() != OTHER.isConcurrent())
			return false;

		if (!StringUtil.isEqual(getBuildOptions(), OTHER.getBuildOptions()))
			return false;

		return true;
	}
	
	public String toString()
	{
		return ("Queue Bean: Licensee Name = " + getLicenseeName() + ", Product Key = " + getProductKey() + ", License Key = " + getLicenseKey() + ", User ID = " + getUserID() + ", Last Updated Time = " + getLastUpdatedTime() + ", Build Count = " + getBuildCount() + ", Is Qnap Only = " + isQnapOnly() + ", Status Bean = " + toString(getStatusBean()) + ", Build Version = " + getBuildVersion() + ", Concurrent = " + isConcurrent() + ", Build Options = " + getBuildOptions());
	}
	
	public QueueBean clone()
	{
		// The base clone fills the fresh QueueBean from this one's values, and the new object
		// keeps its own LineCommandEvent.
		return (QueueBean)clone(new QueueBean());
	}
	
	public QueueBean copy(final IKey cxp)
	{
		// A null source returns a clone of this object instead of failing.
		if (cxp == null)
			return clone();
		
		// Other IKey types are rejected before the base copy runs, so the cast on its result
		// holds.
		if (!(cxp instanceof QueueBean))
			throw new IllegalArgumentException("[QueueBean.copy] Incompatible type, QueueBean object is required.");
		
		return ((QueueBean) super.copy(cxp));
	}
}
