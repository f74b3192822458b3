package com.ixdaria.sharepoint;

/**
* Class to support resource bundle for the Logged File System package.<br>
* <br>
*/
public class LfsMessages extends MessageBundle {
    /**
     * Codes come from nextSeq in declaration order, so reordering these fields changes the codes.
     */
    public final static String unknownCode           = nextSeq();
    public final static String authFailedCode        = nextSeq();
    public final static String outOfSeqCode          = nextSeq();
    public final static String invalidOptionCode      = nextSeq();
    public final static String invalidTransferModeCode = nextSeq();
    public final static String corruptedBlockCode      = nextSeq();
    public final static String unknownBlockCode        = nextSeq();
    public final static String cannotConnectCode        = nextSeq();
    /**
     * Static fields initialize in textual order. messageTable follows all codes, so every code is
     * set before the table reads it. A new code goes above the table and needs its own row.
     */
    public final static String loggedFsStoppedCode     = nextSeq();

    // Message Table for messages raising Exception
    protected final static Object[][] messageTable = {
        {unknownCode,           "UNKNOWN_EXPT"},
        {authFailedCode,        "EXPT_AUTH_FAILED"},
        {outOfSeqCode,          "OUT_OF_SEQ_EXPT"},
        {invalidOptionCode,     "INVALID_OPTION_EXPT"},
        {invalidTransferModeCode, "INVALID_TRANSFER_MODE_EXPT"},
        {corruptedBlockCode,       "EXPT_CORRUPTED_BLOCK"},
        {unknownBlockCode,         "EXPT_UNKNOWN_BLOCK"},
        {cannotConnectCode,         "EXPT_CANNOT_CONNECT"},
        {loggedFsStoppedCode,     "LoggedFileSystem has stopped"},
    };

    /**
     * Method to return the list of message strings.<br>
     *
     * @return Object[][] 2-dimensional array of message codes and strings.
     */
    public Object[][] getContents() {
        // Returns the shared table itself, so a change by a caller is seen by every later lookup.
        return messageTable;
    }
}
