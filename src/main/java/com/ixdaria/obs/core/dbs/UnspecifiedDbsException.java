/*
 * Subclass of DbsException with no members or behaviour of its own.
 */
package com.ixdaria.obs.core.dbs;

public class UnspecifiedDbsException extends DbsException
{

}
