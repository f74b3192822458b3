/*
 * Logger for ContactManager that always reports itself disabled and returns a null prefix.
 */
package com.ixdaria.sharepoint;

class ContactManagerLogger extends AbstractLogger
{

	ContactManagerLogger( String sName )
	{
		super( sName );
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public String getPrefix()
	{
		return null;
	}

}
