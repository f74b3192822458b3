/*
 * Pairs a Tibero home with tbuninstall.vbs through the TiberoToolPath constructor, which may
 * throw.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;

public class TiberoWinUninstallTool extends TiberoToolPath
{
	protected TiberoWinUninstallTool(String home) throws Exception
	{
		super(home, "tbuninstall.vbs");
	}
}
