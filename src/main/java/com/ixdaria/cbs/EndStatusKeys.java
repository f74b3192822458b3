/*
 * Translates an EndStatus into a string key, with one key for each of six statuses, compared by
 * identity.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.util.restoredrill.EndStatus;

public class EndStatusKeys {
	public static String toStatusKey(EndStatus status) {
		if (EndStatus.SUCCESS == status) {
			return "RES_JOB_OK_STATUS_KEY";
		}
		if (EndStatus.WARN == status) {
			return "RES_JOB_COMPLETED_WITH_WARN_STATUS_KEY";
		}
		if (EndStatus.ERROR == status) {
			return "RES_JOB_ERROR_STATUS_KEY";
		}
		if (EndStatus.INVALID_DETECTED == status) {
			return "RES_JOB_INVALID_DETECTED_STATUS_KEY";
		}
		if (EndStatus.INTERRUPTED == status) {
			return "RES_JOB_USER_INTERRUPTED_STATUS_KEY";
		}
		if (EndStatus.UNVERIFIABLE_DETECTED == status) {
			return "RES_JOB_UNVERIFIABLE_DETECTED_STATUS_KEY";
		}
		
		// Any other value, including null, falls through to this placeholder.
		return "--";
	}
	
}
