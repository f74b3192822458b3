/*
 * Stores one network share entry as a settings key: its path, protocol value, options string, and
 * the ids of a computer entry and a credentials entry. The constructor gives each instance a
 * generated id and writes all five fields with the load flag false, while the public setters pass
 * true. The getters swallow InvalidValueTypeExpt, returning an empty string for the path and null
 * for the other fields.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;

public class NetworkResource extends Key
{
    public NetworkResource()
    {
        // The no-argument form, used by clone, fills every field with an empty string.
        this("", "", "", "", "");
    }
    
    public NetworkResource(String path, String protocol, String options, String computerId, String credentialsId)
    {
        super(NetworkResource.class.getName(), false, true);
        
        setID(generateID(), false);
        setPath(path, false);
        setProtocol(protocol, false);
        setOptions(options, false);
        setComputerId(computerId, false);
        setCredentialsId(credentialsId, false);
    }
    
    public String getPath()
    {
        try
        {
            return getStringValue("path");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }
    
    public void setPath(String path) { setPath(path, true); }
    
    /**
     * The load flag is handed straight to updateValue. Each field below follows the same
     * private/public setter pair.
     */
    private void setPath(String path, boolean load) { updateValue("path", path, load); }
    
    /**
     * null is passed as the default value. NetworkSourceSettings hands this value to
     * Protocol.getInstanceByValue to choose how credentials are resolved.
     */
    public String getProtocol()
    {
        try
        {
            return getStringValue("protocol", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setProtocol(String protocol) { setProtocol(protocol, true); }
    
    private void setProtocol(String protocol, boolean load) { updateValue("protocol", protocol, load); }
    
    public String getOptions()
    {
        try
        {
            return getStringValue("options", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setOptions(String options) { setOptions(options, true); }
    
    private void setOptions(String options, boolean load) { updateValue("options", options, load); }
    
    /**
     * A null from this getter or from getCredentialsId makes NetworkSourceSettings look the
     * computer up by the host in the path. An empty string there means the resource has no
     * credentials.
     */
    public String getComputerId()
    {
        try
        {
            return getStringValue("comp-id", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setComputerId(String computerId) { setComputerId(computerId, true); }
    
    private void setComputerId(String computerId, boolean load) { updateValue("comp-id", computerId, load); }
    
    public String getCredentialsId()
    {
        try
        {
            return getStringValue("creds-id", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }
    
    public void setCredentialsId(String credentialsId) { setCredentialsId(credentialsId, true); }
    
    private void setCredentialsId(String credentialsId, boolean load)
    {
        updateValue("creds-id", credentialsId, load);
    }
    
    /******************************************************************************************************************
     * 
     * Cloneable
     * 
     ******************************************************************************************************************/
    @Override
    public NetworkResource clone() { return clone(new NetworkResource()); }
    
    public NetworkResource clone(NetworkResource clone)
    {
        // clone(null) falls back to a fresh clone. Otherwise the base Key contents are copied into
        // the given object, which is returned.
        if (clone == null)
        {
            return clone();
        }
        
        // Deep copy the base components
        super.clone(clone);
        
        return clone;
    }
    
    /******************************************************************************************************************
     * 
     * Cloneable:TreeItem
     * 
     ******************************************************************************************************************/
    @Override
    public NetworkResource copy(IKey obj)
    {
        // Null yields a fresh clone, and any object that isn't a NetworkResource raises
        // IllegalArgumentException.
        if (obj == null)
        {
            return clone();
        }
        else if (!(obj instanceof NetworkResource))
        {
            throw new IllegalArgumentException(
                "[NetworkResource.copy] Incompatible type, NetworkResource object is required.");
        }
        
        return copy((NetworkResource)obj);
    }
    
    public NetworkResource copy(NetworkResource copy)
    {
        if (copy == null)
        {
            return clone();
        }
        
        super.copy(copy);
        
        return copy;
    }
    
    /******************************************************************************************************************
     * 
     * Object
     * 
     ******************************************************************************************************************/
    @Override
    public boolean equals(Object o)
    {
        // Compares the five fields with StringUtil.isEqual and returns false at the first
        // mismatch. The generated id is not compared, so two resources built from the same values
        // are equal.
        if (!(o instanceof NetworkResource))
        {
            return false;
        }
        
        NetworkResource t = (NetworkResource)o;
        if (!StringUtil.isEqual(getPath(), t.getPath()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getProtocol(), t.getProtocol()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getOptions(), t.getOptions()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getComputerId(), t.getComputerId()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getCredentialsId(), t.getCredentialsId()))
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public String toString()
    {
        // Null fields print as the word null, since string concatenation renders them that way.
        return "[NetworkResource] " + "Path = " + getPath() + ", " + "Protocol = " + getProtocol() + ", " +
            "Options = " + getOptions() + ", " + "CompId = " + getComputerId() + ", " + "CredsId = " +
            getCredentialsId();
    }
}
