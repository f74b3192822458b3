/*
 * Empty subclass that inherits the Dutch SQL Server table unchanged.
 */
package com.ixdaria.afc.microsoft;

public class SQLServerRes_nl_NL extends SQLServerRes_nl
{
}
