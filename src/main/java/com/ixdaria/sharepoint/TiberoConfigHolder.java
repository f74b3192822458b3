/*
 * Holds one package-visible static string that starts as null.
 */
package com.ixdaria.sharepoint;

public class TiberoConfigHolder
{
	
	static String cachedValue = null;
}
