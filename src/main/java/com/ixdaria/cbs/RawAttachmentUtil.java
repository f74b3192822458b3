/*
 * Static helpers for raw attachments. getAppName reads the app segment of an Outlook item path,
 * parseJson reads a Graph resource from JSON, and decodeContent turns a file attachment's Base64
 * content into bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.Base64;

import lombok.SneakyThrows;

public class RawAttachmentUtil
{
	public static String getAppName(RestoreFile file)
	{
		String cloudPath = file.getFullPath();

		// Paths rejected by isUserOutlookItemPath throw, so segment 4 is read only after that
		// check.
		if (!Office365BackupMgr.isUserOutlookItemPath(cloudPath))
		{
			throw new RuntimeException("[Util.getAppName] Invalid path: " + cloudPath);
		}

		Office365Path p = new Office365Path(cloudPath);

		return p.segments[4];
	}

	@SneakyThrows
	public static <T> T parseJson(InputStream p_inputStream, Class<T> p_valueType)
	{
		// A new mapper is built on each call, and unknown JSON properties are ignored so extra
		// fields do not fail parsing. @SneakyThrows lets a checked IOException from readValue
		// propagate without being declared.
		ObjectMapper jacksonObjectMapper = new ObjectMapper();
		jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return jacksonObjectMapper.readValue(p_inputStream, p_valueType);
	}

	public static byte[] decodeContent(FileAttachment p_file)
	{
		// Invalid Base64 makes decode throw IllegalArgumentException.
		return Base64.getDecoder().decode(p_file.getContentBytes());
	}
}
