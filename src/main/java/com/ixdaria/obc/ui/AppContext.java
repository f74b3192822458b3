package com.ixdaria.obc.ui;

import com.ixdaria.obc.core.AgentContext;

/**
 * The older screens' hold on the running client: the ProjectInfo of com.ixdaria.cloudbacko.ui.AppContext
 * (getProjectInfo, getInstance, ... are inherited), the agent context, and whether the client runs
 * as the manager edition (OBM) rather than the backup client (ACB), which picks the OBM- or ACB-
 * help and component ids and the manager-only settings. It stands in 008_com with its parent
 * until com.ixdaria.core.ProjectInfo builds.
 */
public class AppContext extends com.ixdaria.cloudbacko.ui.AppContext
{
	public static AgentContext getAgentContext()
	{
		return AgentContext.getInstance();
	}

	/** The agent context, under the name the explorers and searchers use. */
	public static AgentContext getContext()
	{
		return getAgentContext();
	}

	/** True when the client is the manager edition (ProjectInfo.isOBM()). */
	public static boolean isOBM()
	{
		return getProjectInfo().isOBM();
	}

	/** Other names of isOBM() that the screens call. */
	public static boolean isObm()
	{
		return isOBM();
	}

	public static boolean isObmMode()
	{
		return isOBM();
	}

	public static boolean isManagerMode()
	{
		return isOBM();
	}

	public static boolean isManagerEdition()
	{
		return isOBM();
	}
}
