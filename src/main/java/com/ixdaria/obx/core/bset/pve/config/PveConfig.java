package com.ixdaria.obx.core.bset.pve.config;

import com.ixdaria.backup.cmd.FieldGroup;
import com.ixdaria.backup.cmd.GuestVmSettings;
import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The PVE assistant VM config: its guest VM settings, read from and written to "KEY=VALUE" text
 * files (one tuple a line; lines starting with '#' or ';' and blank lines are skipped). Secret
 * values are stored encrypted with ConfigFieldEncryptor.INSTANCE unless the plain format is asked.
 */
public class PveConfig
{
	public final GuestVmSettings settings = new GuestVmSettings();

	/** Loads this config's settings from the file; false when the file does not exist. */
	public boolean loadFile(File file) throws IOException
	{
		return loadFile(new FieldGroup[] {settings}, file);
	}

	/**
	 * Hands every tuple of the file to the first group that takes it; tuples no group takes are
	 * skipped. False when the file does not exist.
	 */
	public static boolean loadFile(FieldGroup[] groups, File file) throws IOException
	{
		if (file == null || !file.isFile())
			return false;

		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				String trimmed = line.trim();
				if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";"))
					continue;

				// "KEY=VALUE"; a line without '=' is a key without value, which removes it.
				int sep = trimmed.indexOf('=');
				String key = (sep < 0 ? trimmed : trimmed.substring(0, sep)).trim();
				String value = sep < 0 ? null : trimmed.substring(sep + 1).trim();

				for (FieldGroup group : groups)
				{
					if (group != null && group.matches(key, value, true, ConfigFieldEncryptor.INSTANCE))
						break;
				}
			}
		}
		return true;
	}

	/** Same as loadFile(FieldGroup[], File); callers use both names. */
	public static boolean loadSettings(FieldGroup[] groups, File file) throws IOException
	{
		return loadFile(groups, file);
	}

	/**
	 * Writes the defined settings to the file. Plain format writes secrets unencrypted. Only defined
	 * fields are written (Field2.writeTo), which is already the minimum size, so minSize asks for
	 * nothing more.
	 */
	public void saveFile(File file, boolean plainFmt, boolean minSize)
	{
		ConfigFieldEncryptor encryptor = plainFmt ? null : ConfigFieldEncryptor.INSTANCE;
		try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)))
		{
			settings.write(writer, encryptor);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
