/*
 * Declares an empty helper class with only a public no-argument constructor.
 */
package com.ixdaria.sharepoint;

public class RestoreHelper
{
	public RestoreHelper()
	{
	}
}
