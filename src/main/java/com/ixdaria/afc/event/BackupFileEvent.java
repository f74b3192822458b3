package com.ixdaria.afc.event;

// Upload log event of one backup file (type tag such as "upd"/"new"/"hdt", the action label, the shown path, the job and the percent done), fired through BackupSetEventDispatcher.fireLogUpload/fireSystemInfoEvent; written for this build, in no file.
public class BackupFileEvent
{
	public String type;
	public String label;
	public String displayName;
	public String jobId;
	public int progress;

	public BackupFileEvent(String type, String label, String displayName, String jobId, int progress)
	{
		this.type = type;
		this.label = label;
		this.displayName = displayName;
		this.jobId = jobId;
		this.progress = progress;
	}

	public String getType()
	{
		return type;
	}

	public String getLabel()
	{
		return label;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getJobId()
	{
		return jobId;
	}

	public int getProgress()
	{
		return progress;
	}

	@Override
	public String toString()
	{
		return "[" + type + "] " + label + " " + displayName + " (" + progress + "%)";
	}
}
