/*
 * Serializable base holding one task's outcome. Its fields are package-visible and set directly by
 * code in the same package. The getters return them unchanged, and getTime returns the stored Date
 * object itself.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;

public abstract class TaskRecord implements Serializable
{
	String id;
	String name;
	String path;
	String type;
	String message;
	int count;
	Date time;
	boolean failed;

	public String getName()
	{
		return name;
	}

	public String getPath()
	{
		return path;
	}

	public String getMessage()
	{
		return message;
	}

	public int getCount()
	{
		return count;
	}

	public Date getTime()
	{
		return time;
	}

	public boolean isFailed()
	{
		return failed;
	}
}
