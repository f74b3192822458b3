/*
 * Backblaze settings used as a cloud source, stored under its own class-name key; the no-argument
 * form starts with three empty credential strings.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.CxpObject;

public class BackblazeSource extends AbstractBackblazeSettings implements CloudSource
{
    public BackblazeSource()
    {
        this("", "", "");
    }

    public BackblazeSource(String keyID, String applicationKey, String userAgent)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackblazeSource", keyID, applicationKey, userAgent);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality is by type alone: any two BackblazeSource objects compare equal, whatever their
        // stored credentials.
        return obj instanceof BackblazeSource;
    }

    @Override
    public String toString()
    {
        return "Backblaze Source";
    }

    @Override
    public BackblazeSource clone()
    {
        return (BackblazeSource) clone(new BackblazeSource());
    }

    @Override
    public BackblazeSource copy(CxpObject obj)
    {
        if (obj == null)
        {
            // A null argument yields a fresh copy of this object; any other type is rejected.
            return clone();
        }
        else if (!(obj instanceof BackblazeSource))
        {
            throw new IllegalArgumentException("[BackblazeSource.copy] Incompatible type, BackblazeSource object is required.");
        }

        return (BackblazeSource) super.copy(obj);
    }
}
