/*
 * Windows TBSQL tool that hands the home and tbsql.exe to TiberoTool.
 */
package com.ixdaria.sharepoint;

public class WinTbsqlTool extends TiberoTool
{
	protected WinTbsqlTool(String home)
	{
		super(home, "tbsql.exe");
	}
}
