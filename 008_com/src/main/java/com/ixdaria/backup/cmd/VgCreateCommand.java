/*
 * Builds the command steps that recreate one LVM volume group during a bare-metal restore. The
 * constructor appends arguments produced from a template, then collects the included logical
 * volumes found under the group's devices, looking up their sizes and thin pools. buildCommands
 * then emits, in order, the physical-volume steps, vgcreate, the thin pools, the volumes and a
 * final activation.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.ArgList;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.CommandStep;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.ConfigFileTask;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.DeviceStep;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.StepDescription;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.TaskStep;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VgCreateCommand extends ConfigFileTask
{
	private VolumeGroup vgInfo;

	private DevicePathMapper pathMapper;

	private List<LogicalVolume> volumes = new LinkedList<>();

	public VgCreateCommand(Logger logger, File cmdFile, VolumeGroup vgInfo, ArgList fileSystemTemplate, ArgList vdoTemplate, ArgList vgLookupCommand, ArgList lvLookupCommand, DevicePathMapper pathMapper) throws IOException
	{
		super(logger, cmdFile, "vgcfgrestore_" + vgInfo.getName());

		this.vgInfo = vgInfo;
		this.pathMapper = pathMapper;

		// Runs before the volumes are collected, using pathMapper as it stands when the command is
		// constructed.
		append(createArgs(vgInfo, fileSystemTemplate, pathMapper));

		Map<String, LvDevice> pValues = new LinkedHashMap<>();
		for (Device d : vgInfo.getDevices())
		{
			collectPhysicalVolumes(d, pValues);
		}

		// A volume whose lookup returns null, or that is not included, is left out of every later
		// command.
		for (LvDevice pv : pValues.values())
		{
			String volumeGroupName = pv.getVgName();
			LvInfo lvInfo = LvInfoReader.lookup(lvLookupCommand, volumeGroupName, pv.getLvName());
			if (lvInfo != null && pv.isIncluded())
			{
				String pool = lvInfo.getPoolName();
				// A non-empty pool name marks a thin volume; its pool must also resolve, or
				// construction fails.
				if (pool != null && !"".equals(pool))
				{
					LvInfo poolInfo = LvInfoReader.lookup(lvLookupCommand, volumeGroupName, pool);
					if (poolInfo == null)
					{
						throw new IllegalArgumentException("Fail to get pool info for '" + pool + "'");
					}
					volumes.add(new ThinVolume(pv, lvInfo, poolInfo));
				}
				else
				{
					volumes.add(new LogicalVolume(pv, lvInfo));
				}
			}
		}

	}

	@Override
	public String getTaskName()
	{
		return "vgvreate_" + vgInfo.getName();
	}

	@Override
	public void buildCommands(List<TaskStep> commands)
	{
		StepDescription description = new StepDescription(ObcRes.a.getMessage("BS_NIX_BARE_METAL_CREATE_VOLUME_GROUP", vgInfo.getName()));

		List<String> vgArgs = new LinkedList<>();
		vgArgs.add("vgcreate");
		vgArgs.add("-f");
		vgArgs.add(vgInfo.getName());

		for (Device pv : vgInfo.getDevices())
		{
			String type = pv.getFsType();
			// A device without a filesystem type is neither prepared nor added to vgcreate.
			if (type == null || "".equals(type))
			{
				continue;
			}

			String path = resolvePath(pathMapper, pv.getPath());
			String uuid = pv.getUuid();

			// Records the resolved path against the device so later arguments can use it.
			pathMapper.addMapping(path, pv);

			// Only LVM2_member devices are erased and given a new PV label with their original
			// UUID; other typed devices are passed to vgcreate as they are.
			if ("LVM2_member".equalsIgnoreCase(type))
			{
				commands.add(new DeviceStep(this, path));
				DeviceDestroy.addEraseSteps(this, path, pv.getEraseInfo(), commands);

				commands.add(new CommandStep(this, new String[] { "pvcreate", "-y", "-ff", "--norestorefile", "-u", uuid, path }, description.getText()));
			}

			vgArgs.add(path);
		}

		commands.add(new CommandStep(this, (String[]) vgArgs.toArray(new String[vgArgs.size()]), description.getText()));

		List<TaskStep> lvCommands = new LinkedList<>();
		int index = 0;

		LinkedHashMap<String, LvInfo> thinPools = new LinkedHashMap<>();

		for (LogicalVolume lv : volumes)
		{
			List<String> lvArgs = new LinkedList<>();
			lvArgs.add("lvcreate");
			lvArgs.add("-y");

			// A thin volume names only its pool with -T, not the group. Each distinct pool is
			// remembered once for the pool step below.
			if (lv instanceof ThinVolume)
			{
				ThinVolume thin = (ThinVolume) lv;
				thinPools.putIfAbsent(thin.thinPool.getName(), thin.thinPool);

				lvArgs.add("-V");
				lvArgs.add(thin.volumeSize.getSize());
				lvArgs.add("-T");
				lvArgs.add(thin.thinPool.getName());
				lvArgs.add("-n");
				lvArgs.add(lv.volume.getLvName());
			}
			else
			{
				lvArgs.add("-L");
				lvArgs.add(lv.volumeSize.getSize());
				lvArgs.add("-n");
				lvArgs.add(lv.volume.getLvName());
				lvArgs.add(vgInfo.getName());
			}
			lvCommands.add(new CommandStep(this, (String[]) lvArgs.toArray(new String[lvArgs.size()]), description.getText()));
		}

		// Thin pools must exist before the thin volumes in them are created
		for (LvInfo thinPool : thinPools.values())
		{
			List<String> lvArgs = new LinkedList<>();
			lvArgs.add("lvcreate");
			lvArgs.add("-y");
			lvArgs.add("-L");
			lvArgs.add(thinPool.getSize());
			lvArgs.add("-T");
			lvArgs.add(thinPool.getName());

			// Each pool is inserted at the front, so all pools run before any volume, in the
			// reverse of first-seen order: pools A then B give the steps pool B, pool A, then the
			// volumes.
			lvCommands.add(0, new CommandStep(this, (String[]) lvArgs.toArray(new String[lvArgs.size()]), description.getText()));
		}

		commands.addAll(lvCommands);

		// Activates the volumes in the new group once they all exist.
		commands.add(new CommandStep(this, new String[] { "vgchange", "-ay", vgInfo.getName() }, description.getText()));
	}

	public List<String> getThinVolumeNames()
	{
		List<String> names = new LinkedList<>();
		for (LogicalVolume lv : volumes)
		{
			if (lv instanceof ThinVolume)
			{
				names.add(lv.volume.getPath());
			}
		}
		return names;
	}

	private void collectPhysicalVolumes(Device device, Map<String, LvDevice> pValues)
	{

		// Walks the device tree depth-first, keeping the first LvDevice seen for each path.
		for (Device child : device.getChildren())
		{
			if (child instanceof LvDevice)
			{
				pValues.putIfAbsent(child.getPath(), (LvDevice) child);
			}

			collectPhysicalVolumes(child, pValues);
		}
	}

	private static ArgList createArgs(VolumeGroup vgInfo, ArgList template, DevicePathMapper pathMapper)
	{
		LinkedList<String> list = new LinkedList<String>();
		ArgNode tree = ArgParser.parse(template);
		appendArgs(tree, vgInfo, pathMapper, list);

		return new ArgList(list);
	}

	protected static void appendArgs(ArgNode node, VolumeGroup vgInfo, DevicePathMapper pathMapper, List<String> args)
	{
		// Walks the parsed template: groups recurse into their children, device arguments are
		// rewritten through the path mapper, text terms are copied, and empty nodes add nothing.
		if (node instanceof EmptyArgNode)
		{
			// do nothing
		}

		else if (node instanceof ArgGroupNode)
		{
			if (node instanceof PvArgGroupNode)
			{
				PvArgGroupNode uuidNode = (PvArgGroupNode) node;
				// A PV group whose UUID resolves to an excluded LvDevice drops all its arguments;
				// if the UUID resolves to anything else, or to nothing, the group is kept.
				Device device = vgInfo.findDevice(uuidNode.getUuid(), VolumeGroup.KEY_UUID);
				if (device instanceof LvDevice)
				{
					LvDevice pv = (LvDevice) device;
					if (pv.isIncluded() == false)
					{
						return;
					}
				}
			}

			for (ArgNode childNode : ((ArgGroupNode) node).getChildren())
			{
				appendArgs(childNode, vgInfo, pathMapper, args);
			}
		}

		else if (node instanceof DeviceArgNode)
		{
			String arg = ((DeviceArgNode) node).getArgument();
			String deviceName = ((DeviceArgNode) node).getDeviceName();
			// The argument is rewritten only when the mapper has an entry for its device name;
			// otherwise it is added unchanged.
			if (pathMapper.hasMapping(deviceName))
			{
				arg = StringUtil.StringReplace(arg, deviceName, pathMapper.getMapping(deviceName));
			}
			args.add(arg);
		}

		else if (node instanceof TextArgNode)
		{
			String term = ((TextArgNode) (node)).getValue();
			args.add(term);
		}
	}

}
