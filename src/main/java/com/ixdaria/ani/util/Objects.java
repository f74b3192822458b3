/*
 * Null-safe equality and non-null checks in a class that cannot be instantiated; its private
 * constructor throws even when it is reached reflectively.
 */
package com.ixdaria.ani.util;

/**
 * Compatible class of that come java 1.7.
 * 
 */
public final class Objects
{
	private Objects()
	{
		throw new AssertionError("No com.ixdaria.ani.util.Objects instances for you!");
	}

	public static boolean equals(Object a, Object b)
	{
		return (a == b) || (a != null && a.equals(b));
	}

	public static <T> T requireNonNull(T obj, String message)
	{
		if (obj == null)
			throw new NullPointerException(message);

		return obj;
	}

}
