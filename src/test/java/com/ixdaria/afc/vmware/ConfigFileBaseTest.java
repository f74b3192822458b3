package com.ixdaria.afc.vmware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A VM configuration file read from a host: its declared encoding, and a file the host does not have. */
class ConfigFileBaseTest
{
	/** A host whose files are the files of this machine. */
	static class LocalFilesHost extends VMHost
	{
		LocalFilesHost()
		{
			super("localhost", "", "", "", "", null);
		}

		@Override
		protected void connect()
		{
		}

		@Override
		protected String getTypeName()
		{
			return "LocalFilesHost";
		}

		@Override
		public String toRemotePath(VMFile file)
		{
			return file.getName();
		}

		@Override
		public String toLocalPath(VMFile file)
		{
			return file.getName();
		}

		@Override
		public boolean exists(VMFile file)
		{
			return new File(file.getName()).exists();
		}

		@Override
		protected InputStream openStream(VMFile file)
		{
			try
			{
				return new FileInputStream(file.getName());
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	@Test
	void declaredEncodingIsReadAgain(@TempDir Path dir) throws IOException
	{
		Path vmx = dir.resolve("a.vmx");
		Files.write(vmx, ".encoding = \"windows-1252\"\ndisplayName = \"Caf\u00e9\"\n".getBytes(Charset.forName("windows-1252")));

		ConfigFileBase config = ConfigFileBase.loadConfig(new LocalFilesHost(), VMFile.fromPath(vmx.toString()), "UTF-8", "test");

		assertEquals("Caf\u00e9", config.getValue("displayName"));
		assertEquals("windows-1252", config.getValue(".encoding"));
	}

	@Test
	void missingFileIsNotFound(@TempDir Path dir)
	{
		VMFile missing = VMFile.fromPath(dir.resolve("none.vmx").toString());

		assertThrows(FileNotFoundException.class, () -> ConfigFileBase.loadConfig(new LocalFilesHost(), missing, "UTF-8", "test"));
	}
}
