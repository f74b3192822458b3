/*
 * Base checked exception: the one-argument form treats its text as a message key, while the
 * two-argument form joins raw text with the cause's message.
 */
package com.ixdaria.obc.core.bset.file;

import com.ixdaria.obc.core.AgentContext;

public class ShadowExpt extends Exception
{
	public ShadowExpt()
	{
		super("Unspecified exception");
	}

	public ShadowExpt(String sMsgIdt)
	{
		super( AgentContext.getRes().getMessage( sMsgIdt ));
	}

	public ShadowExpt( String sMsgIdt, Throwable throwable )
	{
		super( sMsgIdt + " " + throwable.getMessage() );
	}
}
