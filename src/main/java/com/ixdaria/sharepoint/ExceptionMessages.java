/*
 * Declares message keys for exceptions and pairs each with its text in a table that getContents
 * returns. Each key comes from nextSeq during class initialization, in declaration order. The
 * table is declared after the keys, so every key is already assigned when static initialization
 * reaches it.
 */
package com.ixdaria.sharepoint;

public class ExceptionMessages extends Resource
{
	public final static String unknownKey = nextSeq();
	public final static String authFailedKey = nextSeq();
	public final static String outOfSeqKey = nextSeq();
	public final static String invalidOptionKey = nextSeq();
	public final static String invalidTransferModeKey = nextSeq();
	public final static String corruptedBlockKey = nextSeq();
	public final static String unknownBlockKey = nextSeq();
	public final static String cannotConnectKey = nextSeq();
	public final static String loggedFileSystemStoppedKey = nextSeq();

	protected final static Object[][] contentTable =
	{
		{unknownKey, "UNKNOWN_EXPT"},
		{authFailedKey, "EXPT_AUTH_FAILED"},
		{outOfSeqKey, "OUT_OF_SEQ_EXPT"},
		{invalidOptionKey, "INVALID_OPTION_EXPT"},
		{invalidTransferModeKey, "INVALID_TRANSFER_MODE_EXPT"},
		{corruptedBlockKey, "EXPT_CORRUPTED_BLOCK"},
		{unknownBlockKey, "EXPT_UNKNOWN_BLOCK"},
		{cannotConnectKey, "EXPT_CANNOT_CONNECT"},
		{loggedFileSystemStoppedKey, "LoggedFileSystem has stopped"}
	};

	@Override
	public Object[][] getContents()
	{
		return contentTable;
	}
}
