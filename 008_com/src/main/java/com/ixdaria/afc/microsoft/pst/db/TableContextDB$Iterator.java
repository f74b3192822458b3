/*
 * Turns each row of a table-context query into a TableContext$Entry for the iterator inherited
 * from AbstractDB$Iterator. mapRow only delegates to readEntry. readEntry reads the stored
 * columns, rebuilds the property tag from its id and type, and uses the IS_NID flag to choose
 * between a node-id property and a raw-value property.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.util.DataShiftByteArray;
import com.ixdaria.afc.microsoft.pst.PSTUtils;
import com.ixdaria.afc.microsoft.pst.ltp.ContextPropertyWithNid;
import com.ixdaria.afc.microsoft.pst.ltp.ContextPropertyWithValue;
import com.ixdaria.afc.microsoft.pst.ltp.TableContext$Entry;
import com.ixdaria.afc.microsoft.pst.ndb.Nid;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TableContextDB$Iterator
      extends AbstractDB$Iterator
   {
      /**
       * The result set, statement and pool go straight to the base iterator; TableContextDB.list
       * builds this only after executeQuery has succeeded.
       */
      protected TableContextDB$Iterator(ResultSet rs, PreparedStatement ps, PreparedStatementPool psPool)
      {
         super(rs, ps, psPool);
      }
      
      protected TableContext$Entry readEntry(ResultSet rs)
         throws SQLException
      {
         // Columns are read by enum ordinal, so the column order of the SELECT in
         // TableContextDB.list must line up with these ordinals.
         int iRowId = rs.getInt(TableContextDB$COLUMNS.ROW_ID.ordinal());
         short tagId = rs.getShort(TableContextDB$COLUMNS.PROP_ID.ordinal());
         short tagType = rs.getShort(TableContextDB$COLUMNS.PROP_TYPE.ordinal());
         byte[] byteValue = rs.getBytes(TableContextDB$COLUMNS.VALUE.ordinal());
         boolean isNid = rs.getBoolean(TableContextDB$COLUMNS.IS_NID.ordinal());
         
         PropertyType type = PropertyType.parse(tagType);
         
         StandardPropertyTag tag = new StandardPropertyTag(tagId, type);
         
         // The flag written by TableContextDB.insert decides how VALUE is decoded, so a row must
         // be read back the way it was stored.
         if (isNid)
         {
            // For node-id rows the stored bytes hold an int at offset 0, read with the PST byte
            // converter; fewer than four bytes cannot be parsed this way.
            Nid nid = new Nid(PSTUtils.byteConverter.parseInt(byteValue, 0));
            return new TableContext$Entry(new ContextPropertyWithNid(tag, nid), iRowId);
         }
         else
         {
            // Any other row keeps its raw value bytes, wrapped without decoding.
            DataShiftByteArray propValue = new DataShiftByteArray(byteValue);
            return new TableContext$Entry(new ContextPropertyWithValue(tag, propValue), iRowId);
         }
      }

      @Override
      protected Object mapRow(ResultSet rs)
         throws SQLException
      {
         return readEntry(rs);
      }
   }
