package com.ixdaria.cbs.system.system;

/**
 * The platform code of a FreeBSD server, which cbs.InitFile2.getPlatformCode asks for once. No file
 * gives the FreeBSD codes or how they are told apart, so this gives the default code, 0, the one
 * every other platform gets.
 */
public class PlatformCodeDetector
{
	public int detect()
	{
		return 0;
	}
}
