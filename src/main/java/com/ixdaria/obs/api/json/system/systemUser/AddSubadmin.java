// Written for this build from its one caller (obs.obc7.OnIxdariaService: the trial user's password is drawn from AddSubadmin.PASSWORD_CHAR_SET). The sub-admin API action itself is in no file and nothing else names it; its password character set is unknowable: upper- and lower-case letters and digits (plainest).
package com.ixdaria.obs.api.json.system.systemUser;

/**
 * The sub-admin account API's password rules.
 */
public class AddSubadmin
{
	/** The characters a generated password is drawn from. */
	public static final String PASSWORD_CHAR_SET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private AddSubadmin()
	{
	}
}
