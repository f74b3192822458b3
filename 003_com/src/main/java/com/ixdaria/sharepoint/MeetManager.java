package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.CancelHandler;
import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.Logger;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;

/**
 * The CloudManager implementation for Google Meet artifacts stored in the "Meet Recordings" folders of Drive.
 */
public class MeetManager
extends ServiceCloud
implements Attributed
{
    /**
     * Shared by every instance and fixed when the class loads.
     */
    private static final boolean debug = CloudConfig2.debug5 || CloudConfig2.gwsMeetDebug;
    private final boolean fileMode;
    private final CloudSettings config;
    private final CachedCloudRetryController store;
    private DriveClient driveApi;
    private List folderIds;
    private Map artifactIndex = null; // key: Conference record date time, value: artifact types
    private TemporaryTable artifactCache = null; // table name: tblArtifacts

    public MeetManager(CloudSettings serviceCloud, GoogleCredentials credentials, File bakLogDir, Logger logger,
                       ProgressListener2 progressListener, CancelHandler cancelHandler, boolean fileMode, boolean bEagerCached)
    throws CloudException2
    {
        super(bakLogDir, logger, progressListener, cancelHandler, new MeetLogger(MeetManager.class.getSimpleName()));

        try
        {
            // config and store must be set before login, which builds the Drive client from them.
            this.fileMode = fileMode;
            this.config = serviceCloud;
            this.pathResolver.attach(this);

            this.store = getCloudFileOperations(bEagerCached);
            this.cache = new MeetCache(this, this, MeetAttribute.class, false);

            String sResult = login(credentials);
            if (this.cloudInfo)
            {
                System.out.println(sResult);
            }
        }
        catch (CloudException2 e)
        {
            // A CloudException2, including a login failure, is rethrown as is without calling
            // shutdown.
            throw e;
        }
        catch (Throwable t)
        {
            // Any other failure shuts the manager down first, then is wrapped in CloudException2.
            shutdown();
            throw new CloudException2("Failed to create MeetManager. Error=" + ErrorFormatter.format(t, true), t);
        }
    }

    protected boolean isImmutableEnabled()
    {
        return this.fileMode;
    }

    /**
     * Creates the Drive client and finds the "Meet Recordings" folders.
     *
     * @param mgr The GoogleCredentials to log in with.
     * @return Indicating a successful login.
     * @throws CloudException2 If failed.
     */
    public String login(GoogleCredentials mgr) throws CloudException2
    {
        String sMethod       = "MeetManager.login";
        String sMethodSuffix = "[" + sMethod + "]";

        try
        {
            // The HTTP transport comes from the account's connection settings and authentication
            // from the given credentials.
            Drive driveService = new Drive.
            Builder(
                    CloudFactory.getHttpTransport(config.getConnectionConfig()),
                    CloudFactory.getJsonFactory(),
                    CloudFactory.getRequestInitializer(mgr))
            .setApplicationName(AppInfo.IXDARIA_APP_NAME.getValue(1)).build();

            // The client uses the retry controller made in the constructor.
            driveApi = new DriveClient(driveService, store, isDebug(), logger, true, null);

            // Find the "Meet Recordings" folders
            folderIds = new ArrayList();

            String nextPageToken = null;

            do
            {
                // Every item named exactly "Meet Recordings" is collected across all pages, so
                // several such folders can be found.
                FileList result = driveApi.listFiles(null, "name = 'Meet Recordings'", nextPageToken);
                List     files  = result.getFiles();

                if (files != null)
                {
                    for (Object _file : files)
                    {
                        com.google.api.services.drive.model.File file = (com.google.api.services.drive.model.File) _file;
                        folderIds.add(file.getId());
                    }
                }

                nextPageToken = result.getNextPageToken();
            }
            while (nextPageToken != null);

            // Login fails when no such folder exists, so later listing always has at least one
            // folder id.
            if (folderIds.isEmpty())
            {
                throw new CloudException2("No 'Meet Recordings' folder found in Drive.");
            }

            return "Login successfully";
        }
        catch (CloudException2 e)
        {
            // Rethrown unchanged so it is not wrapped a second time.
            throw e;

        }
        catch (Throwable t)
        {
            String sError = "Failed to login Google Meet. Error: " + t;
            throw new CloudException2(sMethodSuffix + sError, t);
        }
    }

    @Override
    protected boolean isDebug()
    {
        return debug;
    }

    @Override
    public boolean isParallel()
    {
        // Always false; this manager does not run operations in parallel.
        return false;
    }

    /**
     * Opens the content of an artifact file. Transcripts are read through their revision content, recordings and
     * chat transcripts through their head revision.
     * <p>
     * If progress is enabled, the stream is wrapped to report progress and buffered.
     *
     * @param sParent The parent path.
     * @param sName   The file name.
     * @return An InputStream for the artifact.
     * @throws CloudException2 If failed to get the InputStream.
     */
    @Override
    public InputStream getInputStream(String sParent, String sName) throws CloudException2
    {
        String sPath = pathResolver.join(sParent, sName);

        try
        {
            InputStream is = null;

            // The entry comes from the cached listing, which holds the Drive File or its JSON.
            MeetAttribute meetCloudEntry = (MeetAttribute) getNodeInfo(sPath);
            if (meetCloudEntry == null)
            {
                throw new CloudException2("[MeetManager.getInputStream] MeetAttribute not found, sPath=" + sPath);

            }
            else if (!meetCloudEntry.getType().isFile())
            {
                throw new CloudException2("[MeetManager.getInputStream] MeetAttribute is not file type, sParent=" + sParent + ", sName=" + sName);

            }

            com.google.api.services.drive.model.File file      = meetCloudEntry.getFile();
            String    sCode = meetCloudEntry.getCode();

            if (file == null)
            {
                throw new CloudException2("[MeetManager.getInputStream] File is null, sParent=" + sParent + ", sName=" + sName);
            }

            // Get the artifact content
            if ("MEET_TRANSCRIPT".equals(sCode))
            {
                // Transcripts are Docs files, so they are read through the revision content's
                // export link. Recordings and chat transcripts are read from the file's head
                // revision; the chat code is matched ignoring case.
                RevisionContent revisionContent = DriveFileUtil.getRevisionContent(file);
                is = driveApi.openExport(revisionContent.getExportLink());
            }
            else if ("MEET_RECORDING".equals(sCode) || "MEET_CHAT_TRANSCRIPT".equalsIgnoreCase(sCode))
            {
                is = driveApi.openRevision(file.getId(), file.getHeadRevisionId());
            }

            // The wrapping order is progress monitor, then progress logger, then a 262144-byte
            // (256 KiB) buffer as the outermost layer.
            if (isProgressEnabled())
            {
                is = new MonitoredInputStream(is, progressMonitor);
                is = new ProgressInputStream(is, logger);
                is = new BufferedInput(is, 262144);
            }

            return is;
        }
        catch (Throwable t)
        {
            // Every failure, a CloudException2 from above included, is wrapped again with the path
            // and cause.
            String sError = "Failed to getInputStream of file: " + sPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            sError = "[MeetManager.getInputStream]" + sError;
            throw new CloudException2(sError, t);
        }
    }

    /**
     * Not supported.
     *
     * @param sParent The parent path.
     * @param sName The file name.
     * @return Never returns.
     */
    @Override
    public OutputStream getOutputStream(String sParent, String sName)
    {
        // Not supported
        throw new UnsupportedOperationException("[MeetManager.getOutputStream] Not supported");
    }

    /**
     * Not supported.
     *
     * @param sPath The path to create directory.
     * @return Never returns.
     */
    @Override
    public boolean mkdirs(String sPath)
    {
        // Not supported
        throw new UnsupportedOperationException("[MeetManager.mkdirs] Not supported");
    }

    /**
     * Not supported.
     *
     * @param sParent     The parent path of the file to move.
     * @param sName       The file name to move.
     * @param sDstParent  The parent path to move the file to.
     * @param sDstName    The file name to move the file to.
     * @return Never returns.
     */
    @Override
    public boolean renameTo(String sParent, String sName, String sDstParent, String sDstName)
    {
        throw new UnsupportedOperationException("[MeetManager.renameTo] Not supported");
    }

    /**
     * The index allows quick look up of the artifact types found for a conference record.
     *
     * @return The index by conference record date time.
     */
    protected Map getArtifactIndex()
    {
        return this.artifactIndex;
    }

    /**
     * The cache holds all artifacts across all conference records, table tblArtifacts.
     *
     * @return The cache of artifact entries.
     */
    protected TemporaryTable getArtifactCache()
    {
        return this.artifactCache;
    }

    /**
     * Load all artifact entries into the cache, regardless of whether they are actually backed up or not. They are used to
     * show up which artifacts exist in a conference record.
     */
    private synchronized void loadArtifacts()
    {
        // This is synchronized and checks artifactIndex, which is set only after a complete scan,
        // so a finished Drive scan runs at most once per manager.
        if (this.artifactIndex != null)
        {
            // Already loaded.
            return;
        }

        if (this.artifactCache != null)
        {
            try
            {
                // An earlier scan did not finish; its partial rows are discarded.
                this.artifactCache.drop();
            }
            catch (SQLException e)
            {
                this.logger.error("[MeetManager.loadArtifacts] Failed to drop tblArtifacts table. Cause=" + e);
            }
            this.artifactCache = null;
        }

        // The index is filled together with the cache. Both cover every artifact of every "Meet
        // Recordings" folder, backed up or not.
        Map index = new HashMap();

        this.artifactCache = this.progressListener.createTable(Artifact.class);

        // Loads all artifacts of all "Meet Recordings" folders.
        for (Object _id : folderIds)
        {
            String id = (String) _id;

            // Get the file list for the folder
            String nextPageToken = null;

            do
            {
                FileList list = driveApi.listChildren(id, nextPageToken);

                // The next token is read before the null-files check. A continue in this do-while
                // jumps to the condition, so a stale token would repeat the same page.
                nextPageToken = list.getNextPageToken();

                List files = list.getFiles();
                if (files == null)
                {
                    continue;
                }

                for (Object _file : files)
                {
                    com.google.api.services.drive.model.File file = (com.google.api.services.drive.model.File) _file;

                    // Handle each children item here
                    Artifact artifact = toArtifact(file);
                    // Files that are not Meet artifacts are skipped and appear in neither the
                    // cache nor the index.
                    if (artifact == null)
                    {
                        continue;
                    }

                    // Each row is stored once. The index then gains its type under the record id,
                    // and a set keeps repeated types once.
                    this.artifactCache.insert(artifact);

                    // Update the index
                    ((Set) index.computeIfAbsent(artifact.getRecordDateTime(), k -> new HashSet())).add(artifact.getType());
                }
            } while (nextPageToken != null);
        }

        this.artifactIndex = index;
    }

    /**
     * Returns an Artifact object for the given file. If not valid, returns null.
     *
     * @param file - the artifact.
     * @return an Artifact object.
     */
    private Artifact toArtifact(com.google.api.services.drive.model.File file)
    {
        // The type comes from the mime type. Docs files count as transcripts whatever their
        // extension, while recordings and chat transcripts also need the matching full extension.
        ArtifactType artifactType = null;

        String mimeType          = file.getMimeType();
        String fullFileExtension = file.getFullFileExtension();

        if ("application/vnd.google-apps.document".equalsIgnoreCase(mimeType))
        {
            // For transcription, the mime type is application/vnd.google-apps.document
            artifactType = ArtifactType.TRANSCRIPT;

        }
        else if ("video/mp4".equalsIgnoreCase(mimeType) && "mp4".equalsIgnoreCase(fullFileExtension))
        {
            // For recording, the mime type is video/mp4, and the full file extension is mp4
            artifactType = ArtifactType.RECORDING;

        }
        else if ("text/plain".equalsIgnoreCase(mimeType) && "sbv".equalsIgnoreCase(fullFileExtension))
        {
            // For chat transcript, the mime type is text/plain, and the full file extension is sbv
            artifactType = ArtifactType.CHAT_TRANSCRIPT;
        }

        if (artifactType == null)
        {
            // Not a valid artifact to interest, return null
            return null;
        }

        // Construct the proper label
        String name               = file.getName();

        String sConferenceRecordId          = null;
        String sConferenceRecordDisplayId   = null;
        String sTime                        = null;
        String sLocalTimeZoneId             = null;
        String sArtifactDisplayId           = null;

        Matcher matcher;
        // The main pattern is tried first, then the alternate. matcher ends up on whichever
        // matched, so the groups below come from that one.
        if ((matcher = MEET_FILE_NAME_PATTERN.matcher(name)).matches() ||
            (matcher = MEET_FILE_NAME_PATTERN_ALT.matcher(name)).matches()  )
        {
            // Group 2 is not used.
            sConferenceRecordId = matcher.group(1).trim();
            // Slashes become dashes so the date part contains no path separator.
            sConferenceRecordDisplayId = matcher.group(3).replace("/", "-");
            sTime              = matcher.group(4);
            sLocalTimeZoneId   = matcher.group(5);
            sArtifactDisplayId = matcher.group(6);
        }

        // A name that matched neither pattern leaves these null and is rejected here.
        if (sConferenceRecordId == null || sConferenceRecordId.isEmpty()
            || sConferenceRecordDisplayId == null || sConferenceRecordDisplayId.isEmpty()
            || sTime == null || sTime.isEmpty())
        {
            // Does not conform to Google Meet labelling pattern.
            return null;
        }

        // The display name keeps colons in the time while the output name swaps them for dashes.
        // For example, "10:30" stays "10:30" in the display name and becomes "10-30" in the output
        // name.
        String sNewDateStr          = sConferenceRecordDisplayId + " " + sTime;
        String sNewDateStrForOutput = sConferenceRecordDisplayId + " " + sTime.replace(":", "-");

        if (sLocalTimeZoneId != null && !sLocalTimeZoneId.isEmpty())
        {
            // An offset without minutes gets ":00". For example, "GMT+8" becomes "GMT+8:00" in the
            // display name and "GMT+800" in the output name. Any id containing "-" and no ":" is
            // padded the same way.
            if ((sLocalTimeZoneId.contains("+") || sLocalTimeZoneId.contains("-")) && !sLocalTimeZoneId.contains(":"))
            {
                sLocalTimeZoneId += ":00";
            }

            sNewDateStr += " " + sLocalTimeZoneId;
            sNewDateStrForOutput += " " + sLocalTimeZoneId.replace(":", "");
        }

        // The artifact display id is trimmed and appended only when it is not blank.
        if (sArtifactDisplayId != null && !(sArtifactDisplayId = sArtifactDisplayId.trim()).isEmpty())
        {
            sNewDateStr += " " + sArtifactDisplayId;
            sNewDateStrForOutput += " " + sArtifactDisplayId;
        }

        // The record id becomes the record date time, which is the sort key and the index key.
        return new Artifact(sConferenceRecordId, artifactType, sNewDateStr, sNewDateStrForOutput, file);
    }

    @Override
    protected void shutdownInternal()
    {
        try
        {
            // A failed drop is only logged, so super.shutdownInternal still runs.
            if (this.artifactCache != null)
            {
                this.artifactCache.drop();
            }
        }
        catch (SQLException e)
        {
            this.logger.error("[MeetManager.shutdownImpl] Failed to drop tblArtifacts table. Cause=" + e);
        }

        super.shutdownInternal();
    }

    @Override
    protected CachedCloudRetryController getCloudFileOperations(boolean bEagerCached)
    {
        // Eager caching is on only when the caller asks for it and retry is not disabled.
        return new CachedCloudRetryController(this,
                                              this.logger,
                                              !this.isRetryDisabled() && bEagerCached);
    }

    @Override
    protected FileAttribute getFileAttributeFromCloud(Object _cloudFileOperation,
                                                      String sFullPath,
                                                      boolean bIncludePath)
    throws NotSupportedException
    {
        return getFileAttributesFromCloud(_cloudFileOperation, sFullPath, bIncludePath);
    }

    protected MeetAttribute getFileAttributesFromCloud(Object _driveApi,
                                                       String sFullPath,
                                                       boolean bIncludePath)
    throws NotSupportedException
    {
        // Always throws; single-item lookups are not supported here.
        throw new NotSupportedException("[MeetManager._getFileAttributeDirectFromCloud] Not supported");
    }

    /**
     * Loads the artifacts if not loaded yet and returns a listing of the path.
     *
     * @param sPath The path to list.
     * @return A MeetEntryList object representing the list result.
     */
    @SneakyThrows
    protected MeetEntryList listFromCloud(String sPath,
                                          boolean bGZipAsFound,
                                          boolean bVerifyEncryption,
                                          boolean recursive,
                                          boolean bIncludeFiles,
                                          String sOldestMTime,
                                          boolean bFilter,
                                          String sSearchExpr,
                                          ListOptions listOptions)
    {
        String sLogPrefix = "[MeetManager.listDirectFromCloud] ";
        if (isDebug())
        {
            // @formatter:off
            System.out.println(MessageFormat.format("{0}[MeetManager.listDirectFromCloud] sPath=''{1}'' bGzip=''{2}'' bEncrypt=''{3}''",
                                                    LogUtil.getPrefix(),
                                                    sPath,
                                                    Boolean.valueOf(bGZipAsFound),
                                                    Boolean.valueOf(bVerifyEncryption)));
            // @formatter:on
        }

        if (this.cloudInfo)
        {
            System.out.println(sLogPrefix + sPath);
        }

        // Timing is taken only in performance debug. Nanoseconds are divided by 1000000 for
        // milliseconds, e.g. 2500000 ns prints as 2ms.
        long lStartTS = this.performDebug ? System.nanoTime() : 0;
        try
        {
            // Artifacts load on the first listing only. Later calls reuse the cache and build a
            // fresh list over it.
            loadArtifacts();

            return new MeetEntryList(sPath, this);
        }
        catch (Throwable t)
        {
            String sError = "Failed to list path: " + sPath + ". Reason: " + t.getMessage();
            logError(sLogPrefix, sError);
            // Lombok's @SneakyThrows lets this checked exception leave the method without being
            // declared.
            throw new CloudException2(sLogPrefix + sError, t);
        }
        finally
        {
            if (this.performDebug)
            {
                long l = System.nanoTime() - lStartTS;
                System.out.println(sLogPrefix + "takes " + (l / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    protected AbstractFileIterator createFileList(String sPath,
                                                  boolean bGZipAsFound,
                                                  boolean bVerifyEncryption,
                                                  boolean recursive,
                                                  boolean bIncludeFiles,
                                                  String sOldestMTime,
                                                  boolean bFilter,
                                                  String sSearchExpr,
                                                  ListOptions listOptions)
    {
        // All listing goes through listFromCloud, so artifacts are loaded before any list is
        // built.
        return listFromCloud(sPath,
                             bGZipAsFound,
                             bVerifyEncryption,
                             recursive,
                             bIncludeFiles,
                             sOldestMTime,
                             bFilter,
                             sSearchExpr,
                             listOptions);
    }

    /**
     * Not supported.
     *
     * @param deleteOptions The delete options.
     * @param sBrsManagerId The manager id.
     * @param sFullPath The full path.
     * @param fileType The file type.
     * @return Never returns.
     */
    @Override
    public boolean delete(DeleteOptions deleteOptions,
                          String sBrsManagerId,
                          String sFullPath,
                          FileType2 fileType)
    {
        throw new UnsupportedOperationException("[MeetManager.delete] not supported");
    }

    /**
     * Not supported.
     *
     * @param _driveApi The cloud file operation.
     * @param sPath Absolute path name
     * @param bIsDir If the item is a directory.
     * @return Never returns.
     */
    @Override
    protected boolean deleteFromCloud(Object _driveApi,
                                      String sPath,
                                      boolean bIsDir)
    {
        throw new UnsupportedOperationException("[MeetManager._deleteDirectFromCloud] not supported");
    }

    @Override
    public IAccessInfo getWrapper()
    {
        return this.config;
    }
}
