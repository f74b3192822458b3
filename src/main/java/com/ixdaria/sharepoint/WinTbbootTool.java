/*
 * Windows TBBOOT tool that hands the home and tbboot.bat to TiberoTool.
 */
package com.ixdaria.sharepoint;

public class WinTbbootTool extends TiberoTool
{
	protected WinTbbootTool(String home)
	{
		super(home, "tbboot.bat");
	}
}
