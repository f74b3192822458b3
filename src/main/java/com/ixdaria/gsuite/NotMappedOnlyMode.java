/*
 * The "NotMappedOnly" mode; unlike the two mapped modes, it has no work dir.
 */
package com.ixdaria.gsuite;

public class NotMappedOnlyMode extends NetShareMode
{
	@Override
	public String toString()
	{
		return "NotMappedOnly";
	}
}
