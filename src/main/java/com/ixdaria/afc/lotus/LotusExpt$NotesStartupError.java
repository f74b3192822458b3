/*
 * Exception whose message appends the given reason to a fixed startup-failure text.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$NotesStartupError extends LotusExpt
{
	public LotusExpt$NotesStartupError(String reason)
	{
		super("Lotus Notes cannot be started, reason:" + reason);
	}
}
