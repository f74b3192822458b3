/*
 * Lets an object report whether it meets a criteria object supplied by the caller.
 */
package com.ixdaria.afc.cxp;

public interface IMatch
{
	public boolean isMatch(Criteria criteria);

	interface Criteria
	{
	}
}
