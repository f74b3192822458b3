// Written for this build (in no file): the message codes the mobile authentication service answers
// to (ListenerDispatcher's default ids, held in SmsConfig.ids). Numbered in the same table as
// RestoreErrorCodes (BASE+1 .. BASE+32), after its last code, so no code of the service's users
// shares a value with it.
package com.ixdaria.backup.cmd;

public class MessageCodes extends ConstantsBase
{
	/** A task of the service has finished: the code after RestoreErrorCodes.CODE_32. */
	public static final int TaskFinished = BASE + 33;
}
