/*
 * Paging cursor for queryPage that carries either a change token or an offset, along with the
 * progress base and total from ProgressCursor. A differential response leads to a token-based
 * cursor, and an all-items response leads to an offset-based cursor.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.backup.cmd.ProgressCursor;
import com.renronor.share.ChangesSinceTokenAll;
import com.renronor.share.ChangesSinceTokenDifferential;

public class PagingToken extends ProgressCursor
{
    String sStartToken;
    int    iOffset;

    public PagingToken(String strStartToken)
    {
        super(0);

        sStartToken = strStartToken;
        iOffset     = 0;
    }

    /**
     * The offset comes from the response, and a null start token makes the next query page by
     * offset.
     */
    PagingToken(ChangesSinceTokenAll token, int iBase, int iTotal)
    {
        super(iBase, iTotal);

        sStartToken  = null;
        iOffset     = token.getNextOffset();
    }

    PagingToken(ChangesSinceTokenDifferential token, int iBase)
    {
        super(iBase);

        // A differential response must carry a change token; without one no next page can be
        // built, so it throws.
        if (token.getChangeToken() != null && !"".equals(token.getChangeToken()))
        {
            sStartToken = token.getChangeToken();
            iOffset = 0;
        }
        else
        {
            throw new RuntimeException("Unknown token");
        }
    }

    public String toString()
    {
        return "[NextInfo.ByToken] sStartToken=" + sStartToken + ", iOffset=" + iOffset;
    }
}
