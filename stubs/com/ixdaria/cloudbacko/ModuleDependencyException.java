/*
 * Stand-in for the shop's module dependency refusal (not rebuilt; in no file).
 *
 * Thrown by the in-app module list when a selected module needs another module (or more of it)
 * that is not selected; the message is the shop's warning text.
 */
package com.ixdaria.cloudbacko;

public class ModuleDependencyException extends BuyManagerException
{
	public ModuleDependencyException(String message)
	{
		super(message);
	}
}
