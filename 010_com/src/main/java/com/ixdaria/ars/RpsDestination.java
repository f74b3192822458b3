/*
 * Describes an RPS replication target as an offsite backup destination whose connection settings
 * (host name, port, user name, password, SSL flag and SSL certificates) are kept as named values
 * through the base class's getStringValue, getIntegerValue, getBooleanValue and updateValue. Every
 * getter turns a wrong value type into a default instead of throwing. getAccessInfo and
 * setAccessInfo convert between those stored values and an RpsAccessInfo, with certificates stored
 * as one comma-joined string of encoded X.509 certificates. The public constructors all pass the
 * key name that validate requires, and clone copies settings into a fresh or given RpsDestination.
 */
package com.ixdaria.ars;

import com.ixdaria.afc.cloud.CertificateUtil;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;

public class RpsDestination extends OffsiteDestination 
{

	/**
	 * Extra access data taken from the RpsAccessInfo given to the constructor and passed on to
	 * each RpsAccessInfo built by getAccessInfo; the protected constructor replaces this empty
	 * list with accessInfo.getExtras().
	 */
	private Collection accessExtras= new ArrayList();;
	public RpsDestination()
	{
		// Builds a placeholder: the current time in milliseconds becomes the ID, and the access
		// info has empty strings, port 0, SSL off and a null last argument.
		this(Long.toString(System.currentTimeMillis()), "", 
		 new RpsAccessInfo("",0,"","",false,"","",null), 
		 false);
	}
	
	public RpsDestination(String sId, 
                        String sTopDir, 
                        RpsAccessInfo accessInfo, 
                        boolean bEncryptDataEnabled)
	{
		// Fixes the key name to the one validate checks for, with new Statistics and an empty
		// remark.
		this("com.ixdaria.obx.cxp.cloud.RpsDestination",sId, 
		 sTopDir, accessInfo, bEncryptDataEnabled, new Statistics(), "");
	}
 
  public RpsDestination(String sId, 
                        String sTopDir, 
                        RpsAccessInfo accessInfo, 
                        boolean bEncryptDataEnabled, 
                        Statistics stat,
                        String sRemark)
  {
    this("com.ixdaria.obx.cxp.cloud.RpsDestination", sId, sTopDir, accessInfo, bEncryptDataEnabled, stat, sRemark);
  } // End public RpsDestination
    
  protected RpsDestination(String sKeyName, 
                            String sId, 
                            String sTopDir, 
                            RpsAccessInfo accessInfo, 
                            boolean bEncryptDataEnabled, 
                            Statistics stat, 
                            String sRemark)
  {
    super(sKeyName, sId, sTopDir, accessInfo, bEncryptDataEnabled, stat, sRemark);
    accessExtras = accessInfo.getExtras();
  } // End protected RpsDestination

  /* (non-Javadoc)
   * @see com.ixdaria.obx.cxp.cloud.OffsiteDestination#getType()
   */ 
  public String getType() 
  {
    return IConstant$Cloud.RPS.name();
  } // End getType

  public String getHostName()
  {
    try 
    { 
      return getStringValue("host-name");
    }
    catch (SettingException$InvalidValueTypeExpt ite)
    {
      // A stored value of the wrong type reads as an empty host name rather than an error; the
      // other getters follow the same pattern with -1, "" or false.
      return "";
    }
  } // End getHostName

  public void setHostName(String sHostName)
  {
    updateValue("host-name", sHostName);
  } // End setHostName 

  public int getPort()
  {
    try 
    { 
      return getIntegerValue("port");
    }
    catch (SettingException$InvalidValueTypeExpt ite)
    {
      return -1;
    }    
  } // End getPort

  public void setPort(int iPort)
  {
    updateValue("port", iPort);
  } // End setPort
  
  public String getUserName()
  {
    try 
    { 
      return getStringValue("user-name");
    }
    catch (SettingException$InvalidValueTypeExpt ite)
    {
      return "";
    }    
  } // End getUserName

  public void setUserName(String sUserName)
  {
    updateValue("user-name", sUserName);
  } // End setUserName

  public String getPassword()
  {
    try 
    { 
      return getStringValue("password");
    }
    catch (SettingException$InvalidValueTypeExpt ite)
    {
      return "";
    }    
  } // End getPassword

