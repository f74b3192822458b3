/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The sign-in service's answer to a multi-factor sign-in (JMultiFactorAuthPanel.loginResult). The
 * service is not part of this build, so no answer is ever produced and the panel's field stays
 * null; the type has no members because no caller reads one.
 */
package com.ixdaria.cloudbacko;

public final class LoginResult
{
	private LoginResult()
	{
	}
}
