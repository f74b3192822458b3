/*
 * Abstract base for RPS request results; translateException only hands the exception to the base
 * class.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.ExecutionResult;

public abstract class RpsTask<V> extends ExecutionResult<V> implements IRpsRequestBase {

	@Override
	protected Exception translateException(Exception e) {
		return super.translateException(e);
	}
}
