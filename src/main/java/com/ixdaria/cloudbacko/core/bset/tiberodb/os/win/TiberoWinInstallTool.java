/*
 * Pairs a Tibero home with tbinstall.vbs through the TiberoToolPath constructor, which may throw.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;

public class TiberoWinInstallTool extends TiberoToolPath
{
	protected TiberoWinInstallTool(String home) throws Exception
	{
		super(home, "tbinstall.vbs");
	}
}
