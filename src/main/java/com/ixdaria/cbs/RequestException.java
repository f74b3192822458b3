/*
 * A bare checked exception type with no message or fields of its own.
 */
package com.ixdaria.cbs;

public class RequestException extends Exception
{
}
