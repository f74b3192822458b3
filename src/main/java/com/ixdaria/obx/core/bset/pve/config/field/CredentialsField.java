package com.ixdaria.obx.core.bset.pve.config.field;

import org.json.JSONObject;

/**
 * Config field holding a login and its password. The whole pair goes under the main key as JSON
 * {"login": ..., "pwd": ...}; the login and password can also come one by one under their own keys
 * (either key may be null: then only the main key is taken). The value is a secret: it is stored
 * encrypted and toString shows no password. A secret other than a plain password (the stored
 * password hash, an access token) carries its type, and a set time when one was given, as "type"
 * and "time" in the same JSON pair.
 */
public class CredentialsField extends Field2
{
	private final String loginKey, pwdKey;
	/** What the secret is: a plain password, the account's stored password hash, or an access token. */
	public enum Type
	{
		Pwd, Hash_Pwd, Token
	}

	private String username = "";
	private String password = "";
	private Type type = Type.Pwd;
	private long time = 0;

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

	/** The secret of the pair: the password, hash or token, as its type says. */
	public String getSecret()
	{
		return password;
	}

	public Type getType()
	{
		return type;
	}

	/** When the secret was set (ms), 0 when not given. */
	public long getTime()
	{
		return time;
	}

	/** Sets the login, its secret of the given type (null = plain password) and when it was set. */
	public void setCredentials(String username, String secret, long time, Type type)
	{
		this.type = type == null ? Type.Pwd : type;
		this.time = time;
		setValue(username, secret);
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
				this.type = Type.Pwd;
				this.time = 0;
				setModified(false);
				return true;
			}
			try
			{
				JSONObject o = new JSONObject(value);
				Type t = Type.Pwd;
				String typeName = o.optString("type", "");
				for (Type each : Type.values())
				{
					if (each.name().equals(typeName))
						t = each;
				}
				setCredentials(o.optString("login", ""), o.optString("pwd", ""), o.optLong("time", 0), t);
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
		if (type != Type.Pwd)
			o.put("type", type.name());
		if (time > 0)
			o.put("time", time);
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
		this.type = f.type;
		this.time = f.time;
		setModified(f.isModified());
		return true;
	}
}
