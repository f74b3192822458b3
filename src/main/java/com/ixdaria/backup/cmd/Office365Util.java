/*
 * Static helpers for Office 365 restores: reading the app name from an item path, parsing item
 * JSON and decoding attachment content.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.Base64;

import lombok.SneakyThrows;

public class Office365Util
{
	public static String getAppName(RestoreFile backupFile)
	{
		String path = backupFile.getFullPath();
		if (!Office365BackupMgr.isUserOutlookItemPath(path)) // isOutlookItemPath -> built isUserOutlookItemPath (008 Office365BackupMgr line 980 = built line 981)
		{
			throw new RuntimeException("[Util.getAppName] Invalid path: " + path);
		}

		ResourcePath sourcePath = new ResourcePath(path);
		// Segment 4 holds the app name, such as the "Mail", "Calendar" or "Task" values that
		// RawAttachmentWriter checks.
		return sourcePath.segments[4];
	}

	@SneakyThrows
	public static <T> T parseJson(InputStream jsonFileStream, Class<T> type)
	{
		ObjectMapper objectMapper = new ObjectMapper();
		// Unknown JSON fields are ignored, so extra properties in stored items do not fail
		// parsing.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return objectMapper.readValue(jsonFileStream, type);
	}

	public static byte[] decodeContent(FileAttachment attachment)
	{
		// The standard decoder throws IllegalArgumentException on malformed Base64.
		return Base64.getDecoder().decode(attachment.getContentBytes());
	}
}
