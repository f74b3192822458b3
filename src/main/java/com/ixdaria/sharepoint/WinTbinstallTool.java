/*
 * Windows TBINSTALL tool that hands the home and tbinstall.vbs to TiberoTool.
 */
package com.ixdaria.sharepoint;

public class WinTbinstallTool extends TiberoTool
{
	protected WinTbinstallTool(String home)
	{
		super(home, "tbinstall.vbs");
	}
}
