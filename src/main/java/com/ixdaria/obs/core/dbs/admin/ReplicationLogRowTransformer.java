/*
 * Formats replication log fields for display. Timestamp cells are formatted with the transformer's
 * locale through SystemLog.formatTime, type cells become readable names, and other columns pass
 * through unchanged.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.monitor.rps.ReplicationLogView;

/** For supporting the date field and type field. */
public class ReplicationLogRowTransformer extends IDataManager$RowMatcher$RowTransformer
{
    @Override
    public String transformStr( String[] aTokens, long aColumnID, String aFieldContent, int aRowLevel )
    {
        String value = aFieldContent;
        try
        {
            if( aColumnID == ReplicationLogView.timestampSpec.getID() )
            {
                value = SystemLog.formatTime( aFieldContent, getLocale() );
            }
            else if( aColumnID == ReplicationLogView.typeSpec.getID() && aFieldContent.startsWith( "[" ) && aFieldContent.endsWith( "]" ) )
            {
                // A bracketed type such as "[x]" is shown without its brackets.
                value = aFieldContent.substring( 1, aFieldContent.length() - 1 );
            }
            else if( aColumnID == ReplicationLogView.typeSpec.getID() )
            {
                // A numeric type is mapped to the ReplicationLog.Type constant at that ordinal, so
                // "2" becomes values()[2].name(); a negative, non-numeric or out-of-range value
                // keeps the raw text.
                int typeId = -1;
                try
                {
                    typeId = Integer.parseInt( aFieldContent );
                    if( typeId >= 0 )
                    {
                        value = ReplicationLog.Type.values()[ typeId ].name();
                    }
                }
                catch( Exception e )
                {
                }
            }
        }
        catch( Exception e )
        {
            // Any other failure, such as in time formatting, blanks the cell.
            value = "";
        }
        return value;
    }
}
