/*
 * Pairs a Tibero home with tbboot.bat through the TiberoToolPath constructor, which may throw.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;

public class TiberoWinBootTool extends TiberoToolPath
{
	protected TiberoWinBootTool(String home) throws Exception
	{
		super(home, "tbboot.bat");
	}
}
