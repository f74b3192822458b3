/*
 * Shares arrays of every Status and StatusReason constant, indexed by ordinal, so stored ordinals
 * map back without calling values() again.
 */
package com.ixdaria.afc.bfs.restoreDrill;

import com.ixdaria.afc.db.sqlite.DBConstant;

public interface IRestoreDrillConstants extends DBConstant
	{
		public static final IRestoreDrillConstants$Status STATUSES[] = IRestoreDrillConstants$Status.values();
		public static final IRestoreDrillConstants$StatusReason STATUS_REASONS[] = IRestoreDrillConstants$StatusReason.values(); 
	}
