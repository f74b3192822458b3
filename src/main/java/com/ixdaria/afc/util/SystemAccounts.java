package com.ixdaria.afc.util;

/**
 * The built-in Windows accounts and groups. Permissions are never copied to or restored onto
 * one of these names.
 */
public class SystemAccounts
{
	private static final String[] SYSTEM_ACCOUNT_NAMES = {
		"SYSTEM",
		"NT AUTHORITY\\SYSTEM",
		"LOCAL SERVICE",
		"NT AUTHORITY\\LOCAL SERVICE",
		"NETWORK SERVICE",
		"NT AUTHORITY\\NETWORK SERVICE",
		"Administrators",
		"BUILTIN\\Administrators",
		"Users",
		"BUILTIN\\Users",
		"Everyone",
		"CREATOR OWNER",
		"CREATOR GROUP",
		"Authenticated Users",
		"NT AUTHORITY\\Authenticated Users",
		"TrustedInstaller",
		"NT SERVICE\\TrustedInstaller"
	};

	private SystemAccounts() {}

	/**
	 * @return a copy of the names of the built-in accounts and groups
	 */
	public static String[] getSystemAccounts()
	{
		return SYSTEM_ACCOUNT_NAMES.clone();
	}

	public static String[] getSystemAccountNames() { return getSystemAccounts(); }

	/**
	 * The UNC form of a path; see {@link PathUtil#toUncPath(String)}.
	 */
	public static String toUNCPath(String sPath)
	{
		return PathUtil.toUncPath(sPath);
	}

	/**
	 * The machine's root paths (drive roots on Windows); see {@link ExcludedPaths#getRootPaths()}.
	 */
	public static java.util.List<String> getRootPaths()
	{
		return ExcludedPaths.getRootPaths();
	}
}
