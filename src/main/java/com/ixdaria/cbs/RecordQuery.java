/*
 * Query for readMatching: transform turns a line's tokens into a T, and matches filters it. The
 * time range picks the files to scan, while the start index and length limit the results kept.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public interface RecordQuery<T>
{
	public int getStartIdx();

	public int getLength();

	public long getStartTime();

	public long getEndTime();

	public boolean matches(T target) throws IOException;

	public T transform(String[] tokens) throws IOException;
}
