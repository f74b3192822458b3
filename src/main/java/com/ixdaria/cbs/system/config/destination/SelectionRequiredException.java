// Written for this build (in no file): the destination test's "pick one" answer; constructor and members from its caller (TestDestination: region/project lists).
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.List;

/**
 * The destination test found several choices for a setting the user has not picked yet (a
 * Rackspace/OpenStack region or an OpenStack project): the message asks for a choice, the field
 * names the setting and the options are the choices found (already set on the destination form).
 * A DestinationException, so the test actions show the message to the user as a warning.
 */
public class SelectionRequiredException extends DestinationException
{
	private static final long serialVersionUID = 1L;

	/** The setting to choose (e.g. "Region", "Project"). */
	private final String field;

	/** The choices the destination offered. */
	private final List<SelectOption> options;

	public SelectionRequiredException(String message, String field, List<SelectOption> options)
	{
		super(message);
		this.field = field;
		this.options = options;
	}

	public String getField()
	{
		return field;
	}

	public List<SelectOption> getOptions()
	{
		return options;
	}
}
