/*
 * Emits the steps that tear down one volume group: a forced vgremove, then a pvremove that wipes
 * the label of each of its devices.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalTask;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.CommandStep;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.StepDescription;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.TaskStep;

import java.util.List;

public class VgRemoveCommand extends BareMetalTask
{
	private VolumeGroup volumeGroup;

	public VgRemoveCommand(Logger logger, VolumeGroup volumeGroup)
	{
		super(logger);

		this.volumeGroup = volumeGroup;
	}

	@Override
	public String getTaskName()
	{
		return "vgremove_" + volumeGroup.getName();
	}

	@Override
	public void buildCommands(List<TaskStep> commands)
	{
		StepDescription description = new StepDescription(ObcRes.a.getMessage("BS_NIX_BARE_METAL_DESTROY_VOLUME_GROUP", volumeGroup.getName()));

		// The group is removed first, so its devices are no longer members when their PV labels
		// are wiped.
		commands.add(new CommandStep(this, new String[] { "vgremove", "-f", volumeGroup.getName() }, description.getText()));

		for (Device pv : volumeGroup.getDevices())
		{
			commands.add(new CommandStep(this, new String[] { "pvremove", "-y", "-ff", pv.getPath() }, description.getText()));
		}
	}

}
