// Written for this build from its callers (obs.obc7.CbkGoWebSocketService, cbs.buy.OnIxdariaWebSocketService: a client's payment for an invoice is recorded as in progress; UpdateCbkGoPayment$1: the shop's payment result updates the user or sub-admin profile). The shop's payment confirmation is not available on this machine: the profile updates refuse, so no subscription is ever marked paid here; only the in-progress entries (user, invoice, the client's reply key) are kept, in memory.
package com.ixdaria.obs.api.json.user;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The shop's payment result action. Payments a client starts are recorded per user (backup user
 * or sub-admin) as in progress, keyed by invoice; confirming one refuses.
 */
public class UpdateCbkGoPayment
{
	private static final Map<String, UpdateCbkGoPayment$PaymentStatus> userPayments = new HashMap<String, UpdateCbkGoPayment$PaymentStatus>();

	private static final Map<String, UpdateCbkGoPayment$PaymentStatus> subadminPayments = new HashMap<String, UpdateCbkGoPayment$PaymentStatus>();

	/** Records a backup user's payment for the invoice as in progress. */
	public static void addPaymentEntry(String userId, String invoiceId, UpdateCbkGoPayment$PaymentStatus$InProgress entry)
	{
		addEntry(userPayments, userId, invoiceId, entry);
	}

	/** Records a sub-admin's payment for the invoice as in progress. */
	public static void addSubadminPaymentEntry(String userId, String invoiceId, UpdateCbkGoPayment$PaymentStatus$InProgress entry)
	{
		addEntry(subadminPayments, userId, invoiceId, entry);
	}

	private static void addEntry(Map<String, UpdateCbkGoPayment$PaymentStatus> payments, String userId, String invoiceId, UpdateCbkGoPayment$PaymentStatus$InProgress entry)
	{
		synchronized (payments)
		{
			UpdateCbkGoPayment$PaymentStatus status = payments.get(userId);
			if (status == null)
			{
				status = new UpdateCbkGoPayment$PaymentStatus();
				payments.put(userId, status);
			}
			status.getInProgress().put(invoiceId, entry);
		}
	}

	/** The payments recorded for a backup user (null when none). */
	public static UpdateCbkGoPayment$PaymentStatus getPaymentStatus(String userId)
	{
		synchronized (userPayments)
		{
			return userPayments.get(userId);
		}
	}

	/** The payments recorded for a sub-admin (null when none). */
	public static UpdateCbkGoPayment$PaymentStatus getSubadminPaymentStatus(String userId)
	{
		synchronized (subadminPayments)
		{
			return subadminPayments.get(userId);
		}
	}

	/** Applies the shop's payment result to a backup user's profile: refused (no confirmation here). */
	void updateUserProfile(JSONObject params)
	{
		throw new UnsupportedOperationException("[UpdateCbkGoPayment.updateUserProfile] the shop's payment confirmation is not available on this machine");
	}

	/** Applies the shop's payment result to a sub-admin's profile: refused (no confirmation here). */
	void updateSubadminProfile(JSONObject params)
	{
		throw new UnsupportedOperationException("[UpdateCbkGoPayment.updateSubadminProfile] the shop's payment confirmation is not available on this machine");
	}
}
