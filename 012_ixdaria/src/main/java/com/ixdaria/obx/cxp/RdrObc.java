/*
 * Holds a set of connection and licence details (version, host name, port, protocol, licensee
 * name, licence key and licence type) as a settings key, and can build one from a raw reply
 * stream. Before writing, preWrite flattens the fields into named values under the "rsv-" tags,
 * and after reading, postRead copies the same tags back, so the two lists of tag names must stay
 * in step. Equality, ordering and hashing all rest on the ID alone. getNewInstance buffers the
 * whole reply so it can be read twice: first as a settings document holding an RdrObc key, and
 * then, if that yields nothing, as a one-line error reply mapped to a checked exception.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RdrObc extends Key implements Comparable {
    /**
     * These fields are mirrored to and from the "rsv-" values only by preWrite and postRead; the
     * setters change only the field, so the stored values lag behind until the next preWrite.
     */
    private String version;
    private String hostname;
    private long port;
    private String protocol;
    private String licenseeName;
    private String licenseKey;
    private long licenseType;

    /**
     * Read once when the class loads; set the named system property to "true" (any case) before
     * first use to get trace lines and stack traces from getNewInstance.
     */
    public static final boolean debugMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.RdrObc.debug"));

    public RdrObc() {
        // Uses the same type string that getNewInstance compares with key names when it scans a
        // parsed setting.
        this("com.ixdaria.obx.cxp.RdrObc");
    }

    public RdrObc(String sID, String sVersion, String sHostname, long lPort, String sProtocol, String sLicenseeName, String sLicenseKey, long lLicenseType) {
        // Delegates to the no-argument constructor first, so the key type is set before the ID and
        // the fields are filled in.
        this();

        this.setID(sID, false);
        this.version = sVersion;
        this.hostname = sHostname;
        this.port = lPort;
        this.protocol = sProtocol;
        this.licenseeName = sLicenseeName;
        this.licenseKey = sLicenseKey;
        this.licenseType = lLicenseType;
    }

    protected RdrObc(String sType) {
        super(sType);
    }

    /**
     * Matches the tag that preWrite stores the ID under.
     */
    protected String getIDTag() {
        return "rsv-id";
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String sVersion) {
        this.version = sVersion;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String sHostname) {
        this.hostname = sHostname;
    }

    public long getPort() {
        return port;
    }

    public void setPort(long lPort) {
        this.port = lPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String sProtocol) {
        this.protocol = sProtocol;
    }

    public String getLicenseeName() {
        return licenseeName;
    }

    public void setLicenseeName(String sLicenseeName) {
        this.licenseeName = sLicenseeName;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String sLicenseKey) {
        this.licenseKey = sLicenseKey;
    }

    public long getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(long lLicenseType) {
        this.licenseType = lLicenseType;
    }

    public RdrObc clone() {
        // Reassigns every field from this object onto the copy made by super.clone.
        RdrObc o = (RdrObc) super.clone();

        o.version = this.version;
        o.hostname = this.hostname;
        o.port = this.port;
        o.protocol = this.protocol;
        o.licenseeName = this.licenseeName;
        o.licenseKey = this.licenseKey;
        o.licenseType = this.licenseType;

        return o;
    }

    /**
     * Rebuilds the full value list from the current fields, eight entries for the ID and the seven
     * fields, and hands it to replaceAllValues in one synchronized step.
     */
    protected synchronized void preWrite() {
        String sID = this.getID();
        List values = new ArrayList(10);
        values.add(new StringValue("rsv-id", sID));
        values.add(new StringValue("rsv-version", version));
        values.add(new StringValue("rsv-hostname", hostname));
        values.add(new LongValue("rsv-port", port));
        values.add(new StringValue("rsv-protocol", protocol));
        values.add(new StringValue("rsv-licensee-name", licenseeName));
        values.add(new StringValue("rsv-license-key", licenseKey));
        values.add(new LongValue("rsv-license-type", licenseType));
        this.replaceAllValues(values);
    }

    /**
     * Reads the tags in order, so a wrong-typed value stops at that field and leaves the later
     * fields at their previous values.
     */
    protected void postRead() throws SettingException$InvalidValueTypeExpt {
        this.version = this.getStringValue("rsv-version");
        this.hostname = this.getStringValue("rsv-hostname");
        this.port = this.getLongValue("rsv-port");
        this.protocol = this.getStringValue("rsv-protocol");
        this.licenseeName = this.getStringValue("rsv-licensee-name");
        this.licenseKey = this.getStringValue("rsv-license-key");
        this.licenseType = this.getLongValue("rsv-license-type");
    }

    public boolean equals(Object o) {
        // Equality is ID equality through compareTo, which keeps it consistent with hashCode.
        return o instanceof RdrObc && this.compareTo(o) == 0;
    }

    public int hashCode() {
        // -1 stands for a missing ID; otherwise the ID string's own hash is used, so equal IDs
        // hash alike.
        return this.getID() == null ? -1 : this.getID().hashCode();
    }

    /**
     * When this ID is null, it ranks equal to another null ID and below a non-null one; otherwise
     * String.compareTo decides, e.g. "a1" sorts before "b1".
     */
    public int compareTo(Object o) {
        RdrObc obc = (RdrObc) o;

        if (this.getID() == null) {
            return obc.getID() == null ? 0 : -1;
        }

        return this.getID().compareTo(obc.getID());
    }

    /**
     * Checks run in a fixed order and the first broken rule throws, so only one problem is
     * reported per call; port and licence type may be 0 but not negative.
     */
    public void validate() throws SettingException {
        if (this.getID() == null) throw new SettingException("sID cannot be null");
        if (this.version == null) throw new SettingException("sVersion cannot be null");
        if (this.hostname == null) throw new SettingException("sHostname cannot be null");
        if (this.port < 0L) throw new SettingException("lPort cannot be smaller than 0");
        if (this.protocol == null) throw new SettingException("sProtocol cannot be null");
        if (this.licenseeName == null) throw new SettingException("sLicenseeName cannot be null");
        if (this.licenseKey == null) throw new SettingException("sLicenseKey cannot be null");
        if (this.licenseType < 0L) throw new SettingException("lLicenseType cannot be smaller than 0");
    }

    /**
     * Returns null for an empty stream, or when the reply is neither a parsed RdrObc nor one of
     * the three known error lines; a null stream raises InvalidParameterException.
     */
    public static RdrObc getNewInstance(InputStream is)
            throws
            FailedToGetHostException,
            FreeTrialDisabledException,
            NoSuchUserException,
            IOException {
        // Persist data from input stream to byte array for multiple iteration
        byte[] ba = getByteArray(is);

        if (ba == null) {
            if (debugMode)
                printMsg("[RdrObc][getNewInstance(InputStream)] getByteArray(is) == null");

            return null;
        }

        // The first pass reads from its own stream, so the second pass can start again from byte 0
        // of the same array.
        ByteArrayInputStream bais = new ByteArrayInputStream(ba);

        // Any failure while parsing or scanning is caught as Throwable and only traced in debug
        // mode, so a reply that is not a settings document falls through to the error-line check.
        try {
            Setting setting = new Setting();
            setting.read(bais);
            for (Iterator it = setting.getKeys().iterator(); it.hasNext(); ) {
                IKey key = (IKey) it.next();

                if (debugMode)
                    printMsg("[RdrObc][getNewInstance(InputStream)] Key=" + key.getKeyName());
                // The first key whose name equals this class's type string is returned, and any
                // later matches are ignored.
                if ("com.ixdaria.obx.cxp.RdrObc".equals(key.getKeyName())) {
                    return (RdrObc) key;
                }
            }
        } catch (Throwable t) {
            if (debugMode) t.printStackTrace();
        } finally {
            bais.close();
        }

        ByteArrayInputStream baisx = new ByteArrayInputStream(ba);
        try {
            // Decodes with the platform default charset and looks only at the first line; the
            // comparisons are exact, so extra whitespace or other content on that line matches
            // none of them.
            BufferedReader reader = new BufferedReader(new InputStreamReader(baisx));
            String sOneLine = reader.readLine();
            if (debugMode)
                printMsg("[RdrObc][getNewInstance(InputStream)] " + sOneLine);

            if ("<Reply><FAILED_TO_GET_HOST/></Reply>".equals(sOneLine)) {
                throw new FailedToGetHostException();
            }

            if ("<Reply><NO_SUCH_USER/></Reply>".equals(sOneLine)) {
                throw new NoSuchUserException();
            }

            if ("<Reply><DISABLED/></Reply>".equals(sOneLine)) {
                throw new FreeTrialDisabledException();
            }
        } finally {
            baisx.close();
        }

        // Reached when the first line is none of the known replies, including an empty first line
        // or a null from readLine.
        return null;
    }

    /* Retrieve all the bytes from input stream */
    private static byte[] getByteArray(InputStream is) throws IOException {
        // Rejects null with an unchecked java.security exception rather than an IOException.
        if (is == null) {
            throw new InvalidParameterException("[RdrObc][getByteArray] Error: null InputStream");
        }

        byte[] byteArray = null;
        int n = -1;
        byte[] buffer = new byte[1024];
        // Each chunk grows the result by copying, e.g. 2500 bytes arriving as 1024, 1024 and 452
        // give arrays of 1024, 2048 and 2500 bytes; an empty stream leaves byteArray null.
        while ( (n = is.read(buffer)) != -1) {
            byteArray = appendByteArray(byteArray, buffer, n);
        }

        return byteArray;
    }

    /* Concatenate byte array elements of "suffix" to "prefix" */
    private static byte[] appendByteArray (byte[] prefix, byte[] suffix, int suffixSize) {
        // Treats a null prefix as empty and counts only suffixSize bytes of the suffix, e.g. a
        // 1024-byte prefix plus suffixSize 452 gives 1476; a total of 0 yields null, not an empty
        // array.
        int nNewSize = (prefix != null ? prefix.length : 0) +
                (suffix != null && suffixSize > 0 ? suffixSize : 0);
        if (nNewSize == 0) return null;

        byte[] newByteArray = new byte[nNewSize];

        int nIndexNext = 0;
        if (prefix != null && prefix.length > 0) {
            System.arraycopy(prefix, 0, newByteArray, nIndexNext, prefix.length);
            nIndexNext = nIndexNext + prefix.length;
        }

        if (suffix != null && suffixSize > 0) {
            System.arraycopy(suffix, 0, newByteArray, nIndexNext, suffixSize);
        }
        return newByteArray;
    }

    public static void printMsg(String msg) {
        // The thread name and the message are joined without a separator, so callers start msg
        // with a bracketed tag.
        System.out.println(LogUtil.getLogPrefix() + Thread.currentThread().getName() + msg);
    }
}
