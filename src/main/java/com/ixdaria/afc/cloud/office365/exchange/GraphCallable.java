package com.ixdaria.afc.cloud.office365.exchange;

import java.util.concurrent.Callable;

/**
 * One GraphService request (application, policy, settings and group member calls) handed to its
 * request runner; the request itself is made in call.
 */
abstract class GraphCallable implements Callable<Object>
{
}
