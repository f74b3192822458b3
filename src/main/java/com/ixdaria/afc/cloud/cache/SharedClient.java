/*
 * Pairs a JAX-RS client with a reference count starting at one, rejecting a null client at
 * construction.
 */
package com.ixdaria.afc.cloud.cache;

import jakarta.ws.rs.client.Client;

class SharedClient {
	final Client client;
	volatile int refCount = 1;

	SharedClient(Client client) {
		if (client == null) {
			throw new IllegalArgumentException("[AbstractCachedCloudManager.SharedClient.<init>] client cannot be null");
		}
		this.client = client;
	}
}
