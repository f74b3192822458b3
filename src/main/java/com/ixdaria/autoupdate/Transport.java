/*
 * Empty interface; DefaultTransport implements it and BufferedTransport holds one.
 */
package com.ixdaria.autoupdate;

public interface Transport
{
}
