/*
 * Traffic controller that also carries SSL, compression and connection-type settings; of these,
 * only the compression flag is read back here.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;

public class DefaultTrafficController extends TrafficController
{
    private ConnectionType connectionType;

    private boolean ssl;

    private boolean compressed;

    /**
     * Defaults are a fresh TrafficLimit, 16 slots of size 4, SSL and compression on, and the
     * default connection type.
     */
    public DefaultTrafficController(FlowEvent flowEvent) {
        this(new TrafficLimit(), 16, 4, true, true, defaultConnectionType, flowEvent);
    }

    public DefaultTrafficController(TrafficLimit trafficLimit, int maxSlots, int slotSize, boolean ssl, boolean compressed, ConnectionType connectionType, FlowEvent flowEvent)
    {
        super(trafficLimit, maxSlots, slotSize, flowEvent);

        this.ssl = ssl;

        this.compressed = compressed;

        this.connectionType = connectionType;
    }

    public boolean isCompressed()
    {
        return this.compressed;
    }
}
