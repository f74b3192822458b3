/*
 * BasicHotUpload whose listings pass through a PathNormalizingIterator built from the request and
 * the base listing. All other behaviour is inherited unchanged.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.ListRequest;

import java.util.ArrayList;
import java.util.Iterator;

public class WrappedBasicHotUpload extends BasicHotUpload
{

	public WrappedBasicHotUpload( BackupSet backupSet, BackupTimestamp backupSetting, String backupSetFolderName,
			long timestamp_temp, boolean isOverwriteTempFolder )
	{
		super( backupSet, backupSetting, backupSetFolderName, timestamp_temp, isOverwriteTempFolder );
	}

	@Override
	protected Iterator listFiles( ListRequest request, String path, String filter, String prefixPath, ArrayList statInfoList,
			String filterPattern )
	{
		// Arguments reach the base listing unchanged. The wrapper receives only the request and
		// the resulting iterator.
		Iterator finalItor = super.listFiles( request, path, filter, prefixPath,
				statInfoList, filterPattern);
		return new PathNormalizingIterator( request, finalItor );
	}
	

}
