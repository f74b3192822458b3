package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * The user object of a warning entry in the VMware source tree: a node whose inventory could not
 * be listed shows the reason as its only child (VMwareRootNode), drawn in the explorer's special
 * style.
 */
public class VMwareWarningNode
{
	protected final String message;

	public VMwareWarningNode(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	@Override
	public String toString()
	{
		return message;
	}
}
