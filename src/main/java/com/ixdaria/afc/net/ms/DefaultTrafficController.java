package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;

public class DefaultTrafficController extends TrafficController
{
    private ConnectionType connectionType;

    private boolean ssl;

    private boolean compressed;

    public DefaultTrafficController(FlowEvent paramFlowEvent) {
        this(new TrafficLimit(), 16, 4, true, true, defaultConnectionType, paramFlowEvent);
    }

    public DefaultTrafficController(TrafficLimit paramTrafficLimit, int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, ConnectionType paramConnectionType, FlowEvent paramFlowEvent)
    {
        super(paramTrafficLimit, paramInt1, paramInt2, paramFlowEvent);

        this.ssl = paramBoolean1;

        this.compressed = paramBoolean2;

        this.connectionType = paramConnectionType;
    }

    public boolean isCompressed()
    {
        return this.compressed;
    }
}
