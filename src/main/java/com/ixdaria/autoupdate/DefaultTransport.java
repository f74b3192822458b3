/*
 * Transport implementation with no members of its own; BufferedTransport wraps one by default.
 */
package com.ixdaria.autoupdate;

public class DefaultTransport implements Transport
{
}
