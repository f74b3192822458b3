/*
 * Keeps the connection settings of a replication-server destination (host, port, user, password,
 * SSL flag and certificate list) as named values in the inherited setting store and converts them
 * to and from an RpsAccessInfo. setAccessInfo writes each field of an RpsAccessInfo into the
 * store, encoding certificates to strings. getAccessInfo reads the store back, decodes the
 * certificates and adds the effective proxy, the fixed "/rps/obs7" path and the caller's home id.
 * Getters return a default on a value-type error instead of throwing. equals, copy and clone
 * compare or carry these stored values.
 */
package com.ixdaria.ars;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class RpsDestination extends OffsiteDestination
{
	/**
	 * Path list taken from the access info at construction and handed back unchanged as the last
	 * RpsAccessInfo argument in getAccessInfo; setAccessInfo does not update it.
	 */
	private List<String> sslCertificates = new LinkedList<String>();

	public RpsDestination()
	{
		// A fresh generated ID and an empty access info with port 0 and SSL off give a blank
		// destination, which clone then fills.
		this(generateID(), "", new RpsAccessInfo("", 0, "", "", false, "", "", null), false, false);
	}

	public RpsDestination(String id, String name, RpsAccessInfo accessInfo, boolean isCloud, boolean isTC)
	{
		// The key name is fixed to the namespace that validate checks; isCloud is not forwarded,
		// and isTC goes to the base's encryption flag.
		this("com.ixdaria.obx.cxp.cloud.RpsDestination", id, name, accessInfo, isCloud, isTC, new Statistics(), "");
	}

	public RpsDestination(String id, String name, RpsAccessInfo accessInfo, boolean isCloud, boolean isEncrypted, Statistics statistics, String srcDestId)
	{
		this("com.ixdaria.obx.cxp.cloud.RpsDestination", id, name, accessInfo, isCloud, isEncrypted, statistics, srcDestId);
	}

	/**
	 * Only subclasses can pick another key name, and validate rejects any key name other than the
	 * fixed namespace.
	 */
	protected RpsDestination(String keyName, String id, String name, RpsAccessInfo accessInfo, boolean isCloud, boolean isEncrypted, Statistics statistics, String srcDestId)
	{
		super(keyName, id, name, accessInfo, isEncrypted, statistics, srcDestId);
		this.sslCertificates = accessInfo.getUserHomes(); // getPaths -> getUserHomes: the backup source path list the access info carries (getAccessInfo hands it back as backupSources)
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.RPS.name();
	}

	/**
	 * Each getter reads one tag from the inherited store and maps a value-type error to a default:
	 * "" for strings, -1 for the port, false for SSL.
	 */
	public String getHostName()
	{
		try
		{
			return super.getStringValue("host-name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setHostName(String hostname)
	{
		super.updateValue("host-name", hostname);
	}

	public int getPort()
	{
		try
		{
			return getIntegerValue("port");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setPort(int port)
	{
		super.updateValue("port", port);
	}

	public String getUserName()
	{
		try
		{
			return super.getStringValue("user-name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserName(String userName)
	{
		super.updateValue("user-name", userName);
	}

	public String getPassword()
	{
		try
		{
			return super.getStringValue("password");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setPassword(String password)
	{
		super.updateValue("password", password);
	}

	public boolean isUsingSSL()
	{
		try
		{
			return super.getBooleanValue("is-using-ssl");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setUsingSSL(boolean isUsingSSL)
	{
		super.updateValue("is-using-ssl", isUsingSSL);
	}

	/**
	 * The store holds all certificates as one comma-joined string, so "a,b" yields ["a", "b"] and
	 * a missing or empty value yields an empty list.
	 */
	public ArrayList<String> getSSLCertificates()
	{
		String paths = "";
		try
		{
			paths = getStringValue("ssl-certificates");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return new ArrayList<String>();
		}

		if(paths == null || "".equals(paths))
		{
			return new ArrayList<String>();
		}

		String[] list = StringUtil.split(paths, ",");
		ArrayList<String> rtnList = new ArrayList<String>(list.length);
		rtnList.addAll(Arrays.asList(list));

		return rtnList;
	}

	/**
	 * Inverse of getSSLCertificates: the list is joined with "," into the single
	 * "ssl-certificates" value.
	 */
	private void setSSLCertificates(List<String> paths)
	{
		super.updateValue("ssl-certificates", StringUtil.merge(paths.toArray(), ","));
	}

	protected String getPasswordTag()
	{
		return "password";
	}
	
	/**
	 * Decodes each stored string with CloudStorage in list order; a decode failure propagates and
	 * no partial list is returned.
	 */
	private List<X509Certificate> getX509SSLCertificates() throws CertificateException
	{
		List<String> sslCertificates = getSSLCertificates();

		List<X509Certificate> ret = new LinkedList<X509Certificate>();

		for(String file : sslCertificates)
		{
			X509Certificate x509 = CloudStorage.decodeCertificate(file);

			ret.add(x509);
		}

		return ret;
	}
	
	/**
	 * Encodes every certificate before storing anything, so an encoding failure leaves the
	 * previous certificate value in place.
	 */
	private void setX509SSLCertificates(List<X509Certificate> sslCertificates) throws CertificateEncodingException
	{
		List<String> ret = new LinkedList<String>();

		for(X509Certificate x509 : sslCertificates)
		{
			String file = CloudStorage.encodeCertificate(x509);

			ret.add(file);
		}

		this.setSSLCertificates(ret);
	}

	@Override
	public IAccessInfo getAccessInfo(String homeId, ProxySettings proxy)
	{
		// The proxy passed in is resolved through the base class before the access info is built.
		ProxyInfo proxyInfo = super.getEffectiveProxyInfo(proxy);
		List<X509Certificate> x509Certificates;
		try
		{
			x509Certificates = getX509SSLCertificates();
		}
		catch(CertificateException e)
		{
			// A checked certificate error becomes unchecked, because the overridden signature
			// cannot declare it.
			throw new RuntimeException("[RpsDestination.getAccessInfo] CertificateEncodingException.", e);
		}
		// Certificates are passed as a new ArrayList built from the decoded list.
		return new RpsAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), isUsingSSL(), getTopDir(), "/rps/obs7", homeId, proxyInfo,
				new ArrayList<X509Certificate>(x509Certificates), sslCertificates);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Any other IAccessInfo type is rejected before any setting is written.
		if(!(accessInfo instanceof RpsAccessInfo))
		{
			throw new IllegalArgumentException("[RpsDestination.setAccessInfo] Incompatible type, IAccessInfo.Rps object is required.");
		}
		
		RpsAccessInfo obsInfo = (RpsAccessInfo)accessInfo;
		// Each field is written straight into the store; the certificates come last, so a
		// certificate encoding failure leaves the earlier fields already updated.
		setTopDir(obsInfo.getTopDir());
		setHostName(obsInfo.getHost());
		setPort(obsInfo.getPort());
		setUserName(obsInfo.getUsername());
		setPassword(obsInfo.getPassword());
		setUsingSSL(obsInfo.isSecure());
		
		try
		{
			this.setX509SSLCertificates(obsInfo.getCertificates());
		}
		catch(CertificateEncodingException e)
		{
			throw new RuntimeException("[RpsDestination.setAccessInfo] CertificateEncodingException.", e);
		}
	}

	@Override
	public void validate() throws SettingException
	{
		// The key name must be exactly the namespace used by the public constructors.
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.RpsDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.RpsDestination");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// Stored values are compared in turn and the first difference returns false.
		if(o instanceof ObsDestination == false)
		{
			return false;
		}

		if(!super.equals(o))
		{
			return false;
		}

		RpsDestination acct = (RpsDestination)o;

		if(!StringUtil.isEqual(this.getHostName(), acct.getHostName()))
		{
			return false;
		}

		if(this.getPort() != acct.getPort())
		{
			return false;
		}

		if(!StringUtil.isEqual(this.getUserName(), acct.getUserName()))
		{
			return false;
		}

		if(!StringUtil.isEqual(this.getPassword(), acct.getPassword()))
		{
			return false;
		}

		if(this.isUsingSSL() != acct.isUsingSSL())
		{
			return false;
		}

		// Certificate lists must match in size and then position by position, so the same
		// certificates in another order are not equal.
		if(this.getSSLCertificates().size() != acct.getSSLCertificates().size())
		{
			return false;
		}

		ArrayList<String> sourcePaths = this.getSSLCertificates();
		ArrayList<String> targetPaths = acct.getSSLCertificates();
		for(int i = 0; i < sourcePaths.size(); i++)
		{
			String source = sourcePaths.get(i);
			String target = targetPaths.get(i);

			if(!StringUtil.isEqual(source, target))
			{
				return false;
			}
		}

		return true;
	}

	// Own member (the built bases have none), as in the built AmazonS3Destination.
	protected String getCloudInfo()
	{
		// The password is always masked, while the other settings are printed as stored.
		StringBuilder sb = new StringBuilder();
		sb.append(", Top Dir (Container Name) = ").append(getTopDir());
		sb.append(", Host Name = ").append(getHostName());
		sb.append(", Port = ").append(getPort());
		sb.append(", User Name = ").append(getUserName());
		sb.append(", Password = ********");
		sb.append(", Is using SSL = ").append(isUsingSSL());

		return sb.toString();
	}

	/**
	 * Builds the text from the type, ID, name, the getCloudInfo fragment, the proxy flag and the
	 * statistics.
	 */
	@Override
	public String toString()
	{
		// The 010 twin's fields, in the built destinations' getCloudInfo form.
		return "Destination (" + getType() + "): ID = " + getID() + ", Name = " + getName() + getCloudInfo() +
			   ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
	}

	@Override
	public RpsDestination clone()
	{
		// Starts from a blank destination with a newly generated ID and lets the base clone fill
		// it from this one.
		RpsDestination dest = new RpsDestination();
		return (RpsDestination) clone(dest);
	}
	
	@Override
	public RpsDestination copy(IKey destination)
	{
		// A null target means "make a new copy", which is delegated to clone.
		if(destination == null)
		{
			return clone();
		}
		
		if(!(destination instanceof RpsDestination))
		{
			throw new IllegalArgumentException("[RpsDestination.copy] Incompatible type, RpsDestination object is required.");
		}

		RpsDestination dest = (RpsDestination)destination;
		// The path list is assigned by reference, not duplicated, before the base copies the
		// stored settings.
		dest.sslCertificates = this.sslCertificates;
		super.copy(dest);
		return dest;
	}

	@Override
	public boolean isCloud(IConstant$Cloud type)
	{
		// Compares by enum name; a null type gives false.
		return type != null && IConstant$Cloud.RPS.name().equals(type.name());
	}
}
