/*
 * Locale resource table for exception messages. The static block takes each key from nextSeq in
 * declaration order and pairs it with its message lookup text in contents, which getContents
 * returns to the LocaleResources base.
 */
package com.ixdaria.cbs;

public class ExceptionResources extends LocaleResources
{
	protected static final Object[][] contents;

	public static final String UNKNOWN;
	public static final String AUTH_FAILED;
	public static final String OUT_OF_SEQ;
	public static final String INVALID_OPTION;
	public static final String INVALID_TRANSFER_MODE;
	public static final String CORRUPTED_BLOCK;
	public static final String UNKNOWN_BLOCK;
	public static final String CANNOT_CONNECT;
	public static final String LOGGED_FS_STOPPED;

	@Override
	public Object[][] getContents()
	{
		return contents;
	}

	static
	{
		// The keys come from nextSeq, so each constant's value depends on its place in this
		// sequence; reordering these lines changes which key each constant holds.
		UNKNOWN = nextSeq();
		AUTH_FAILED = nextSeq();
		OUT_OF_SEQ = nextSeq();
		INVALID_OPTION = nextSeq();
		INVALID_TRANSFER_MODE = nextSeq();
		CORRUPTED_BLOCK = nextSeq();
		UNKNOWN_BLOCK = nextSeq();
		CANNOT_CONNECT = nextSeq();
		LOGGED_FS_STOPPED = nextSeq();
		// contents has to be built after every key is assigned, or its rows would hold null keys.
		contents = new Object[][] {new Object[] {UNKNOWN, "UNKNOWN_EXPT"}, new Object[] {AUTH_FAILED, "EXPT_AUTH_FAILED"}, new Object[] {OUT_OF_SEQ, "OUT_OF_SEQ_EXPT"}, new Object[] {INVALID_OPTION, "INVALID_OPTION_EXPT"}, new Object[] {INVALID_TRANSFER_MODE, "INVALID_TRANSFER_MODE_EXPT"}, new Object[] {CORRUPTED_BLOCK, "EXPT_CORRUPTED_BLOCK"}, new Object[] {UNKNOWN_BLOCK, "EXPT_UNKNOWN_BLOCK"}, new Object[] {CANNOT_CONNECT, "EXPT_CANNOT_CONNECT"}, new Object[] {LOGGED_FS_STOPPED, "LoggedFileSystem has stopped"}};
	}
}
