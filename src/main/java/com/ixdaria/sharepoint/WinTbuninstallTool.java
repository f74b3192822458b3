/*
 * Windows TBUNINSTALL tool that hands the home and tbuninstall.vbs to TiberoTool.
 */
package com.ixdaria.sharepoint;

public class WinTbuninstallTool extends TiberoTool
{
	protected WinTbuninstallTool(String home)
	{
		super(home, "tbuninstall.vbs");
	}
}
