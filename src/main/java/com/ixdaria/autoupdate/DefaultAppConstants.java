/*
 * Fixed implementation that reports the id "acb" and is always disabled.
 */
package com.ixdaria.autoupdate;

public class DefaultAppConstants extends AppConstants
{
	@Override
	public String getId()
	{
		return "acb";
	}
	
  @Override
  public boolean isEnabled()
  {
	  return false;
	}
}
