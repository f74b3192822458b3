/*
 * Script wrapper for gen_tip.sh whose reported file name is "sh " followed by the stored name, for
 * example "sh gen_tip.sh".
 */
package com.ixdaria.sharepoint;

public class TipScript extends ScriptFile
{

	protected TipScript(String workDir)
	{
		super(workDir, "gen_tip.sh");
	}

	@Override
	public String getFileName()
	{
		return "sh " + this.fileName;
	}
}
