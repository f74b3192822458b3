/*
 * An EventDispatcher under its own type, adding no members.
 */
package com.ixdaria.backup.cmd;

public class TaskLogger extends EventDispatcher
{
}
