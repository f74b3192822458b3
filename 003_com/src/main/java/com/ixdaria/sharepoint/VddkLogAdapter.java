/*
 * Forwards VDDK log messages to the agent's logger with a "[VDDK] " prefix, and allows messages up
 * to the debug level fixed at construction.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkLogger;

public class VddkLogAdapter implements VddkLogger
{
	
	final VCenterAgent agent;
	
    private int version;

    public VddkLogAdapter(VCenterAgent agent, int version)
    {
    	this.agent = agent;
        this.version = version;
    }

    private void logMessage(String message)
    {
        agent.logger.logMessage("[VDDK] " + message);
    }

    @Override
    public void log(String message)
    {
        logMessage(message);
    }

    @Override
    public boolean isLogEnabled(int reqversion)
    {
        // For example, a level of 1 allows requests at levels 0 and 1, while 2 also allows level
        // 2.
        return (version >= reqversion);
    }

}
