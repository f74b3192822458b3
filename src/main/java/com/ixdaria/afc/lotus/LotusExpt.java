package com.ixdaria.afc.lotus;

/**
 * Checked exception of the Lotus Notes / Domino backup layer; the subclasses LotusExpt$...
 * name the cases and take their default texts from the LotusRes tables through res.
 */
public class LotusExpt extends Exception
{
	protected static final LotusRes res = new LotusRes();

	public LotusExpt(String message)
	{
		super(message);
	}

	public LotusExpt(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}
