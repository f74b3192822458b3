/*
 * Base for retryable calls that are Rps components, with exception wrapping inherited unchanged.
 */
package com.ixdaria.sharepoint;

public abstract class RetryableCallBase extends AbstractRetryableCall implements RpsComponent {
	@Override
	protected Exception wrapRetryable(Exception caught) {
		return super.wrapRetryable(caught);
	}
	
}
