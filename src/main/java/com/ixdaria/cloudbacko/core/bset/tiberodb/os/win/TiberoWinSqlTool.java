/*
 * Pairs a Tibero home with tbsql.exe through the TiberoToolPath constructor, which may throw.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;

public class TiberoWinSqlTool extends TiberoToolPath
{
	protected TiberoWinSqlTool(String home) throws Exception
	{
		super(home, "tbsql.exe");
	}
}
