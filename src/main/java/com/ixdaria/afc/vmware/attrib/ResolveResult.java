// Written for this build: no file holds it. What 010 CustomAttribute.resolveConflict gives for a custom attribute
// definition to restore: a code ("match", "conflict" or "notfound"), the host's definition it met (the matching or
// the conflicting one; null when not found) and the name to restore it under. Members from that caller only.
package com.ixdaria.afc.vmware.attrib;

/**
 * The outcome of matching a definition to restore against the host's definitions.
 */
public class ResolveResult
{
	private final String code;
	private final Object value;
	private final String newName;

	private ResolveResult(String code, Object value, String newName)
	{
		this.code = code;
		this.value = value;
		this.newName = newName;
	}

	public static ResolveResult create(String code, Object value, String newName)
	{
		return new ResolveResult(code, value, newName);
	}

	public String getCode()
	{
		return code;
	}

	public Object getValue()
	{
		return value;
	}

	public String getNewName()
	{
		return newName;
	}
}
