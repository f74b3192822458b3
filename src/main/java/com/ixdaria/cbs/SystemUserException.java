/*
 * A PolicyControlException subtype that adds no fields or constructors of its own.
 */
package com.ixdaria.cbs;

public class SystemUserException extends PolicyControlException
{
}
