/*
 * Logs each missing backup job reported to it at detail level, prefixed with "Add missing backup
 * jobs".
 */
package com.ixdaria.sharepoint;

class MissingJobLogger extends MissingJobListener
{
	final MergeRunner owner;

	MissingJobLogger(MergeRunner owner)
	{
		this.owner = owner;
	}

	@Override
	public void onMissingJob(EventInfo eventInfo)
	{
		Object payload = eventInfo.getPayload();
		String backupJobText;
		// A Long payload is formatted as a backup job; anything else uses toString, so a null
		// payload throws.
		if ((payload instanceof Long))
		{
			backupJobText = BackupFileInfo.formatBackupJob(((Long) payload).longValue());
		}
		else
		{
			backupJobText = payload.toString();
		}

		String text = new StringBuilder().append("Add missing backup jobs ").append(backupJobText).toString();
		this.owner.log.logDetail(text);
	}
}
