/*
 * Extends IRestApi with only a DEFAULT_VALUE constant, which is null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.restclient.IRestApi;

public interface RpsFileRestApi extends IRestApi
{
	final static String DEFAULT_VALUE = null;
}
