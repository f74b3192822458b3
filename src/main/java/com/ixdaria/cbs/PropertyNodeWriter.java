package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.db.DatabaseFactory;

import java.io.IOException;
import java.sql.SQLException;

/**
 * PropertyNodeWriter
 * <p>
 * The property context writer of a node that is no messaging object, under the name
 * PropertyStoreWriter uses for its name-to-id map node: a TableContext (BTH on the heap, large
 * values in sub-nodes) with no table of its own.
 */
public class PropertyNodeWriter
    extends TableContext
{

  public PropertyNodeWriter( PSTFileBase context, DatabaseFactory pageStore, String name )
  {
    super( context, pageStore, name );
  }

  /**
   * Writes one property to each of the writers (LtpNodeWriter.distribute).
   */
  public static void writeProperty( ShortPropertyBinding property, int entryKey, PropertyNodeWriter[] writers )
      throws IOException, SQLException
  {
    distribute( property, entryKey, writers );
  }
}
