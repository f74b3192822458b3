/*
 * Callback that receives each new resource id through doNewResourceId.
 */
package com.ixdaria.afc.cloud.google.workspace;

public interface ResourceIdListener {
	void doNewResourceId(String id);
}
