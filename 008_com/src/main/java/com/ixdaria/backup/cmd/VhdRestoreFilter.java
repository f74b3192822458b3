/*
 * Restores files that VHDMountUtils recognises by appending a 512-byte footer after the restored
 * data, while other files, or every file when debug is on, pass through unchanged. getRestoreSize
 * and filterStream must agree, since both add the same 512 bytes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.WritableStream;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.ifdv3.io.RestoreWritableStream;

import java.io.File;

public class VhdRestoreFilter extends RestoreFilter
{
	public VhdRestoreFilter(boolean isDebugEnabled)
	{
		super(isDebugEnabled);
	}

	@Override
	public long getRestoreSize(String name, long size)
	{
		if (isPassThrough(name))
			return super.getRestoreSize(name, size);

		// Matches the footer length written in filterStream; for example, 1048576 becomes 1049088.
		return size + 512;
	}

	@Override
	public boolean isPassThrough(String name)
	{
		return isDebugEnabled || !VHDMountUtils.isVHDFiles(name);
	}

	@Override
	public WritableStream filterStream(FileRestoreSession session, WritableStream in, String name, File cache)
	{
		if (isPassThrough(name))
			return in;

		RestoreWritableStream out = new RestoreWritableStream(session, in, cache, session.getBufferPool(), RestoreSettings.debug);

		long size = out.getFileSize();

		// Append a 512-byte footer built from the current file size.
		VhdFooter vhd = new VhdFooter(size);

		byte[] footer = new byte[512];

		vhd.writeTo(footer, 0);

		if (RestoreSettings.debug)
			vhd.dump();

		out.setFileSize(size + footer.length);

		out.seek(size);

		out.write(footer, 0, footer.length);

		// Rewinds so the caller's writes start at offset 0, before the footer already placed at
		// the end.
		out.seek(0);

		return out;
	}
}
