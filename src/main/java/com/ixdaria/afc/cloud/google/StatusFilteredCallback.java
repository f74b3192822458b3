/*
 * Widens retryable statuses to every 4xx and 5xx code except those given.
 */
package com.ixdaria.afc.cloud.google;

public abstract class StatusFilteredCallback<V> extends GoogleCallback<V>
{
	private final int[] excludedStatusCodes;

	public StatusFilteredCallback(int... excludedStatusCodes)
	{
		// The array is cloned, so later changes to the caller's array do not affect filtering.
		this.excludedStatusCodes = excludedStatusCodes == null ? new int[0] : excludedStatusCodes.clone();
	}

	@Override
	protected boolean isRetryableStatus(final int code)
	{
		for (final int excludedCode : excludedStatusCodes)
		{
			if (excludedCode == code)
				return false;
		}
		// For example, 404/100 is 4, so it is retryable unless excluded. Forbidden is decided
		// earlier in handleException.
		final int cat = code / 100;
		return cat == 4 || cat == 5;
	}
}
