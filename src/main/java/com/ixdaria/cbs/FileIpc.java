/*
 * A status flag shared between processes through a file. writeStatus creates the file with text
 * when missing, touchStatus creates it empty, and both then stamp the current time. isSet treats
 * the flag as set only while the file exists and its time is recent, and deletes stale files.
 * removeStatus2 deletes the file; with a null file each status method returns at once, and isSet
 * returns false.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class FileIpc implements IpcChannel
{
	private File f;
	/**
	 * Milliseconds since the last modification after which isSet treats the file as stale; 300000
	 * by default.
	 */
	private long timeout;
	private boolean bRemoveOnExit = true;

	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.ipc.FileIpc.debug"));

	public FileIpc(File f)
	{
		this( f, 300000L);
	}

	public FileIpc(File f, long timeout)
	{
		this( f, timeout, true);
	}

	public FileIpc(File f, long timeout, boolean bRemoveOnExit)
	{
		this.f = f;
		this.timeout = timeout;
		this.bRemoveOnExit = bRemoveOnExit;
	}

	@Override
	public void writeStatus(String s)
	{
		try
		{
			if ( f == null)
				return;

			if (debug) {
				System.out
						.println("[FileIpc] SetStatus(" + s + ")");
			}
			if (debug) {
				System.out.println("[FileIpc] SetStatus File f=" + f.getAbsolutePath() + " Check f exist");
			}
			// The status text is written only when the file is created; if the file already
			// exists, s is ignored and only its timestamp changes.
			if (!f.exists())
			{
				if (debug) {
					System.out.println("[FileIpc] SetStatus File f=" + f.getAbsolutePath() + " does not exist");
				}
				// Taking the absolute file first gives a parent even for a bare name such as
				// "status.flag", where getParentFile would return null.
				File fParent = f.getAbsoluteFile().getParentFile();
				if (debug) {
					System.out.println("[FileIpc] SetStatus mkdirs parent directory: " + fParent.getAbsolutePath());
				}
				FileUtil.mkdirs(fParent, true);
				FileUtil.createFile(f);
				if (debug) {
					System.out.println("[FileIpc] SetStatus create FileOutputStream: " + f.getAbsolutePath());
				}
				// The stream truncates the file createFile just made and writes s as UTF-8.
				OutputStream os = new FileOutputStream(f);
				try
				{
					if (debug) {
						System.out.println("[FileIpc] SetStatus write status: " + s);
					}
					os.write(s.getBytes("UTF8"));
				}
				finally
				{
					if (debug) {
						System.out.println("[FileIpc] SetStatus os.close ");
					}
					os.close();
				}

				// deleteOnExit is registered only for a file this object created.
				if (bRemoveOnExit) {
					f.deleteOnExit();
				}
			}

			if (debug) {
				System.out.println("[FileIpc] SetStatus setLastModified: " + f.getAbsolutePath());
			}
			// Readers judge liveness by this timestamp, so it is refreshed on every call, new file
			// or not.
			f.setLastModified(System.currentTimeMillis());
		}
		catch (Throwable t)
		{
			// Any failure, checked or not, is rethrown unchanged without a throws clause.
			throw sneakyThrow(t);
		}
	}

	@Override
	public void touchStatus()
	{
		if ( f == null )
			return;

		if (debug) {
			System.out
					.println("[FileIpc] SetStatus()");
		}
		if (debug) {
			System.out.println("[FileIpc] SetStatus File f=" + f.getAbsolutePath() + " Check f exist");
		}
		// Unlike writeStatus, no content is written; a missing file is created empty.
		if (!f.exists())
		{
			if (debug) {
				System.out.println("[FileIpc] SetStatus File f=" + f.getAbsolutePath() + " does not exist");
			}
			File fParent = f.getAbsoluteFile().getParentFile();
			if (debug) {
				System.out.println("[FileIpc] SetStatus mkdirs parent directory: " + fParent.getAbsolutePath());
			}
			FileUtil.mkdirs(fParent, true);

			if (debug) {
				System.out.println("[FileIpc] SetStatus createNewFile: " + f.getAbsolutePath());
			}
			FileUtil.createFile(f);

			if ( bRemoveOnExit )
				f.deleteOnExit();
		}

		if (debug) {
			System.out.println("[FileIpc] SetStatus setLastModified: " + f.getAbsolutePath());
		}
		f.setLastModified(System.currentTimeMillis());
	}

	@Override
	public void removeStatus2()
	{
		if (debug) {
			System.out.println("[FileIpc] removeStatus()");
		}
		if ((f == null) || (!f.exists())) {
			return;
		}
		if (debug) {
			System.out.println("[FileIpc] delete file: " + f.getAbsolutePath());
		}
		f.delete();
	}

	@Override
	public boolean isSet()
	{
		if ( f == null ) {
			if (debug) {
				System.out.println("[FileIpc] isSet=false reason: f=null");
			}
			return false;
		}
		if ( ! f.exists() ) {
			if (debug) {
				System.out.println("[FileIpc] isSet=false reason: f does not exist: " + f.getAbsolutePath());
			}
			return false;
		}

		long current = System.currentTimeMillis();
		// For example, with timeout 300000 and the last modification 400000 ms ago, the file is
		// deleted and false is returned.
		long timediff = current - f.lastModified();
		if (timediff > timeout)
		{
			if (debug) {
				System.out.println("[FileIpc] isSet=false reason: f does not modified more than : " + timeout + " f = " + f.getAbsolutePath() + " f LastModified " + f.lastModified());
			}
			f.delete();
			return false;
		}

		// A modification time in the future gives a negative timediff, which the timeout test
		// misses, so it is handled here: the file is also deleted and counted as unset.
		if (current < f.lastModified())
		{
			if (debug) {
				System.out.println("[FileIpc] [error] System.currentTimeMillis() < f.lastModified() due to system clock error f = " + f.getAbsolutePath() + " System.currentTimeMillis() " + current + " f LastModified " + f.lastModified());
			}
			f.delete();
			return false;
		}
		if (debug) {
			System.out.println("[FileIpc] isSet=true");
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "FileIpc: " + f;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast creates no new exception, and the RuntimeException return type lets
		// callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
