/*
 * Empty interface declaring no members, so implementing it adds no behaviour.
 */
package com.ixdaria.cloud;

public interface RetryableMarker
{

}
