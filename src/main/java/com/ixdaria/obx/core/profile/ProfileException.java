/*
 * Checked exception that carries only a message string.
 */
package com.ixdaria.obx.core.profile;

public class ProfileException extends Exception
{
	public ProfileException(String error)
	{
		super(error);
	}
}
