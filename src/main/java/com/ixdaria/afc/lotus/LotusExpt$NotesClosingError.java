/*
 * Exception whose message appends the given reason to a fixed closing-failure text.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$NotesClosingError extends LotusExpt
{
	public LotusExpt$NotesClosingError(String reason)
	{
		super("Lotus Notes cannot be closed, reason:" + reason);
	}
}
