// Written for this build: a table's row model class, as TableAccess describes it; members taken from TableAccess.
package com.ixdaria.aua;

public interface TableDefinition
{
	Class getRowClass();
}
