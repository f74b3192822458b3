// A restore notice of the 010 config records (code, item path, item name, optional detail), told to the host's restore logger; the codes the 007 generation sends as ILoggerObject.Message types keep those types, so the logger words them the same way; written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

public class RestoreEvent extends ILoggerObject.Message
{
	private final String code;
	private final String detail;

	public RestoreEvent(String code, String path, String name)
	{
		this(code, path, name, null);
	}

	public RestoreEvent(String code, String path, String name, String detail)
	{
		super(toType(code), new OverwritePrompt(path, name));
		this.code = code;
		this.detail = detail;
	}

	private static Type toType(String code)
	{
		if ("SKIP_RESTORE".equals(code))
			return Type.SkipRestore;
		if ("HOST_LOGIN_FAIL".equals(code))
			return Type.HostLoginFail;
		if ("NO_HOST".equals(code))
			return Type.NoHost;
		return null;
	}

	public String getCode()
	{
		return code;
	}

	public String getDetail()
	{
		return detail;
	}

	@Override
	public String toString()
	{
		return code + ": " + getEntity() + (detail == null ? "" : " (" + detail + ")");
	}
}
