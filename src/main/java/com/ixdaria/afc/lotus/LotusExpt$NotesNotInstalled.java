/*
 * Exception for a missing Notes installation; the no-argument form looks up its text in res under
 * notesNotInstalledKey.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$NotesNotInstalled extends LotusExpt
{
	public LotusExpt$NotesNotInstalled()
	{
		this(res.getMessage(LotusRes.notesNotInstalledKey));
	}

	public LotusExpt$NotesNotInstalled(String message)
	{
		super(message);
	}

	public LotusExpt$NotesNotInstalled(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}
