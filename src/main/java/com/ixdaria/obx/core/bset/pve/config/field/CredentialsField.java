package com.ixdaria.obx.core.bset.pve.config.field;

import org.json.JSONObject;

/**
 * Config field holding a login and its password. The whole pair goes under the main key as JSON
 * {"login": ..., "pwd": ...}; the login and password can also come one by one under their own keys
 * (either key may be null: then only the main key is taken). The value is a secret: it is stored
 * encrypted and toString shows no password.
 */
public class CredentialsField extends Field2
{
	private final String loginKey, pwdKey;
	private String username = "";
	private String password = "";

	public CredentialsField(String key, String loginKey, String pwdKey, FieldFlags flags)
	{
		super(key, flags);
		this.loginKey = loginKey;
		this.pwdKey = pwdKey;
	}

	public String getUsername()
	{
		return username;
	}

	/** Same as getUsername; callers use both names. */
	public String getUserName()
	{
		return getUsername();
	}

	/** Same as getUsername; callers use both names. */
	public String getUser()
	{
		return getUsername();
	}

	public String getPassword()
	{
		return password;
	}

	public void setValue(String username, String password)
	{
		this.username = username == null ? "" : username;
		this.password = password == null ? "" : password;
		setModified(true);
	}

	@Override
	protected boolean isSecret()
	{
		return true;
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null)
			return false;

		if (key.equalsIgnoreCase(this.key))
		{
			if (remove || value == null)
			{
				this.username = "";
				this.password = "";
				setModified(false);
				return true;
			}
			try
			{
				JSONObject o = new JSONObject(value);
				setValue(o.optString("login", ""), o.optString("pwd", ""));
			}
			catch (RuntimeException e)
			{
				// the tuple is this field's, but a value that is no JSON pair keeps the current one
			}
			return true;
		}

		if (loginKey != null && key.equalsIgnoreCase(loginKey))
		{
			if (!remove && value != null)
				setValue(value, password);
			return true;
		}

		if (pwdKey != null && key.equalsIgnoreCase(pwdKey))
		{
			if (!remove && value != null)
				setValue(username, value);
			return true;
		}

		return false;
	}

	@Override
	public String getValueString()
	{
		JSONObject o = new JSONObject();
		o.put("login", username);
		o.put("pwd", password);
		return o.toString();
	}

	@Override
	public boolean copyFrom(Object obj)
	{
		if (!(obj instanceof CredentialsField))
			return false;
		CredentialsField f = (CredentialsField)obj;
		this.username = f.username;
		this.password = f.password;
		setModified(f.isModified());
		return true;
	}
}
