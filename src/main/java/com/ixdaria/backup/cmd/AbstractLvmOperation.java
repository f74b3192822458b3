/*
 * Empty abstract base with no members or behaviour of its own.
 */
package com.ixdaria.backup.cmd;

public abstract class AbstractLvmOperation
{

}
