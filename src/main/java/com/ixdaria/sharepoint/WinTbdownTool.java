/*
 * Windows TBDOWN tool that hands the home and tbdown.bat to TiberoTool.
 */
package com.ixdaria.sharepoint;

public class WinTbdownTool extends TiberoTool
{
	protected WinTbdownTool(String home)
	{
		super(home, "tbdown.bat");
	}
}
