/*
 * Paging position for list item reads, carrying either a start token or a numeric offset along
 * with the progress counts of its base state. Its package-private fields are read directly by
 * ListItemQuery.getPageWithHandler.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.cbs.ProgressListState;
import com.renronor.share.ChangesSinceTokenAll;
import com.renronor.share.ChangesSinceTokenDifferential;

public class NextInfo extends ProgressListState
{
    String sStartToken;
    int iOffset;
    
    public NextInfo( String sStartToken )
    {
        super( 0 );
        
        this.sStartToken = sStartToken;
        this.iOffset = 0;
    }
    
    NextInfo( ChangesSinceTokenAll result, int iCount, int iTotalCount )
    {
        super( iCount, iTotalCount );
        this.sStartToken = null;
        // Offset mode: the token is cleared and the next offset comes from the result.
        this.iOffset = result.getNextOffset();
    }
    
    NextInfo( ChangesSinceTokenDifferential result, int iCount )
    {
        super( iCount );
        
        // Token mode needs a non-empty change token; null or empty throws, and the offset resets
        // to zero.
        if( result.getChangeToken() != null && !"".equals( result.getChangeToken() ) )
        {
            this.sStartToken = result.getChangeToken();
            this.iOffset = 0;
        }
        else
            throw new RuntimeException( "Unknown token" );
    }
    
    @Override
    public String toString()
    {
        return "[NextInfo.ByToken] sStartToken=" + sStartToken + ", iOffset=" + iOffset;
    }
}
