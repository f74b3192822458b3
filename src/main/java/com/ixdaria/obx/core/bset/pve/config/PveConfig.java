package com.ixdaria.obx.core.bset.pve.config;

import com.ixdaria.backup.cmd.BackupHostSettings;
import com.ixdaria.backup.cmd.FieldGroup;
import com.ixdaria.backup.cmd.GuestVmSettings;
import com.ixdaria.backup.cmd.VmHostSettings;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The PVE assistant VM config: its guest VM settings, read from and written to "KEY=VALUE" text
 * files (one tuple a line; lines starting with '#' or ';' and blank lines are skipped). Secret
 * values are stored encrypted with ConfigFieldEncryptor.INSTANCE unless the plain format is asked.
 */
public class PveConfig
{
	public final GuestVmSettings settings = new GuestVmSettings();

	/** The guest VM settings under the name the server's PVE service uses (the same group). */
	public final GuestVmSettings guestVmSettings = settings;

	/** The PVE host the assistant VM runs on (host, ports, login, host name, VM id). */
	public final VmHostSettings vmHostSettings = new VmHostSettings();

	/** The backup server, proxy, web socket and OBM connection settings of the assistant VM. */
	public final BackupHostSettings backupHostSettings = new BackupHostSettings();

	/** Mask of every part of the config (FieldFlags 1, 2 and 4). */
	private static final int ALL_PARTS = 0x7;

	/**
	 * The groups of this config, in load order: a tuple goes to the first group that takes it.
	 */
	private final List<FieldGroup> sections = new ArrayList<FieldGroup>();
	{
		sections.add(vmHostSettings);
		sections.add(guestVmSettings);
		sections.add(backupHostSettings);
	}

	public FieldGroup[] getSections()
	{
		return sections.toArray(new FieldGroup[sections.size()]);
	}

	/**
	 * Loads the given groups from the JSON config the assistant VM sends (GetConfig reply): every
	 * field takes its KEY: VALUE (stored form, secrets decrypted with the encryptor).
	 */
	public static void loadSections(JSONObject json, FieldGroup[] groups, ConfigFieldEncryptor encryptor)
	{
		if (json == null || groups == null)
			return;
		for (FieldGroup group : groups)
		{
			if (group != null)
				group.loadFromJson(json, ALL_PARTS, encryptor);
		}
	}

	/** Loads every group of this config from the JSON config. */
	public void loadFromJson(JSONObject json, ConfigFieldEncryptor encryptor)
	{
		loadSections(json, getSections(), encryptor);
	}

	/** Puts the defined fields of every group whose flags share a bit with the mask into the JSON object. */
	public void toJson(JSONObject json, int mask, ConfigFieldEncryptor encryptor)
	{
		for (FieldGroup group : sections)
			group.fillJson(json, mask, encryptor);
	}

	/**
	 * Loads this config from the properties of a web socket session: the connection's headers
	 * (HeaderConfigurator puts each header's first value under its name). Each KEY/VALUE goes to
	 * the first group that takes it, the value in stored form as in the config file; entries no
	 * group takes (other headers) are skipped.
	 */
	public void loadFromProperties(Map<String, ?> props, ConfigFieldEncryptor encryptor)
	{
		if (props == null)
			return;
		FieldGroup[] groups = getSections();
		for (Map.Entry<String, ?> e : props.entrySet())
		{
			if (e.getKey() == null || e.getValue() == null)
				continue;
			String value = String.valueOf(e.getValue()).trim();
			for (FieldGroup group : groups)
			{
				if (group.matches(e.getKey().trim(), value, true, encryptor))
					break;
			}
		}
	}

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
