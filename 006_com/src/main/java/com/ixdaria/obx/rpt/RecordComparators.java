/*
 * Provides a raw Comparator for sorting report records that accepts two BackupRecords or two
 * RestoreRecords and leaves the actual ordering to the inherited compareRecords helper. Each
 * same-typed pair is reduced to start times, end times, timestamps, backup set names, and
 * destination or source names, and the last three are each tagged with a label.
 */
package com.ixdaria.obx.rpt;

import com.ixdaria.cbs.RecordComparator;

import java.util.Comparator;

public class RecordComparators extends RecordComparator
{
	public final static Comparator startTimeDesc = new Comparator()
	{
		@Override
		public int compare(Object p_objLeft, Object p_objRight)
		{
			checkBothNotNull(p_objLeft, p_objRight, "cmpStartTimeDesc");

			// Both arguments must be the same one of the two record types. Mixed or other types
			// fall through to the RuntimeException at the end, so a list sorted with this
			// comparator must hold only BackupRecords or only RestoreRecords.
			if (p_objLeft instanceof BackupRecord && p_objRight instanceof BackupRecord)
			{
				BackupRecord left = (BackupRecord)p_objLeft;
				BackupRecord right = (BackupRecord)p_objRight;

				return compareRecords(left.getStartTime(), right.getStartTime(),
						left.getEndTime(),   right.getEndTime(),
						left.getTimestamp(), right.getTimestamp(), "cmpStartTimeDesc.BackupRecord.Time",
						left.getBsetName(), right.getBsetName(), "cmpStartTimeDesc.BackupRecord.BSetName",
						left.getDestinationName(), right.getDestinationName(), "cmpStartTimeDesc.BackupRecord.DestinationName");
			}
			else if (p_objLeft instanceof RestoreRecord && p_objRight instanceof RestoreRecord)
			{
				RestoreRecord left = (RestoreRecord)p_objLeft;
				RestoreRecord right = (RestoreRecord)p_objRight;

				return compareRecords(left.getStartTime(), right.getStartTime(),
						left.getEndTime(),   right.getEndTime(),
						left.getTimestamp(), right.getTimestamp(), "cmpStartTimeDesc.RestoreRecord.Time",
						left.getBsetName(), right.getBsetName(), "cmpStartTimeDesc.RestoreRecord.BSetName",
						left.getSourceName(), right.getSourceName(), "cmpStartTimeDesc.RestoreRecord.SourceName");
			}
			else throw new RuntimeException("[cmpStartTimeDesc] Type does not match");
		}
	};
}
