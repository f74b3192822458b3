/*
 * Interface that makes connector tasks Runnable without adding methods.
 */
package com.ixdaria.vmwarerestore;

public interface WebSocketConnectorTask extends Runnable
{

}
