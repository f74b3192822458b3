/*
 * Unchecked IllegalArgumentException subtype with no message or extra fields.
 */
package com.ixdaria.cbs;

public class PstArgumentException extends IllegalArgumentException
{
}
