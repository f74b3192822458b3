/*
 * Empty subclass that inherits the Dutch table and getContents unchanged.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeRes_nl_NL extends MSExchangeRes_nl
{
}
