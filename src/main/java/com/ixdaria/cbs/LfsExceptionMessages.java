/*
 * Message table for LfsException. Each key is a generated id, and contents pairs each key with its
 * text for LanguageResource lookup.
 */
package com.ixdaria.cbs;

public class LfsExceptionMessages extends LanguageResource
{
	public static final String unknownExptKey = nextId();
	public static final String authFailedKey = nextId();
	public static final String outOfSeqKey = nextId();
	public static final String invalidOptionKey = nextId();
	public static final String invalidTransferModeKey = nextId();
	public static final String corruptedBlockKey = nextId();
	public static final String unknownBlockKey = nextId();
	public static final String cannotConnectKey = nextId();
	public static final String stoppedKey = nextId();

	/**
	 * The keys are declared above this array, so they are already assigned when the static
	 * initializer builds it; moving the array above them would store null keys.
	 */
	protected final static Object[][] contents = {
		{ unknownExptKey, "UNKNOWN_EXPT" },
		{ authFailedKey, "EXPT_AUTH_FAILED" },
		{ outOfSeqKey, "OUT_OF_SEQ_EXPT" },
		{ invalidOptionKey, "INVALID_OPTION_EXPT" },
		{ invalidTransferModeKey, "INVALID_TRANSFER_MODE_EXPT" },
		{ corruptedBlockKey, "EXPT_CORRUPTED_BLOCK" },
		{ unknownBlockKey, "EXPT_UNKNOWN_BLOCK" },
		{ cannotConnectKey, "EXPT_CANNOT_CONNECT" },
		{ stoppedKey, "LoggedFileSystem has stopped" },
	};
	
	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
