/*
 * One host inside a HostListItem, with a CPU socket count stored under iNumCPUSocket. getCount
 * returns that socket count when the owning profile is in server mode and the inherited count of 1
 * otherwise. duplicate rebuilds the entry from its string form, bound to the same profile.
 */
package com.ixdaria.obx.core.profile;

public class HostEntry extends HostBoundItem
{

    protected HostEntry(VirtualizationServerProfile virtualizationServer, String sJSONObject)
    {
        super(virtualizationServer, sJSONObject);
    }

    protected int getNumCpuSocket()
    {
        int count = 1;

        try
        {
            // A missing or unreadable value leaves the default of 1.
            count = getInt("iNumCPUSocket");
        }
        catch(Throwable t) {}

        return count;
    }

    protected void setNumCpuSocket(int iProcCount)
    {
        put("iNumCPUSocket", iProcCount);
    }
    
    @Override
    public int getCount()
    {
        return host.isServerMode() ? getNumCpuSocket() : super.getCount();
    }

    public HostEntry duplicate()
    {
        return new HostEntry(host, toString());
    }

    @Override
    public ProfileItem copy()
    {
        return duplicate();
    }

}
