package com.ixdaria.obx.cxp;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.DateUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class RdrObc extends Key implements Comparable
{
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.RdrObc.debug"));

	private String version;
	private String hostname;
	private long port;
	private String protocol;
	private String licenseeName;
	private String licenseKey;
	private long licenseType;

	public RdrObc()
	{
		this("com.ixdaria.obx.cxp.RdrObc");
	}

	protected RdrObc(String key)
	{
		super(key);
	}

	@Override
	protected String getIDTag()
	{
		return "rsv-id";
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getHostname()
	{
		return hostname;
	}

	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	public long getPort()
	{
		return port;
	}

	public void setPort(long port)
	{
		this.port = port;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}

	public String getLicenseeName()
	{
		return licenseeName;
	}

	public void setLicenseeName(String licenseeName)
	{
		this.licenseeName = licenseeName;
	}

	public String getLicenseKey()
	{
		return licenseKey;
	}

	public void setLicenseKey(String licenseKey)
	{
		this.licenseKey = licenseKey;
	}

	public long getLicenseType()
	{
		return licenseType;
	}

	public void setLicenseType(long licenseType)
	{
		this.licenseType = licenseType;
	}

	public RdrObc(String key, String version, String hostname, long port, String protocol, String licenseeName, String licenseKey, long licenseType)
	{
		this();
		setID(key, false);

		this.version = version;
		this.hostname = hostname;
		this.port = port;
		this.protocol = protocol;
		this.licenseeName = licenseeName;
		this.licenseKey = licenseKey;
		this.licenseType = licenseType;
	}

	@Override
	public RdrObc clone()
	{
		RdrObc clone = (RdrObc)super.clone();
		clone.version = version;
		clone.hostname = hostname;
		clone.port = port;
		clone.protocol = protocol;
		clone.licenseeName = licenseeName;
		clone.licenseKey = licenseKey;
		clone.licenseType = licenseType;
		return clone;
	}

	@Override
	protected synchronized void preWrite()
	{
		String ID = (String)getID();
		List aList = new ArrayList(10);
		aList.add(new StringValue("rsv-id", ID));
		aList.add(new StringValue("rsv-version", version));
		aList.add(new StringValue("rsv-hostname", hostname));
		aList.add(new LongValue("rsv-port", port));
		aList.add(new StringValue("rsv-protocol", protocol));
		aList.add(new StringValue("rsv-licensee-name", licenseeName));
		aList.add(new StringValue("rsv-license-key", licenseKey));
		aList.add(new LongValue("rsv-license-type", licenseType));
		replaceAllValues(aList);
	}

	@Override
	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		version = getStringValue("rsv-version");
		hostname = getStringValue("rsv-hostname");
		port = getLongValue("rsv-port");
		protocol = getStringValue("rsv-protocol");
		licenseeName = getStringValue("rsv-licensee-name");
		licenseKey = getStringValue("rsv-license-key");
		licenseType = getLongValue("rsv-license-type");
	}

	/**
	 * Returns true only if this Key has the same ID as the specified object.
	 * 
	 * @param obj The specified object.
	 * @return true If this object has the same ID as the specified object.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof RdrObc && compareTo(obj) == 0;
	}

	@Override
	public int hashCode()
	{
		return getID() == null ? -1 : getID().hashCode();
	}

	/**
	 * Compare this Key with the specified key for order by ID.
	 * <p>
	 * This method assumes that the given object is an instance of the <b>RdrObc</b> class. A null ID of this
	 * Key is ordered before a non-null ID.
	 * </p>
	 * 
	 * @param obj - the Object to be compared.
	 * @return a negative Integer, zero, or a positive Integer as this Key is less than, equal to, or greater than
	 *         the specified Object
	 */
	@Override
	public int compareTo(Object obj)
	{
		RdrObc anotherKey = (RdrObc)obj;

		if (getID() == null)
			return (anotherKey.getID() == null) ? 0 : -1;
		return getID().compareTo(anotherKey.getID());
	}

	/**
	 * Checks the integrity of the data in the key object.
	 * 
	 * @throws SettingException if there is something wrong with the data stored in the key.
	 */
	@Override
	public void validate() throws SettingException
	{
		if (getID() == null)
			throw new SettingException("sID cannot be null");
		if (version == null)
			throw new SettingException("sVersion cannot be null");
		if (hostname == null)
			throw new SettingException("sHostname cannot be null");
		if (port < 0)
			throw new SettingException("lPort cannot be smaller than 0");
		if (protocol == null)
			throw new SettingException("sProtocol cannot be null");
		if (licenseeName == null)
			throw new SettingException("sLicenseeName cannot be null");
		if (licenseKey == null)
			throw new SettingException("sLicenseKey cannot be null");
		if (licenseType < 0)
			throw new SettingException("lLicenseType cannot be smaller than 0");
	}

	/**
	 * returns a new instance of RdrObc class populated from the data stored in the given
	 * InputStream object.
	 * 
	 * @param is InputStream object containing the data for populating the RdrObc object
	 * @return RdrObc object if the input is valid for creating this RdrObc object, and null if
	 *         otherwise.
	 * @throws RdrObc.FailedToGetHostException if the reply reports that no host could be found
	 * @throws RdrObc.NoSuchUserException if the reply reports that the user does not exist
	 * @throws RdrObc.FreeTrialDisabledException if the reply reports that the free trial is disabled
	 * @throws IOException if reading the stream fails
	 */
	public static RdrObc getNewInstance(InputStream is)
		throws RdrObc.FailedToGetHostException, RdrObc.FreeTrialDisabledException, RdrObc.NoSuchUserException, IOException
	{
		byte[] ba = getByteArray(is);

		if (ba == null)
		{
			if (debug)
				printMsg("[RdrObc][getNewInstance(InputStream)] getByteArray(is) == null");

			return null;
		}

		InputStream bais = new ByteArrayInputStream(ba);

		try
		{
			Setting setting = new Setting();

			setting.read(bais);

			for (Object key : setting.getKeys())
			{
				if (debug)
					printMsg("[RdrObc][getNewInstance(InputStream)] Key=" + ((IKey)key).getKeyName());

				if ("com.ixdaria.obx.cxp.RdrObc".equals(((IKey)key).getKeyName()))
				{
					return (RdrObc)key;
				}
			}
		}
		catch (Throwable t)
		{
			if (debug)
				t.printStackTrace();
		}
		finally
		{
			bais.close();
		}

		bais = new ByteArrayInputStream(ba);

		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(bais));

			String sReply = br.readLine();

			if (debug)
				printMsg("[RdrObc][getNewInstance(InputStream)] " + sReply);

			if ("<Reply><FAILED_TO_GET_HOST/></Reply>".equals(sReply))
				throw new RdrObc.FailedToGetHostException();
			else if ("<Reply><NO_SUCH_USER/></Reply>".equals(sReply))
				throw new RdrObc.NoSuchUserException();
			else if ("<Reply><DISABLED/></Reply>".equals(sReply))
				throw new RdrObc.FreeTrialDisabledException();
		}
		finally
		{
			bais.close();
		}

		return null;
	}

	private static byte[] getByteArray(InputStream is) throws IOException
	{
		if (is == null)
		{
			throw new InvalidParameterException("[RdrObc][getByteArray] Error: null InputStream");
		}

		byte[] ret = null;
		byte[] buffer = new byte[1024];
		int iReadLen = 0;

		while ((iReadLen = is.read(buffer)) != -1)
		{
			ret = appendByteArray(ret, buffer, iReadLen);
		}

		return ret;
	}

	private static byte[] appendByteArray(byte[] ba0, byte[] ba1, int iLen)
	{
		int iLen0 = (ba0 != null) ? ba0.length : 0;
		int iLen1 = (ba1 != null && iLen > 0) ? iLen : 0;
		int iLen2 = iLen0 + iLen1;

		if (iLen2 == 0)
			return null;

		byte[] ret = new byte[iLen2];

		if (iLen0 > 0)
			System.arraycopy(ba0, 0, ret, 0, iLen0);

		if (iLen1 > 0)
			System.arraycopy(ba1, 0, ret, iLen0, iLen1);

		return ret;
	}

	public static void printMsg(String msg)
	{
		System.out.println(DateUtil.getLogTime() + Thread.currentThread().getName() + msg);
	}
}
