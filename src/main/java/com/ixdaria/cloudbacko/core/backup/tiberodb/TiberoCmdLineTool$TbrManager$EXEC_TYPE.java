/*
 * Kinds of command-line tool a manager can run. COUNT must stay last, because its ordinal sizes
 * the tool cache.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

public enum TiberoCmdLineTool$TbrManager$EXEC_TYPE
{
	TBSQL, TBBOOT, TBDOWN, TBINSTALL, TBUNINSTALL, GENTIP, COUNT
}
