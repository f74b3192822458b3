package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.FileMetadata;
import com.ixdaria.backup.cmd.BackupContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.Iterator;

/**
 * Filters on the resolved backup key rather than the raw path.
 */
public class KeyFilteredFileIterator<T extends BackupFileLocal> extends FilteredFileIterator {

	public KeyFilteredFileIterator(HotUploader hotUpload, Iterator iterator) {
		super(hotUpload, iterator);
	}

	@Override
	protected boolean accept(FileEntry2 s) {
		String key = BackupContext.resolveKey(s.getPath(), s.isDir());

		// Status is checked on a copy carrying the key, so the original entry is left unchanged.
		return super.accept(new FileMetadata(key, s.isDir(), s.getExtType(), s.size(), s.lastModified()));
	}

	@Override
	public Object next() {
		return super.consume();
	}
}
