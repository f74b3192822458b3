package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.UserStorageStat;
import com.ixdaria.cbs.UserStorageStatReader;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm.StorageStatBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader for User Storage Statistics
 * 
 */
public class UserStorageStatLoader extends DbsService {
	/**
	 * Reads the user storage statistics for a given user on a given date
	 * 
	 * @param aUser the user whose storage stats to read
	 * @param aForm the form bean that receives the statistics
	 * @param aDate the date in string; nothing is read if it is empty
	 * @param aUnit the unit passed on to the statistics reader
	 * 
	 * @throws IOException Error in reading the statistics
	 */
	public static void loadStorageStats(User aUser, ShowUserStorageStatForm aForm, String aDate, String aUnit)
			throws IOException {
		// A null or empty date returns before any reading, so the form keeps whatever stats it
		// already held.
		if (aDate == null || "".equals(aDate)) {
			return;
		}

		fillStorageStats(aUser, aForm, aDate, aUnit);
	}

	private static void fillStorageStats(User aUser, ShowUserStorageStatForm aForm, String aDate, String aUnit)
			throws IOException {
		// Load the storage stats
		UserStorageStatReader statsReader = new UserStorageStatReader();
		List<UserStorageStat> l = statsReader.read(aUser, aDate, aUnit);
		// When the reader finds no rows, the form is left unchanged rather than set to an empty
		// list.
		if (l == null || l.size() == 0) {
			return;
		}

		// The list is sized to the reader's result, with one bean per row in the reader's order.
		ArrayList<StorageStatBean> list = new ArrayList<StorageStatBean>(l.size());
		for (UserStorageStat nextStats : l) {
			StorageStatBean ssb = new StorageStatBean(
					nextStats.getTimestamp(),
					nextStats.getDataSize(),
					nextStats.getDataFileCount(),
					nextStats.getDataCompressedSize(),
					nextStats.getRetentionSize(),
					nextStats.getRetentionFileCount(),
					nextStats.getRetentionCompressedSize(),
					nextStats.getUploadSize(),
					nextStats.getUploadFileCount(),
					nextStats.getUploadCompressedSize(),
					nextStats.getTotalSize(),
					nextStats.getTotalFileCount(),
					nextStats.getTotalCompressedSize(),
					nextStats.getQuota(),
					nextStats.getQuotaUsage(),
					nextStats.getBackupSetCount(),
					nextStats.getUserCount());
			list.add(ssb);
		}
		// The form gets a new list, and nothing is merged with stats it held before.
		aForm.setStats(list);
	}
}
