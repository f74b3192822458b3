/*
 * Wasabi settings used as a cloud source; it adds no values of its own, so its constructor only
 * sets the class-name key.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.CxpObject;

public class WasabiSource extends AbstractWasabiSettings implements CloudSource
{
    public WasabiSource()
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WasabiSource");
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any two WasabiSource objects compare equal.
        return obj instanceof WasabiSource;
    }

    @Override
    public String toString()
    {
        return "Wasabi Source";
    }

    @Override
    public WasabiSource clone()
    {
        // Fills a fresh instance through the inherited clone and casts it back.
        return (WasabiSource) clone(new WasabiSource());
    }

    @Override
    public WasabiSource copy(CxpObject obj)
    {
        if (obj == null)
        {
            return clone();
        }
        else if (!(obj instanceof WasabiSource))
        {
            throw new IllegalArgumentException("[WasabiSource.copy] Incompatible type, WasabiSource object is required.");
        }

        return (WasabiSource) super.copy(obj);
    }
}
