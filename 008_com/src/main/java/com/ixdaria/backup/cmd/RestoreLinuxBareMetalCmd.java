/*
 * Runs a Linux bare-metal restore as a file restore command. restoreFiles requires a wizard
 * version and scans the job's backup files for info files, building a name-sorted map. .img files
 * become RdDumpInfo, and other info files are parsed as JSON whose array values become
 * JsonArrayInfo. It then starts a BareMetalWizard, builds its tasks, asks the user to confirm
 * destroying devices and runs the tasks in map order, feeding dump tasks to a WizardDumpJob. run
 * then copies the restore log to a debug root when one is set and, after a completed job, offers
 * to reboot through the wizard's reboot task kept in restoreWizard. Selector and handler factories
 * are plugged into the base command, while the per-file restorer path throws.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalWizard;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.DumpTask;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.InfoNode;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.JsonInfo;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixBareMetalFlags;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Node;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.RestoreWizardRunner;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.WizardTask;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.action.restore.file.FileRestoreCmd;
import com.ixdaria.obx.core.action.restore.file.RestoreFileSelector;
import com.ixdaria.obx.core.backup.nixbaremetal.Constant;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)
import com.ixdaria.obx.core.restore.file.RestoreLocation; // RestoreBase -> built RestoreLocation (S37-VMDB ruling: the restore job's location)
import com.ixdaria.obx.core.restore.file.ifdv3.Handler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RowSizeCalculator;
import com.ixdaria.obx.core.restore.file.ifdv3.Selector;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.Collection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestoreLinuxBareMetalCmd extends FileRestoreCmd
{
	/**
	 * The wizard's reboot task, captured in restoreFiles right after the wizard starts. While it
	 * is null, run skips the reboot prompt.
	 */
	private WizardTask restoreWizard = null;

	public RestoreLinuxBareMetalCmd(CloudRestoreSet cloudRestoreSet, String jobName, RestoreLocation restore, CloudFileFilterHolder fileFilter, ProfileOptions destination, ReportLogger backupJob, boolean isCreateBackupSetOwner, AdvancedConfirmController.OPTION interruptCtrl, AdvancedConfirmController.OPTION confirmCtrl, AdvancedConfirmController.OPTION overwriteCtrl)
	{
		super(cloudRestoreSet, jobName, restore, fileFilter, destination, backupJob, isCreateBackupSetOwner, interruptCtrl, confirmCtrl, overwriteCtrl);
	}

	/**
	 * Resume is allowed; createIfdv3Handler passes !isResumeMode() to the RowSizeCalculator.
	 */
	@Override
	protected boolean allowsResume()
	{
		return true;
	}

	@SneakyThrows
	protected FileRestorer getRestoreFileSet(DownloadFileSet downloadFileSet, File target, String tempDir, BlockDB dirDB, BlockDB fileDB)
	{
		throw new Exception("[RestoreLinuxBareMetalCmd.getRestoreFileSet] Operation not support");
	}

	/**
	 * Alternate restore is checked before original, so the alternate message wins if both are
	 * true. Neither type, or a location that isn't LinuxBareMetalRestoreLocation, throws
	 * RuntimeException. The total download size isn't passed to either message.
	 */
	@Override
	protected String getRestoreStartMsg(String jobName, String backupDate, String totalDownloadSize, String targetAvailSize, String startRestoreDate)
	{
		String message = null;
		LinuxBareMetalRestoreLocation lb = null;
		Object location = restoreContext.getRestoreLocation();
		if (!(location instanceof LinuxBareMetalRestoreLocation))
		{
			throw new RuntimeException("[RestoreLinuxBareMetalCmd.getRestoreStartMsg] RestoreLocation.LinuxBareMetal is required.");
		}

		lb = (LinuxBareMetalRestoreLocation) location;
		if (lb.isAlternateRestore())
		{
			message = ObcRes.INSTANCE.getMessage("RESTORE_START_NIX_BARE_METAL_ALT", jobName, backupDate, targetAvailSize, startRestoreDate);
		}
		else if (lb.isOriginalRestore())
		{
			message = ObcRes.INSTANCE.getMessage("RESTORE_START_NIX_BARE_METAL_ORI", jobName, backupDate, targetAvailSize, startRestoreDate);
		}
		else
		{
			throw new RuntimeException("[RestoreLinuxBareMetalCmd.getRestoreStartMsg] Unknown restore type.");
		}

		return message;
	}

	@Override
	protected void collectInfoFiles()
	{
		// Lists every file of the profile through the index with four empty-string arguments, then
		// adds those whose name parses as INFO_FILE to the restore set's related info list before
		// the base collection runs.
		Collection<RestoreFile> files = restoreContext.restoreSet.getIndex().listFiles(restoreContext.restoreSet.getProfileId(), "", "", "", "");
		ArrayList<RestoreFile> list = restoreContext.restoreSet.getRelatedInfoList();
		for (RestoreFile rf : files)
		{
			if (Constant.NodeType.parseTypeByName(rf.getName()) == Constant.NodeType.INFO_FILE)
			{
				list.add(rf);
			}
		}

		super.collectInfoFiles();
	}

	@Override
	@SneakyThrows
	protected void restoreFiles(RestoreJobListUtil jobs)
	{
		String wver = NixBareMetalFlags.wizardVersion;
		// Without a wizard version, the restore stops at once with the localized message for
		// running the restore from recovery media.
		if (wver == null || "".equals(wver))
		{
			throw new Exception(ObcRes.INSTANCE.getMessage("BS_NIX_BARE_METAL_RUN_RESTORE_BY_RECOVERY_MEDIA"));
		}

		restoreContext.jobLog.debug("Restore wizard version : " + wver);
		if (!(restoreContext.getRestoreLocation() instanceof LinuxBareMetalRestoreLocation))
		{
			throw new RuntimeException("[RestoreLinuxBareMetalCmd.restoreFiles] RestoreLocation.LinuxBareMetal is required");
		}

		LinuxBareMetalRestoreLocation dest = (LinuxBareMetalRestoreLocation) restoreContext.getRestoreLocation();
		boolean isRestoreBootConfig = dest.isRestoreBootConfig();
		boolean isAlternateRestore = dest.isAlternateRestore();

		// TreeMap keeps entries in sorted key order for the wizard. A later entry with the same
		// key replaces an earlier one, for example a JSON key equal to a stripped .img name.
		TreeMap dumpInfoMap = new TreeMap();

		BackupFileIterator it = jobs.getFileIterator();
		try
		{
			// The scan stops early on interrupt, and the iterator is closed in finally either way.
			while (it.hasNext() && !isInterrupted())
			{
				BackupFile bf = (BackupFile) it.next();
				if (!bf.isFile())
				{
					continue;
				}

				String name = bf.getName();
				Constant.NodeType nodeType = Constant.NodeType.parseTypeByName(name);
				if (nodeType != Constant.NodeType.INFO_FILE)
				{
					continue;
				}

				// The prefix is stripped before the .img check, and the stripped name is the map
				// key; an info file stripped to disk0.img is stored under disk0.img.
				name = Constant.NodeType.removePrefix(name);

				if (name.endsWith(".img"))
				{
					RdDumpInfo info = new RdDumpInfo(this, bf.getMailID(), bf);
					dumpInfoMap.put(name, info);
					continue;
				}

				// Other info files keep JSON in their mail ID. Each key whose value is an array
				// becomes a JsonArrayInfo entry, and keys with non-array values are skipped.
				JSONObject json = new JSONObject(bf.getMailID());
				for (String key : json.keySet())
				{
					JSONArray array = json.optJSONArray(key);
					if (array != null)
					{
						JsonArrayInfo info = new JsonArrayInfo(array);
						dumpInfoMap.put(key, info);
					}
				}
			}
		}
		finally
		{
			it.close();
		}

		// Debug snapshot of the collected map. JsonInfo values are serialized with toJson, and
		// RdDumpInfo values are put as plain objects.
		JSONObject jsonInfo = new JSONObject();
		for (Map.Entry<String, Object> map : (Set<Map.Entry<String, Object>>) dumpInfoMap.entrySet())
		{
			if (map.getValue() instanceof JsonInfo)
			{
				jsonInfo.put(map.getKey(), ((JsonInfo) map.getValue()).toJson());
			}
			else
			{
				jsonInfo.put(map.getKey(), map.getValue());
			}
		}
		restoreContext.jobLog.debug("[ORI JSON INFO] " + jsonInfo.toString());
		jsonInfo.clear();
		jsonInfo = null;

		File rootDir = restoreContext.restoreSet.getRootDir();

		// Bridges wizard logging to the job log. info also updates the progress line with -1,
		// isCancelled follows the command's interrupt state, and localize returns the prompt
		// unchanged.
		Logger logger = new Logger()
		{
			@Override
			public void info(String msg)
			{
				restoreContext.jobLog.updateProgress(msg, "", -1);
				restoreContext.jobLog.info(msg);
			}

			@Override
			public void debug(String msg)
			{
				restoreContext.jobLog.debug(msg);
			}

			@Override
			public void error(Throwable ex)
			{
				restoreContext.jobLog.error(ex.getMessage());
				restoreContext.jobLog.debug(DebugLog.getExceptionDetail(ex));
			}

			@Override
			public boolean isEnabled(Logger.LogCtrl ctrl)
			{
				return isAllowed(ctrl, Logger.LogCtrl.NORMAL);
			}

			@Override
			public boolean isCancelled()
			{
				return isInterrupted();
			}

			@Override
			public String localize(String prompt)
			{
				return prompt;
			}

		};

		// The reboot task is taken right after the wizard starts, so run can offer a reboot even
		// if a later step fails.
		BareMetalWizard wizard = BareMetalWizard.create(rootDir);
		wizard.setLogger(logger);
		wizard.start();
		logJsonInfo(wizard, "StartJob");
		restoreWizard = wizard.getRebootTask();

		WizardDumpJob dumpJob = null;
		try
		{
			if (NixBareMetalFlags.debugRestoreWizard)
			{
				restoreContext.jobLog.info("Run debug restore wizard");
				dumpJob = new DebugRestoreWizardJob(getRestoreSession(), restoreContext);
				// The debug wizard runs on its own thread, which is polled every 500 ms until it
				// ends. The method then returns without the confirmation or the normal tasks,
				// though finally still logs, releases the dump job and closes the wizard.
				Thread thread = RestoreWizardRunner.startDebug(wizard, dumpInfoMap, dumpJob, isRestoreBootConfig, isAlternateRestore, false);
				Sleeper sleeper = new Sleeper();
				while (thread != null && thread.isAlive())
				{
					sleeper.sleep(500L);
				}
				return;
			}

			if (isInterrupted())
			{
				return;
			}

			List<String> notesList = new LinkedList<String>();
			Map wizardMap = wizard.buildTasks(dumpInfoMap, isRestoreBootConfig, isAlternateRestore, restoreContext.sourceDevices, restoreContext.targetDevices, notesList);

			if (isInterrupted())
			{
				return;
			}

			// Each note from buildTasks is appended on its own line after the destroy-devices
			// question.
			String notes = "";
			for (String s : notesList)
			{
				notes += "\n" + s;
			}

			AdvancedConfirmController.OPTION answerOption = restoreContext.confirm(AdvancedConfirmController.Mode.DEFAULT.getMask(), 3, new String[] { ObcRes.INSTANCE.getMessage("BS_NIX_BARE_METAL_QUESTION_DESTROY_DEVICES") + notes });

			if (isInterrupted())
			{
				return;
			}

			// Any answer other than YES or YES_TO_ALL sets the interrupt, so the task loop returns
			// at its first isInterrupted check before any task runs.
			if (AdvancedConfirmController.OPTION.YES != answerOption && AdvancedConfirmController.OPTION.YES_TO_ALL != answerOption)
			{
				restoreContext.jobLog.warn(ObcRes.INSTANCE.getMessage("BS_NIX_BARE_METAL_NOT_DESTROY_DEVICES"));
				restoreContext.jobLog.setInterrupt("Set interrupt by user skip to destroy device(s)");
			}

			// Tasks run in map value order. Dump tasks all register on one lazily created
			// WizardDumpJob. Before each other task, finish pauses the session reader if a dump
			// job exists, and then the task executes.
			for (WizardTask rw : (Collection<WizardTask>) wizardMap.values())
			{
				if (isInterrupted())
				{
					return;
				}

				if (rw instanceof DumpTask)
				{
					if (dumpJob == null)
					{
						dumpJob = new WizardDumpJob(getRestoreSession(), restoreContext);
					}
					dumpJob.dump(logger, (DumpTask) rw);
				}
				else
				{
					if (dumpJob != null)
					{
						dumpJob.finish();
					}

					if (isInterrupted())
					{
						return;
					}

					rw.execute();
				}
			}
		}
		finally
		{
			// The EndJob snapshot is logged only when the report isn't completed. handleLogger
			// runs on any dump job, and the wizard is closed on every exit path, including
			// interrupts and exceptions.
			if (!isJobCompleted())
			{
				logJsonInfo(wizard, "EndJob");
			}

			if (dumpJob != null)
			{
				dumpJob.handleLogger(logger);
				dumpJob = null;
			}

			wizard.close();
		}
	}

	/**
	 * Builds a JSON object from every InfoNode among the wizard's nodes, keyed by node name. A
	 * node whose info fails to serialize is logged at debug level and left out, so one bad node
	 * doesn't stop the snapshot.
	 */
	private void logJsonInfo(BareMetalWizard wizard, String info)
	{
		Map mapList = wizard.getNodes(true);
		JSONObject jsonInfo = new JSONObject();
		for (Object list : mapList.values())
		{
			for (Node item : (List<Node>) list)
			{
				if (item instanceof InfoNode)
				{
					try
					{
						jsonInfo.put(((InfoNode) item).getName(), ((InfoNode) item).getInfo().toJson());
					}
					catch (Throwable e)
					{
						restoreContext.jobLog.debug(DebugLog.getExceptionDetail(e));
					}
				}
			}
		}
		restoreContext.jobLog.debug("[CURR JSON INFO][" + info + "] " + jsonInfo.toString());
		jsonInfo.clear();
		jsonInfo = null;
		mapList.clear();
		mapList = null;
	}

	private boolean isJobCompleted()
	{
		AbstractReport.Status status = getReport().getStatus();
		// COMPLETED_WITH_WARNING counts as completed, so the reboot prompt appears for that status
		// too.
		return status == AbstractReport.Status.COMPLETED || status == AbstractReport.Status.COMPLETED_WITH_WARNING;
	}

	@Override
	public void run()
	{
		// The base run does the whole restore first, so the log copy and reboot prompt follow it.
		// The log is copied into a folder named after the profile ID under the debug root, which
		// is created if missing. Any error in the copy is printed and ignored so the reboot prompt
		// still happens.
		super.run();
		// Copy to the debug root when one is configured
		try
		{
			String copyToDebugRoot = NixBareMetalFlags.debugRoot;
			if (null != copyToDebugRoot && !"".equals(copyToDebugRoot))
			{
				File target = new File(copyToDebugRoot, restoreContext.getProfile().getID());
				if (!FileUtil.exists(target))
				{
					FileUtil.mkdirs(target);
				}
				FileUtil.copy(restoreLog.getFile(), new File(target, restoreLog.getFile().getName()));
			}
		}
		catch (Throwable err)
		{
			err.printStackTrace();
		}
		if (restoreWizard == null)
		{
			return;
		}

		if (isJobCompleted())
		{
			String message = ObcRes.INSTANCE.getMessage("BS_NIX_BARE_METAL_QUESTION_REBOOT_SYSTEM_NOW");
			String question = message;
			// The loop repeats only while the user agrees and execute throws. For example, a
			// failure with message "busy" makes the next question the reboot message followed by "
			// (busy)". Any other answer, or a successful execute, ends it.
			while (true)
			{
				AdvancedConfirmController.OPTION answerOption = restoreContext.confirm(AdvancedConfirmController.Mode.DEFAULT.getMask(), 3, new String[] { question });
				if (AdvancedConfirmController.OPTION.YES == answerOption || AdvancedConfirmController.OPTION.YES_TO_ALL == answerOption)
				{
					try
					{
						restoreWizard.execute();
					}
					catch (Throwable err)
					{
						// Ask again, showing why the last attempt failed
						question = message + " (" + err.getMessage() + ")";
						continue;
					}
				}
				break;
			}
		}
	}

	protected RestoreFileSelector createFileSelection()
	{
		return new BareMetalFileSelector(this, restoreContext);
	}

	protected RowSizeCalculator createIfdv3Handler(RestoreCallbackFactory rcf)
	{
		// The handler uses the _dd directory and starts fresh only when not resuming; the
		// anonymous subclass adds nothing.
		return new RowSizeCalculator(rcf, getDdDirectory(), !isResumeMode())
		{

		};
	}

	@Override
	protected File getDdDirectory()
	{
		// Resolves to _dd under the restore set's root directory.
		return new File(restoreContext.restoreSet.getRootDir(), "_dd");
	}

	@Override
	protected Handler createHandler(RestoreCallbackFactory rcf)
	{
		return createIfdv3Handler(rcf);
	}

	@Override
	protected Selector createSelector()
	{
		return createFileSelection();
	}

	@Override
	protected FileRestorer createRestoreFile(DownloadFileSet downloadSet, File target, String tempSubDirectoryPath, BlockDB blkIndexDB, BlockDB dataIndexDB)
	{
		return getRestoreFileSet(downloadSet, target, tempSubDirectoryPath, blkIndexDB, dataIndexDB);
	}

}
