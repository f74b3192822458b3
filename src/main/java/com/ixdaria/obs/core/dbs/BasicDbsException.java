/*
 * Subclass of DbsException that adds no members or behaviour of its own.
 */
package com.ixdaria.obs.core.dbs;

public class BasicDbsException extends DbsException
{

}
