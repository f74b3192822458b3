/*
 * Holds eight message keys and a table that pairs each key with a message identifier string. Each
 * key is drawn from nextSeq in declaration order. getContents returns the table.
 */
package com.ixdaria.sharepoint;

public class ErrorMessages extends Resource
{

    /**
     * Declaration order fixes which nextSeq value each key receives.
     */
    public static final String unknownKey           = nextSeq();
    public static final String authFailedKey        = nextSeq();
    public static final String outOfSeqKey          = nextSeq();
    public static final String invalidOptionKey     = nextSeq();
    public static final String invalidTransferModeKey = nextSeq();
    public static final String corruptedBlockKey    = nextSeq();
    public static final String unknownBlockKey      = nextSeq();
    public static final String cannotConnectKey     = nextSeq();
    
    /**
     * Must stay below the key fields. Static fields initialize in textual order, so a table
     * declared above them would hold null keys.
     */
    static final Object[][] contents = { { unknownKey, "UNKNOWN_EXPT" }, 
                                         { authFailedKey, "EXPT_AUTH_FAILED" },
                                         { outOfSeqKey, "OUT_OF_SEQ_EXPT" },
                                         { invalidOptionKey, "INVALID_OPTION_EXPT" },
                                         { invalidTransferModeKey, "INVALID_TRANSFER_MODE_EXPT" },
                                         { corruptedBlockKey, "EXPT_CORRUPTED_BLOCK" },
                                         { unknownBlockKey, "EXPT_UNKNOWN_BLOCK" },
                                         { cannotConnectKey, "EXPT_CANNOT_CONNECT" } };

    @Override
    public Object[][] getContents()
    {
        return contents;
    }
    
}
