/*
 * Thrown by loadDll; the one-argument form builds its text from the UNABLE_LOAD_DLL message and
 * the library name.
 */
package com.ixdaria.obc.core.bset.file;

import com.ixdaria.obc.core.AgentContext;

public class ShadowExpt$UnableToLoadLibrary extends ShadowExpt
{
	public ShadowExpt$UnableToLoadLibrary( String sDllName )
	{
		super( AgentContext.getRes().getMessage( "UNABLE_LOAD_DLL", sDllName ));
	}

	public ShadowExpt$UnableToLoadLibrary( String sMsgIdt, Throwable throwable )
	{
		super( sMsgIdt, throwable );
	}
}
