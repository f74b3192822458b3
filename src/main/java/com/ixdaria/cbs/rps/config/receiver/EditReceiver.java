package com.ixdaria.cbs.rps.config.receiver;

/**
 * The replication receiver's edit-form names (written for this build: in no file). Holds the OBS
 * generation a receiver takes replication from: the receiver beans, the receiver JSON API
 * ("ObsVersion"), the migration and the replication file service store and compare its value.
 */
public class EditReceiver
{
	/**
	 * The sender's OBS generation. The value is the version number (009 NewReceiver offers it as
	 * text, the same form setObsVersion receives): a pre-v7 (v6) sender or a v7 one.
	 */
	public enum OBSVERSION
	{
		PRE_V7(6, "jsp.cbs.obs.report.backupReport.PreV7"),
		V7(7, "jsp.rps.config.receiver.V7");

		private final int value;

		/** The message key of the option's label (009 NewReceiver shows it localized). */
		private final String label;

		OBSVERSION(int value, String label)
		{
			this.value = value;
			this.label = label;
		}

		public String getLabel()
		{
			return label;
		}

		public int getValue()
		{
			return value;
		}
	}
}
