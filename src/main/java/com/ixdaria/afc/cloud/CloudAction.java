package com.ixdaria.afc.cloud;

/**
 * One request to a cloud service, run inside a retryable call (GoogleServiceBase.createCallback,
 * the Gmail ActionCallback); mostly written as a lambda around the client library's execute().
 */
@FunctionalInterface
public interface CloudAction<T>
{
	T action() throws Exception;
}
