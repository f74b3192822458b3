/*
 * Shows a Linux bare-metal backup set as a browsable tree for hot-upload backup. getRootFiles
 * wraps a root node, built from the helper's bare-metal set and the command map, as an entry, adds
 * entries for its command items, and logs a warning for each selected source path not found among
 * the volume groups. browse wraps each selected child of a node wrapper and, for a root node, adds
 * that node's command files under its path. Each file item's generated path is registered with
 * nodeHelper, so the helper holds state built up by these listings. getFileIterator always yields
 * nothing.
 */
package com.ixdaria.cloudbacko.core.bset.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.SelectionPath;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.LinuxBareMetalSet;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.LinuxVolumeGroupReader;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixBackupHelper;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixFileInfo;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixFileItem;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixInfoItem;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadBackup;
import com.ixdaria.obx.core.backup.nixbaremetal.Constant$NodeType;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup extends HotUploadBackup {

	/**
	 * Supplies the bare-metal set and records where each file item's entry was placed.
	 */
	private NixBackupHelper nodeHelper;
	private Map<String, List<NixItem>> nodeCommands;

	public MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup(BackupSet bs, BackupSetEvent b, String tmpDestTempPath, long tempDirId, boolean isCBS, NixBackupHelper nodeHelper, Map<String, List<NixItem>> nodeCommands) throws Exception {
		super(bs.getProjectInfo(), bs, b, tmpDestTempPath, tempDirId, isCBS, null);
		this.nodeHelper = nodeHelper;
		// After this check nodeCommands is never null, so getRootFiles passes it to the root node
		// without checking; nodeHelper gets no such check.
		if (nodeCommands == null) {
			throw new Exception("Backup command is NULL");
		}
		this.nodeCommands = nodeCommands;
	}

	@Override
	public com.ixdaria.obx.core.backup.hotUpload.FileListResult browseRoot(com.ixdaria.obx.core.backup.hotUpload.BackupContext c) throws Exception {
		// The root listing has the empty string as its path and an empty extra list.
		Iterator<BackupFileLocal> iter = getRootFiles(c);
		return new com.ixdaria.obx.core.backup.hotUpload.FileListResult("", iter, new ArrayList<>());
	}

	@Override
	protected Iterator<BackupFileLocal> getRootFiles(com.ixdaria.obx.core.backup.hotUpload.BackupContext c) throws Exception {
		LinuxBareMetalSet bareMetalSet = nodeHelper.getBareMetalSet();
		List<BackupFileLocal> result = new LinkedList<BackupFileLocal>();
		BareMetalRootNode restraint = new BareMetalRootNode(bareMetalSet, nodeCommands);
		MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode bfln = createNodeFile(restraint);
		if (bfln != null) {
			result.add(bfln);
		}

		// A null node gives these files an empty parent path, so an item named x gets just
		// INFO_FILE's prefixed form of x as its path, with no leading slash.
		addNodeFiles(result, restraint.getCommands(), null);

		// warn about selected volume group paths that are not found in the bare metal set
		Map<String, ?> nbsmap = bareMetalSet.getVolumeGroupMap();
		List<String> selectedSourceList = this.backupSet.getSelectedSourceList();
		// Only the last "/"-separated element of each selected path is checked. VOLUME_GROUPS is
		// always accepted. ROOT_VOLUME_GROUP or VOLUME_GROUP is accepted only when the name
		// without its prefix is a key of the volume group map. Every other element is warned
		// about, whatever type it parses to.
		for (String sourcePath: selectedSourceList) {
			String selectedPathItems[] = StringUtil.split(sourcePath, "/");
			String item = selectedPathItems[selectedPathItems.length - 1];
			Constant$NodeType nodeType = Constant$NodeType.parseTypeByName(item);
			if (nodeType == Constant$NodeType.VOLUME_GROUPS) {
				continue;
			}
			if (nodeType == Constant$NodeType.ROOT_VOLUME_GROUP || nodeType == Constant$NodeType.VOLUME_GROUP) {
				String sourceName = Constant$NodeType.removePrefix(item);
				if (nbsmap.containsKey(sourceName)) {
					continue;
				}
			}
			backupSetEvent.fireLogWarnEvent(CoreMessages.Messages.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", projectInfo.getLocale(), new Object[] {sourcePath}));
		}
		// The root node entry and the command files are sorted together.
		Collections.sort(result, this.fileComparator);
		return result.iterator();
	}

	@Override
	public com.ixdaria.obx.core.backup.hotUpload.FileListResult browse(com.ixdaria.obx.core.backup.hotUpload.BackupContext backupContext, final BackupFileLocal bfl, final String fromPath) {
		List<BackupFileLocal> result = new LinkedList<BackupFileLocal>();
		// Only node wrappers have children; any other entry gives an empty list under its own full
		// path.
		if (bfl instanceof MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode) {
			LinuxVolumeGroupReader nbs = ((MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode) bfl).node;
			for (LinuxVolumeGroupReader sub : nbs.getChildren()) {
				MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode bfln = createNodeFile(sub);

				// Selection is tested on each child's own path, and an unselected child is dropped
				// after its wrapper has been built.
				if (!backupSet.isSelected(new SelectionPath(sub.getPath()))) {
					continue;
				}

				result.add(bfln);
			}

			// The root node is passed as the parent here, so these command files get paths under
			// the root's path rather than the bare names getRootFiles gives them.
			if (nbs instanceof BareMetalRootNode) {
				addNodeFiles(result, ((BareMetalRootNode) nbs).getCommands(), nbs);
			}
		}
		Collections.sort(result, this.fileComparator);
		return new com.ixdaria.obx.core.backup.hotUpload.FileListResult(bfl.getFullPath(), result.iterator(), new ArrayList<>());
	}

	@Override
	protected Iterator<BackupFileLocal> getFileIterator(com.ixdaria.obx.core.backup.hotUpload.BackupContext c, String relPath, String parentName, String parentId, ArrayList<String> result, String parentDirName) {
		// This backup lists nothing through this method; all entries come from browseRoot and
		// browse.
		return new LinkedList<BackupFileLocal>().iterator();
	}

	private MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode createNodeFile(LinuxVolumeGroupReader nbs) {
		// The node's path fills both path slots of the entry, and the display path is kept in the
		// ex-mail-subject field.
		MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode bfln = new MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode(this, new BackupFileLocal("T", "", nbs.getPath(), "0", -1, "", true, "", 0, 0, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", nbs.getPath(), (byte) 0, "", "", (byte) -1, "", -1, ""), nbs);
		bfln.setDisplayName(nbs.getDisplayName());
		bfln.setExMailSubject(nbs.getDisplayPath());
		return bfln;
	}

	/**
	 * All NixInfoItem values go into one JSON object and are written once, after the loop, as
	 * info.dat. Each NixFileItem becomes its own entry. Other item types are ignored. For example,
	 * info keys k1 and k2 plus one file item give the file entry, then info.dat holding
	 * {"k1":…,"k2":…}. With no info items, no info.dat is made. A repeated key keeps its last
	 * value because JSONObject.put replaces.
	 */
	private void addNodeFiles(List<BackupFileLocal> result, List<NixItem> commands, LinuxVolumeGroupReader nbs) {
		JSONObject info = null;
		for (NixItem ni : commands) {
			if (ni instanceof NixInfoItem) {
				NixInfoItem nii = (NixInfoItem) ni;
				if (info == null) {
					info = new JSONObject();
				}
				info.put(nii.getKey(), nii.getInfo().getValue());
			} else if (ni instanceof NixFileItem) {
				NixFileInfo nfi = ((NixFileItem) ni).getFileInfo();
				// The modify time is the current time, so it changes on every listing.
				BackupFileLocal bfl = createInfoFile(nfi.getName(), nfi.toString(), System.currentTimeMillis(), nfi.getSize(), nbs != null ? nbs.getPath() : "", nbs != null ? nbs.getDisplayPath() : "");
				result.add(bfl);
				// Registers the same path that createInfoFile built, so the helper can match the
				// item to its entry.
				nodeHelper.registerFilePath((NixFileItem) ni, bfl.getFilePath());
			}
		}
		if (info != null) {
			BackupFileLocal bfl = createInfoFile("info.dat", info.toString(), System.currentTimeMillis(), 0, nbs != null ? nbs.getPath() : "", nbs != null ? nbs.getDisplayPath() : "");
			result.add(bfl);
		}
	}

	/**
	 * A separator is added only to a non-empty prefix. For example, path "vg/root", mailSubject
	 * "Root" and name "info.dat" give fullPath "vg/root/" plus INFO_FILE's prefixed name, and
	 * exMailSubject "Root/info.dat". Empty prefixes give the bare names.
	 */
	private BackupFileLocal createInfoFile(String name, String value, long modifyTime, long size, String path, String mailSubject) {
		if (!"".equals(path)) {
			path = path + "/";
		}
		String fullPath = path + Constant$NodeType.INFO_FILE.getNameWithPrefix(name);

		if (!"".equals(mailSubject)) {
			mailSubject = mailSubject + "/";
		}
		String exMailSubject = mailSubject + name;

		// The value string and the size, both as a number and as text, go into the entry's
		// constructor.
		BackupFileLocal bfl = new BackupFileLocal("F", "", fullPath, Long.toString(modifyTime), -1,
				"", true, "", size, size, "", -1, -1, "", value, "", "", "", "", "",
				"", "", "", "", "", Long.toString(size), "", "",
				fullPath, (byte)0, "", "", (byte) -1, "", -1, "");
		bfl.setDisplayName(name);
		bfl.setExMailSubject(exMailSubject);
		return bfl;
	}

}
