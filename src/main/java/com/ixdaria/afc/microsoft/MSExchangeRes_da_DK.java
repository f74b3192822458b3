/*
 * Inherits everything from the Danish class, so da_DK uses the same patterns.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeRes_da_DK extends MSExchangeRes_da
{
	
}
