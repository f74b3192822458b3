// Written for this build (in no file): the stream the managers, the OBS requests and the REST uploads wrap a transfer in to pace it by their ThrottleSetting; TypedInputStream (an upload body) overrides getType.
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Paces the bytes read through it by the limit the setting has for the stream's direction
 * (getType: 0 inbound, the default; 1 outbound); without a setting, or with no limit for the
 * direction, it reads straight through.
 */
public class ProgressInputStream extends FilterInputStream
{
	protected final ThrottleSetting setting;

	public ProgressInputStream(InputStream in, ThrottleSetting setting)
	{
		super(in);
		this.setting = setting;
	}

	/** The direction the transfer is paced as (the ThrottleSetting's byInOrOut): 0 inbound. */
	public byte getType()
	{
		return 0;
	}

	@Override
	public int read() throws IOException
	{
		byte[] buf = new byte[1];
		return read(buf, 0, 1) == -1 ? -1 : buf[0] & 0xff;
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException
	{
		int n = in.read(buf, off, len);
		if (n > 0 && setting != null)
			setting.filter(getType(), n);
		return n;
	}
}
