package com.ixdaria.cbs;

/**
 * The key of one job row of the console's live status and report pages, read back: user ID,
 * backup set ID, destination ID and job ID. The pages keep their row keys as strings built with
 * ResourceKey.join (the "+" form), find the selected row by the string's hash and parse it here
 * (ShowBackupStatus, ShowListReplicationStatus). Written from those callers.
 */
public class ReportKey
{
	public final String userId;
	public final String backupSetId;
	public final String destinationId;
	public final String jobId;

	public ReportKey(String userId, String backupSetId, String destinationId, String jobId)
	{
		this.userId = userId;
		this.backupSetId = backupSetId;
		this.destinationId = destinationId;
		this.jobId = jobId;
	}

	/** The row key string of these parts, as ResourceKey.join builds it. */
	public static String create(String userId, String backupSetId, String destinationId, String jobId)
	{
		return ResourceKey.join(userId, backupSetId, destinationId, jobId);
	}

	/**
	 * The parts of a row key string. Missing trailing parts are "" (a key of a user only has no
	 * set, destination or job).
	 */
	public static ReportKey parse(String key)
	{
		String[] parts = key == null ? new String[0] : key.split(java.util.regex.Pattern.quote(ResourceKey.SEPARATOR), 4);
		return new ReportKey(part(parts, 0), part(parts, 1), part(parts, 2), part(parts, 3));
	}

	private static String part(String[] parts, int i)
	{
		return i < parts.length ? parts[i] : "";
	}

	@Override
	public String toString()
	{
		return create(userId, backupSetId, destinationId, jobId);
	}
}
