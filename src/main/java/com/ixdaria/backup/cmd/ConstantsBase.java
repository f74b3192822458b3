package com.ixdaria.backup.cmd;

/**
 * Base of the numbered code tables (in no file; written for this build: RestoreErrorCodes extends it
 * and numbers its codes BASE+1 .. BASE+32). BASE is 0, so the codes are 1..32 and 0 stays free for
 * "no code held" (SmsConfig.getSimulatedResult).
 */
public class ConstantsBase
{
	public static final int BASE = 0;
}
