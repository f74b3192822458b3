/*
 * Path validator for MeetManager under which paths carry no prefix; getPathPrefix returns null.
 */
package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.afc.cloud.FilePathValidator;

class MeetManagerHandler extends FilePathValidator
{
	MeetManagerHandler(String name)
	{
		super(name);
	}

	@Override
	public boolean usesPathPrefix()
	{
		return false;
	}

	@Override
	public String getPathPrefix()
	{
		return null;
	}
}
