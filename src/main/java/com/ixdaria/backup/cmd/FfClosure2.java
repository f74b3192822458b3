// The nc channel's stderr for NcClientThread: written for this build, in no copy (from its one call
// site, ch.setErrStream(new FfClosure2(this)), and QmpManager.onStderrChar, the otherwise uncalled
// collector of the channel's error text).
package com.ixdaria.backup.cmd;

import java.io.OutputStream;

class FfClosure2 extends OutputStream
{
	final NcClientThread owner;

	FfClosure2(NcClientThread owner)
	{
		this.owner = owner;
	}

	@Override
	public void write(int b)
	{
		owner.owner.onStderrChar((char) (b & 0xFF));
	}
}
