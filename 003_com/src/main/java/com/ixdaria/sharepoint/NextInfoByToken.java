package com.ixdaria.sharepoint;

public class NextInfoByToken extends OffsetToken
{
    String token;
    int offset;

    public NextInfoByToken(String token) {
        super(0);
        this.token = token;
        this.offset = 0;
    }

    @Override
    public String toString() {
        return "[NextInfo.ByToken] sStartToken=" + token + ", iOffset=" + offset;
    }
    
    /**
     * Needs a non-empty token, else RuntimeException; the offset goes to the superclass while
     * this.offset restarts at 0.
     */
    NextInfoByToken(ChangesSinceTokenDifferential changes, int offset) {
        super(offset);
        if (changes.getToken() != null && !"".equals(changes.getToken())) {
        this.token = changes.getToken();
        this.offset = 0;
        }
        else
        {
            throw new RuntimeException("Unknown token");
        }
    }
    
    /**
     * Paged form with no token: the superclass gets the range and the offset comes from the
     * changes.
     */
    NextInfoByToken(ChangesSinceTokenAll changes, int start, int end) {
        super(start, end);
        this.token = null;
        this.offset = changes.getNextOffset(); 
    }

}
