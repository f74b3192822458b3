/*
 * Holds an inclusive port range that PortSelector reads directly.
 */
package com.ixdaria.backup.cmd;

public class PortRange
{
	protected int minPort;
	protected int maxPort;
	
	public PortRange(int minPort, int maxPort)
	{
		this.minPort = minPort;
		this.maxPort = maxPort;
	}
}
