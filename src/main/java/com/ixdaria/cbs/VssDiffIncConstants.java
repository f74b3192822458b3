package com.ixdaria.cbs;

public abstract class VssDiffIncConstants
	implements VssConstants
{
	/**
	 * To use this flag, please enable it when invoking the Java VM <Br>
	 * Ex: java -Dcom.ixdaria.afc.vssdatabase.debug=true <Br>
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vssdatabase.debug"));

	/**
	 * DIFF and INC name the two types, each paired with its file extension.
	 */
	public static String DIFF_TYPE = "DIFF";
	public static String DIFF_EXTENSION = ".diff";
	public static String INC_TYPE = "INC";
	public static String INC_EXTENSION = ".inc";
	protected static boolean initialized = false;

	/**
	 * Exact, case-sensitive match on the bare name; a path or a different case gives false.
	 */
	public static boolean isComponentsFile(String fileName)
	{
		return "components.xml".equals(fileName);
	}

	public static boolean isWritersFile(String fileName)
	{
		return "writers.xml".equals(fileName);
	}
}
