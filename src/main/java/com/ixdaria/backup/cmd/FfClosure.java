// The nc channel's stdout for NcClientThread: written for this build, in no copy (from its one call
// site, ch.setOutputStream(new FfClosure(this)), and QmpManager.onStdoutChar, the otherwise uncalled
// reader that splits the QMP replies into one JSON message per line).
package com.ixdaria.backup.cmd;

import java.io.OutputStream;

class FfClosure extends OutputStream
{
	final NcClientThread owner;

	FfClosure(NcClientThread owner)
	{
		this.owner = owner;
	}

	/** QMP replies are ASCII JSON lines: each byte goes to the owner's reply reader as one char. */
	@Override
	public void write(int b)
	{
		owner.owner.onStdoutChar((char) (b & 0xFF));
	}
}
