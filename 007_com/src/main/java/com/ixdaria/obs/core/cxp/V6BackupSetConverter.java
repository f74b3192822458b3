// Written for this build: the v6 -> v7 backup set converter, with only the members obs.core.cxp.User and UserFactory call.
package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.Command2;
import com.ixdaria.cbs.EncryptionSettings2;
import com.ixdaria.cbs.LocalCopySettings2;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the parts of a v6 client backup set (cbs.BackupSetConfig and its v6 value classes) into
 * the v7 settings of obx.cxp.obs.BackupSet. It is the reverse of UserConverter2 (v7 -> v6): each
 * method fills only the values both forms hold, in the pairs UserConverter2 uses; a v7 value that
 * the v6 form does not have keeps the v7 class's own default.
 */
public final class V6BackupSetConverter
{
	private V6BackupSetConverter()
	{
	}

	/**
	 * The v6 pre-backup commands as v7 commands (reverse of UserConverter2.convertCommands). The
	 * v6 command has no type, so the v7 type stays empty. The post-command list is taken as the
	 * callers pass it; the shared values need nothing from it.
	 */
	public static List<Command> toPreCommandList(List<Command2> preCommands, List<Command2> postCommands)
	{
		return toCommandList(preCommands);
	}

	/** The v6 post-backup commands as v7 commands; see toPreCommandList. */
	public static List<Command> toPostCommandList(List<Command2> postCommands, List<Command2> preCommands)
	{
		return toCommandList(postCommands);
	}

	private static List<Command> toCommandList(List<Command2> commands)
	{
		List<Command> list = new ArrayList<>();
		if (commands == null)
		{
			return list;
		}
		for (Command2 command : commands)
		{
			if (command == null)
			{
				continue;
			}
			list.add(new Command(command.getId(), command.getName(), command.getPath(), command.getWorkingDir(), ""));
		}
		return list;
	}

	/**
	 * The v6 encryption values as v7 settings (reverse of UserConverter2.convertEncryption: the v6
	 * first value is the v7 type). A missing v6 value gives the v7 defaults.
	 */
	public static EncryptionSettings toEncryptionSettings(EncryptionSettings2 encryption)
	{
		if (encryption == null)
		{
			return new EncryptionSettings();
		}
		EncryptionSettings settings = new EncryptionSettings(encryption.getAlgorithm(), encryption.getMode(), encryption.getKey(), encryption.getKeySize());
		settings.setType(encryption.getReserved());
		return settings;
	}

	/** The v6 local copy values as v7 settings (reverse of UserConverter2.convertLocalCopy). */
	public static LocalCopySettings toLocalCopySettings(LocalCopySettings2 localCopy)
	{
		if (localCopy == null)
		{
			return new LocalCopySettings();
		}
		LocalCopyRetentionPolicySettings retention = new LocalCopyRetentionPolicySettings(localCopy.isRetentionEnabled(), localCopy.getPeriod(), localCopy.getUnit());
		return new LocalCopySettings(localCopy.isEnabled(), localCopy.getBackupTo(), localCopy.isZip(), localCopy.isSkipOffsiteBackup(), localCopy.isLocalCopyPermission(), retention);
	}
}
