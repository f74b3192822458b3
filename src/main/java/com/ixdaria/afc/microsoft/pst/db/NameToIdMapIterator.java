/*
 * Reads rows of a named-property mapping query into NamedPropertyEntry objects, pairing an item
 * built from the GUID and LID_OR_NAMESPACE columns with the PROP_IDX value.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.pst.messaging.NamedPropertyEntry;
import com.ixdaria.cbs.NamedIntItem;
import com.ixdaria.cbs.NamedItem;
import com.ixdaria.cbs.NamedStringItem;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NameToIdMapIterator extends ResultSetIterator
{
  protected NameToIdMapIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    super(resultSet, statement, query);
  }

  protected NamedPropertyEntry readMapping(ResultSet resultSet) throws SQLException
  {
    String namespaceOrLid = resultSet.getString(NameToIdMapDB.COLUMNS.LID_OR_NAMESPACE.ordinal());
    String guidString = resultSet.getString(NameToIdMapDB.COLUMNS.GUID.ordinal());
    short propertyIndex = resultSet.getShort(NameToIdMapDB.COLUMNS.PROP_IDX.ordinal());
    NamedItem namedProperty = null;
    
    // A "G_" prefix marks a numeric name, so "G_32" gives NamedIntItem(guid, 32); a non-numeric
    // remainder makes parseInt throw, which hasNext wraps in a RuntimeException. A null column
    // throws at startsWith.
    if (namespaceOrLid.startsWith("G_"))
    {
      namedProperty = new NamedIntItem(guidString,
        Integer.parseInt(namespaceOrLid.substring("G_".length())));
    }
    // An "S_" prefix marks a string name, so "S_Keywords" gives NamedStringItem(guid, "Keywords").
    if (namespaceOrLid.startsWith("S_"))
    {
      namedProperty = new NamedStringItem(guidString, namespaceOrLid.substring("S_".length()));
    }
    // Any other prefix yields null, which ResultSetIterator.hasNext treats as the end and closes
    // the result set, so rows after it are never read.
    return namedProperty != null ? new NamedPropertyEntry(namedProperty, propertyIndex) : null;
  }

  @Override
  protected Object readRow(ResultSet resultSet) throws SQLException
  {
    return readMapping(resultSet);
  }
}
