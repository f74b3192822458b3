/*
 * Empty subclass that inherits the Danish table and getContents unchanged.
 */
package com.ixdaria.afc.microsoft;

public class SQLServerRes_da_DK extends SQLServerRes_da
{
}
