/*
 * A key-value message that, when built from a login name, stores it under LOGIN_NAME.
 */
package com.ixdaria.rdr;

import com.ixdaria.cbs.KeyValueMessage;

public class LoginParams extends KeyValueMessage
{
	public LoginParams()
	{
		super();
	}

	public LoginParams(String loginName)
	{
		super();

		set("LOGIN_NAME" , loginName);
	}
}
