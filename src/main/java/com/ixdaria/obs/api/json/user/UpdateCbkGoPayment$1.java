/*
 * Applies a payment callback on its own thread. When the payload's uuid names an admin that
 * AccountManager finds and the ServerConfig check passes, the owner updates that subadmin's
 * profile; otherwise it updates a user profile.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.ServerConfig;

import org.json.JSONObject;

class UpdateCbkGoPayment$1 extends Thread {
	final JSONObject params;
	final UpdateCbkGoPayment owner;

	UpdateCbkGoPayment$1(UpdateCbkGoPayment owner, String name, JSONObject params) {
		super(name);
		this.owner = owner;
		this.params = params;
	}

	@Override
	public void run() {
		String uuidStr = this.params.optString("uuid", null);
		Admin imDbAdmin = uuidStr != null ? AccountManager.getAdminByUUID(uuidStr) : null;

		boolean isSubadminSubscription = ServerConfig.updateInvalidBackupSetValues() && null != imDbAdmin;
		if (isSubadminSubscription) {
			this.owner.updateSubadminProfile(this.params);
		} else {
			this.owner.updateUserProfile(this.params);
		}
	}
}
