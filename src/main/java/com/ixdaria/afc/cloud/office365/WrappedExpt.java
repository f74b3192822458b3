/*
 * Office365Exception that passes an arbitrary Throwable straight to its parent constructor.
 */
package com.ixdaria.afc.cloud.office365;

public class WrappedExpt extends Office365Exception
{
	public WrappedExpt(Throwable t)
	{
		super(t);
	}
}
