/*
 * Thread that runs the manager's ws loop and, when that loop returns, sets the manager's wsStopped
 * flag.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

class FClosure2 extends Thread 
{
	final PveAssistantToolsManager manager;
	
	FClosure2(PveAssistantToolsManager manager, String name) 
	{
		super(name);
		this.manager = manager;
	}
	
	@Override
	public void run()
	{
		manager.runWsLoop();
		manager.wsStopped = true;
	}	
}
