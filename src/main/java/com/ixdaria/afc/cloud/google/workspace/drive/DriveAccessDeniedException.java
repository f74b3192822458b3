/*
 * A CloudException carrying one fixed message that the user may not access Drive via the SDK.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;

public class DriveAccessDeniedException extends CloudException {
	public DriveAccessDeniedException() {
		super("User is not allowed to access Drive via SDK");
	}
}
