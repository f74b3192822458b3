package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This class is for defining the sftp destination settings.
 * 
 */
public class SftpDestination extends OffsiteDestination {
    
    /**
     * Constructor of SftpDestination.
     * 
     */
    public SftpDestination() {
        // The default ID is the current time in milliseconds, so two destinations made in the same
        // millisecond get the same ID.
        this(Long.toString(System.currentTimeMillis()), "", new SftpAccessInfo("", 0, "", "", "", "", ""), false);
    }
    
    /**
     * Constructor of SftpDestination specifying the destination ID, name, access info and using proxy or not.
     * 
     * @param id Destination ID.
     * @param name Destination name.
     * @param sftpAccessInfo SFTP access info.
     * @param isUsingProxy Using proxy or not.
     */
    public SftpDestination(String id, String name, SftpAccessInfo sftpAccessInfo, boolean isUsingProxy) {
        this("com.ixdaria.obx.cxp.cloud.SftpDestination", id, name, sftpAccessInfo, isUsingProxy, new Statistics(), "");
    }
    
    /**
     * Constructor of SftpDestination specifying the destination ID, name, access info, using proxy or not, statistics and source type.
     * 
     * @param id Destination ID.
     * @param name Destination name.
     * @param sftpAccessInfo SFTP access info.
     * @param isUsingProxy Using proxy or not.
     * @param statistics Statistics.
     * @param sourceType Source type.
     */
    public SftpDestination(String id, String name, SftpAccessInfo sftpAccessInfo, boolean isUsingProxy, Statistics statistics, String sourceType) {
        this("com.ixdaria.obx.cxp.cloud.SftpDestination", id, name, sftpAccessInfo, isUsingProxy, statistics, sourceType);
    }
    
    /**
     * Constructor of SftpDestination for inherited classes specifying the namespace, destination ID, name, access info, using proxy or not, statistics and source type.
     * 
     * @param namespace Namespace
     * @param id Destination ID.
     * @param name Destination name.
     * @param info Access info.
     * @param isUsingProxy Using proxy or not.
     * @param statistics Statistics.
     * @param sourceType Source type.
     */
    protected SftpDestination(String namespace, String id, String name, IAccessInfo info, boolean isUsingProxy, Statistics statistics, String sourceType) {
        // Takes the general access info type so ScpDestination can pass its own access info
        // through the same constructor.
        super(namespace, id, name, info, isUsingProxy, statistics, sourceType);
    }
    
    /**
     * Get cloud type
     * 
     * @return Cloud type.
     */
    public String getType() {
        return IConstant$Cloud.SFTP.name();
    }
    
