/*
 * Builds a storage service for an account destination from its endpoint and account name, and
 * reports its calls as not retryable.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cloud.ServiceCloud;

public class AccountStorageService extends BaseStorageService implements StorageService {

	public AccountStorageService(final ServiceCloud context, final AccountDestination accDest) {
		super(context, accDest.getEndpoint(), accDest.getAccountName(), null);
	}
	
	@Override
	protected boolean isRetryable() {
		return false;
	}

}
