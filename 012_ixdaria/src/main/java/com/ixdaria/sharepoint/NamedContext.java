/*
 * Logger that always reports itself disabled and gives a null name, whatever name it was built
 * with.
 */
package com.ixdaria.sharepoint;

class NamedContext extends AbstractLogger
{

	NamedContext(String sName)
	{
		super(sName);
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return null;
	}

}
