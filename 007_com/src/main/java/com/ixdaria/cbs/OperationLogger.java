/*
 * Binds AbstractLogger to LogListener without adding members; Operation.isRemove sends its debug
 * events through it.
 */
package com.ixdaria.cbs;

public class OperationLogger extends AbstractLogger<LogListener>
{
}
