/*
 * Creates restore-drill row builders after checking that the user, backup-set and destination ids
 * are present. It also declares the start-time column as a long.
 */
package com.ixdaria.gsuite;

import java.util.Collections;
import java.util.Map;

public class RestoreDrillRowFactory extends com.ixdaria.sharepoint.RowTable
	{
		private static final Map columnTypes = Collections.singletonMap("lStartTime", com.ixdaria.afc.db.sqlite.DataType.LONG);

		public static RestoreDrillRowBuilder create(String sUserID, String sBSetID, String sDestID, long lStartTime)
			{
				final String sPrefix = "[RestoreDrillJob.Row] ";

				// Each failure message is the prefix followed by the name of the offending
				// parameter.
				if (sUserID == null || sUserID.isEmpty()) throw new IllegalArgumentException(sPrefix + "sUserID");
				if (sBSetID == null || sBSetID.isEmpty()) throw new IllegalArgumentException(sPrefix + "sBSetID");
				if (sDestID == null || sDestID.isEmpty()) throw new IllegalArgumentException(sPrefix + "sDestID");

				// The label is left unset; callers add it with withLabel.
				return new RestoreDrillRowBuilder()
						.withUserId(sUserID)
						.withBackupSetId(sBSetID)
						.withDestinationId(sDestID)
						.withStartTime(lStartTime)
						;
			}
	}
