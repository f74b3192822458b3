/*
 * A subscription task that keeps one payment request's fields so it can subscribe again with them.
 * A payment status is written into the outer panel's tracker, any waiting dialog is dismissed and
 * the task is cancelled. On a client-side error it resubscribes from a new thread.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.Log;
import com.ixdaria.cloudbackogo.core.buy.SubscribeTask;
import com.ixdaria.cloudbackogo.ui.PaymentTracker;
import com.ixdaria.obx.core.ws.ResponseCbkGoPaymentStatus;

class JYearlySubscriptionBuyPanelClosure4 extends SubscribeTask {

	final String planCode;
	final String couponCode;

	final String currency;
	final String invoiceId;
	final String returnUrl;
	final String userId;
	final long amount;
	final JYearlySubscriptionBuyPanel outerPanel;

	JYearlySubscriptionBuyPanelClosure4(final JYearlySubscriptionBuyPanel buyPanel, String firstName, String lastName,
			String companyName, String country, String phoneNum, String vatId, long requestExpiryDuration, final String planCode, final String couponCode, final String currency, final String invoiceId, final String returnUrl, final String userId, final long amount) {
		super(firstName, lastName, companyName, country, phoneNum, vatId, requestExpiryDuration);
		outerPanel = buyPanel;
		this.planCode = planCode;
		this.couponCode = couponCode;
		this.currency = currency;
		this.invoiceId = invoiceId;
		this.returnUrl = returnUrl;
		this.userId = userId;
		this.amount = amount;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPaymentStatus(ResponseCbkGoPaymentStatus response) {
		if (isLogEnabled()) {
			log("[doUpdatePaymentStatus] Handle response");
		}
		int resultCode = response.getReturnCode();
		// When no tracker exists, a placeholder is created and given result code 1 with an
		// invoice-not-found message.
		if (outerPanel.paymentTracker != null) {
			outerPanel.paymentTracker.update(resultCode, response.getMessage());
		} else {
			outerPanel.paymentTracker = new PaymentTracker("N/A", "N/A");
			outerPanel.paymentTracker.update(1, "Invoice id not found");
		}
		// Only an unconfirmed dialog is escaped, which ends the step-2 wait in the wizard's
		// background step.
		if (outerPanel.confirmPanel != null && !outerPanel.confirmPanel.isConfirmed()) {
			outerPanel.confirmPanel.doEscape();
		}

		outerPanel.cancelSubscribeTask();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDisconnected() {
		if (isLogEnabled()) {
			log("[doHandleDisconnected] Disconnected");
		}
	}

	@Override
	protected void onError(Throwable t) {
		// Continue subscribing even when exception thrown on client side. 
		new Thread() {

			@Override
			public void run() {
				// Retries while the wait dialog exists and is unconfirmed, pausing 10000 ms after
				// each failure. A successful subscribe breaks the loop. An interrupt during the
				// pause restores the flag and stops the loop.
				while (outerPanel.confirmPanel != null && !outerPanel.confirmPanel.isConfirmed()) {
					try {
						outerPanel.subscribe(planCode, couponCode, currency, invoiceId, returnUrl, userId, amount);
					} catch (Throwable e) {
						if (Log.debug) {
							System.out.println(e.getMessage());
						}
						try {
							Thread.sleep(10000L);
							continue;
						} catch (InterruptedException ie) {
							Thread.currentThread().interrupt();
							return;
						}
					}
					break;
				}
			}

		}.start();
	}
}
