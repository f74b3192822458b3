package com.ixdaria.sharepoint;

/**
 * ConfigHolder<br>
 * <p>
 * <b>Description</b>: Keeps a name read from the shared project options when the class is loaded.
 * </p>
 */
public class ConfigHolder
{
	/**
	 * Read once when the class initialises. A failure there fails class initialisation.
	 */
	private static final String name = ProjectInfo.getSharedOptions().getName();
}
