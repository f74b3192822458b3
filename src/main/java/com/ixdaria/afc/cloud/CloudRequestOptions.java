/*
 * An empty type that bounds CloudErrorFilter's parameter; request settings are added by extending
 * it.
 */
package com.ixdaria.afc.cloud;

public class CloudRequestOptions {
}
