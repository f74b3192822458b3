/*
 * Pairs a Tibero home with tbdown.bat through the TiberoToolPath constructor, which may throw.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;

public class TiberoWinDownTool extends TiberoToolPath
{
	protected TiberoWinDownTool(String home) throws Exception
	{
		super(home, "tbdown.bat");
	}
}
