/*
 * Holds six message identifiers for LotusException and its subclasses, each taken from nextId(),
 * which static initialization calls in the order the fields are listed.
 */
package com.ixdaria.cbs;

/** LotusMessages contains messages for LotusException and its subclasses. */
public class LotusMessages extends LanguageResource
{
	public static final String startupMessage = nextId();

	public static final String serverMessage = nextId();

	public static final String registryMessage = nextId();

	public static final String pathMessage = nextId();

	public static final String iniMessage = nextId();

	public static final String dirMessage = nextId();
}
