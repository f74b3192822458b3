/*
 * Holds the remote service endpoint, a shared Jackson ObjectMapper and a JAX-RS Client, which
 * close() releases when it is set.
 */
package com.ixdaria.cbs.core.job.mobile;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Client;

import java.io.Closeable;

public class AMCPClient implements Closeable {

	public static String serviceUrlProperty = "amcp.service.url";
	public static String serviceUrl = System.getProperty(serviceUrlProperty);
	/**
	 * The endpoint is fixed at class initialization. It is the amcp.service.url system property
	 * when that is set, and otherwise the built-in HTTPS address; later changes to serviceUrl do
	 * not affect it.
	 */
	private static final String endpoint = (serviceUrl != null) ?
			serviceUrl :
			"https://mcp.vendor.example";

	private static final ObjectMapper objectMapper = new ObjectMapper();

	private Client httpClient;

	@Override
	public void close() {
		if (httpClient != null) {
			httpClient.close();
		}
	}
}
