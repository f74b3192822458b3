/*
 * Holds the settings of a Google Cloud Storage destination: access key, secret, top directory,
 * location and storage class, each read and written as a named value through inherited accessors.
 * Every public constructor passes its own class name as the namespace to the protected one, and
 * that is the only key name validate accepts. getAccessInfo packs the stored values, a
 * caller-supplied sub directory and the resolved proxy into an AttribEntity, and setAccessInfo
 * copies the stored fields back out of one. clone fills a new or given instance through the
 * superclass copy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AttribEntity;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class GoogleCloudStorageDestination extends CloudStorageDestination
{
	public GoogleCloudStorageDestination()
	{
		// The ID is the current time in milliseconds as a decimal string. All access fields are
		// blank and run-direct is off.
		this(Long.toString(System.currentTimeMillis()), "", new AttribEntity("", "", "", "", "", ""), false);
	}

	public GoogleCloudStorageDestination(String id, String topdir, AttribEntity accessInfo, boolean runDirectEnabled)
	{
		// Starts with fresh Statistics and an empty extra string.
		this("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", id, topdir, accessInfo, runDirectEnabled, new Statistics(), "");
	}

	public GoogleCloudStorageDestination(
		String id,
		String topdir,
		AttribEntity accessInfo,
		boolean runDirectEnabled,
		Statistics stat,
		String extra)
	{
		// Passes the fixed class-name namespace, so validate accepts objects built here.
		this(
			"com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", id, topdir, accessInfo,
			runDirectEnabled, stat, extra);
	}

	protected GoogleCloudStorageDestination(
		String namespace,
		String id,
		String topdir,
		AttribEntity accessInfo,
		boolean runDirectEnabled,
		Statistics stat,
		String extra)
	{
		super(namespace, id, topdir, accessInfo, runDirectEnabled, stat, extra);
	}

	@Override
	public String getType()
	{
		// The type string is the GCS enum constant's name, the same name isCloud compares against.
		return IConstant$Cloud.GCS.name();
	}

	@Override
	protected String getAccessKeyTag()
	{
		return "access-key";
	}

	@Override
	protected String getSecretTag()
	{
		return "secret";
	}

	@Override
	public IAccessInfo getAccessInfo(String subDir, ProxySettings proxySettings)
	{
		// The proxy is resolved on every call from the given ProxySettings and is not stored on
		// this destination.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);

		// subDir only goes into the returned entity. Location and storage class come from this
		// destination's own settings.
		return new AttribEntity(getAccessKey(), getSecret(), getTopDir(), subDir, getLocation(), getStorageClass(), proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo ai)
	{
		// Any other IAccessInfo type throws before a setter runs, so a mismatched type leaves
		// every stored field unchanged.
		if (!(ai instanceof AttribEntity))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.setAccessInfo] Incompatible type, IAccessInfo.GCS object is required.");
		}

		AttribEntity cai = (AttribEntity) ai;

		// Only these five fields are copied. The entity's sub directory and proxy are not kept.
		setTopDir(cai.getTopDir());
		setAccessKey(cai.getAccessKey());
		setSecret(cai.getSecret());
		setLocation(cai.getLocation());
		setStorageClass(cai.getStorageClass());
	}
	
	public String getStorageClass()
	{
		try
		{
			// A stored value of the wrong type reads as an empty string instead of raising an
			// exception.
			return getStringValue("storage-class");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setStorageClass(String storageClass)
	{
		updateValue("storage-class", storageClass);
	}
	

	@Override
	public void validate() throws SettingException
	{
		// Any namespace other than this class name fails, including one passed through the
		// protected constructor.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination");
		}
	}

	@Override
	public boolean equals(Object ot)
	{
		// Requires the same class family. Every other comparison is left to the superclass.
		if (!(ot instanceof GoogleCloudStorageDestination)) return false;
		return super.equals(ot);
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder("");
		buffer.append("Google Cloud Storage Destination: ");
		buffer.append("ID = ");
		buffer.append(getID());
		buffer.append(", ");
		buffer.append("Name = ");
		buffer.append(getName());
		buffer.append(", ");
		buffer.append("Top Dir = ");
		buffer.append(getTopDir());
		buffer.append(", ");
		buffer.append("Access Key = ");
		// The access key is masked and the secret is left out, so the string can go into logs.
		buffer.append(StringUtil.mask(getAccessKey()));
		buffer.append(", ");
		buffer.append("Location = ");
		buffer.append(getLocation());
		buffer.append(", ");
		buffer.append("Is using proxy = ");
		buffer.append(isUsingProxy());
		buffer.append(", ");
		buffer.append("Statistics = ");
		buffer.append(toString(getStatistics()));

		return buffer.toString();
	}

	@Override
	public GoogleCloudStorageDestination clone()
	{
		// The blank instance gets a new timestamp ID until clone(AbstractDestination) fills it
		// through super.clone.
		GoogleCloudStorageDestination ds = new GoogleCloudStorageDestination();
		return clone(ds);
	}

	@Override
	public GoogleCloudStorageDestination clone(AbstractDestination ds)
	{
		// A null target falls back to clone(), which passes a non-null instance back here, so the
		// two calls cannot loop.
		if (ds == null) return clone();

		if (!(ds instanceof GoogleCloudStorageDestination))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.clone] Incompatible type, GoogleCloudStorageDestination object is required.");
		}

		GoogleCloudStorageDestination wsd = (GoogleCloudStorageDestination) ds;
		// The superclass return value is ignored. The caller gets the same object it passed in.
		super.clone(wsd);

		return wsd;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		if (cloud == null) return false;
		// Compares by enum name. A null argument is answered false before name() is reached.
		return IConstant$Cloud.GCS.name().equals(cloud.name());
	}
}
