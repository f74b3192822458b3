/*
 * A Rackspace source that adds no stored values to AbstractRackspaceSettings. Its constructor only
 * passes the class name up, and equals, clone and copy only check or keep the type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

public class RackspaceSource extends AbstractRackspaceSettings implements CloudSource
{
    public RackspaceSource()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceSource");
    }
    
    @Override
    public boolean equals(Object object)
    {
        // Nothing but the type is compared, so any RackspaceSource equals any other.
        if (!(object instanceof RackspaceSource))
        {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString()
    {
        return "Rackspace Source";
    }
    
    @Override
    public RackspaceSource clone()
    {
        return (RackspaceSource) this.clone(new RackspaceSource());
    }
    
    @Override
    public RackspaceSource copy(IKey key)
    {
        // A null key gives a clone. A key of any other class throws IllegalArgumentException.
        if (key == null)
        {
            return this.clone();
        }
        else if (!(key instanceof RackspaceSource))
        {
            throw new IllegalArgumentException("[RackspaceSource.copy] Incompatible type, RackspaceSource object is required.");
        }
        return (RackspaceSource) super.copy(key);
    }
}
