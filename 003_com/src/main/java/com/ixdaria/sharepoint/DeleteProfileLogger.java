/*
 * Writes one localized log and report line when a delete-profile event starts, describing either a
 * shrunk chunk or a whole file. Events that are null or carry another payload type are ignored.
 */
package com.ixdaria.sharepoint;

class DeleteProfileLogger extends DeleteEventListener
{
	final CfsDestinationContext log;
	final CfsManager jobContext;

	DeleteProfileLogger(CfsManager context, CfsDestinationContext log)
	{
		this.jobContext = context;
		this.log = log;
	}

	@Override
	public void onStarted(EventInfo eventInfo)
	{
		if ((eventInfo == null) || (!(eventInfo.getPayload() instanceof DeleteProfileEvent))) return;
		DeleteProfileEvent event = (DeleteProfileEvent) eventInfo.getPayload();
		
		// Index 0 gets no prefix, while index 3 yields "[3] ".
		String header = event.getIndex() == 0 ? "" : "[" + event.getIndex() + "] ";
		BackupFileInfo deleteProfile = event.getBackupFile();
		ShrinkedChunk shrinkedChunk = event.getChunk();
		String pathDesc;
		
		// If either registry lookup throws, a plain description built from the job, block sequence
		// and chunk number is used instead, so a failed lookup still produces a message.
		try
		{
			if (shrinkedChunk != null)
			{
				pathDesc = jobContext.taskRegistry.describeChunk(deleteProfile.getInBackupJob(), deleteProfile.getClientPath(), deleteProfile.getTypeName(), BackupFileInfo.formatBackupJob(shrinkedChunk.getBackupByJob()), shrinkedChunk.getChunkNo(), shrinkedChunk.getBlockSeq(), deleteProfile.isV6Migrated(), deleteProfile.isOwnerActive(), deleteProfile.isLegacyEncodable(), shrinkedChunk.getShrinkCount());
			}
			else
			{
				pathDesc = jobContext.taskRegistry.describeFile(deleteProfile, event.getChunkNo());
			}
		} 
		catch (Throwable t)
		{
			pathDesc = "InJob=" + deleteProfile.getInBackupJob() + " blockSeq=" + deleteProfile.getBlockSeqNo() + " chunkNo=" + event.getChunkNo();
			if (shrinkedChunk != null)
			{
				pathDesc += " chunk:" + shrinkedChunk.toString();
			}
		}
		
		// The message goes to the info log and the report, followed by the whole profile at detail
		// level.
		String message = ObxResources.resources.getMessage("SPACE3UP_DELETE_PROFILE", jobContext.projectInfo.getLocale(), new Object[] { header + pathDesc });
		this.log.logInfo(message);
		this.log.report(message);
		this.log.logDetail(deleteProfile.toString());
	}
}
