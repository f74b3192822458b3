// Written for this build from its callers (backup.cmd.ProductBase/AcbProduct/ObmProduct: the branded
// names are used only when the branding is customized). This build holds no customized branding.
package com.ixdaria.cloudbacko.core;

/** Whether the client runs with a customized branding. */
public final class Branding
{
	private Branding() {}

	/** False: no customized branding is held by this build, so the products' own names are used. */
	public static boolean isCustomized()
	{
		return false;
	}
}
