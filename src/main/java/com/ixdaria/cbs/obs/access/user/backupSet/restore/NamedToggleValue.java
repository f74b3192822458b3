/*
 * Keeps a final name alongside a mutable enabled flag, read with isEnabled and changed with
 * setEnabled after construction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

class NamedToggleValue
{
    private final String name;

    private boolean enabled;

    public NamedToggleValue(String i_sName, boolean i_bEnabled)
    {
        name = i_sName;
        enabled = i_bEnabled;
    }

    public String getName()
    {
        return name;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean i_Enabled)
    {
        enabled = i_Enabled;
    }
}