  public void setPassword(String sPassword)
  {
    updateValue("password", sPassword);
  } // End setPassword

  public boolean isUsingSSL()
  {
    try 
    { 
      return getBooleanValue("is-using-ssl");
    }
    catch (SettingException$InvalidValueTypeExpt ite)
    {
      return false;
    }    
  } // End isUsingSSL

  public void setUsingSSL(boolean bUsingSSL)
  {
    updateValue("is-using-ssl", bUsingSSL);
  } // End setUsingSSL

  public ArrayList<String> getSSLCertificates()
  {
    String sCerts;
    
    try 
    { 
      sCerts = getStringValue("ssl-certificates");
    }
    catch (SettingException$InvalidValueTypeExpt ite)
    {
      return new ArrayList<String>();
    } 
    
    // No value or an empty string yields an empty list rather than a list holding one empty entry.
    if (sCerts == null || "".equals(sCerts))  { return new ArrayList<String>(); }
    
    // Splits on commas, so "A,B" gives [A, B]; the join in setSSLCertificates and this split
    // round-trip only while no encoded certificate contains a comma.
    String[] sCertsArr = StringUtil.split(sCerts, ",");
    ArrayList<String> al = new ArrayList<String>(sCertsArr.length);
    
    for (int i = 0; i < sCertsArr.length; i++)
    {
      al.add(sCertsArr[i]);
    } // End for

    return al;
  } // End getSSLCertificates
  
  private void setSSLCertificates(ArrayList<String> listOfSSLCertificates)
  {
    updateValue("ssl-certificates", StringUtil.join(listOfSSLCertificates.toArray(), ","));
  } // End setSSLCertificates

  protected String getPasswordTag() { return "password"; }
  
  private ArrayList<X509Certificate> getX509SSLCertificates() throws CertificateException
  {
    // Decodes each stored string with CertificateUtil in stored order; one entry that fails to
    // decode makes the whole call throw CertificateException.
    ArrayList<String> alCertStrs = getSSLCertificates();
    ArrayList<X509Certificate> alCerts = new ArrayList<X509Certificate>(alCertStrs.size());
    for (String s : alCertStrs)
    {
      alCerts.add(CertificateUtil.decode(s));
    } // End for
    
    return alCerts;
  } // End getX509SSLCertificates
  
  private void setX509SSLCertificates(ArrayList<X509Certificate> listOfSSLCertificates) throws CertificateEncodingException
  {
    ArrayList<String> alCerts = new ArrayList<String>();
    for (X509Certificate cert: listOfSSLCertificates)
    {
      alCerts.add(CertificateUtil.encode(cert));
    } // End for
    // Replaces the whole stored list, so any certificate not in the argument is dropped.
    setSSLCertificates(alCerts);
  } // End setX509SSLCertificates
  
  public IAccessInfo getAccessInfo(String localhostname, ProxySettings proxySetting) 
  {
    ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySetting);

