/*
 * Pairs a Tibero home with gen_tip.bat through the TiberoToolPath constructor, which may throw.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;

public class TiberoWinGenTipTool extends TiberoToolPath
{
	protected TiberoWinGenTipTool(String home) throws Exception
	{
		super(home, "gen_tip.bat");
	}
}
