/*
 * A settings key that describes one server: ID, version, hostname, port, protocol, licensee name,
 * license key and license type. preWrite flattens the fields into "rsv-" values before the base
 * class writes them, and postRead copies them back after a read. equals, hashCode and compareTo
 * use the ID alone. getNewInstance buffers a whole reply and returns the key named after this
 * class if the reply parses as settings; otherwise it maps three fixed error lines to exceptions.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.LongValue;
import com.ixdaria.afc.setting.Setting;
import com.ixdaria.afc.setting.SettingException;
import com.ixdaria.afc.setting.StringValue;
import com.ixdaria.afc.util.DateUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Comparable is raw, so compareTo casts its argument and throws ClassCastException for anything
 * other than an RdrObc; equals checks the type first.
 */
public class RdrObc
    extends Key
    implements Comparable
{
private String version;

private String hostname;

private long port;

private String protocol;

private String licenseeName;

private String licenseKey;

private long licenseType;

public RdrObc()
{
    // The key name is this class's fully qualified name, and getNewInstance finds the key by
    // comparing with RdrObc.class.getName(), so the two must stay equal.
    this("com.ixdaria.obx.cxp.RdrObc");
}

public RdrObc(String sID, String sVersion, String sHostname, long lPort, String sProtocol, String sLicenseeName, String sLicenseKey, long lLicenseType)
{
    this();
    setID(sID, false);
    version = sVersion;
    hostname = sHostname;
    port = lPort;
    protocol = sProtocol;
    licenseeName = sLicenseeName;
    licenseKey = sLicenseKey;
    licenseType = lLicenseType;
}

protected RdrObc(String sKeyName)
{
    super(sKeyName);
}

protected String getIDTag()
{
    return "rsv-id";
}

public String getVersion()
{
    return version;
}

public void setVersion(String sVersion)
{
    version = sVersion;
}

public String getHostname()
{
    return hostname;
}

public void setHostname(String sHostname)
{
    hostname = sHostname;
}

public long getPort()
{
    return port;
}

public void setPort(long lPort)
{
    port = lPort;
}

public String getProtocol()
{
    return protocol;
}

public void setProtocol(String sProtocol)
{
    protocol = sProtocol;
}

public String getLicenseeName()
{
    return licenseeName;
}

public void setLicenseeName(String sLicenseeName)
{
    licenseeName = sLicenseeName;
}

public String getLicenseKey()
{
    return licenseKey;
}

public void setLicenseKey(String sLicenseKey)
{
    licenseKey = sLicenseKey;
}

public long getLicenseType()
{
    return licenseType;
}

public void setLicenseType(long lLicenseType)
{
    licenseType = lLicenseType;
}

public RdrObc clone()
{
    RdrObc target = (RdrObc)super.clone();
    target.version = version;
    target.hostname = hostname;
    target.port = port;
    target.protocol = protocol;
    target.licenseeName = licenseeName;
    target.licenseKey = licenseKey;
    target.licenseType = licenseType;
    return target;
}

/**
 * replaceAllValues swaps in exactly these eight values, ID first; a null string field still yields
 * an entry.
 */
protected synchronized void preWrite()
{
    String sID = getID();

    List olValues = new ArrayList(10);
    olValues.add(new StringValue("rsv-id", sID));
    olValues.add(new StringValue("rsv-version", version));
    olValues.add(new StringValue("rsv-hostname", hostname));
    olValues.add(new LongValue("rsv-port", port));
    olValues.add(new StringValue("rsv-protocol", protocol));
    olValues.add(new StringValue("rsv-licensee-name", licenseeName));
    olValues.add(new StringValue("rsv-license-key", licenseKey));
    olValues.add(new LongValue("rsv-license-type", licenseType));
    replaceAllValues(olValues);
}

protected void postRead()
    throws DefaultSettingException
{
    // The ID is not read here; the other seven fields come back under the same tags preWrite used.
    version = getStringValue("rsv-version");
    hostname = getStringValue("rsv-hostname");
    port = getLongValue("rsv-port");
    protocol = getStringValue("rsv-protocol");
    licenseeName = getStringValue("rsv-licensee-name");
    licenseKey = getStringValue("rsv-license-key");
    licenseType = getLongValue("rsv-license-type");
}

public boolean equals(Object obj)
{
    // Equality rests on the ID alone, so two keys with the same ID but different hosts are equal.
    return obj instanceof RdrObc && compareTo(obj) == 0;
}

public int hashCode()
{
    // A null ID hashes to -1, in line with compareTo, which treats two null IDs as equal.
    return getID() == null ? -1 : getID().hashCode();
}

public int compareTo(Object obj)
{
    RdrObc comparer = (RdrObc)obj;
    // A null ID sorts before any other.
    if(getID() == null)
        return comparer.getID() == null ? 0 : -1;
    return getID().compareTo(comparer.getID());
}

public void validate()
    throws SettingException
{
    // Checks run in this order and the first failure throws; zero is accepted for port and license
    // type, and only negatives fail.
    if(getID() == null)
        throw new SettingException("sID cannot be null");
    if(version == null)
        throw new SettingException("sVersion cannot be null");
    if(hostname == null)
        throw new SettingException("sHostname cannot be null");
    if(port < 0L)
        throw new SettingException("lPort cannot be smaller than 0");
    if(protocol == null)
        throw new SettingException("sProtocol cannot be null");
    if(licenseeName == null)
        throw new SettingException("sLicenseeName cannot be null");
    if(licenseKey == null)
        throw new SettingException("sLicenseKey cannot be null");
    if(licenseType < 0L)
        throw new SettingException("lLicenseType cannot be smaller than 0");
}

public static RdrObc getNewInstance(InputStream is)
    throws FailedToGetHostException, DisabledException, NoSuchUserException, IOException
{
    // The reply is held in memory because it may be read twice, first as settings and then as
    // text.
    byte abByte[] = getByteArray(is);
    // null means the stream ended with no bytes, since appendByteArray returns null for empty
    // input.
    if(abByte == null)
    {
        if(debug)
            printMsg("[RdrObc][getNewInstance(InputStream)] getByteArray(is) == null");
        return null;
    }
    ByteArrayInputStream bais = new ByteArrayInputStream(abByte);
    try
    {
        Setting setting = new Setting();
        setting.read(bais);
        for(Iterator iter = setting.getKeys().iterator(); iter.hasNext();)
        {
            Key2 key2 = (Key2)iter.next();
            if(debug)
                printMsg("[RdrObc][getNewInstance(InputStream)] Key=" + key2.getKeyName());
            // Keys with any other name are skipped; the first key named after this class wins.
            if(RdrObc.class.getName().equals(key2.getKeyName()))
                return (RdrObc)key2;
        }
    }
    catch(Throwable t)
    {
        // Any Throwable from parsing is swallowed and shown only in debug mode, so malformed
        // settings fall through to the error-reply check.
        if(debug)
            t.printStackTrace();
    }
    finally
    {
        bais.close();
    }

    // No server setting found: the reply may be an error message
    bais = new ByteArrayInputStream(abByte);
    try
    {
        // Only the first line is compared, decoded with the platform default charset, and it must
        // match one of the three replies exactly.
        BufferedReader reader = new BufferedReader(new InputStreamReader(bais));
        String sLine = reader.readLine();
        if(debug)
            printMsg("[RdrObc][getNewInstance(InputStream)] " + sLine);
        if("<Reply><FAILED_TO_GET_HOST/></Reply>".equals(sLine))
            throw new FailedToGetHostException();
        if("<Reply><NO_SUCH_USER/></Reply>".equals(sLine))
            throw new NoSuchUserException();
        if("<Reply><DISABLED/></Reply>".equals(sLine))
            throw new DisabledException();
    }
    finally
    {
        bais.close();
    }
    return null;
}

private static byte[] getByteArray(InputStream is)
    throws IOException
{
    // A null stream fails with InvalidParameterException, an unchecked exception, rather than an
    // IOException.
    if(is == null)
        throw new InvalidParameterException("[RdrObc][getByteArray] Error: null InputStream");
    int iReadSize = -1;
    byte abByte[] = null;
    byte abBuf[] = new byte[1024];
    // Each chunk makes a new array holding everything so far. A 3000-byte stream read as 1024,
    // 1024 and 952 bytes grows to 1024, then 2048, then 3000, copying the earlier bytes each time.
    while((iReadSize = is.read(abBuf)) != -1) 
        abByte = appendByteArray(abByte, abBuf, iReadSize);
    return abByte;
}

private static byte[] appendByteArray(byte abDst[], byte abByte[], int iLength)
{
    // A null source or a non-positive length adds nothing; if both sides are empty the result is
    // null, not an empty array.
    int iDstLen = abDst == null ? 0 : abDst.length;
    int iAddLen = abByte == null ? 0 : iLength <= 0 ? 0 : iLength;
    if(iDstLen + iAddLen == 0)
        return null;
    byte abTmp[] = new byte[iDstLen + iAddLen];
    if(iDstLen > 0)
        System.arraycopy(abDst, 0, abTmp, 0, iDstLen);
    if(iAddLen > 0)
        System.arraycopy(abByte, 0, abTmp, iDstLen, iAddLen);
    return abTmp;
}

public static void printMsg(String sMsg)
{
    System.out.println(DateUtil.getTimestamp() + Thread.currentThread().getName() + sMsg);
}

/**
 * Read once when the class loads, from the system property com.ixdaria.obx.cxp.RdrObc.debug,
 * matching "true" in any case.
 */
public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.RdrObc.debug"));

/** The redirector replied FAILED_TO_GET_HOST: no backup server could be found. */
public static class FailedToGetHostException extends Exception {}

/** The redirector replied DISABLED. */
public static class DisabledException extends Exception {}

/** The redirector replied NO_SUCH_USER. */
public static class NoSuchUserException extends Exception {}
}
