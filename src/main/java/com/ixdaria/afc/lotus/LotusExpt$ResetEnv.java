/*
 * Exception signalling an environment reset; the no-argument form looks up its text in res under
 * envResetKey.
 */
package com.ixdaria.afc.lotus;

public class LotusExpt$ResetEnv extends LotusExpt
{
	public LotusExpt$ResetEnv()
	{
		this(res.getMessage(LotusRes.envResetKey));
	}

	public LotusExpt$ResetEnv(String message)
	{
		super(message);
	}

	public LotusExpt$ResetEnv(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}
