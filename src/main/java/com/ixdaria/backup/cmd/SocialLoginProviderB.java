/*
 * Subclass of SocialLoginBase that adds only a private static flag set to true.
 */
package com.ixdaria.backup.cmd;

public class SocialLoginProviderB extends SocialLoginBase {
	private static boolean active = true;
}
