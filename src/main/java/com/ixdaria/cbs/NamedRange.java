/*
 * Describes a named range tied to a path, with start and end positions and activity flags.
 */
package com.ixdaria.cbs;

public interface NamedRange
{
	boolean isActive();
	boolean isEnabled();
	String getName();
	String getPath();
	long getStart();
	long getEnd();
}
