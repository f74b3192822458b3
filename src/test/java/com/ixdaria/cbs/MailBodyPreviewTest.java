package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.fts.FTSUtils;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The HTML body preview reads the charset of a quoted meta declaration. */
class MailBodyPreviewTest
{
	@Test
	void quotedMetaCharsetGivesPreview() throws Exception
	{
		byte[] html = "<html><head><meta charset=\"utf-8\"></head><body>Hello</body></html>".getBytes(StandardCharsets.UTF_8);
		BackupFile file = new BackupFile();
		MailBodyPreview preview = new MailBodyPreview(file);

		preview.onProperty(new ShortPropertyBinding(PropertyConstants.binaryTag4115, new BinaryProperty(new FTSUtils(), html)));

		assertEquals("Hello", file.getPreview().trim());
	}

	@Test
	void unquotedMetaCharsetGivesPreview() throws Exception
	{
		byte[] html = "<html><head><meta charset=utf-8></head><body>Hello</body></html>".getBytes(StandardCharsets.UTF_8);
		BackupFile file = new BackupFile();
		MailBodyPreview preview = new MailBodyPreview(file);

		preview.onProperty(new ShortPropertyBinding(PropertyConstants.binaryTag4115, new BinaryProperty(new FTSUtils(), html)));

		assertEquals("Hello", file.getPreview().trim());
	}
}
