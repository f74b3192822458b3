// Written for this build: the base of GraphService's Graph request tasks ($7/$54/$55/$58/$59, $75's inline one): each overrides execute(), which call() runs for the request executor; no file holds it, and it is the Graph form of RetryableExchangeTask (same shape as its siblings $1/$24).
package com.ixdaria.afc.cloud.office365.exchange;

public abstract class GraphRequest<V> extends RetryableExchangeTask<V>
{
}
