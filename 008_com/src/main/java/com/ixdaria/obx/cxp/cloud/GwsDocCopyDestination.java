/*
 * A Google Drive destination variant that uses GwsDocCopyAccessInfo instead of GDriveAccessInfo
 * and keeps all its stored fields in the parent class. getAccessInfo builds the docs-copy access
 * info from the same client id, secret, token and top dir, plus the caller's region and proxy.
 * setAccessInfo narrows the accepted type before handing the value to the parent, and equals,
 * clone and copy add only the type check.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.GwsDocCopyAccessInfo;
import com.ixdaria.afc.setting.Key2;

public class GwsDocCopyDestination extends GoogleDriveDestination
{
    /**
     * Starts with a generated ID, empty name, top dir and user ID, a docs-copy access info whose
     * six values are all null, and encryption off.
     */
    public GwsDocCopyDestination()
    { this(generateID(), "", "", "", new GwsDocCopyAccessInfo(null, null, null, null, null, null), false); }

    public GwsDocCopyDestination(String id, String name, String topDir, String uid, GwsDocCopyAccessInfo ai, boolean encrypted)
    { this(id, name, topDir, uid, ai, encrypted, new Statistics(), ""); }

    public GwsDocCopyDestination(String id, String name, String topDir, String uid, GwsDocCopyAccessInfo ai, boolean encrypted, Statistics stat, String remark)
    { this("com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination", id, name, topDir, uid, ai, encrypted, stat, remark); }

    protected GwsDocCopyDestination(String id, String name, String topDir, String uid, String ud, GwsDocCopyAccessInfo ai, boolean encrypted, Statistics stat, String remark)
    {
        // The parent's protected constructor stores the user ID and display name once its own
        // superclass has been built.
        super(id, name, topDir, uid, ud, ai, encrypted, stat, remark);
    }

    // -------------------------------------------------------- //

    @Override
    public IAccessInfo getAccessInfo(String regionId, ProxySettings proxySettings)
    {
        // Uses the same arguments in the same order as the parent's getAccessInfo, but builds a
        // GwsDocCopyAccessInfo.
        ProxyConfig pc = getEffectiveProxyInfo(proxySettings);

        return new GwsDocCopyAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), regionId, pc);
    }

    @Override
    public void setAccessInfo(IAccessInfo accessInfo)
    {
        // null and any type that is not GwsDocCopyAccessInfo are rejected here, before the parent
        // applies its own type check and copies the fields.
        if (!(accessInfo instanceof GwsDocCopyAccessInfo))
        {
            throw new IllegalArgumentException("[GwsDocCopyDestination.setAccessInfo] " +
                                                       "Incompatible type, IAccessInfo.GwsDocCopyGDrive object is required.");
        }

        super.setAccessInfo(accessInfo);
    }

    // -------------------------------------------------------- //

    @Override
    public boolean equals(Object obj)
    {
        // Requires the other object to be this subtype; all field comparison happens in the
        // parent's equals.
        if (!(obj instanceof GwsDocCopyDestination)) return false;
        if (!super.equals(obj)) return false;

        return true;
    }

    // -------------------------------------------------------- //

    @Override
    public GwsDocCopyDestination clone()
    { return (GwsDocCopyDestination) clone(new GwsDocCopyDestination()); }

    @Override
    public GwsDocCopyDestination copy(Key2 obj)
    {
        // A null argument gives a clone; any other type than GwsDocCopyDestination is rejected.
        if (obj == null) return clone();
        if (!(obj instanceof GwsDocCopyDestination))
        {
            throw new IllegalArgumentException("[GwsDocCopyDestination.copy] " +
                                                       "Incompatible type, GwsDocCopyDestination object is required.");
        }

        return copy((GwsDocCopyDestination) obj);
    }

    public GwsDocCopyDestination copy(GwsDocCopyDestination obj)
    {
        if (obj == null) return clone();
        // Returns the argument, not this object.
        super.copy(obj);

        return obj;
    }

}
