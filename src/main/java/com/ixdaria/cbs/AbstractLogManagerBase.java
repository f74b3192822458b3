/*
 * Declares no members; LogManager extends it as a base type.
 */
package com.ixdaria.cbs;

public abstract class AbstractLogManagerBase
{
}
