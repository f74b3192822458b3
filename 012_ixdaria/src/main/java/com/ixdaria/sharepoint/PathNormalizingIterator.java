/*
 * Variant of FileItemIterator whose filter judges a copy of each entry, with its path passed
 * through HyperVBackupManager.normalizePath. The original entry, not the copy, is what hasNext and
 * next hand back.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.ani.util.SimpleFileInfo;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;

import java.util.Iterator;

public class PathNormalizingIterator extends FileItemIterator{

	public PathNormalizingIterator(HotUploadContext ext, Iterator i){
		super(ext,i);
	}
	
	@Override
	protected boolean accept(FileInfo item) {

		String path = HyperVBackupManager.normalizePath(item.getPath(), item.isDir());
		FileInfo tts = new SimpleFileInfo(path, item.isDir(), item.getExtType(), item.size(), item.lastModified());
		return super.accept(tts);
	}
	
	@Override
	public Object next() {
		
		return super.takeNext();
	}	
}
