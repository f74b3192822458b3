/*
 * Lists one level of the Meet tree into the base class's temporary table, choosing what to list
 * from the current path. An empty path lists the meeting spaces. A root path lists the
 * artifact-type directories of one space. An artifact-folder path lists the artifacts read by key
 * range from the manager's artifact table. Each entry passes through prepareAttribute before it is
 * inserted. createIterator wraps a given row iterator in a new instance that shares the manager
 * and the table.
 */
package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.RowIterator;

import java.util.Set;

public class MeetAttributeIterator extends FileAttributeIterator implements
        IConstant,
        WorkspaceResourceTypes,
        MeetConstants {
    public MeetAttributeIterator(String sCurPath, MeetManager cloud) {
        super(sCurPath, cloud, false, false, MeetAttribute.class, 64);
    }

    private MeetAttributeIterator(MeetManager cloud,
                                  String sPath,
                                  String sCurPath,
                                  String sCurName,
                                  Class<MeetAttribute> clazz,
                                  boolean isRecursive,
                                  boolean shouldSort,
                                  TemporaryTable<MeetAttribute> table,
                                  RowIterator<MeetAttribute> iter,
                                  boolean createTempTable) {
        super(sPath,
                sCurPath,
                sCurName,
                cloud,
                clazz,
                isRecursive,
                shouldSort,
                table,
                iter,
                createTempTable);
    }// E.o.MeetAttributeIterator

    public MeetManager getCloud() {
        return (MeetManager) manager;
    }// E.o.getCloud

    protected MeetAttributeIterator withTable(RowIterator<MeetAttribute> iter) {
        return new MeetAttributeIterator(getCloud(),
                fileId,
                path,
                filter,
                attributeClass,
                gzip,
                encrypt,
                table,
                iter,
                cached);
    }// E.o.withTable

    public MeetAttribute copyAttribute(MeetAttribute attribute) {
        return attribute.copy();
    }// E.o.copyAttribute

    @Override
    protected void load() {
        if (path.isEmpty()) {
            addMeetingSpaces();
        } else if (MeetPathUtil.isRootPath(path)) {
            addArtifactDirs();
        } else if (MeetPathUtil.isArtifactFolder(path)) {
            addArtifacts();
        }
    }// E.o.listAttributes

    private void addMeetingSpaces() {
        // Meeting spaces are the keys of the manager's artifact-type map; newMeetingSpace escapes
        // each key for use as a file name.
        for (String sMeetingSpace : getCloud().getArtifactTypes().keySet()) {
            addAttribute(MeetAttribute.newMeetingSpace(sMeetingSpace));
        }
    }// E.o.addMeetingSpaces

    private void addArtifactDirs() {
        // The path holds the escaped space name, so it is unescaped before the map lookup; an
        // unknown space yields null and lists nothing.
        Set<Artifact$Type> types = getCloud().getArtifactTypes().get(CloudStorage.unescapeFileName(path));

        if (types == null) {
            return;
        }

        for (Artifact$Type type : types) {
            addAttribute(MeetAttribute.newArtifacts(type.getDirName(), type.getDirExtType()));
        }
    }// E.o.addArtifactDirs

    private void addArtifacts() {
        // Element 0 is the escaped space name and element 1 the directory name, e.g. "Recordings";
        // an unmatched name such as "Notes" makes fromDirName return null, so nothing is added.
        String[] sPaths = PathUtil.splitPath(path);

        String sMeetingSpace = CloudStorage.unescapeFileName(sPaths[0]);
        Artifact$Type artifactType = Artifact$Type.fromDirName(sPaths[1]);

        if (artifactType == null) {
            return;
        }

        MeetManager cloud = getCloud();
        // In read-only mode artifacts are listed as plain files; otherwise each artifact is shown
        // as a directory.
        FileSystemObjectType fsoType = cloud.isReadOnly() ? FileSystemObjectType.FILE
                : FileSystemObjectType.DIRECTORY;

        // Iterate the artifacts of this meeting space and type, between the lowest and highest file ID keys
        RowIterator<Artifact> iter = cloud.getArtifactTable().listRange(Artifact.newArtifactKey(sMeetingSpace, artifactType),
                Artifact.newArtifactUpperBound(sMeetingSpace, artifactType));
        try {
            while (iter.hasNext()) {
                MeetAttribute attribute = MeetAttribute.newArtifact(iter.next(), fsoType);
                addAttribute(attribute);
            }
        } finally {
            // Closing in finally releases the row iterator even when building an attribute throws.
            iter.close();
        }
    }// E.o.addArtifacts

    private void addAttribute(MeetAttribute attribute) {
        // Each attribute goes through prepareAttribute before it is stored, so every row in the
        // table has passed through the base class's preparation.
        prepareAttribute(attribute);

        this.table.insert(attribute);
    }

    @Override
    public FileAttribute copyAttribute(FileAttribute objCopyFrom) {
        return copyAttribute((MeetAttribute) objCopyFrom);
    }// E.o.copyFileAttribute

    @Override
    public CloudStorage getFileSystem() {
        return getCloud();
    }// E.o.getFileSystem

    @Override
    protected FileAttributeIterator createIterator(RowIterator iter) {
        return withTable(iter);
    }// E.o.newIterator
}
