package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalCommand;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalNode;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.CommandOutput;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.OutputCommand;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.PropertyCommand;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.SystemLayout;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.LinuxBareMetalManager;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.FileListing;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.nixbaremetal.Constant$NodeType;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hot upload for bare-metal sources: lists a tree of nodes, and each node's commands become data
 * and info files.
 */
public class MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup extends AbstractHotUpload {
    
    private LinuxBareMetalManager sourceProvider;
    
    private Map<String, List<BareMetalCommand>> backupCommands;

    public MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup(BackupSet bSet, BackupSetEvent backupSetEvent, String filePathEnc, long totalFiles,
            boolean isFullSystemBackup, LinuxBareMetalManager sourceProvider, Map<String, List<BareMetalCommand>> backupCommands) throws Exception {
        super(bSet.getProjectInfo(), bSet, backupSetEvent, filePathEnc, totalFiles, isFullSystemBackup, null);
        this.sourceProvider = sourceProvider;
        
        // Rejected up front, because building the root node and every listing depend on the
        // command map.
        if (backupCommands == null) {
            throw new Exception("Backup command is NULL");
        }
        this.backupCommands = backupCommands;
    }

    /**
     * (overriding) Return the file listing of the root level.
     */
    @Override
    public FileListing getRootListing(HotUploader hotUploader) throws Exception {
        return new FileListing("", listRootFiles(hotUploader), new ArrayList<String>());
    }

