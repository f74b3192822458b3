/*
 * Declares nineteen message key constants, each taken from nextSeq while the class initializes.
 * getContents returns an empty table.
 */
package com.ixdaria.cbs;

public class ExchangeMessages extends LocaleResources
{
	/**
	 * Static fields initialize in textual order, so nextSeq is called once per key from
	 * messageKey01 down to messageKey19; moving or inserting a line changes which call each key
	 * receives.
	 */
	public static final String messageKey01 = nextSeq();
	public static final String messageKey02 = nextSeq();
	public static final String messageKey03 = nextSeq();
	public static final String messageKey04 = nextSeq();
	public static final String messageKey05 = nextSeq();
	public static final String messageKey06 = nextSeq();
	public static final String messageKey07 = nextSeq();
	public static final String messageKey08 = nextSeq();
	public static final String messageKey09 = nextSeq();
	public static final String messageKey10 = nextSeq();
	public static final String messageKey11 = nextSeq();
	public static final String messageKey12 = nextSeq();
	public static final String messageKey13 = nextSeq();
	public static final String messageKey14 = nextSeq();
	public static final String messageKey15 = nextSeq();
	public static final String messageKey16 = nextSeq();
	public static final String messageKey17 = nextSeq();
	public static final String messageKey18 = nextSeq();
	public static final String messageKey19 = nextSeq();

	/**
	 * This zero-row array is the one instance every getContents call returns.
	 */
	private static final Object[][] contents = new Object[0][];

	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
