/*
 * Strips virtualization, NAS, mail, mobile, mailbox, replication and client-enable fields from the
 * license JSON built by the parent GetLicense class, through its editLicenseQuota hook, and
 * returns an empty custom message.
 */
package com.ixdaria.obs.api.json.v2.system.config;

import org.json.JSONObject;

public class GetLicense extends com.ixdaria.obs.api.json.system.config.GetLicense {
	
	@Override
	protected void editLicenseQuota(JSONObject obj) {
		// Each key is removed in place on the object the parent passes in; removing a key that is
		// absent leaves the object unchanged, so licenses lacking any of these fields pass through
		// the same way.
		obj.remove("MsVmQuota");
		obj.remove("UsedMsVmQuota");
		obj.remove("RemainMsVmQuota");
		obj.remove("MsVmSocketQuota");
		obj.remove("UsedMsVmSocketQuota");
		obj.remove("RemainMsVmSocketQuota");
		obj.remove("VMwareQuota");
		obj.remove("UsedVMwareQuota");
		obj.remove("RemainVMwareQuota");
		obj.remove("VMwareSocketQuota");
		obj.remove("UsedVMwareSocketQuota");
		obj.remove("RemainVMwareSocketQuota");
		obj.remove("NasClientQuota");
		obj.remove("UsedNasClientQuota");
		obj.remove("RemainNasClientQuota");
		obj.remove("QnapQuota");
		obj.remove("UsedQnapQuota");
		obj.remove("RemainQnapQuota");
		obj.remove("Office365MailQuota");
		obj.remove("UsedOffice365MailQuota");
		obj.remove("RemainOffice365MailQuota");
		obj.remove("AcbOffice365MailQuota");
		obj.remove("UsedAcbOffice365MailQuota");
		obj.remove("RemainAcbOffice365MailQuota");
		// The Enable* flags go too, so the response reports neither the quota counts nor whether
		// these features are switched on.
		obj.remove("EnableVMware");
		obj.remove("EnableMsVm");
		obj.remove("EnableNasClient");
		obj.remove("EnableNasServer");
		obj.remove("EnableOffice365Mail");
		obj.remove("EnableAcbOffice365Mail");
		obj.remove("EnableMobile");
		obj.remove("EnableMSExchangeMailbox");
		obj.remove("EnableReplication");
		obj.remove("AcbClientEnabled");
	}
	
	@Override
	protected String getCustomMessage() { return ""; }
}
