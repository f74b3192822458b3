/*
 * Holds a server record (ID, version, hostname, port, protocol, licensee name, license key and
 * license type) as a settings Key, and builds one from a raw reply stream. The fields live in
 * plain Java members. preWrite copies them into the Key's value list and postRead copies them
 * back, so the members and the stored values agree only after one of these hooks has run.
 * getNewInstance buffers the whole stream and first tries to parse it as a Setting document,
 * returning the key named after this class. Failing that, it checks the first line against three
 * known error replies. Equality, ordering and hashing use only the ID.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.TimeUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RdrObc extends Key implements Comparable
{
	/**
	 * Read once when the class loads. When the system property is "true" in any letter case,
	 * getNewInstance prints trace lines and stack traces.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.RdrObc.debug"));
	
	private String sVersion = null;
	
	private String sHostname = null;
	
	/**
	 * Stored as a long and written as a LongValue; validate rejects negative values but accepts 0.
	 */
	private long lPort;
	
	private String sProtocol;
	
	private String sLicenseeName= null;
	
	private String sLicenseKey = null;
	
	private long lLicenseType = 0;
	
	public RdrObc()
	{
		// Uses this class's fully qualified name as the key name, which is the same name
		// getNewInstance looks for when it picks the key out of a parsed Setting.
		this("com.ixdaria.obx.cxp.RdrObc");
	}

	public RdrObc(String sID, String sVersion, String sHostname, long lPort, String sProtocol, String sLicenseeName, String sLicenseKey, long lLicenseType)
	{		
		// Chains through the no-argument constructor so the key name is set before setID runs.
		this();
		setID(sID, false);
		
		this.sVersion = sVersion;
		this.sHostname = sHostname;
		this.lPort = lPort;
		this.sProtocol = sProtocol;
		this.sLicenseeName = sLicenseeName;
		this.sLicenseKey = sLicenseKey;
		this.lLicenseType = lLicenseType;
	}

	protected RdrObc(String sKeyName)
	{
		super(sKeyName);		
	}

	/**
	 * The tag under which the ID is stored; preWrite writes the ID under the same "rsv-id" name.
	 */
	protected String getIDTag()
	{
		return "rsv-id";
	}
	
	public String getVersion()
	{
		return this.sVersion;
	}

	public void setVersion(String sVersion)
	{
		this.sVersion = sVersion;
	}
	
	public String getHostname()
	{
		return this.sHostname;
	}

	public void setHostname(String sHostname)
	{
		this.sHostname = sHostname;
	}
	
	public long getPort()
	{
		return this.lPort;
	}

	public void setPort(long lPort)
	{
		this.lPort = lPort;
	}
	
	public String getProtocol()
	{
		return this.sProtocol;
	}

	public void setProtocol(String sProtocol)
	{
		this.sProtocol = sProtocol;
	}
	
	public String getLicenseeName()
	{
		return this.sLicenseeName;
	}

	public void setLicenseeName(String sLicenseeName)
	{
		this.sLicenseeName = sLicenseeName;
	}
	
	public String getLicenseKey()
	{
		return this.sLicenseKey;
	}

	public void setLicenseKey(String sLicenseKey)
	{
		this.sLicenseKey = sLicenseKey;
	}
	
	public long getLicenseType()
	{
		return this.lLicenseType;
	}

	public void setLicenseType(long lLicenseType)
	{
		this.lLicenseType = lLicenseType;
	}

	public RdrObc clone()
	{
		// super.clone() supplies the Key state, and then each record member is copied by
		// assignment. The shared String references cannot change because Java strings are
		// immutable.
		RdrObc clone = (RdrObc) super.clone();

		clone.sVersion = this.sVersion;
		clone.sHostname = this.sHostname;
		clone.lPort = this.lPort;
		clone.sProtocol = this.sProtocol;
		clone.sLicenseeName = this.sLicenseeName;
		clone.sLicenseKey = this.sLicenseKey;
		clone.lLicenseType = this.lLicenseType;

		return clone;
	}

	/**
	 * Rebuilds the stored value list from scratch: replaceAllValues swaps in exactly these eight
	 * values, so a tag left out here would be missing from the written record.
	 */
	protected synchronized void preWrite()
	{
		String sID = this.getID();

		List lst = new ArrayList(10);

		// The ID comes from getID() rather than from a member of this class.
		lst.add(new StringValue("rsv-id", sID));
		lst.add(new StringValue("rsv-version", this.sVersion));
		lst.add(new StringValue("rsv-hostname", this.sHostname));
		lst.add(new LongValue("rsv-port", this.lPort));
		lst.add(new StringValue("rsv-protocol", this.sProtocol));
		lst.add(new StringValue("rsv-licensee-name", this.sLicenseeName));
		lst.add(new StringValue("rsv-license-key", this.sLicenseKey));
		lst.add(new LongValue("rsv-license-type", this.lLicenseType));

		this.replaceAllValues(lst);
	}

	/**
	 * Reverses preWrite by reading each tag back into its member in order. A wrong-typed value
	 * throws InvalidValueTypeExpt partway through, so the members read before it are already
	 * updated and the later ones are unchanged.
	 */
	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		this.sVersion = getStringValue("rsv-version");
		this.sHostname = getStringValue("rsv-hostname");
		this.lPort = getLongValue("rsv-port");
		this.sProtocol = getStringValue("rsv-protocol");
		this.sLicenseeName = getStringValue("rsv-licensee-name");
		this.sLicenseKey = getStringValue("rsv-license-key");
		this.lLicenseType = getLongValue("rsv-license-type");
	}

	public boolean equals(Object obj)
	{
		// Delegates to compareTo, so two records with the same ID are equal whatever their other
		// fields hold.
		return obj instanceof RdrObc && compareTo(obj) == 0;
	}
	
	public int hashCode()
	{
		// Consistent with equals because it hashes the ID alone, with -1 standing for a missing
		// ID.
		return (getID() == null) ? -1 : getID().hashCode();
	}
	
	@Override
	public int compareTo(Object obj) 
	{
		// Orders by ID string. A null ID sorts before a non-null ID and equals another null ID.
		// The argument is cast without a check, so a non-RdrObc argument throws
		// ClassCastException.
		RdrObc o = (RdrObc) obj;
		if (this.getID() == null)
		{
			return (o.getID() == null) ? 0 : -1;
		}
		else
		{
			return this.getID().compareTo(o.getID());
		}
	}

	/**
	 * Checks the fields in declaration order and throws on the first failure, so each call reports
	 * only one problem.
	 */
	public void validate() throws SettingException
	{
		if (this.getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}

		if (this.sVersion == null)
		{
			throw new SettingException("sVersion cannot be null");
		}

		if (this.sHostname == null)
		{
			throw new SettingException("sHostname cannot be null");
		}

		if (this.lPort < 0)
		{
			throw new SettingException("lPort cannot be smaller than 0");
		}

		if (this.sProtocol == null)
		{
			throw new SettingException("sProtocol cannot be null");
		}

		if (this.sLicenseeName == null)
		{
			throw new SettingException("sLicenseeName cannot be null");
		}

		if (this.sLicenseKey == null)
		{
			throw new SettingException("sLicenseKey cannot be null");
		}

		if (this.lLicenseType < 0)
		{
			throw new SettingException("lLicenseType cannot be smaller than 0");
		}
	}

	/**
	 * Returns the parsed record, or null when the stream is empty or holds neither a record nor a
	 * known error reply. A null stream throws InvalidParameterException from getByteArray.
	 */
	public static RdrObc getNewInstance(InputStream is) throws RdrObc$FailedToGetHostException, RdrObc$FreeTrialDisabledException, RdrObc$NoSuchUserException, IOException
	{
		// The whole stream is read into memory so that the same bytes can be tried twice, once as
		// a Setting and once as text.
		byte[] buff = getByteArray(is);
		
		if (buff == null)
		{
			if (debugEnabled) { printMsg("[RdrObc][getNewInstance(InputStream)] getByteArray(is) == null"); }
			return null;
		}
		
		ByteArrayInputStream b_is = new ByteArrayInputStream(buff);
		
		try 
		{
			Setting setting = new Setting();			
			setting.read(b_is);
			
			Collection keys = setting.getKeys();
			
			for (Iterator it = keys.iterator(); it.hasNext(); ) 
			{				
				IKey key = (IKey)it.next();
				
				if (debugEnabled) { printMsg("[RdrObc][getNewInstance(InputStream)] Key=" + key.getKeyName()); }
				
				// Matches on the exact key name and returns the first match as is. If that key is
				// not an RdrObc, the cast throws and the catch below moves on to the error-reply
				// check.
				if ("com.ixdaria.obx.cxp.RdrObc".equals(key.getKeyName()))
				{
					return (RdrObc)key;
				}
			}
		}
		catch (Throwable t)
		{
			// Any Throwable from parsing is swallowed here so the bytes can still be checked for
			// an error reply.
			if (debugEnabled) { t.printStackTrace(); }
		}
		finally
		{
			b_is.close();
		}
		
		// Not a setting document: check for an error reply on the first line
		b_is = new ByteArrayInputStream(buff);
		try 
		{
			BufferedReader bf = new BufferedReader(new InputStreamReader(b_is));
			// Only the first line is compared, and only by exact string equality. Extra whitespace
			// or different markup makes the reply count as unknown, and the method returns null.
			String line = bf.readLine();
			
			if (debugEnabled) { printMsg("[RdrObc][getNewInstance(InputStream)] " + line); }
			
			if ("<Reply><FAILED_TO_GET_HOST/></Reply>".equals(line))
			{
				throw new RdrObc$FailedToGetHostException();
			}
			else if ("<Reply><NO_SUCH_USER/></Reply>".equals(line))
			{
				throw new RdrObc$NoSuchUserException();
			}
			else if ("<Reply><DISABLED/></Reply>".equals(line))
			{
				throw new RdrObc$FreeTrialDisabledException();
			}
			else
			{
				// A well-formed Setting without the expected key also ends up here.
				return null;
			}
			
		}
		finally
		{
			b_is.close();
		}
	}
	
	/**
	 * Returns null rather than an empty array when the stream has no bytes, which getNewInstance
	 * treats as having no record.
	 */
	private static byte[] getByteArray(InputStream is) throws IOException
	{
		if (is == null)
		{
			throw new InvalidParameterException("[RdrObc][getByteArray] Error: null InputStream");
		}
				
		byte[] ret = null;		
		byte[] temp = new byte[1024];
		
		// Each read of up to 1024 bytes reallocates and copies the whole buffer. For example,
		// reads returning 1024, 1024 and 452 bytes produce arrays of 1024, 2048 and 2500 bytes.
		for (int n; (n = is.read(temp)) != -1; ret = appendByteArray(ret, temp, n));
		
		return ret;
	}
	
	private static byte[] appendByteArray(byte[] org, byte[] append, int iAppendLen)
	{		
		// Treats a null original as empty, and a null array or non-positive length as nothing to
		// append. It returns null only when both sides are empty, so appending zero bytes to null
		// keeps the result null.
		int iOrgLen = (org != null) ? org.length : 0;
		iAppendLen = (append != null && iAppendLen > 0) ? iAppendLen : 0;
				
		int iTotal = iOrgLen + iAppendLen;
		
		if (iTotal == 0)
		{
			return null;
		}
		
		byte[] b = new byte[iTotal];
	
		if (iOrgLen > 0)
		{
			System.arraycopy(org, 0, b, 0, iOrgLen);
		}
		
		if (iAppendLen > 0)
		{
			System.arraycopy(append, 0, b, iOrgLen, iAppendLen);
		}
		
		return b;
	}
	
	public static void printMsg(String msg) 
	{
		// The timestamp, thread name and message are joined with no separator between them.
		System.out.println(TimeUtil.getTimestamp() + Thread.currentThread().getName() + msg);
	}	
	
}
