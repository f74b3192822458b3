/*
 * Holds one prefix and one suffix string per placeholder kind, indexed by the int constants. Each
 * constant takes the next value of placeholderCount as the class initializes, so WINENV is 0,
 * LOTUS is 8 and both arrays hold 9 entries.
 */
package com.ixdaria.obx.core.profile;

public class EnvPlaceholders
{
	/**
	 * Must stay above the constants, because static initializers run in textual order and each
	 * constant reads and increments this counter.
	 */
	private static int placeholderCount = 0;

	public static final int WINENV = placeholderCount++;
	public static final int WINREG = placeholderCount++;
	public static final int SYS = placeholderCount++;
	public static final int MAC = placeholderCount++;
	public static final int WIN = placeholderCount++;
	public static final int MYSQL = placeholderCount++;
	public static final int MARIADB = placeholderCount++;
	public static final int POSTGRESQL = placeholderCount++;
	public static final int LOTUS = placeholderCount++;

	/**
	 * Sized only after every constant is assigned, so a new kind must be declared above this line
	 * and given entries in the static block, or its slots stay null.
	 */
	public static String prefixes[] = new String[placeholderCount];
	public static String suffixes[] = new String[placeholderCount];

	static
	{
		prefixes[WINENV] = "${winenv.";
		suffixes[WINENV] = "}";

		prefixes[WINREG] = "${winreg.";
		suffixes[WINREG] = "}";

		prefixes[SYS] = "${sys.";
		suffixes[SYS] = "}";

		prefixes[MAC] = "${mac.";
		suffixes[MAC] = "}";

		prefixes[WIN] = "${win.";
		suffixes[WIN] = "}";

		prefixes[MYSQL] = "${mysql.";
		suffixes[MYSQL] = "}";

		prefixes[MARIADB] = "${mariadb.";
		suffixes[MARIADB] = "}";

		prefixes[POSTGRESQL] = "${postgresql.";
		suffixes[POSTGRESQL] = "}";

		prefixes[LOTUS] = "${lotus.";
		suffixes[LOTUS] = "}";
	}

}
