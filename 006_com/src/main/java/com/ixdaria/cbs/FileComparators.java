/*
 * Exposes shared comparator instances, none of which keep any state, for sorting file, retention
 * and receiver beans, plus the null check they all run first.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

public class FileComparators
{

	public static final Comparator fileNameComparator = new FileNameComparator();
	public static final Comparator retentFileNameComparator = new RetentFileNameComparator();
	public static final Comparator receiverNameComparator = new ReceiverNameComparator();
	
	/**
	 * Throws a RuntimeException tagged with msg when either argument is null.
	 */
	public static void checkArgs(Object o1, Object o2, String msg)
	{
		if( o1 == null )
			throw new RuntimeException("[" + msg + "] o1 is null");
		if( o2 == null )
			throw new RuntimeException("[" + msg + "] o2 is null");
	}
}
