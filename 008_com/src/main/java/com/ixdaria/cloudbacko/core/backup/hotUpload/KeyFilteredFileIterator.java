package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.Filterable;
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
	protected boolean accept(IFilterable s) {
		String key = BackupContext.resolveKey(s.getPath(), s.isDir());

		// Status is checked on a copy carrying the key, so the original entry is left unchanged.
		// FileMetadata = a Filterable under the key: the status check (HotUploader.getDefaultStatus) reads only path, isDir, ext type.
		return super.accept(new Filterable(key, s.isDir(), s.getExtType()) {});
	}

	@Override
	public Object next() {
		return super.consume();
	}
}