    /**
     * Get access info of this destination.
     * 
     * @param topDir Specified top dir.
     * @param proxySettings The proxy settings
     * @return {@link SftpAccessInfo} of this destination.
     */
    public IAccessInfo getAccessInfo(String topDir, ProxySettings proxySettings) {
        ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
        // The stored top dir is passed after the public key and before the given topDir; this
        // order differs from ScpDestination.
        return new SftpAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), getPublicKey(), this.getTopDir(), topDir, proxyInfo);
    }
    
    /**
     * Set access info of this destination.
     * 
     * @param accessInfo Access info.
     */
    public void setAccessInfo(IAccessInfo accessInfo) {
        // Any other access info type, null included, is rejected before a field is changed.
        if (!(accessInfo instanceof SftpAccessInfo)) {
            throw new java.lang.IllegalArgumentException("[SftpDestination.setAccessInfo] Incompatible type, IAccessInfo.Sftp object is required.");
        }
        SftpAccessInfo sftpAccessInfo = (SftpAccessInfo) accessInfo;
        setTopDir(sftpAccessInfo.getTopDir());
        setHostName(sftpAccessInfo.getHostName());
        setPort(sftpAccessInfo.getPort());
        setUserName(sftpAccessInfo.getUserName());
        setPassword(sftpAccessInfo.getPassword());
        // The public key field is filled from the access info passphrase.
        setPublicKey(sftpAccessInfo.getPassphrase());
    }
    
    /**
     * Get the hostname of the remote server
     * 
     * @return The hostname of the remote server.
     */
    public String getHostName() {
        try {
            return getStringValue("host-name");
        }
        catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }
    
    /**
     * Set the hostname of the remote server
     * 
     * @param hostname The hostname of the remote server.
     */
    public void setHostName(String hostname) {
        updateValue("host-name", hostname);
    }
    
    /**
     * Get the port used to login to the remote server
     * 
     * @return The port used to login to the remote server.
     */
    public int getPort() {
        try {
            return getIntegerValue("port");
        }
        catch (SettingException$InvalidValueTypeExpt e) {
            // A wrong-typed port reads as 0.
            return 0;
        }
    }
    
    /**
     * Set the port used to login to the remote server
     * 
     * @param port The port used to login to the remote server.
     */
    public void setPort(int port) {
        updateValue("port", port);
    }
    
    /**
     * Get the username used to login to the remote server
     * 
     * @return The username used to login to the remote server.
     */
    public String getUserName() {
        try {
            return getStringValue("user-name");
        }
        catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }
    
    /**
     * Set the username used to login to the remote server
     * 
     * @param username The username used to login to the remote server.
     */
    public void setUserName(String username) {
        updateValue("user-name", username);
    }
    
    /**
     * Get the password used to login to the remote server
     * 
     * @return The password used to login to the remote server.
     */
    public String getPassword() {
        try {
            return getStringValue("password");
        }
        catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }
    
    /**
     * Set the password used to login to the remote server
     * 
     * @param password The password used to login to the remote server.
     */
    public void setPassword(String password) {
        updateValue("password", password);
    }
    
    /**
     * Get the public key used to login to the remote server
     * 
     * @return The public key used to login to the remote server.
     */
    public String getPublicKey() {
        try {
            return getStringValue("public-key");
        }
        catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }
    
    /**
     * Set the public key used to login to the remote server
     * 
     * @param publickey The public key used to login to the remote server.
     */
    public void setPublicKey(String publickey) {
        updateValue("public-key", publickey);
    }
    
    /**
     * Validate the namespace.
     * 
     * @exception SettingException Raise when namespace is not SftpDestination
     */
    public void validate() throws SettingException {
        // A ScpDestination holds its own namespace, so this check fails for it.
        if (!this.getKeyName().equals("com.ixdaria.obx.cxp.cloud.SftpDestination")) {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.SftpDestination");
        }
    }
    
    /**
     * Compare this object with another object.
     * 
     * @param object The object to be compared.
     * @return True, if this object is equals to the provided object, False otherwise.
     */
    public boolean equals(Object object) {
        if (!(object instanceof SftpDestination)) {
            return false;
        }
        // Parent fields are compared first, then the connection fields, password and public key
        // included.
        if (!super.equals(object)) {
            return false;
        }
        
        SftpDestination des = (SftpDestination) object;
        if (!StringUtil.isEqual(this.getHostName(), des.getHostName())) {
            return false;
        }
        if (this.getPort() != des.getPort()) {
            return false;
        }
        if (!StringUtil.isEqual(this.getUserName(), des.getUserName())) {
            return false;
        }
        if (!StringUtil.isEqual(this.getPassword(), des.getPassword())) {
            return false;
        }
        if (!StringUtil.isEqual(this.getPublicKey(), des.getPublicKey())) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Get string representation of this destination.
     * 
     * @return String representation.
     */
    public String toString() {
        String s = "SFTP Destination: ";
        s += "ID = " + this.getID();
        s += ", Name = " + this.getName();
        s += ", Top Dir = " + this.getTopDir();
        s += ", Host Name = " + this.getHostName();
        s += ", Port = " + this.getPort();
        s += ", Username = " + this.getUserName();
        // Password and public key appear in plain text in this string.
        s += ", Password = " + this.getPassword();
        s += ", Public Key = " + this.getPublicKey();
        s += ", Is using proxy = " + this.isUsingProxy();
        s += ", Statistics = " + toString(this.getStatistics());
        return s;
    }
    
    /**
     * Clone this sftp destination object.
     * 
     * @return Cloned object.
     */
    public SftpDestination clone() {
        return clone(new SftpDestination());
    }
    
    /**
     * Clone this sftp destination object to the provided sftp destination object.
     * 
     * @param dest Destination object for cloning.
     * @return Cloned object.
     * @exception java.lang.IllegalArgumentException If the dest object is not {@link SftpDestination} object.
     */
    public SftpDestination clone(AbstractDestination dest) {
        if (dest == null) {
            return clone();
        }
        // ScpDestination targets are accepted, since it extends this class.
        if (!(dest instanceof SftpDestination)) {
            throw new java.lang.IllegalArgumentException("[SftpDestination.clone] Incompatible type, SftpDestination object is required.");
        }
        SftpDestination sftpDest = (SftpDestination) dest;
        super.clone(sftpDest);
        return sftpDest;
    }
    
    /**
     * Check whether this destination is same as the given cloud type.
     * 
     * @param cloudType The cloud type
     * @return True, if this destination is same as the given cloud type.
     */
    public boolean isCloud(IConstant$Cloud cloudType) {
        if (cloudType == null) {
            return false;
        }
        // Compares enum names, so only the SFTP constant matches, even for a ScpDestination that
        // inherits this method.
        return IConstant$Cloud.SFTP.name().equals(cloudType.name());
    }
}
