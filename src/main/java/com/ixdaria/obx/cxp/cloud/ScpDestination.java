package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;

/**
 * This class is for defining the scp destination settings.
 * 
 */
public class ScpDestination extends SftpDestination {
    
    /**
     * Constructor of ScpDestination.
     * 
     */
    public ScpDestination() {
        // The default ID is the current time in milliseconds, so two destinations made in the same
        // millisecond get the same ID.
        this(Long.toString(System.currentTimeMillis()), "", new ScpAccessInfo("", 0, "", ""), false);
    }
    
    /**
     * Constructor of ScpDestination specifying the destination ID, name, access info and using proxy or not.
     * 
     * @param id Destination ID.
     * @param name Destination name.
     * @param scpAccessInfo SCP access info.
     * @param isUsingProxy Using proxy or not.
     */
    public ScpDestination(String id, String name, ScpAccessInfo scpAccessInfo, boolean isUsingProxy) {
        // This constructor uses the SCP namespace and a new Statistics object; the source type is
        // an empty string.
        this("com.ixdaria.obx.cxp.cloud.ScpDestination", id, name, scpAccessInfo, isUsingProxy, new Statistics(), "");
    }
    
    /**
     * Constructor of ScpDestination specifying the destination ID, name, access info, using proxy or not, statistics and source type.
     * 
     * @param id Destination ID.
     * @param name Destination name.
     * @param scpAccessInfo SCP access info.
     * @param isUsingProxy Using proxy or not.
     * @param statistics Statistics.
     * @param sourceType Source type.
     */
    public ScpDestination(String id, String name, ScpAccessInfo scpAccessInfo, boolean isUsingProxy, Statistics statistics, String sourceType) {
        this("com.ixdaria.obx.cxp.cloud.ScpDestination", id, name, scpAccessInfo, isUsingProxy, statistics, sourceType);
    }
    
    /**
     * Constructor of ScpDestination for inherited classes specifying the namespace, destination ID, name, access info, using proxy or not, statistics and source type.
     * 
     * @param namespace Namespace
     * @param id Destination ID.
     * @param name Destination name.
     * @param scpAccessInfo SCP access info.
     * @param isUsingProxy Using proxy or not.
     * @param statistics Statistics.
     * @param sourceType Source type.
     */
    protected ScpDestination(String namespace, String id, String name, ScpAccessInfo scpAccessInfo, boolean isUsingProxy, Statistics statistics, String sourceType) {
        super(namespace, id, name, scpAccessInfo, isUsingProxy, statistics, sourceType);
    }
    
    /**
     * Get cloud type
     * 
     * @return Cloud type.
     */
    public String getType() {
        return IConstant$Cloud.SCP.name();
    }
    
    /**
     * Get access info of this destination.
     * 
     * @param topDir Specified top dir.
     * @param proxySettings The proxy settings
     * @return {@link ScpAccessInfo} of this destination.
     */
    public IAccessInfo getAccessInfo(String topDir, ProxySettings proxySettings) {
        ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
        // The stored top dir and the given topDir are passed in a different order than in
        // SftpDestination.getAccessInfo; keep each order matched to the constructor of its own
        // access info class.
        return new ScpAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), getTopDir(), getPublicKey(), topDir, proxyInfo);
    }
    
    /**
     * Set access info of this destination.
     * 
     * @param accessInfo Access info.
     */
    public void setAccessInfo(IAccessInfo accessInfo) {
        // Any other access info type, null included, is rejected before a field is changed.
        if (!(accessInfo instanceof ScpAccessInfo)) {
            throw new java.lang.IllegalArgumentException("[ScpDestination.setAccessInfo] Incompatible type, IAccessInfo.SCP object is required.");
        }
        ScpAccessInfo scpAccessInfo = (ScpAccessInfo) accessInfo;
        setTopDir(scpAccessInfo.getTopDir());
        setHostName(scpAccessInfo.getHostName());
        setPort(scpAccessInfo.getPort());
        setUserName(scpAccessInfo.getUserName());
        // The public key is not set from the access info here, unlike in SftpDestination, so a
        // stored public key is kept.
        setPassword(scpAccessInfo.getPassword());
    }
    
    /**
     * Compare this object with another object.
     * 
     * @param object The object to be compared.
     * @return True, if this object is equals to the provided object, False otherwise.
     */
    public boolean equals(Object object) {
        // No SCP-only fields exist, so beyond the type check equality is decided by the SFTP
        // comparison.
        if (!(object instanceof ScpDestination)) {
            return false;
        }
        if (!super.equals(object)) {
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
        // The password appears in plain text in this string, but the public key is left out.
        String s = "SCP Destination: ";
        s += "ID = " + getID();
        s += ", Name = " + getName();
        s += ", Top Dir = " + getTopDir();
        s += ", Host Name = " + getHostName();
        s += ", Port = " + getPort();
        s += ", Username = " + getUserName();
        s += ", Password = " + getPassword();
        s += ", Is using proxy = " + isUsingProxy();
        s += ", Statistics = " + toString(getStatistics());
        return s;
    }
    
    /**
     * Clone this scp destination object.
     * 
     * @return Cloned object.
     */
    public ScpDestination clone() {
        return clone(new ScpDestination());
    }
    
    /**
     * Clone this scp destination object to the provided scp destination object.
     * 
     * @param dest Destination object for cloning.
     * @return Cloned object.
     * @exception java.lang.IllegalArgumentException If the dest object is not {@link ScpDestination} object.
     */
    public ScpDestination clone(AbstractDestination dest) {
        if (dest == null) {
            return clone();
        }
        // A plain SftpDestination target is rejected, since it is not an ScpDestination.
        if (!(dest instanceof ScpDestination)) {
            throw new java.lang.IllegalArgumentException("[ScpDestination.clone] Incompatible type, ScpDestination object is required.");
        }
        ScpDestination scpDest = (ScpDestination) dest;
        super.clone(scpDest);
        return scpDest;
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
        // Compares enum names, so only the SCP constant matches.
        return IConstant$Cloud.SCP.name().equals(cloudType.name());
    }
}
