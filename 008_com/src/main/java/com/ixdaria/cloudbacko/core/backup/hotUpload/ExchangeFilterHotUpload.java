/*
 * Extends the Exchange hot upload so each listing it produces is wrapped in a FilteredFileIterator
 * bound to the uploader, while files still get the Exchange extension type from the parent.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

public class ExchangeFilterHotUpload extends ExchangeHotUpload
{

	public ExchangeFilterHotUpload(BackupSet bSet, BackupSetEvent backupSetEvent, String filePathEnc, long totalFiles, boolean isFullSystemBackup)
	{
		super(bSet, backupSetEvent, filePathEnc, totalFiles, isFullSystemBackup);
	}

	@Override
	protected Iterator<BackupFileLocal> listFiles(HotUploader uploader, String realPathEnc, String filePathEnc, String filePath, ArrayList<String> filterList, String mode)
	{
		// All listing options go to the parent unchanged; only its resulting iterator is wrapped.
		Iterator<BackupFileLocal> files = super.listFiles(uploader, realPathEnc, filePathEnc, filePath, filterList, mode);
		return new FilteredFileIterator<BackupFileLocal>(uploader, files);
	}
}
