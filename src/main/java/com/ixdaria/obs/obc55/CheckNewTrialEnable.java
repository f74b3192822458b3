/*
 * Inherits CheckNewTrialEnable unchanged; its constructor only calls the parent one.
 */
package com.ixdaria.obs.obc55;

public class CheckNewTrialEnable extends com.ixdaria.obs.obc.CheckNewTrialEnable
{
	public CheckNewTrialEnable()
	{
		super();
	}
}
