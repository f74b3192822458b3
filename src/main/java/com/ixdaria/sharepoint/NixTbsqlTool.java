/*
 * ScriptFile tool for tbsql, built from the given home path.
 */
package com.ixdaria.sharepoint;

public class NixTbsqlTool extends ScriptFile
{
	protected NixTbsqlTool(String home)
	{
		super(home, "tbsql");
	}
}
