package com.ixdaria.obc.core;

import com.ixdaria.cloudbacko.core.ObcRes;

/**
 * The agent's context. One instance serves the whole process (the RPC stubs read it through
 * getInstance, not through the context handed to them). Its messages come from the agent's core
 * bundle, ObcCoreRes.
 */
public class AgentContext
{
	private static AgentContext instance;

	public static synchronized AgentContext getInstance()
	{
		if (instance == null)
		{
			instance = new AgentContext();
		}
		return instance;
	}

	/**
	 * The agent's core messages (bundle ObcCoreRes).
	 */
	public static ObcRes getRes()
	{
		return ObcRes.resources;
	}

	/**
	 * The same messages under the name the GUI uses.
	 */
	public static ObcRes getMessageResource()
	{
		return getRes();
	}
}
