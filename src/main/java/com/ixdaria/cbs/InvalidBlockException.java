/*
 * Unchecked, since it extends IllegalArgumentException; declares no members of its own.
 */
package com.ixdaria.cbs;

public class InvalidBlockException extends IllegalArgumentException
{
}
