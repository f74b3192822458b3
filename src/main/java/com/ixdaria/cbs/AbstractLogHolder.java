/*
 * Abstract base with no members; AdminLogs extends it.
 */
package com.ixdaria.cbs;

public abstract class AbstractLogHolder
{
}
