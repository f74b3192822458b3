/*
 * Options object handed to the CloudStorage constructor, named after the manager class: never
 * read-only, and with no description.
 */
package com.ixdaria.cloud;

class GmailManagerLogger extends DirectoryOptions
{
	GmailManagerLogger(String _name)
	{
		super(_name);
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public String getDescription()
	{
		return null;
	}
}
