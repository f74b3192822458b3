/*
 * A log record of type 3 that replays a file rename and moves the rename's companion files. The
 * target path is stored after the base fields as a writeUTF string. On redo it closes cached
 * targets under both paths, creates the target's parent, and renames the file. After a rename
 * within one directory, it creates a base copy of the renamed data unless a base file or a ".add"
 * marker already exists. After a move across directories, it moves the ".add", ".hdr" and ".mov"
 * companions to the target's base path, or writes a new ".mov" holding the source base name if
 * none existed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

class RenameFileEntry extends LogEntry2
{
	String targetPath;

	public RenameFileEntry(long seq, long time, String path)
	{
		this(seq, time, path, "NOT_INIT");
	}

	public RenameFileEntry(long seq, long time, String path, String targetPath)
	{
		super(seq, time, path);
		this.targetPath = targetPath;
	}

	int getSize()
	{
		try
		{
			// writeUTF writes a 2 byte length followed by the encoded bytes, so the target "a/b"
			// adds 2 + 3 = 5 bytes.
			return super.getSize() + 2+ targetPath.getBytes("UTF8").length;
		}
		catch(UnsupportedEncodingException ex)
		{
			return super.getSize() + 2 + targetPath.getBytes().length;			
		}
	}

	final byte getType()
	{
		return 3;
	}

	Object redo(Object cbsDb)
	{
		try
		{
			String sp = this.redoManager == null ? getPath() : this.redoManager.resolvePath(getPath());
			File sf = new File(sp);
			String dp = this.redoManager == null ? targetPath : this.redoManager.resolvePath(targetPath);
			File df = new File(dp);
			
			// Both closes happen before the rename so that buffered data is on disk and no cached
			// handle still holds either file.
			this.redoManager.closeStreamsWithPrefix(sp);
			this.redoManager.closeStreamsWithPrefix(dp);
			
			File df_parentFile = df.getParentFile();
			if(!df_parentFile.exists())
			{
				PlatformFileUtil.mkdirs(df_parentFile);
			}
			
			this.redoManager.onFileAccess(sp);
			// renameTo reports failure by returning false rather than throwing; a failure is only
			// logged below, and replay goes on.
			boolean renamed = sf.renameTo(df);
			if(renamed)
			{
				RedoManager.log("Renamed file '" + sp + "' to '" + dp + "'");
				
				File temp3 = null;
				// Same parent directory: a base copy is built unless the base file or its ".add"
				// marker exists.
				if (sf.getParent().equals(df.getParent()))
				{
					boolean createResource = true;
					String bdbPath = this.redoManager.resolveBasePath(getPath());
					File bdbSrcFile = new File(bdbPath);
					temp3 = new File(bdbPath + ".tmpRes");
					if(bdbSrcFile.exists())
					{
						createResource = false;
					}
					
					File parentFile3 = bdbSrcFile.getParentFile();
					if(!parentFile3.exists())
					{
						PlatformFileUtil.mkdirs(parentFile3);
					}
					
					File checkAddFile = new File(this.redoManager.resolveBasePath(getPath()) + ".add");
					if (checkAddFile.exists())
					{
						createResource = false;
					}
					
					if (createResource)
					{
						// The renamed file is copied into a ".tmpRes" file in 32768 byte chunks,
						// and that file is then renamed onto the base path.
						FileInputStream in3 = new FileInputStream(df);
						BufferedInputStream bin3 = new BufferedInputStream(in3, 32768);
						BufferedOutputStream bout3 = null;
						try
						{
							FileOutputStream out3 = new FileOutputStream(temp3);
							bout3 = new FlushOnCloseOutputStream(out3, 32768);
							byte[] b = new byte[32768];
							int length = 0;
							while ((length = bin3.read(b)) != -1)
							{
								bout3.write(b, 0, length);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							// The error is rethrown after printing; the finally block below closes
							// both streams either way.
							throw e;
						}
						finally
						{
							if (bin3 != null)
							{
								bin3.close();
							}
							if (bout3 != null)
							{
								bout3.close();
							}
						}
						temp3.renameTo(bdbSrcFile);
					}
				}
				else
				{
					// Different directories: each companion is moved only if it exists.
					String bdbPath = this.redoManager.resolveBasePath(getPath());
					String bdbSrcMovPath = bdbPath + ".mov";
					File bdbSrcMovFile = new File(bdbSrcMovPath);
					
					String bdbSrcAddPath = bdbPath + ".add";
					File bdbSrcAddFile = new File(bdbSrcAddPath);
					
					String bdbSrcHdrPath = bdbPath + ".hdr";
					File bdbSrcHdrFile = new File(bdbSrcHdrPath);
					
					
					String bdbDstPath = this.redoManager.resolveBasePath(targetPath);
					String bdbDstMovPath = bdbDstPath + ".mov";
					String bdbDstAddPath = bdbDstPath + ".add";
					String bdbDstHdrPath = bdbDstPath + ".hdr";
					
					File bdbDstFile = new File(bdbDstMovPath);
					File parentFile = bdbDstFile.getParentFile();
					
					File bdbDstAddFile = new File(bdbDstAddPath);
					File bdbDstHdrFile = new File(bdbDstHdrPath);
					
					if(!parentFile.exists())
					{
						PlatformFileUtil.mkdirs(parentFile);
					}
					if(bdbSrcAddFile.exists())
					{
						bdbSrcAddFile.renameTo(bdbDstAddFile);
					}
					if(bdbSrcHdrFile.exists())
					{
						bdbSrcHdrFile.renameTo(bdbDstHdrFile);
					}
					
					if(bdbSrcMovFile.exists())
					{
						bdbSrcMovFile.renameTo(bdbDstFile);
					}
					else
					{
						// With no ".mov" at the source, the target ".mov" is written fresh (not
						// appended) with the source's resolved base name in UTF-8.
						String content = this.redoManager.resolveName(bdbPath);
						FileOutputStream fos = new FileOutputStream(bdbDstFile, false);
						try
						{
							fos.write(content.getBytes("UTF-8"));
						}
						finally
						{
							fos.close();
						}
					}
				}
			}
			else
			{
				// Both checks can log for one failed rename.
				if(!sf.exists())
				{
					RedoManager.log("Failed to rename file '" + sp + "' to '" + dp + "' because" + sp + " does not exist");
				}
				if(df.exists())
				{
					RedoManager.log("Failed to rename file '" + sp + "' to '" + dp + "' because" + dp + " already exist");
				}
			}
			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void writeFields(BufferedRandomAccessFile dos) throws IOException
	{
		super.writeFields(dos);
		dos.writeUTF(targetPath);
	}

	protected void readFields(BufferedRandomAccessFile dis) throws EOFException, UnsupportedEncodingException
	{
		// Reads back only the field that writeFields adds after the base fields, in the same
		// order.
		targetPath = dis.readUTF();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
