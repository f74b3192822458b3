/*
 * A ProfileItem base class that keeps the VirtualizationServerProfile it belongs to, so that
 * subclasses can check its mode and host data.
 */
package com.ixdaria.obx.core.profile;

abstract class HostBoundItem extends ProfileItem
{
    protected VirtualizationServerProfile host = null;

    protected HostBoundItem(VirtualizationServerProfile virtualizationServer, String sJSONObject)
    {
        super(sJSONObject);
        host = virtualizationServer;
    }
}
