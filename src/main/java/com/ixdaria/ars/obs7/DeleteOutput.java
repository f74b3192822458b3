package com.ixdaria.ars.obs7;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.FileDeleteOutput;
import com.ixdaria.cbs.RpsFileResource;

import java.io.File;

/**
 * The receiver's delete (FileService.delete): the built FileDeleteOutput walk and JSON reply on the
 * receiver's base directory, but a deleted file is kept in the snapshot (replica) directory as the
 * 006 twin FileDeleteStreamingOutput and FileService.write do: a file added since the snapshot (its
 * ".add" marker exists) is deleted and the marker dropped; a file whose snapshot copy exists is
 * deleted; any other file is moved into the snapshot directory.
 */
class DeleteOutput extends FileDeleteOutput
{
	private final FileService service;
	private final String baseDir;

	DeleteOutput(FileService service, String path, boolean recursive)
	{
		super(service.getAdjustedPath(path), recursive);
		this.service = service;
		this.baseDir = new File(service.getAdjustedPath("")).getAbsolutePath();
	}

	@Override
	protected long deleteFile(File file)
	{
		long length = file.length();
		String abs = file.getAbsolutePath();
		if (!abs.startsWith(baseDir))
			return super.deleteFile(file);

		String clientPart = abs.substring(baseDir.length());
		while (clientPart.startsWith(File.separator))
			clientPart = clientPart.substring(1);

		File replicated = new File(service.replicaPath(clientPart));
		File added = new File(replicated.getAbsolutePath() + ".add");
		File parent = replicated.getParentFile();

		if (added.exists())
		{
			// added since the snapshot: cancel the add, no snapshot copy is kept
			added.delete();
			return super.deleteFile(file);
		}
		if (replicated.exists())
			return super.deleteFile(file); // the snapshot copy is already kept

		if (parent != null && !parent.exists())
			FileUtil.mkdirs(parent);
		return file.renameTo(replicated) ? length : RpsFileResource.CANNOT_DELETE;
	}
}