    try {
      // The fixed "/rps/obs7" path and the proxy chosen by getEffectiveProxyInfo go into the
      // access info together with the stored settings and the extras.
      return new RpsAccessInfo(getHostName(), 
                               getPort(), 
                               getUserName(),
                               getPassword(), 
                               isUsingSSL(), 
                               getTopDir(),
                               "/rps/obs7", 
                               localhostname, 
                               proxyInfo, 
                               getX509SSLCertificates(), 
                               accessExtras);
    }
    catch (CertificateException ce)
    {
      // A certificate that fails to decode surfaces as an unchecked exception, so callers get no
      // checked exception from this method.
      throw new RuntimeException("[RpsDestination.getAccessInfo] CertificateEncodingException.", ce);
    } // End try...catch
  } // End getAccessInfo

  public void setAccessInfo(IAccessInfo accessInfo) {

    // Only an RpsAccessInfo carries the host, port, user and SSL fields read below.
    if (!(accessInfo instanceof RpsAccessInfo))
    {
      throw new IllegalArgumentException("[RpsDestination.setAccessInfo] Incompatible type, IAccessInfo.Rps object is required.");
    } // End if
    RpsAccessInfo acccessExtenedInfo = (RpsAccessInfo) accessInfo;
    setTopDir(acccessExtenedInfo.getTopDir());
    setHostName(acccessExtenedInfo.getHostName());
    setPort(acccessExtenedInfo.getPort());
    setUserName(acccessExtenedInfo.getUserName());
    setPassword(acccessExtenedInfo.getPassword());
    setUsingSSL(acccessExtenedInfo.isUsingSSL());
    
    // Set the SSL certificates
    try {
      setX509SSLCertificates(acccessExtenedInfo.getSSLCertificates());
    }
    catch (CertificateEncodingException cee)
    {
      throw new RuntimeException("[RpsDestination.setAccessInfo] CertificateEncodingException.", cee);
    } // End try...catch
    
  } // End setAccessInfo

  /* (non-Javadoc)
   * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#validate()
   */
  public void validate() throws SettingException 
  {
    boolean bValid = true;
    // The public constructors all pass this key name, so this fails for a key name given through
    // the protected constructor or changed elsewhere.
    if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.RpsDestination")) { bValid = false; }  

    if (! bValid) { throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.RpsDestination"); }
  } // End validate
  
  // Compare every field inside this Object with the compared object (mainly the cloud settings)
  public boolean equals(Object obj)
  {
    if (! (obj instanceof ObsDestination)) return false;
    if (! super.equals(obj) ) return false;
    RpsDestination dest = (RpsDestination)obj;

    if (!StringUtil.isEqual(getHostName(), dest.getHostName())) return false;
    if (getPort() != dest.getPort()) return false;
    if (!StringUtil.isEqual(getUserName(), dest.getUserName())) return false;
    if (!StringUtil.isEqual(getPassword(), dest.getPassword())) return false;
    if (isUsingSSL() != dest.isUsingSSL()) return false;
    // Sizes are compared first so the indexed loop below stays in range for both lists;
    // certificates must also match in the same order, so [A, B] and [B, A] differ.
    if (getSSLCertificates().size() != dest.getSSLCertificates().size()) return false; 
    ArrayList<String> listOfThisSSLCert = getSSLCertificates();
    for (int i = 0; i < listOfThisSSLCert.size(); i++) 
    { 
      if (!StringUtil.isEqual(listOfThisSSLCert.get(i), dest.getSSLCertificates().get(i))) return false;  
    }
        
    return true;
  } // End equals

	// Return a string representing this destination object
	public String toString()
	{
		// The password is printed as fixed asterisks so its value never appears in the output.
		return  "Rps Destination: " + 
		  "ID = "   + getID() + 
		  ", Name = "  + getName() + 
		  ", Top Dir (Container Name) = " + getTopDir() + 
			", Host Name = " + getHostName() + 
			", Port = " + getPort() + 
			", User Name = " +  getUserName() + 
			", Password = ********" + 
			", Is using SSL = " +  isUsingSSL() + 
			", Is using proxy = " + isUsingProxy() + 
		  ", Statistics = " +  toString(getStatistics());
	} // End toString

	public RpsDestination clone()
	{
		return clone(new RpsDestination()); 
	} // End clone

  public RpsDestination clone(AbstractDestination dest)
  {
    if (dest == null)
    {
      // A null target falls back to a fresh RpsDestination from the no-argument constructor.
      return clone();
    }
    else if (! (dest instanceof RpsDestination) )
    {
      throw new IllegalArgumentException("[RpsDestination.clone] Incompatible type, RpsDestination object is required.");
    } // End if
    RpsDestination rps = (RpsDestination)dest;
    // The clone refers to the same extras collection as this object rather than to a copy of it.
    rps.accessExtras = accessExtras;
    super.clone(rps);
    return rps;
  } // End clone

  /* (non-Javadoc)
   * @see com.ixdaria.obx.cxp.cloud.OffsiteDestination#isCloud(com.ixdaria.afc.cloud.IConstant$Cloud)
   */
  public boolean isCloud(IConstant$Cloud cloud)
  {
    // Compares by enum name, and a null cloud is never RPS.
    return (cloud == null) ? false : IConstant$Cloud.RPS.name().equals(cloud.name());
  } // End isCloud

} // End RpsDestination
