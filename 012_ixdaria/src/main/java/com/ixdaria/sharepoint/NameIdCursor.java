/*
 * Turns each row of the name-to-index table into an IndexedValue, decoding the prefixed lid_or_ns
 * text back into a named integer or named string tied to the guid column and carrying the stored
 * short index.
 */
package com.ixdaria.sharepoint;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NameIdCursor extends RowIterator
{
	protected NameIdCursor(ResultSet rs, PreparedStatement stm, SqlStatement sm)
	{
		super(rs, stm, sm);
	}
	
	/**
	 * A "G_" prefix yields a NamedIntValue by parsing the rest, so "G_42" gives 42; an "S_" prefix
	 * yields a NamedStringValue holding the rest. Any other prefix returns null instead of a
	 * value.
	 */
	protected IndexedValue readRow2(ResultSet rs) throws SQLException
	{
		String lidNamespace=rs.getString(NameIdColumn.LID_OR_NAMESPACE.ordinal());
		String guid=rs.getString(NameIdColumn.GUID.ordinal());
		short ofs=rs.getShort(NameIdColumn.PROP_IDX.ordinal());
		
		NamedItem item=null;
		if(lidNamespace.startsWith("G_"))
		{
			item=new NamedIntValue(guid, Integer.parseInt(lidNamespace.substring("G_".length())));
		}
		
		if(lidNamespace.startsWith("S_"))
		{
			item=new NamedStringValue(guid, lidNamespace.substring("S_".length()));
		}
		
		if(item!=null)
			return new IndexedValue(item, ofs);
		else
			return null;
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return readRow2(rs);
	}
}
