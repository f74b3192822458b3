package com.ixdaria.afc.cloud.office365.exchange;

import java.util.concurrent.Callable;

/**
 * One Graph request handed to a service's task runner, which may run it again on failure; the
 * request itself is made in call.
 */
public abstract class ServiceCall<V> implements Callable<V>
{
}
