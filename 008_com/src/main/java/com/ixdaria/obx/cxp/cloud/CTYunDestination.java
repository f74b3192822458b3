/*
 * Describes a CTYun cloud storage destination on top of CloudStorageDestination, supplying this
 * cloud's type name, the setting tags for its key and secret, and conversion to and from
 * CTYunAccessInfo. getAccessInfo builds a connection description from the stored key, secret, top
 * directory and location, plus the caller's bucket and effective proxy. setAccessInfo writes such
 * a description back into the stored fields.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CTYunAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;

public class CTYunDestination extends CloudStorageDestination
{
    public static final String CLASS_NAME = CTYunDestination.class.getName();

    /**
     * Default destination: fresh ID, empty name, access info made of five empty strings, not sync,
     * new Statistics and an empty top directory; clone starts from this.
     */
    public CTYunDestination()
    {
        this(generateID(), "", new CTYunAccessInfo("", "", "", "", ""), false);
    }

    public CTYunDestination(String id, String name, CTYunAccessInfo r, boolean isSync)
    {
        this(id, name, r, isSync, new Statistics(), "");
    }

    public CTYunDestination(String id, String name, CTYunAccessInfo r, boolean isSync, Statistics statistics, String topdir)
    {
        this(CLASS_NAME, id, name, r, isSync, statistics, topdir);
    }

    protected CTYunDestination(String className, String id, String name, IAccessInfo r, boolean isSync, Statistics statistics, String topdir)
    {
        super(className, id, name, r, isSync, statistics, topdir);
    }

    @Override
    public String getType()
    {
        return IConstant$Cloud.CTYun.name();
    }

    /**
     * Tag names this type supplies to the base class for the access key and the secret.
     */
    @Override
    protected String getAccessKeyTag()
    {
        return "access-key-id";
    }
    
    @Override
    protected String getSecretTag()
    {
        return "access-secret-key";
    }
    
    @Override
    public IAccessInfo getAccessInfo(String bucket, ProxySettings proxySettings)
    {
        // The proxy is resolved from the given settings on each call, and a new access-info object
        // is built each time, so later changes to the stored fields show up in the next result.
        ProxyConfig proxyConfig = getEffectiveProxyInfo(proxySettings);
        
        IAccessInfo accessInfo = new CTYunAccessInfo(getAccessKey(), 
                                            getSecret(), 
                                            getTopDir(), 
                                            bucket,
                                            getLocation(),
                                            proxyConfig);
        
        return accessInfo;
    }

    @Override
    public void setAccessInfo(IAccessInfo value)
    {
        // Only CTYunAccessInfo is accepted; any other IAccessInfo, or null, raises
        // IllegalArgumentException before any field changes.
        if (!(value instanceof CTYunAccessInfo))
        {
            throw new IllegalArgumentException("[CTYunDestination.setAccessInfo] Incompatible type, IAccessInfo.CTYun object is required.");
        }

        CTYunAccessInfo ctyunAccessInfo = (CTYunAccessInfo)value;

        this.setTopDir(ctyunAccessInfo.getTopDir());
        this.setAccessKey(ctyunAccessInfo.getAccessKey());
        this.setSecret(ctyunAccessInfo.getSecret());
        this.setLocation(ctyunAccessInfo.getLocation());
        // The immutable flag is copied along with the four connection fields; no bucket is stored
        // here.
        this.setImmutable(ctyunAccessInfo.isImmutable());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CTYunDestination))
        {
            return false;
        }

        if (!super.equals(obj))
        {
            return false;
        }

        return true;
    }

    @Override
    protected String getCloudInfo()
    {
        // Only a partly masked access key goes into this text; the secret is left out.
        return ", Top Dir = "
                + getTopDir()
                + ", AccessKeyID = "
                + StringUtil.maskLongKeyPartially(getAccessKey())
                + ", Location = "
                + getLocation();
    }

    @Override
    public CTYunDestination clone()
    {
        return (CTYunDestination)clone(new CTYunDestination());
    }

    @Override
    public CTYunDestination copy(Key2 key)
    {
        if (key == null)
        {
            return this.clone();
        }

        if (!(key instanceof CTYunDestination))
        {
            throw new IllegalArgumentException("[CTYunDestination.copy] Incompatible type, CTYunDestination object is required.");
        }

        return copy((CTYunDestination)key);
    }

    public CTYunDestination copy(CTYunDestination key)
    {
        if (key == null)
        {
            return this.clone();
        }

        super.copy(key);
        return key;
    }
    
    @Override
    public boolean isCloud(IConstant$Cloud cloud)
    {
        // Compares enum names, so a null cloud gives false.
        return (cloud != null) && IConstant$Cloud.CTYun.name().equals(cloud.name());
    }
}
