/*
 * Marks a cloud source in the user settings; it keeps no values of its own beyond the inherited
 * cloud settings and is keyed by its class name.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

public class OpenStackSource extends AbstractOpenStackSettings implements CloudSource
{
    public OpenStackSource()
    {
        super(OpenStackSource.class.getName());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof OpenStackSource))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "OpenStack Source";
    }

    @Override
    public OpenStackSource clone()
    {
        // The base clone fills a fresh instance from this one.
        return (OpenStackSource) clone(new OpenStackSource());
    }

    @Override
    public OpenStackSource copy(IKey key)
    {
        // A null source yields a clone; any other type than this class throws
        // IllegalArgumentException, and a matching one goes to the base copy.
        if (key == null)
        {
            return clone();
        }

        if (!(key instanceof OpenStackSource))
        {
            throw new IllegalArgumentException("[" + OpenStackSource.class.getSimpleName()
                    + ".copy] Incompatible type, " + OpenStackSource.class.getSimpleName()
                    + " object is required.");
        }

        return (OpenStackSource) super.copy(key);
    }
}
