/*
 * Windows GENTIP tool that hands the home and gen_tip.bat to TiberoTool.
 */
package com.ixdaria.sharepoint;

public class WinGenTipTool extends TiberoTool
{
	protected WinGenTipTool(String home)
	{
		super(home, "gen_tip.bat");
	}
}