    /**
     * (overriding) Return the root node file together with the data and information files of its commands.
     * <p>
     * A warning is logged for each selected source which is neither the volume groups node nor an existing volume group.
     */
    @Override
    protected Iterator<BackupFileLocal> listRootFiles(HotUploader hotUploader) throws Exception {
        SystemLayout provider = sourceProvider.getSystemLayout();

        List<BackupFileLocal> fileList = new LinkedList<BackupFileLocal>();
        NixBareMetalNode node = new NixBareMetalNode(provider, backupCommands);

        MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode localNodeFile = createNodeFile(node);
        // createNodeFile never returns null, so this check never skips the root.
        if (localNodeFile != null) {
            fileList.add(localNodeFile);
        }

        // Commands taken off the root node land at the top level, so their paths have no parent
        // prefix.
        addNodeFiles(fileList, node.removeChildren(), null);

        Map<?, ?> listPVMap = provider.getVolumeMap();

        // Selection checks only warn; nothing is removed from the listing here.
        for (String source : sourceSelection.getSelectedSourceList()) {

            String[] sArray = StringUtil.split(source, "/");
            // The last path segment names the node, e.g. "a/b/X" gives "X".
            String fileOrNodeName = sArray[sArray.length - 1];
            Constant$NodeType nodeType = Constant$NodeType.parseTypeByName(fileOrNodeName);
            // Volume group nodes count only when the volume map has their name with the prefix
            // removed; the volume groups node itself always counts.
            if (nodeType == Constant$NodeType.VOLUME_GROUPS || (nodeType == Constant$NodeType.ROOT_VOLUME_GROUP || nodeType == Constant$NodeType.VOLUME_GROUP) && listPVMap.containsKey(Constant$NodeType.removePrefix(fileOrNodeName))) {
                continue;
            }

            logger.fireLogWarnEvent(Messages.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", backupSet.getLocale(), new Object[] { source }));
        }

        // Sorted with the inherited comparator so that the listing order does not depend on the
        // order nodes or commands were added.
        Collections.sort(fileList, comparator);

        return fileList.iterator();
    }

    /**
     * Return all backup files within the tree path relative to the selected backup source
     * <p>
     * This method returns only the selected child nodes of the given node, together with the data and information files of its commands.
     * 
     * @param nodeFileLocal The directory file
     */
    @Override
    public FileListing getChildListing(HotUploader hotUploader, BackupFileLocal nodeFileLocal, String tempFilePath) {
        List<BackupFileLocal> fileList = new LinkedList<BackupFileLocal>();
        if (nodeFileLocal instanceof MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode) {
            BareMetalNode node = ((MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode) nodeFileLocal).node;
            List<BareMetalNode> childNodeList = node.getChildren();
            // A node file is built for every child, but only selected children are listed.
            for (BareMetalNode childNode : childNodeList) {
                BackupFileLocal localNodeFile = createNodeFile(childNode);
                if (sourceSelection.isSelected(new FilePathWrapper(childNode.getFullPath()))) {
                    fileList.add(localNodeFile);
                }
            }

            // removeChildren takes the commands off the node, so a second listing of the same node
            // does not list them again.
            if (node instanceof NixBareMetalNode) {
                addNodeFiles(fileList, ((NixBareMetalNode) node).removeChildren(), node);
            }
        }

        Collections.sort(fileList, comparator);

        return new FileListing(nodeFileLocal.getFullPath(), fileList.iterator(), new ArrayList<String>());
    }

    /**
     * This method only returns none, as the bare metal nodes are listed by the other listing methods.
     */
    @Override
    protected Iterator<BackupFileLocal> listFiles(HotUploader hotUploader, String nodeFileLocal, String tempFilePath, String filePath,
            ArrayList<String> selectedSelection, String relativeComputerPath) {
        List<BackupFileLocal> fileList = new LinkedList<BackupFileLocal>();
        return fileList.iterator();
    }

    /**
     * Initialize and return a BackupFileLocalNode object based on the provided node.
     */
    private MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode createNodeFile(BareMetalNode node) {
        // Directory entry ("T") whose full path and file path are both the node's full path; the
        // modify time is "0".
        MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode nodeFile = new MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode(this, new BackupFileLocal("T", "", node.getFullPath(), "0", -1, "", true, "", 0, 0, "", -1, -1, "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", node.getFullPath(), (byte) 0, "", "", (byte) -1, "", -1, ""), node);
        nodeFile.setDisplayName(node.getDisplayName());
        nodeFile.setExMailSubject(node.getName());
        return nodeFile;
    }

    /**
     * Adds the files of the given commands into the list of BackupFileLocal
     * <p>
     * Generate a data file for each command output.
     * <p>
     * Generate one information file collecting the property commands.
     * 
     * @param parentNode the node the commands belong to, or null for the root
     */
    private void addNodeFiles(List<BackupFileLocal> fileList, List<BareMetalCommand> childrenNodes, BareMetalNode parentNode) {
        // Created only when a property command is found, so a node without property commands gets
        // no info.dat.
        JSONObject nodeInfoList = null;
        for (BareMetalCommand childNode : childrenNodes) {
            if (childNode instanceof PropertyCommand) {
                PropertyCommand childCommand = (PropertyCommand) childNode;
                if (nodeInfoList == null) {
                    nodeInfoList = new JSONObject();
                }
                nodeInfoList.put(childCommand.getKey(), childCommand.getResult().getValue());
            } else if (childNode instanceof OutputCommand) {
                OutputCommand command = (OutputCommand) childNode;
                CommandOutput commandOutput = command.getOutput();
                // Timestamped when it is listed; its content is the text of the command output.
                BackupFileLocal backupFileLocal = createDataFile(commandOutput.getName(), commandOutput.toString(), System.currentTimeMillis(), commandOutput.getLength(), parentNode != null ? parentNode.getFullPath() : "", parentNode != null ? parentNode.getName() : "");
                fileList.add(backupFileLocal);
                // Tells the layout provider which backup file path will receive this command's
                // output.
                sourceProvider.setOutputFile(command, backupFileLocal.getFilePath());
            }
        }

        if (nodeInfoList == null) {
            return;
        }

        // Length 0 even though the JSON text is the content.
        BackupFileLocal infoFile = createDataFile("info.dat", nodeInfoList.toString(), System.currentTimeMillis(), 0, parentNode != null ? parentNode.getFullPath() : "", parentNode != null ? parentNode.getName() : "");
        fileList.add(infoFile);
    }

    /**
     * Initialize and return a BackupFileLocal object based on the provided data (only for data & info nodes).
     */
    private BackupFileLocal createDataFile(String name, String content, long lastModifyTime, long length, String baseFullPath, String baseName) {
        String fullpath = baseFullPath;
        // An empty base means root, so no separator is added; e.g. base "a/b" and name "x" give
        // "a/b/" plus the prefixed name.
        if (!"".equals(fullpath)) {
            fullpath += "/";
        }

        fullpath += Constant$NodeType.INFO_FILE.getNameWithPrefix(name);

        // The mail subject keeps the unprefixed name, e.g. "node/x".
        String exMailSubject = baseName;
        if (!"".equals(exMailSubject)) {
            exMailSubject += "/";
        }

        exMailSubject += name;

        BackupFileLocal backupFileLocal = new BackupFileLocal("F", "", fullpath, Long.toString(lastModifyTime), -1, "", true, "", length, length, "", -1, -1, "",
                content, "", "", "", "", "", "", "", "", "", "", Long.toString(length), "", "", fullpath, (byte) 0, "", "", (byte) -1, "", -1, "");
        backupFileLocal.setDisplayName(name);
        backupFileLocal.setExMailSubject(exMailSubject);

        return backupFileLocal;
    }

}
