package com.ixdaria.sharepoint;

/**
 * Debug switch of PaymentStatusClient: on only when the property equals "true", ignoring case.
 */
interface PaymentStatusDebug
{
	boolean ENABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.sharepoint.PaymentStatusClient.debug"));
}
