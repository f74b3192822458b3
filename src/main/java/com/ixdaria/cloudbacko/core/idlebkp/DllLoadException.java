/*
 * Checked exception whose message is the UNABLE_LOAD_DLL resource text filled in with the library
 * name.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.obx.core.ObxResources;

public class DllLoadException extends Exception
{
	public DllLoadException(String libName)
	{
		super(ObxResources.resources.getMessage("UNABLE_LOAD_DLL", libName));
	}
}
