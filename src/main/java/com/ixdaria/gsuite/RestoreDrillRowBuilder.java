/*
 * Fluent builder for a restore-drill record row. Each with... method stores one value and returns
 * the same builder, so the calls can be chained.
 */
package com.ixdaria.gsuite;

public class RestoreDrillRowBuilder extends com.ixdaria.sharepoint.RecordRow
	{
		private String userId;
		private String backupSetId;
		private String destinationId;
		private long startTime;
		private String label;

		public RestoreDrillRowBuilder withUserId(String userId)
		{
			this.userId = userId;
			return this;
		}

		public RestoreDrillRowBuilder withBackupSetId(String backupSetId)
		{
			this.backupSetId = backupSetId;
			return this;
		}

		public RestoreDrillRowBuilder withDestinationId(String destinationId)
		{
			this.destinationId = destinationId;
			return this;
		}

		/**
		 * Truncates to whole seconds: 1234567 ms becomes 1234000. Integer division rounds toward
		 * zero, so -1500 becomes -1000.
		 */
		public RestoreDrillRowBuilder withStartTime(long startTime)
		{
			this.startTime = startTime / 1000 * 1000;
			return this;
		}

		public RestoreDrillRowBuilder withLabel(String label)
		{
			this.label = label;
			return this;
		}
	}
