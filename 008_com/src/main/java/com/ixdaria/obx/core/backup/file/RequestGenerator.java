/*
 * Declares an abstract base type with no members of its own that combines the BfsConstants
 * interface with the Runnable contract, so each concrete subclass must supply run() and inherits
 * whatever BfsConstants declares, usable without qualification.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.FileCache;
import com.ixdaria.afc.adt.IdGenerator;
import com.ixdaria.afc.adt.IdKey;
import com.ixdaria.afc.adt.KeyList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileChunk;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupNode;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudDestinations;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.db.sqlite.BackupInfoDB;
import com.ixdaria.afc.bfs.db.sqlite.BackupInfoRecord;
import com.ixdaria.afc.bfs.db.sqlite.BlockFileInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaEvent;
import com.ixdaria.afc.delta.DeltaListener;
import com.ixdaria.afc.delta.DeltaRunner;
import com.ixdaria.afc.delta.StreamDeltaConfig;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogDeltaEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.event.ProgressListener;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.IoResources;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPINodes;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeExpt;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.PooledTask;
import com.ixdaria.afc.util.RetryableException;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.Throttle;
import com.ixdaria.ids.share.placeholder.Unused;
import com.ixdaria.backup.cmd.BackupResult;
import com.ixdaria.backup.cmd.BackupSetRegistry;
import com.ixdaria.backup.cmd.CloudException;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileDeltaRunner;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.MapiBackupBase;
import com.ixdaria.backup.cmd.Office365Backup;
import com.ixdaria.backup.cmd.PipedDeltaRunner;
import com.ixdaria.backup.cmd.ProxmoxVmDiskStream;
import com.ixdaria.backup.cmd.QuotaExceededNotifier;
import com.ixdaria.backup.cmd.VariableSizeStorage;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadDebug;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.renronor.share.ShareException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Because the class is abstract and its body is empty, it cannot be instantiated directly and adds
 * no state or behaviour; a concrete subclass has to implement run() before it compiles, and its
 * instances can then be passed anywhere a Runnable is accepted, such as a Thread or an executor.
 */
public abstract class RequestGenerator
    implements BfsConstants, Runnable
{
}
