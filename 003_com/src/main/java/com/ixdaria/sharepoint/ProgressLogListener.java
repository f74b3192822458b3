/*
 * Formats each before-change and after-change event as [name] event through the owner.
 * Before-change messages go to the owner's log. After-change messages go to logVerbose when
 * verbose is set and to standard output otherwise. Both happen only while the owner has a
 * statusLogger, and errors are ignored.
 */
package com.ixdaria.sharepoint;

class ProgressLogListener extends NoOpEventListener
{
	final String name;

	final boolean verbose;

	final AbstractBackupSetCmd owner;

	ProgressLogListener( AbstractBackupSetCmd owner, String name, boolean verbose )
	{
		this.owner = owner;
		this.name = name;
		this.verbose = verbose;
	}

	@Override
	public void onBeforeChange( AppEvent e )
	{
		String msg = owner.formatMessage( "[{0}] {1}", new Object[] { name, e } );
		if ( this.owner.statusLogger != null )
		{
			this.owner.log( ( Object )msg );
		}
	}

	@Override
	public void onAfterChange( AppEvent e )
	{
		String msg = owner.formatMessage( "[{0}] {1}", new Object[] { name, e } );
		if ( this.owner.statusLogger != null )
		{
			if ( this.verbose )
			{
				this.owner.logVerbose( ( Object )msg );
			}
			else
			{
				System.out.println( msg );
			}
		}
	}

	@Override
	public void onError( AppEvent e )
	{
	}
}
