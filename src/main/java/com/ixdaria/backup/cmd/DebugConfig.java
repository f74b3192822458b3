package com.ixdaria.backup.cmd;

/**
 * Debug switch of the client's mobile and SMS services (in no file; written for this build with
 * the member its callers use: MobileUtils extends it, SmsClient reads DEBUG). In debug mode
 * SmsClient answers canned results without asking the SMS service, so a passcode would pass
 * unchecked: no setting, start or file turns it on in this build.
 */
public class DebugConfig
{
	public static final boolean DEBUG = false;
}
