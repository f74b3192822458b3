/*
 * Root source keys handed to removeSourceSelection for each site task.
 */
package com.ixdaria.backup.cmd;

import java.util.ArrayList;

class DefaultSourceKeys extends ArrayList<String>
{
	DefaultSourceKeys()
	{
		super();

		add( "Office 365" );
		add( "Office 365/Site Collections" );
	}

}
