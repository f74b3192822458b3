package com.ixdaria.aua;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.CtYunAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.CompressOutputStream;
import com.ixdaria.afc.io.DecodingInputStream;
import com.ixdaria.afc.io.DecompressInputStream;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.EncodingOutputStream;
import com.ixdaria.afc.io.ProgressMonitor;
import com.ixdaria.afc.util.AccessDeniedException;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.HashAlgorithm;
import com.ixdaria.afc.util.StringUtil;
import com.backblaze.b2.client.exceptions.B2Exception;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.ConnectionClosedException;
import org.apache.http.MalformedChunkCodingException;
import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.*;

/**
 * Subclasses supply listing, attribute lookup, deletion, access checks and raw streams. The base
 * class combines these into mirror, upload, delete-tree and rename operations, which run their
 * per-file work on concurrencyManager.
 */
public abstract class CloudManager
        implements CloudFileOperations, CloudConfig2
{
    /**
     * Raw property strings, null when the property is unset. The static block below parses them
     * and keeps the built-in default when a value is not a positive integer.
     */
    public static final String retryProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.retry");
    public static final String upperSleepLimitProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.upperSleepLimit");
    private static final String resumeRetryProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.resume.retry");
    private static final String resumeUpperSleepLimitProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.resume.upperSleepLimit");
    private static final String transferProgressIntervalProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.transfer.progress.interval");
    public static final String cacheBlockSizeProperty = System.getProperty("com.ixdaria.afc.cloud.cloudManager.getInputStream.cacheBlockSize");
    /**
     * A value of -1 means unset, and getInputStream then treats any value below 65536 as "use the
     * default cache layout". This parse has no try, so a malformed property fails class
     * initialization instead of falling back.
     */
    public static final int cacheBlockSize = cacheBlockSizeProperty != null ? Integer.parseInt(cacheBlockSizeProperty) : -1;
    /**
     * Only the text "true", in any letter case, disables retries. An absent property or any other
     * text leaves retries on; isRetryDisabled reports this flag.
     */
    public final static boolean retryDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cloudManager.retry.disabled"));
    /**
     * Built-in defaults that a valid positive property replaces in the static block.
     */
    public static int iRetry = 10;
    public static int iUpperSleepLimit = 10;
    static int iResumeRetry = 10;
    static int iResumeUpperSleepLimit = 10;
    /**
     * Milliseconds; the default 600000 is ten minutes. The property form is given in seconds and
     * multiplied by 1000 below.
     */
    public static int TRANSFER_PROGRESS_INTERVL = 600000;
    /**
     * True when any one of the listed debug switches is set. It decides whether the static block
     * prints the effective settings and the stack traces of unparsable properties, and it is
     * copied into DEBUG.
     */
    public static final boolean debugEnabled = CloudConfig2.debug5 || CloudManager.aliyunDebug || CloudManager.azureDebug || CloudManager.backblazeDebug
            || CloudManager.cloudDriveDebug || CloudManager.ctyunDebug || CloudManager.dropboxDebug || CloudManager.exchangeOnlineDebug
            || CloudManager.exchangeServerDebug || CloudManager.ftpDebug || CloudManager.gcsDebug || CloudManager.gDriveDebug || CloudManager.obsDebug
            || CloudManager.oneDriveDebug || CloudManager.oneDrive4BizDebug || CloudManager.openStackDebug || CloudManager.rackspaceDebug
            || CloudManager.rpsDebug || CloudManager.s3Debug || CloudManager.s3CompatibleDebug || CloudManager.scpDebug || CloudManager.sftpDebug
            || CloudManager.sharePointOnlineDebug || CloudManager.wasabiDebug || CloudManager.replicableManagerDebug;
    /**
     * Formats the current time into the probe file name that checkCloudImmutable writes and then
     * tries to delete.
     */
    private static final SimpleDateFormat emptyDateFormat = new SimpleDateFormat("");
    /**
     * One-byte payload for the immutability probe file; when the destination requires a length,
     * zeroByte.length (1) is passed with it.
     */
    private static final byte[] zeroByte = { 0 };

    /**
     * SimpleDateFormat holds mutable state, so threads must not use this shared instance at the
     * same time without their own synchronization. Locale.US keeps day and month names in English
     * whatever the default locale is.
     */
    public static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    static
    {
        // HTTP dates are expressed in GMT, so the zone is fixed here rather than taken from the
        // JVM default.
        httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // MARK: get iRetry once
        try
        {
            // A positive integer replaces the default. "0" or "-5" keep 10, and text such as "abc"
            // raises NumberFormatException, which is caught below and only printed in debug mode.
            if (retryProperty != null)
            {
                int retry = Integer.parseInt(retryProperty);
                if (retry > 0)
                {
                    iRetry = retry;
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            // A bad property is reported only as a stack trace under debug; otherwise the default
            // stays in effect silently.
            if (debugEnabled)
            {
                nfe.printStackTrace();
            }
        }
        if (debugEnabled)
        {
            System.out.println("[CloudManager] iRetry: " + iRetry);
        }
        // MARK: get iUpperSleepLimit once
        try
        {
            // Same rule as the retry count: only a positive integer overrides the default of 10.
            if (upperSleepLimitProperty != null)
            {
                int upper = Integer.parseInt(upperSleepLimitProperty);
                if (upper > 0)
                {
                    iUpperSleepLimit = upper;
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            if (debugEnabled)
            {
                nfe.printStackTrace();
            }
        }
        if (debugEnabled)
        {
            System.out.println("[CloudManager] iUpperSleepLimit: " + iUpperSleepLimit);
        }
        
        // MARK: get iResumeRetry once
        try
        {
            // Retry count for resumed transfers, parsed with the same positive-only rule as the
            // plain retry count.
            if (resumeRetryProperty != null)
            {
                int retry = Integer.parseInt(resumeRetryProperty);
                if (retry > 0)
                {
                    iResumeRetry = retry;
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            if (debugEnabled)
            {
                nfe.printStackTrace();
            }
        }
        if (debugEnabled)
        {
            System.out.println("[CloudManager] iResumeRetry: " + iResumeRetry);
        }
        // MARK: get iResumeUpperSleepLimit once
        try
        {
            // Sleep limit for resumed transfers, parsed with the same positive-only rule.
            if (resumeUpperSleepLimitProperty != null)
            {
                int upper = Integer.parseInt(resumeUpperSleepLimitProperty);
                if (upper > 0)
                {
                    iResumeUpperSleepLimit = upper;
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            if (debugEnabled)
            {
                nfe.printStackTrace();
            }
        }
        if (debugEnabled)
        {
            System.out.println("[CloudManager] iResumeUpperSleepLimit: " + iResumeUpperSleepLimit);
        }
        
        // MARK: get TRANSFER_PROGRESS_INVERVAL once
        try
        {
            // The property is in seconds. Because the multiplication is done in int arithmetic,
            // values must stay at or below 2147483 seconds for the result to remain positive.
            if (transferProgressIntervalProperty != null)
            {
                int interval = Integer.parseInt(transferProgressIntervalProperty);
                if (interval > 0)
                {
                    // Example: a property of "120" gives 120 * 1000 = 120000 ms.
                    TRANSFER_PROGRESS_INTERVL = interval * 1000;
                }
            }
        }
        catch (NumberFormatException nfe)
        {
            if (debugEnabled)
            {
                nfe.printStackTrace();
            }
        }
        if (debugEnabled)
        {
            System.out.println("[CloudManager] TRANSFER_PROGRESS_INVERVAL: " + TRANSFER_PROGRESS_INTERVL);
        }
    }

    /** Retry settings read once above, under the names the callers use. */
    public static final int retryCount = iRetry;
    /**
     * Static fields initialize in textual order, so these copies are taken after the static block
     * and carry any property override. Later assignments to iRetry or the other mutable statics do
     * not update them.
     */
    public static final int maxRetries = iRetry;
    public static final int MAX_RETRIES = iRetry;
    public static final int upperSleepLimit = iUpperSleepLimit;
    public static final int transferProgressInterval = TRANSFER_PROGRESS_INTERVL;
    /**
     * Same value as debugEnabled, exposed under the name that callers use.
     */
    public static final boolean DEBUG = debugEnabled;

    /**
     * Exception types that isFatal and getFatalCause look for anywhere in a cause chain. A match
     * means the transfer cannot succeed by retrying.
     */
    private static final Class[] fatalExceptionClasses = { DiskFullException.class, StorageFullException.class, CloudFatalException.class };

    /**
     * Refers to the same array object, so changing an element through either name changes what
     * isFatal matches.
     */
    public static final Class[] FATAL_EXCEPTIONS = fatalExceptionClasses;

    /** Failures that mean the destination has no room left for the data. */
    private static final Class[] quotaExceptionClasses = { QuotaExceededException.class, HostQuotaExceededException.class,
            Office365QuotaException.class };

    /**
     * Exception classes grouped for callers to test with hasCause or findCause; NotAFileException
     * is the only entry.
     */
    static final Class[] noRetryClasses = { NotAFileException.class };

    /**
     * Status list for findCauseWithStatus or findHttpError. Matching uses Integer.equals, so a
     * CloudException whose status is 403 matches the second entry.
     */
    static final Integer[] noRetryStatusCodes = { 401, // Unauthorized
            403, // Forbidden
            409, // Conflict
    };

    /**
     * Network-level failures that getRetryableCause accepts on sight. It checks this list before
     * falling back to inspecting an IOException message.
     */
    protected static final Class[] retryableExceptionClasses = {
            ConnectTimeoutException.class, ConnectionClosedException.class,
            MalformedChunkCodingException.class,
            NoHttpResponseException.class,
            SocketException.class, SocketTimeoutException.class,
            SSLException.class, SSLHandshakeException.class,
            UnknownHostException.class };

    /**
     * Cache directory given at construction. The temporary store file and the lazily built
     * LocalCloud both live under it.
     */
    protected final File localRoot;

    /**
     * Replacement table for encodeName and encodePath. The char literals are boxed to Character
     * keys, which matches the char lookup in encode. The LinkedHashMap keeps insertion order,
     * which decode depends on because it tries entries in that order and takes the first match.
     */
    protected static final LinkedHashMap illegalCharMap = new LinkedHashMap()
    {
        {
            put('\u00B6', new String(new char[] {}));
            put('/', new String(new char[] {}));
            put('\\', new String(new char[] {}));
            put(':', new String(new char[] {}));
            put('*', new String(new char[] {}));
            put('?', new String(new char[] {}));
            put('"', new String(new char[] {}));
            put('<', new String(new char[] {}));
            put('>', new String(new char[] {}));
            put('|', new String(new char[] {}));
        }
    };

    /**
     * Example through escape: "50%" becomes "50%25", and a double quote becomes "%22"; characters
     * with no entry are copied unchanged.
     */
    protected static final LinkedHashMap escapeMap = new LinkedHashMap()
    {
        {
            put('%', "%25");    // must stay the first entry so that unescaping matches it first
            put('/', "");
            put('\\', "");
            put(':', "");
            put('*', "");
            put('?', "");
            put('"', "%22");
            put('<', "");
            put('>', "");
            put('|', "");
        }
    };

    /**
     * Each top-level operation gets a fresh context, so filters and totals from one run do not
     * carry into another.
     */
    public static FileContext2 newTransferContext()
    {
        return new FileContext2();
    }

    /**
     * The argument is passed straight to the controller; the mirror and upload overloads build it
     * from the source and destination paths.
     */
    public static TransferFileController newTransferController(String sBackupSetID)
    {
        return new TransferFileController(sBackupSetID);
    }

    /**
     * The overload chain fills in defaults. There is no BackupProgress, a fresh pool comes from
     * newBufferPool, newListCache and newCompression are true, newResumeCache is false, and
     * doProgressRefresh is true unless an overload supplies it.
     */
    public static CloudManager create(IAccessInfo acct, File cacheRoot, ProgressListener2 logger, ProgressMonitor progressMonitor, CloudConfig conf)
    {
        return create(acct, cacheRoot, logger, progressMonitor, conf, null);
    }

    public static CloudManager create(IAccessInfo acct, File cacheRoot, ProgressListener2 logger, ProgressMonitor progressMonitor, CloudConfig conf,
            BackupProgress bp)
    {
        return create(acct, cacheRoot, newBufferPool(), logger, progressMonitor, conf, bp);
    }

    /**
     * Same defaults as above, except that the caller chooses doProgressRefresh.
     */
    public static CloudManager create(IAccessInfo acct, File cacheRoot, ProgressListener2 logger, ProgressMonitor progressMonitor, CloudConfig conf,
            BackupProgress bp, boolean doProgressRefresh)
    {
        return create(acct, cacheRoot, newBufferPool(), logger, progressMonitor, conf, bp, true, true, false, doProgressRefresh);
    }

    public static CloudManager create(IAccessInfo acct, File cacheRoot, ConcurrencyManager pool, ProgressListener2 logger,
            ProgressMonitor progressMonitor, CloudConfig conf, BackupProgress bp)
    {
        return create(acct, cacheRoot, pool, logger, progressMonitor, conf, bp, true, true, false);
    }

    public static CloudManager create(IAccessInfo acct, File cacheRoot, ConcurrencyManager pool, ProgressListener2 logger,
            ProgressMonitor progressMonitor, CloudConfig conf, BackupProgress bp, boolean newListCache, boolean newCompression, boolean newResumeCache)
    {
        return create(acct, cacheRoot, pool, logger, progressMonitor, conf, bp, newListCache, newCompression, newResumeCache, true);
    }

    /**
     * Selects the implementation with an ordered instanceof chain, so the first type the account
     * matches wins. For example, CtYunAccessInfo is tested before S3CompatibleConfig, so an
     * account implementing both gets CloudDriveClient. Each branch hands on only the constructor
     * arguments that its implementation accepts.
     */
    public static CloudManager create(IAccessInfo account, File cacheRoot, ConcurrencyManager pool, ProgressListener2 logger,
            ProgressMonitor progressMonitor, CloudConfig conf, BackupProgress bp, boolean newListCache, boolean newCompression,
            boolean newResumeCache, boolean doProgressRefresh)
    {
        try
        {
            // Plain AccessInfo means the local disk. The constructor that takes the progress
            // monitor is used only under throttleLocalDiskDebug, which matches the rule
            // isMonitored applies to LocalCloud.
            if (account instanceof AccessInfo)
            {
                if (throttleLocalDiskDebug)
                {
                    return new LocalCloud((AccessInfo)account, cacheRoot, pool, logger, progressMonitor);
                }
                else
                {
                    return new LocalCloud((AccessInfo)account, cacheRoot, pool, logger);
                }
            }
            else if (account instanceof GcsAccessInfo)
            {
                return new ObjectNames((GcsAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newListCache, doProgressRefresh);
            }
            else if (account instanceof S3Location)
            {
                return new S3Manager((S3Location)account, cacheRoot, pool, logger, progressMonitor, newListCache, newCompression, doProgressRefresh);
            }
            else if (account instanceof CtYunAccessInfo)
            {
                return new CloudDriveClient((CtYunAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newListCache, newCompression,
                        doProgressRefresh);
            }
            else if (account instanceof S3CompatibleConfig)
            {
                return new S3CompatibleManager((S3CompatibleConfig)account, cacheRoot, pool, logger, progressMonitor, newListCache, newCompression,
                        doProgressRefresh);
            }
            else if (account instanceof AliyunAccessInfo)
            {
                return new AliyunManager((AliyunAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newListCache, doProgressRefresh);
            }
            else if (account instanceof BackblazeAccessInfo)
            {
                return new BackblazeClient((BackblazeAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newListCache, doProgressRefresh);
            }
            else if (account instanceof WasabiConfig)
            {
                return new S3Storage((WasabiConfig)account, cacheRoot, pool, logger, progressMonitor, newListCache, newCompression, doProgressRefresh);
            }
            else if (account instanceof CloudConfig3)
            {
                return new S3CompatibleManager((CloudConfig3)account, cacheRoot, pool, logger, progressMonitor, newListCache, newCompression,
                        doProgressRefresh);
            }
            else if (account instanceof ScpAccessInfo)
            {
                return new ScpCloudService((ScpAccessInfo)account, cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof SftpAccessInfo)
            {
                return new SftpManager((SftpAccessInfo)account, cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof FtpAccessInfo)
            {
                return new FtpManager((FtpAccessInfo)account, cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof DropboxAccessInfo)
            {
                // The Dropbox access type picks the manager: whole team, logged-in member, or any
                // other value (including null), which falls through to the personal manager.
                DropboxAccessInfo dropboxAccount = (DropboxAccessInfo)account;
                DropboxAccessType type = dropboxAccount.getAccessType();
                if (type == DropboxAccessType.ENTIRE_TEAM)
                {
                    return new TeamManager((DropboxAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newResumeCache, doProgressRefresh);
                }
                else if (type == DropboxAccessType.LOGIN_MEMBER)
                {
                    return new DropboxBusinessManager((DropboxAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newResumeCache,
                            doProgressRefresh);
                }
                else
                {
                    return new DropboxManager((DropboxAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newResumeCache, doProgressRefresh);
                }
            }
            else if (account instanceof AzureAccessInfo)
            {
                return new AzureManager((AzureAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newListCache, doProgressRefresh);
            }
            else if (account instanceof ExchangeOnlineConfig)
            {
                return new ExchangeOnlineLegacyManager((ExchangeOnlineConfig)account, cacheRoot, pool, logger, progressMonitor, newResumeCache,
                        doProgressRefresh);
            }
            else if (account instanceof GDriveAccessInfo)
            {
                return new GDriveManager((GDriveAccessInfo)account, cacheRoot, pool, logger, progressMonitor, newResumeCache, doProgressRefresh);
            }
            else if (account instanceof OneDriveAccessInfo)
            {
                return new OneDriveManager((OneDriveAccessInfo)account, cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof OneDrive4BizAccessInfo)
            {
                return new SharePointAuthHandler((OneDrive4BizAccessInfo)account, cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof SharePointConfig)
            {
                return new SharePointManager((SharePointConfig)account, cacheRoot, pool, logger, progressMonitor, newListCache, doProgressRefresh);
            }
            else if (account instanceof OpenStackAccessInfo)
            {
                return new CloudSession(((OpenStackAccessInfo)account), cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof ObsAccessInfo)
            {
                // Only this branch receives both the BackupProgress and the CloudConfig; the next
                // branch receives only the BackupProgress.
                return new BackupObsManager(((ObsAccessInfo)account), cacheRoot, pool, logger, progressMonitor, bp, conf, doProgressRefresh);
            }
            else if (account instanceof AccountDestination)
            {
                return new RpsManager(((AccountDestination)account), cacheRoot, pool, logger, progressMonitor, bp, doProgressRefresh);
            }
            else if (account instanceof CloudDriveAccessInfo)
            {
                // This constructor takes no doProgressRefresh argument, so that flag has no effect
                // for this account type.
                return new CloudDriveManager(((CloudDriveAccessInfo)account), cacheRoot, pool, logger, progressMonitor, newResumeCache);
            }
            else if (account instanceof ExchangeServerLocation)
            {
                return new ExchangeServerManager(((ExchangeServerLocation)account), cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof CloudConnection)
            {
                return new ExchangeOnlineManager((CloudConnection)account, cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }
            else if (account instanceof CloudSettings)
            {
                return new CloudSession2((CloudSettings)account, cacheRoot, pool, logger, progressMonitor, doProgressRefresh);
            }

            // Reached when no branch matched. The exception is caught just below and passed
            // through sneakyThrow unchanged.
            throw new InvalidAccessKeyException(account); // should not be here
        }
        catch (Throwable t)
        {
            // Constructor failures, checked ones included, leave create with their original type
            // instead of being wrapped. The throw keyword only satisfies the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * Every call builds a separate ConcurrencyManager, so managers created through the short
     * create overloads do not share a pool.
     */
    public static ConcurrencyManager newBufferPool()
    {
        return new ConcurrencyManager(4);
    }

    /**
     * Turns the DER bytes from getEncoded into text with SftpUtil.encode. decodeCertificate
     * reverses this with SftpUtil.decode, so both sides must use the same codec for a round trip.
     */
    public static String encodeCertificate(X509Certificate cert) throws CertificateEncodingException
    {
        byte[] encA = cert.getEncoded();
        return SftpUtil.encode(encA);
    }

    /**
     * Decodes the text with SftpUtil.decode and parses the bytes as a certificate; the result is
     * cast to X509Certificate.
     */
    public static X509Certificate decodeCertificate(String encoded) throws CertificateException
    {
        CertificateFactory cf = CertificateFactory.getInstance("");
        byte[] encoded2 = SftpUtil.decode(encoded);
        return (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(encoded2));
    }

    /**
     * Joins a caller message with details of the exception. Example: "Upload failed" with a
     * CloudException of status 404, status text "Not Found" and message "no key" gives "Upload
     * failed (HTTP code 404 Not Found: no key)". With an IOException whose message is "reset", it
     * gives "Upload failed, (IOException: reset)". It returns null when both inputs are null.
     */
    protected static String formatErrorMessage(String errorMessage, Throwable ex)
    {
        if (errorMessage == null && ex == null)
        {
            return null;
        }
        else if (errorMessage == null || "".equals(errorMessage.trim()))
        {
            errorMessage = "";
        }

        // Without an exception, a non-blank caller message is returned unchanged.
        if (ex == null)
        {

        }
        else if (ex instanceof CloudException && ((CloudException)ex).getStatusCode() != 0)
        {
            CloudException ex2 = (CloudException)ex;
            errorMessage = (!"".equals(errorMessage) ? errorMessage + " " : "") + "(HTTP code " + ex2.getStatusCode() + " " + ex2.getStatusText() + ": "
                    + ex.getMessage() + ")";
        }
        else
        {
            // Used for every other exception; the simple class name identifies the failure type.
            errorMessage = (!"".equals(errorMessage) ? errorMessage + ", " : "") + "(" + ex.getClass().getSimpleName() + ": " + ex.getMessage() + ")";
        }

        return errorMessage;
    }

    /**
     * Location of the temporary store: cacheRoot plus "CloudManagersqlite.tmp" for remote
     * managers. Remote managers that share a cacheRoot therefore use the same file name.
     */
    protected File tempFile;
    /**
     * Null for LocalCloud. Remote managers use it to back CachedInputStream in getInputStream, and
     * shutdown closes it.
     */
    protected DatabaseAccess tempStorage;

    /**
     * Pool that receives TransferTask and DeleteFileTask work; waitForTasks blocks on it.
     */
    protected ConcurrencyManager concurrencyManager;

    protected ProgressListener2 logger;

    /**
     * Separate listener hub. Each public transfer operation attaches its own listener here and
     * removes it in a finally block, so listeners do not accumulate across runs.
     */
    protected final ProgressListener2 taskTracker = new ProgressListener2();

    protected ProgressMonitor progressMonitor;

    /**
     * Created on first use by getLocalDiskManager; shutdown stops it only if it was created.
     */
    protected LocalCloud localDiskManager;

    /**
     * Null means the immutability probe has not yet given an answer. isImmutable sets it once
     * under its lock, and volatile makes the stored value visible to other threads.
     */
    protected volatile Boolean immutable = null;

    /**
     * Retention handler set once through setRetentionCtrl. While it is null, recycle and
     * isRecycled return false and out-of-retention cleanup returns null.
     */
    protected RecycleBin retentionCtrl;

    // -------------------------------
    // MARK: private methods >>>

    private static FileAttribute copyWithFlags(FileAttribute fa, boolean isReadOnly, boolean isHidden)
    {
        // Only the result of fa.copy() is changed, so the caller's attribute keeps its flags.
        // After this call the zipped flag equals isReadOnly and the encrypted flag equals
        // isHidden; each setter runs only if the value differs.
        FileAttribute fa2 = fa.copy();

        if (fa2.isZipped() != isReadOnly)
        {
            fa2.setZipped(isReadOnly);
        }

        if (fa2.isEncrypted() != isHidden)
        {
            fa2.setEncrypted(isHidden);
        }

        return fa2;
    }

    /**
     * Copies one file from src to dest. It opens the decoded source stream, opens either a
     * resumable or an encoded destination stream, adds size checks, then copies. Streams are
     * closed in reverse order of opening, and the byte count is returned.
     */
    private long transfer(CloudManager src, String sSrcPath, FileAttribute srcFileAttribute, boolean srcIsZipped, boolean srcIsEncrypted,
            CloudManager dest, String sDestPath, FileAttribute destFileAttribute, boolean destIsZipped, boolean destIsEncrypted,
            String sDestTempPath, boolean srcNewListCache, boolean destNewListCache, boolean srcNewResumeCache, TransferFileController controller) throws IOException
    {
        String sSrcName = srcFileAttribute.getName();
        String sDestName = destFileAttribute.getName();

        if (isDebugEnabled())
        {
            String msg = "[CloudManager.transfer] cmSrc=" + src + ", sSrcParent=" + sSrcPath + ", sSrcName=" + sSrcName + ", cmDest=" + dest
                    + ", sDestParent=" + sDestPath + ", sDestName=" + sDestName;
            logger.debug(msg);
        }

        long timestamp = System.currentTimeMillis();
        String sFullSrcPath = src.getFullPath(sSrcPath, srcFileAttribute);

        logger.setCurrentFile(sFullSrcPath);

        // An encrypted side needs a temp path. An explicit sDestTempPath wins; otherwise this
        // manager's account temp path is used, not the account of src.
        String sSrcTempPath = null;
        if (srcIsEncrypted)
        {
            if (sDestTempPath == null)
            {
                sSrcTempPath = this.getAccount().getTempPath();
            }
            else
            {
                sSrcTempPath = sDestTempPath;
            }
        }

        String sDestTempPath2 = null;
        if (destIsEncrypted)
        {
            if (sDestTempPath == null)
            {
                sDestTempPath2 = this.getAccount().getTempPath();
            }
            else
            {
                sDestTempPath2 = sDestTempPath;
            }
        }

        // Name building follows destFileAttribute, so a zipped destination attribute gives a name
        // that embeds its size and modification time.
        String sFullDestPath = getFullPath(sDestPath, destFileAttribute);

        // controller is dereferenced here, so it must be non-null when transfer is called.
        TransferContextRef ctxRef = controller.getContextRef(sFullSrcPath);
        RecycleContext recycleCtx = null;

        IOException e = null;
        // Opened before the try so that the outer finally can close it even when opening the
        // output stream fails.
        InputStream input = src.getInputStream(sFullSrcPath, srcIsZipped, srcIsEncrypted, false, sSrcTempPath, controller, ctxRef);
        long totalByteA;
        try
        {
            // A recycle context is built only when the controller filters input.
            if (controller != null && controller.inputFilter != null)
            {
                recycleCtx = new RecycleContext(this, false, controller, sFullDestPath);
            }

            // srcNewResumeCache picks a resumable destination stream; otherwise a plain encoded
            // stream is opened. Both calls receive the destination attribute's size as the
            // expected length.
            OutputStream output = srcNewResumeCache
                    ? getResumableOutputStream(dest, sFullDestPath, destIsZipped, destIsEncrypted, sDestTempPath2, destFileAttribute.getSize(),
                            srcNewListCache, true, true, destNewListCache, recycleCtx)
                    : getEncodedOutputStream(dest, sFullDestPath, destIsZipped, destIsEncrypted, sDestTempPath2, destFileAttribute.getSize(),
                            srcNewListCache, true, true, destNewListCache, recycleCtx);

            try
            {
                // Local-to-local copies get an extra CloudOutputStream layer that reports through
                // the logger.
                if (src instanceof LocalCloud && dest instanceof LocalCloud)
                {
                    output = new CloudOutputStream(output, logger);
                }

                long lSrcSize = srcFileAttribute.getSize();  // source size
                // Size checking and periodic progress apply only to positive sizes; zero-length or
                // unknown sizes are copied without the check. The task key is the destination half
                // of the transfer message.
                if (lSrcSize > 0)
                {
                    String taskKey = formatTransferMessage(null, null, dest.getAccount().getType(), sFullDestPath);
                    output = new TransferSizeCheckStream(output, lSrcSize, TRANSFER_PROGRESS_INTERVL, taskKey, logger);
                }
                totalByteA = copyStream(input, output);
            }
            catch (IOException dfe)
            {
                // Recording the failure lets the finally block treat failed transfers differently
                // from successful ones.
                e = dfe;
                throw dfe;
            }
            finally
            {
                // On failure, a replicating local destination records the path before the stream
                // is closed, so the partial file stays tracked.
                if (e != null && dest instanceof ReplicableLocalDiskManager)
                {
                    ((ReplicableLocalDiskManager)dest).trackPath(sFullDestPath);
                }

                // Closed on success and on failure. On the failure path an exception from close
                // replaces the original one.
                output.close();
            }
        }
        finally
        {
            input.close();
        }

        if (isDebugEnabled())
        {
            // Elapsed seconds as a double. The rate is (bytes / 1024, integer division) divided by
            // seconds: 5242880 bytes in 2.0 s gives 5120 / 2.0 = 2560.
            double lSpeedInSeconds = ((System.currentTimeMillis() - timestamp) / 1000.0);
            String msg = "[CloudManager.transfer] cmSrc=" + src + ", sSrcParent=" + sSrcPath + ", sSrcName=" + sSrcName + ", cmDest=" + dest
            + ", sDestParent=" + sDestPath + ", sDestName=" + sDestName + " " + totalByteA + " # of bytes transfer completed in "
            + lSpeedInSeconds + " seconds." + (totalByteA > 0 ? " (" + NumberFormat.getInstance().format(((totalByteA / 1024) / lSpeedInSeconds)) + "" : "");
            logger.debug(msg);
        }

        return totalByteA;
    }

    /**
     * Pumps input into output with one 262144-byte (256 KiB) buffer borrowed from the shared pool,
     * and returns the number of bytes written. Neither stream is closed here; the caller owns
     * both.
     */
    private long copyStream(InputStream input, OutputStream output) throws IOException
    {
        long totalByteA = 0;
        // The buffer goes back to the pool in finally, so it must not be kept or used once this
        // method returns.
        byte[] buffer = BufferPool.SHARED.acquire(262144);
        try
        {
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1)
            {
                // The check happens after each read and before the write, so an interrupt stops
                // the copy within one chunk; the exception propagates and leaves the output partly
                // written.
                if (logger.isInterrupted())
                    throw new CloudInterruptedException("[CloudManager.transfer] has been interrupted");

                output.write(buffer, 0, bytesRead);
                totalByteA += bytesRead;
            }
        }
        finally
        {
            BufferPool.SHARED.release(buffer);
        }
        return totalByteA;
    }

    /**
     * No monitor means unmonitored. Remote managers follow the monitor's active state, and
     * LocalCloud also requires the throttle debug switch.
     */
    public boolean isMonitored()
    {
        if (progressMonitor == null)
        {
            return false;
        }

        // Matches create and getLocalDiskManager, which give LocalCloud a monitor only under
        // throttleLocalDiskDebug.
        if (this instanceof LocalCloud)
        {
            return throttleLocalDiskDebug && progressMonitor.isActive();
        }
        else
        {
            return progressMonitor.isActive();
        }
    }

    /**
     * Arguments bind by position to the full overload with no ListOptions. bBackup arrives as
     * newSrcListCache, destIncludeFiles as destSingleDir, and srcCacheProcessed as
     * strictDirectiveRing.
     */
    private void mirrorDir(TransferContext ctx, String sSrcPath, boolean isDirOnly, boolean isRecursive, String sDestPath, boolean destIncludeFiles,
            boolean destRecursive, String sDestTempPath, boolean bBackup, TransferFileController controller, boolean hasDirectiveRing,
            boolean deleteExtraFiles, boolean srcCacheProcessed) throws CloudException2
    {
        mirrorDir(ctx, sSrcPath, isDirOnly, isRecursive, sDestPath, destIncludeFiles, destRecursive, sDestTempPath, bBackup, controller, hasDirectiveRing,
                deleteExtraFiles, srcCacheProcessed, null);
    }

    /**
     * Merge-joins two name-ordered listings, source and destination, of one directory level. The
     * comparisons assume both listings arrive in ascending String.compareTo order. Example with
     * source [a, c] and destination [b, c]: a < b, so a is source-only and is transferred. Then c
     * > b, so b is destination-only and may be deleted. Finally c == c, so the attributes are
     * compared.
     */
    private void mirrorDir(TransferContext ctx, String srcRootPath, boolean srcSingleDir, boolean srcRecursive, String destRootPath,
            boolean destSingleDir, boolean destRecursive, String destTempPath, boolean newSrcListCache, TransferFileController controller,
            boolean hasDirectiveRing, boolean deleteExtraFiles, boolean strictDirectiveRing, ListOptions lo) throws CloudException2
    {
        final String fid = "[CloudManager.mirrorDir] ";
        // Checked before any listing, so an interrupted run does no remote calls at this level.
        if (logger.isInterrupted())
        {
            throw new CloudInterruptedException(fid + "has been interrupted");
        }

        // A directory the context rejects is skipped whole: neither side is listed and nothing
        // under it changes.
        if (!ctx.accept(srcRootPath, true))
        {
            return;
        }

        if (isDebugEnabled())
        {
            String msg = MessageFormat.format(fid + "Mirroring SrcPath={0} to DestPath={1}, bRecursive={2}", srcRootPath, destRootPath, hasDirectiveRing);
            logger.debug(msg);
        }

        CloudManager srcCM = ctx.getSource();
        CloudManager destCM = ctx.getDestination();

        // The destination root is created first so that the destination listing and the later
        // transfers into it have a directory to work with.
        if (!destCM.exists(destRootPath))
        {
            destCM.createDirectory(destRootPath);
        }

        FileAttribute srcFA = null;
        FileAttribute prevSrcFA = null;
        FileAttribute destFA = null;

        // LOG_INTERVAL is a power of two, so "& (LOG_INTERVAL - 1)" equals "% 4096". Progress is
        // logged at comparison 4096, 8192 and so on.
        final int LOG_INTERVAL = 4096;
        int iCompareIdx = 0;

        // The destination listing is built in full before the source listing starts. It is
        // released in the outermost finally, after the source listing.
        final ListFilesTask ldc = new ListFilesTask(this, destCM, destRootPath, "dest-listcache-", destSingleDir, destRecursive);
        ldc.run();

        try
        {
            if (logger.isInterrupted())
            {
                throw new CloudInterruptedException(fid + "has been interrupted");
            }

            // Only the source listing receives the ListOptions.
            final ListFilesTask lsc = new ListFilesTask(this, srcCM, srcRootPath, "src-", srcSingleDir, srcRecursive, lo);

            try
            {
                lsc.run();

                if (logger.isInterrupted())
                {
                    throw new CloudInterruptedException(fid + "has been interrupted");
                }

                // srcFA stays non-null across iterations when a destination entry sorted before
                // it. The same source entry is then compared with the next destination entry
                // instead of being lost.
                while (srcFA != null || lsc.hasNext())
                {
                    if (logger.isInterrupted())
                    {
                        throw new CloudInterruptedException(fid + "has been interrupted");
                    }

                    // add log to indicate progress periodically
                    iCompareIdx++;
                    // The counter also advances on skipped entries and on destination-only steps,
                    // so the logged count is of loop steps, not of files transferred.
                    if ((iCompareIdx & (LOG_INTERVAL - 1)) == 0)
                    {
                        String sMessage = "[CloudManager.mirrorDir] Compared " + iCompareIdx + " files in '" + srcRootPath + "'";
                        logger.progress(sMessage);
                    }

                    // A new source entry is fetched only after the previous one was consumed.
                    if (srcFA == null)
                    {
                        srcFA = lsc.nextAttribute();
                    }

                    String srcName = srcFA.getName();
                    String srcFullPath = srcCM.getFullPath(srcRootPath, srcName);
                    FileType2 srcFileType = srcFA.getType();
                    // Because && binds tighter than ||, an entry is skipped for any of three
                    // reasons. It is a non-file in non-recursive mode, the controller rejects it,
                    // or the context rejects its full path.
                    if ((!hasDirectiveRing && !srcFA.getType().isFile()) || controller != null && !controller.accept(srcCM, srcRootPath, srcFA, ctx)
                            || !ctx.accept(srcFullPath, srcFileType.isDirectory()))
                    {
                        if (isDebugEnabled())
                        {
                            String msg = "[CloudManager.mirrorDir] '" + srcFullPath + "' is skipped because it is not to mirror.";
                            logger.debug(msg);
                        }

                        srcFA = null;
                        continue;
                    }

                    // take the next destination entry to compare with
                    while (destFA == null && ldc.hasNext())
                    {
                        if (logger.isInterrupted())
                        {
                            throw new CloudInterruptedException(fid + "has been interrupted");
                        }

                        // A held destFA is reused as it is. A new one is fetched only when the
                        // slot is empty, and directories are skipped unless the run is recursive.
                        destFA = ldc.nextAttribute();
                        // Breaking here keeps the entry for comparison; falling through clears it
                        // and reads the next one.
                        if (hasDirectiveRing || destFA.getType().isFile())
                        {
                            break;
                        }

                        destFA = null;
                    }

                    String sDestName = (destFA == null ? "" : destFA.getName());

                    // The destination is exhausted or the source name sorts first, so this source
                    // entry has no counterpart on the destination.
                    if (destFA == null || srcName.compareTo(sDestName) < 0)
                    {
                        String destFullPath = destCM.getFullPath(destRootPath, srcName);

                        // MARK: Source contains file that does not exist on destination

                        if (srcFileType.isDirectory()) // Directory only
                        {
                            // Directories are only descended into in recursive mode. The recursive
                            // call creates the matching destination directory itself.
                            if (hasDirectiveRing)
                            {
                                mirrorDir(ctx, srcFullPath, srcSingleDir, srcRecursive, destFullPath, destSingleDir, destRecursive, destTempPath,
                                        newSrcListCache, controller, hasDirectiveRing, deleteExtraFiles, strictDirectiveRing, lo);
                            }
                        }
                        else if (srcFileType.isFile()) // File object to upload
                        {
                            if (isDebugEnabled())
                            {
                                String msg = "[CloudManager.mirrorDir] Mirroring new file '" + srcFullPath + "" + destFullPath + "'";
                                logger.debug(msg);
                            }

                            // The destination copy's zipped flag comes from destSingleDir and its
                            // encrypted flag from destRecursive, which also decides how its stored
                            // name is built.
                            FileAttribute destFileAttr = copyWithFlags(srcFA, destSingleDir, destRecursive);
                            // A hooked controller performs the transfer itself, synchronously.
                            // Other controllers get a TransferTask queued on the pool, and the
                            // top-level caller waits for it.
                            if (controller instanceof HookedTransferController)
                            {
                                ((HookedTransferController)controller).transferFile(destRootPath, destFileAttr);
                            }
                            else
                            {
                                TransferTask tt = new TransferTask(this, ctx, srcRootPath, srcFA, srcSingleDir, srcRecursive, destRootPath,
                                        destFileAttr, destSingleDir, destRecursive, destTempPath, newSrcListCache, true, controller);
                                concurrencyManager.submit(tt, tt.toString());
                            }
                        }
                        else
                        {
                            String msg = "[CloudManager.mirrorDir] Unsupported FileSystemObjectType, " + srcFileType.name();
                            throw new CloudException2(msg);
                        }

                        // prevSrcFA remembers the last source entry that was consumed. The
                        // destination-only checks compare against it with isSame.
                        prevSrcFA = srcFA;
                        srcFA = null;
                    }
                    else if (srcName.compareTo(sDestName) > 0)
                    {
                        // MARK: Destination contains an entry that no longer exists in source
                        if (!deleteExtraFiles || prevSrcFA != null && prevSrcFA.isSame(destFA, true, true))
                        {
                            // This branch runs when deleteExtraFiles is false, or when the
                            // previous source entry isSame this destination entry with both flags
                            // true. Because && binds tighter, the second test applies only when
                            // deleteExtraFiles is true.
                            String destFullPath = destCM.getFullPath(destRootPath, sDestName);
                            FileType2 destFileType = destFA.getType();
                            if (destFileType.isFile())
                            {
                                // The account's delete policy is checked per entry, so a policy
                                // that forbids deletes turns every removal into a log line.
                                if (isDeleteDisabled())
                                {
                                    logger.info("[CloudManager.mirrorDir] Skip delete file='" + destCM.getFullPath(destRootPath, destFA)
                                            + "' since delete is disabled.");
                                }
                                else
                                {
                                    if (isDebugEnabled())
                                    {
                                        String msg = "[CloudManager.mirrorDir] Deleting file '" + destFullPath
                                                + "' because it no longer exists in source directory.";
                                        logger.debug(msg);
                                    }
                                    logger.info("Delete file='" + destCM.getFullPath(destRootPath, destFA) + "'");

                                    if (controller instanceof HookedTransferController)
                                    {
                                        ((HookedTransferController)controller).deleteFile(destRootPath, destFA);
                                    }
                                    else
                                    {
                                        destCM.delete(new DeleteOptions(DeleteMode.PERMANENT, null), destRootPath, destFA);
                                    }
                                }
                            }
                            else if (hasDirectiveRing && destFileType.isDirectory())
                            {
                                // Directories are removed only in recursive mode, and as a whole
                                // tree.
                                if (isDeleteDisabled())
                                {
                                    logger.info("[CloudManager.mirrorDir] Skip delete directory='" + destFullPath + "' since delete is disabled.");
                                }
                                else
                                {
                                    if (isDebugEnabled())
                                    {
                                        String msg = "[CloudManager.mirrorDir] Deleting directory '" + destFullPath
                                                + "' because it no longer exists in source directory.";
                                        logger.debug(msg);
                                    }
                                    logger.info("Delete directory='" + destFullPath + "'");

                                    if (controller instanceof HookedTransferController)
                                    {
                                        ((HookedTransferController)controller).deleteDirectory(destFullPath);
                                    }
                                    else
                                    {
                                        destCM.deleteTree(new DeleteOptions(DeleteMode.PERMANENT, null), destFullPath);
                                    }
                                }
                            }
                        }

                        // The destination entry is consumed whatever happened above. srcFA is
                        // kept, so it is compared against the next destination entry.
                        destFA = null;
                    }
                    else
                    {
                        // Equal names: the same entry exists on both sides.
                        String destFullPath = destCM.getFullPath(destRootPath, srcName);
                        FileType2 destFileType = destFA.getType();

                        // A type mismatch makes the destination entry get replaced, so it is
                        // removed before the source entry is processed.
                        if (!srcFileType.equals(destFileType))
                        {
                            // In non-recursive mode a destination directory cannot be replaced by
                            // a file. The run fails here instead of deleting a whole tree.
                            if (!hasDirectiveRing && destFileType.isDirectory() && srcFileType.isFile())
                            {
                                String msg = MessageFormat.format(
                                        "[CloudManager.mirrorDir] Unsupported non-recursive operation for SrcPath={0} SrcType={1} DestPath={2} DestType={3}",
                                        srcFullPath, srcFileType.name(), destFullPath, destFileType.name());
                                throw new CloudException2(msg);
                            }

                            // The removal always goes through deleteTree, which also handles a
                            // plain file, and the log line calls it a directory in both cases.
                            if (isDeleteDisabled())
                            {
                                logger.info("[CloudManager.mirrorDir] Skip delete directory='" + destFullPath + "' since delete is disabled.");
                            }
                            else
                            {
                                logger.info("Delete directory='" + destFullPath + "'");

                                if (controller instanceof HookedTransferController)
                                {
                                    ((HookedTransferController)controller).deleteDirectory(destFullPath);
                                }
                                else
                                {
                                    destCM.deleteTree(new DeleteOptions(DeleteMode.PERMANENT, null), destFullPath);
                                }
                            }
                        }

                        if (srcFileType.isDirectory()) // Directory only
                        {
                            if (hasDirectiveRing)
                            {
                                mirrorDir(ctx, srcFullPath, srcSingleDir, srcRecursive, destFullPath, destSingleDir, destRecursive, destTempPath,
                                        newSrcListCache, controller, hasDirectiveRing, deleteExtraFiles, strictDirectiveRing, lo);
                            }
                        }
                        else if (srcFileType.isFile()) // File object to upload
                        {
                            // multiLevelFileAttrs is true when any of the four layout flags is
                            // set, and is passed to isSame as its second argument.
                            boolean multiLevelFileAttrs = srcSingleDir || srcRecursive || destSingleDir || destRecursive;
                            // Strictly newer only. Equal modification times count as not updated.
                            boolean srcIsUpdated = srcFA.getLastModified() > destFA.getLastModified();

                            // The file is re-sent when the attributes differ and either
                            // deleteExtraFiles is off or the source is newer. For example, with
                            // deleteExtraFiles on, a source modified at 1000 and a destination
                            // modified at 2000 whose sizes differ is left alone.
                            if (!srcFA.isSame(destFA, multiLevelFileAttrs, strictDirectiveRing) && (!deleteExtraFiles || srcIsUpdated))
                            {
                                if (isDebugEnabled())
                                {
                                    String msg = "[CloudManager.mirrorDir] Mirroring updated file '" + srcFullPath + "" + destFullPath + "'";
                                    logger.debug(msg);
                                }

                                // A zipped destination name embeds size and modification time (see
                                // buildFileName), so an updated file gets a new name. The old copy
                                // is deleted first so that it is not left behind beside the new
                                // one; the same applies when destRecursive is set.
                                if (destFA.isZipped() || destRecursive)
                                {
                                    if (isDeleteDisabled())
                                    {
                                        logger.info("[CloudManager.mirrorDir] Skip delete file='" + destCM.getFullPath(destRootPath, destFA)
                                                + "' since delete is disabled.");
                                    }
                                    else
                                    {
                                        logger.info("Delete file='" + destCM.getFullPath(destRootPath, destFA) + "'");

                                        if (controller instanceof HookedTransferController)
                                        {
                                            ((HookedTransferController)controller).deleteFile(destRootPath, destFA);
                                        }
                                        else
                                        {
                                            destCM.delete(new DeleteOptions(DeleteMode.PERMANENT, null), destRootPath, destFA);
                                        }
                                    }
                                }

                                // Rebuilds the destination attribute from the source, as in the
                                // source-only branch.
                                FileAttribute destFileAttr = copyWithFlags(srcFA, destSingleDir, destRecursive);
                                if (controller instanceof HookedTransferController)
                                {
                                    ((HookedTransferController)controller).transferFile(destRootPath, destFileAttr);
                                }
                                else
                                {
                                    TransferTask tt = new TransferTask(this, ctx, srcRootPath, srcFA, srcSingleDir, srcRecursive, destRootPath,
                                            destFileAttr, destSingleDir, destRecursive, destTempPath, newSrcListCache, true, controller);
                                    concurrencyManager.submit(tt, tt.toString());
                                }
                            }
                        }
                        else // Not directory or normal file
                        {
                            String msg = "[CloudManager.mirrorDir] FileSystemObjectType mis-matched, src=" + srcFileType.name() + ", dest="
                                    + destFileType.name();
                            throw new CloudException2(msg);
                        }

                        // On equal names both entries are consumed.
                        prevSrcFA = srcFA;
                        srcFA = null;
                        destFA = null;
                    }
                }
            }
            finally
            {
                // The source listing is released even when an exception or interrupt leaves the
                // loop.
                lsc.release();
            }

            // remove directory and files that do not exist in source
            while (destFA != null || ldc.hasNext())
            {
                if (logger.isInterrupted())
                {
                    throw new CloudInterruptedException("[CloudManager.mirrorDir] has been interrupted");
                }

                // After the source is exhausted, every remaining destination entry is
                // destination-only. Directories are skipped unless the run is recursive.
                if (destFA == null)
                {
                    destFA = ldc.nextAttribute();
                    // Entries that are kept fall through to the deletion test; the others are
                    // cleared, and the next one is read.
                    if (hasDirectiveRing || destFA.getType().isFile())
                    {
                        // do nothing
                    }
                    else
                    {
                        destFA = null;
                        continue;
                    }
                }

                // Same deletion condition as in the main loop: deleteExtraFiles false, or the last
                // source entry isSame this one.
                if (!deleteExtraFiles || prevSrcFA != null && prevSrcFA.isSame(destFA, true, true))
                {
                    String destFullPathA = destCM.getFullPath(destRootPath, destFA.getName());
                    if (isDebugEnabled())
                    {
                        String msg = "[CloudManager.mirrorDir] Deleting '" + destFullPathA
                                + "' because it no longer exists in source directory.";
                        logger.debug(msg);
                    }

                    // A directory here is tested by identity with FileType2.DIRECTORY rather than
                    // with isDirectory().
                    if (destFA.getType() == FileType2.DIRECTORY) // directory
                    {
                        if (hasDirectiveRing)
                        {
                            if (isDeleteDisabled())
                            {
                                logger.info("[CloudManager.mirrorDir] Skip delete directory='" + destFullPathA + "' since delete is disabled.");
                            }
                            else
                            {
                                logger.info("Delete directory='" + destFullPathA + "'");

                                if (controller instanceof HookedTransferController)
                                {
                                    ((HookedTransferController)controller).deleteDirectory(destFullPathA);
                                }
                                else
                                {
                                    destCM.deleteTree(new DeleteOptions(DeleteMode.PERMANENT, null), destFullPathA);
                                }
                            }
                        }
                    }
                    else if (isDeleteDisabled())
                    {
                        logger.info("[CloudManager.mirrorDir] Skip delete file='" + destCM.getFullPath(destRootPath, destFA)
                                + "' since delete is disabled.");
                    }
                    else
                    {
                        logger.info("Delete file='" + destCM.getFullPath(destRootPath, destFA) + "'");

                        if (controller instanceof HookedTransferController)
                        {
                            ((HookedTransferController)controller).deleteFile(destRootPath, destFA);
                        }
                        else
                        {
                            destCM.delete(new DeleteOptions(DeleteMode.PERMANENT, null), destRootPath, destFA);
                        }
                    }
                }

                destFA = null;
            }
        }
        finally
        {
            // The destination listing is released last, after the source listing and all merge
            // work.
            ldc.release();
        }
    }

    /**
     * Builds a controller whose argument is made from both paths, then delegates.
     */
    public long uploadDir(FileContext2 ctx, String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive, String sDestTempPath,
            boolean newSrcListCache, boolean bBackup, boolean hasDirectiveRing, long lThreshold) throws CloudException2, InterruptedException
    {
        return uploadDir(ctx, sRootPath, sDestPath, bSingleDir, bRecursive, sDestTempPath, newSrcListCache,
                newTransferController("Upload from '" + sRootPath + "" + sDestPath + "'"), bBackup, hasDirectiveRing, lThreshold);
    }

    /**
     * Uploads the local directory into this manager. It resets the controller, registers an
     * UploadTask listener, walks the tree, waits for the context and then the controller, and only
     * then checks for a recorded error. Returns the byte total gathered by the context.
     */
    public long uploadDir(FileContext2 ctx, String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive, String sDestTempPath,
            boolean newSrcListCache, TransferFileController controller, boolean bBackup, boolean hasDirectiveRing, long lThreshold)
            throws CloudException2, InterruptedException
    {
        // The local disk is the source and this manager is the destination.
        TransferContext ctx2 = new TransferContext(getLocalDiskManager(), this, ctx);
        // Clears any error from an earlier run, so only failures from this call are reported.
        controller.reset();
        UploadTask uploadTask = new UploadTask(this, controller);
        // Removed in the finally below, so the listener is detached even when waiting or the walk
        // throws.
        taskTracker.addListener(uploadTask);
        try
        {
            // Both source layout flags are passed as false; bSingleDir and bRecursive describe the
            // destination layout only.
            uploadDir(ctx2, sRootPath, false, false, sDestPath, bSingleDir, bRecursive, sDestTempPath, newSrcListCache, controller, bBackup,
                    hasDirectiveRing, lThreshold);
            // The context is waited on first so that all queued TransferTasks finish before the
            // controller is asked for its final state.
            ctx2.waitForCompletion(concurrencyManager);

            controller.waitForCompletion(ctx2, concurrencyManager);

            // Only the first recorded cause is reported; its message is quoted in the wrapped
            // exception, and the cause is attached.
            if (controller.error != null)
            {
                throw new DirectoryOperationException(MessageFormatter.format("CloudManager.uploadDir",
                        "Failed to upload directory. Reason = \"" + controller.error.cause.getMessage() + "\""), controller.error.cause);
            }
        }
        finally
        {
            // Runs on success and on failure alike.
            taskTracker.removeListener(uploadTask);
        }

        // Bytes counted by the context across all transfers of this call.
        return ctx2.getTotalBytes();
    }

    /**
     * One-sided walk over the source listing. Unlike mirrorDir, it reads no destination listing
     * and deletes nothing.
     */
    private void uploadDir(TransferContext ctx, String sSrcPath, boolean isDirOnly, boolean isRecursive, String sDestPath, boolean destIncludeFiles,
            boolean destRecursive, String sDestTempPath, boolean bBackup, TransferFileController controller, boolean hasDirectiveRing,
            boolean transferOption, long lThreshold) throws CloudException2
    {
        final String fid = "[CloudManager.uploadDir] ";
        if (logger.isInterrupted())
        {
            throw new CloudInterruptedException(fid + "has been interrupted");
        }

        if (!ctx.accept(sSrcPath, true))
        {
            return;
        }

        if (isDebugEnabled())
        {
            String msg = MessageFormat.format(fid + "Uploading SrcPath={0} to DestPath={1}, bRecursive={2}", sSrcPath, sDestPath, hasDirectiveRing);
            logger.debug(msg);
        }

        CloudManager srcCM = ctx.getSource();
        CloudManager destCM = ctx.getDestination();

        // The destination directory is created for every destination type except BackupObsManager.
        if (!(destCM instanceof BackupObsManager))
        {
            destCM.createDirectory(sDestPath, false);
        }

        FileAttribute srcFA = null;
        // The listing is built by run() just below and released in finally.
        final ListFilesTask lsc = new ListFilesTask(this, srcCM, sSrcPath, "src-", isDirOnly, isRecursive);

        try
        {
            lsc.run();

            if (logger.isInterrupted())
            {
                throw new CloudInterruptedException(fid + "has been interrupted");
            }

            while (srcFA != null || lsc.hasNext())
            {
                if (srcFA == null)
                {
                    srcFA = lsc.nextAttribute();
                }

                String srcName = srcFA.getName();
                String sFullSrcPath = srcCM.getFullPath(sSrcPath, srcName);

                FileType2 srcFileType = srcFA.getType();
                // Same three-way skip rule as in mirrorDir.
                if ((!hasDirectiveRing && !srcFA.getType().isFile()) || controller != null && !controller.accept(srcCM, sSrcPath, srcFA, ctx)
                        || !ctx.accept(sFullSrcPath, srcFileType.isDirectory()))
                {
                    if (isDebugEnabled())
                    {
                        String msg = "[CloudManager.uploadDir] '" + sFullSrcPath + "' is skipped because it is not to mirror.";
                        logger.debug(msg);
                    }

                    srcFA = null;
                    continue;
                }

                String destFullPath = destCM.getFullPath(sDestPath, srcName);

                // Subdirectories are uploaded only in recursive mode.
                if (srcFileType.isDirectory()) // Directory only
                {
                    if (hasDirectiveRing)
                    {
                        uploadDir(ctx, sFullSrcPath, isDirOnly, isRecursive, destFullPath, destIncludeFiles, destRecursive, sDestTempPath, bBackup,
                                controller, hasDirectiveRing, transferOption, lThreshold);
                    }
                }
                else if (srcFileType.isFile() && lThreshold >= 0 && srcFA.getLastModified() > lThreshold) // File object to upload
                {
                    // Reached only for files with lThreshold >= 0 and a modification time strictly
                    // after it. With a threshold of 5000, a file at 5000 is skipped and one at
                    // 5001 is uploaded; a negative threshold uploads no files.
                    FileAttribute destFileAttr = copyWithFlags(srcFA, destIncludeFiles, destRecursive);
                    // Queued on the pool; the public uploadDir waits for it.
                    TransferTask tt = new TransferTask(this, ctx, sSrcPath, srcFA, isDirOnly, isRecursive, sDestPath, destFileAttr,
                            destIncludeFiles, destRecursive, sDestTempPath, bBackup, transferOption, controller);
                    concurrencyManager.submit(tt, tt.toString());
                }

                // Each source entry is handled once; there is no destination side that would need
                // it held.
                srcFA = null;
            }
        }
        finally
        {
            lsc.release();
        }
    }

    // MARK: private methods <<<
    // -------------------------------

    protected CloudManager(File cacheRoot, ConcurrencyManager pool, ProgressListener2 logger, ProgressMonitor progressMonitor)
    {
        // Only instanceof is used to branch below, because subclass fields are not yet set while
        // this constructor runs.
        this.localRoot = cacheRoot;
        this.concurrencyManager = pool;
        this.logger = logger;
        this.progressMonitor = progressMonitor;

        // The prefix picks the temp file name: LocalCloud uses "LocalDiskManager-" and other
        // managers "CloudManager".
        String cloudType = "CloudManager";
        if (this instanceof LocalCloud)
        {
            cloudType = "LocalDiskManager-";
        }

        // The file name is computed for every manager, but only non-local managers open a store on
        // it.
        tempFile = new File(cacheRoot, cloudType + "sqlite.tmp");

        // The local disk manager needs no temporary store.
        if (this instanceof LocalCloud)
        {
            tempStorage = null;
        }
        else
        {
            try
            {
                // the store may raise SQLException without declaring it
                if (false)
                {
                    // This unreachable throw makes SQLException reachable for the compiler, which
                    // otherwise rejects a catch of a checked exception that the try body cannot
                    // throw.
                    throw (SQLException)null;
                }
                // Opened during construction, so a bad cacheRoot fails create right away instead
                // of at the first transfer.
                tempStorage = SQLiteStore.open(tempFile);
            }
            catch (SQLException e)
            {
                String msg = "[CloudManager.init] Failed to initialize temporary storage at " + tempFile;
                // The failure reaches callers of create unchanged, through sneakyThrow.
                throw new CloudInitException(msg, e);
            }
        }
    }

    /**
     * Main listing primitive of a back end; listFiles(sParentPath) calls it non-recursively with
     * no ListOptions.
     */
    public abstract FileListIterator listFiles(String sParentPath, boolean onlyFolder, boolean recursive,
            boolean bReloadCache, String sNameFilter, ListOptions lo);

    /**
     * Attribute lookup that the getFileAttribute convenience overloads reduce to, with type
     * UNKNOWN and both flags false.
     */
    public abstract FileAttribute getFileAttribute(String sParent, String sName, FileType2 fileType, boolean checkLocalTransferFile,
            boolean useTempTable) throws DeleteFailedException;

    public abstract IAccessInfo getAccount();

    /**
     * Per-segment transfer that each back end implements; retryCount and the buffers are supplied
     * by the segment machinery.
     */
    public abstract SegmentResult2 transferSegment(SegmentInfo segment, int recommendedMode, int segmentMode, int retryCount, boolean enableAsync,
            byte[] byteA1, int slotIndex, SegmentBuffer segmentBuffer, AbstractSegmentCache segmentCache) throws IOException;

    /**
     * Does nothing by default; a back end that holds segment slots overrides it to free them.
     */
    public void releaseSegment(SegmentBuffer segmentBuffer, AbstractSegmentCache segmentCache, int slotIndex) throws CloudInterruptedException
    {
    }

    public DatabaseAccess getTempStorage()
    {
        return tempStorage;
    }

    public File getTempFile()
    {
        return tempFile;
    }

    public ConcurrencyManager getConcurrencyManager()
    {
        return concurrencyManager;
    }

    public ProgressMonitor getProgressMonitor()
    {
        return progressMonitor;
    }

    /**
     * Built on first use with a new AccessInfo, localRoot, and its own fresh pool. Local work
     * therefore does not use this manager's concurrencyManager.
     */
    public LocalCloud getLocalDiskManager()
    {
        if (localDiskManager == null)
        {
            // Same monitor rule as create uses for local accounts.
            if (throttleLocalDiskDebug)
            {
                localDiskManager = new LocalCloud(new AccessInfo(), localRoot, newBufferPool(), logger, progressMonitor);
            }
            else
            {
                localDiskManager = new LocalCloud(new AccessInfo(), localRoot, newBufferPool(), logger);
            }
        }
        return localDiskManager;
    }

    public ProgressListener2 getLogger()
    {
        return logger;
    }

    /**
     * Order matters: queued tasks may still use tempStorage and the local manager, so they are
     * awaited before either is closed. Failures are logged, not thrown. An interrupt during the
     * wait leaves the store and the local manager open, because the close steps are skipped.
     */
    public synchronized void shutdown()
    {
        if (this.isDebugEnabled())
        {
            String msg = "[CloudManager.shutdown] Start to shutdown CloudManager ...";
            logger.debug(msg);
        }

        try
        {
            // closing the store may raise SQLException without declaring it
            if (false)
            {
                throw (SQLException)null;
            }

            // Throws InterruptedException straight to the catch below, which skips both close
            // steps.
            waitForTasks();

            // Null for LocalCloud, which never opened a store.
            if (tempStorage != null)
            {
                tempStorage.close();
            }

            if (localDiskManager != null)
            {
                localDiskManager.shutdown();
            }
        }
        catch (SQLException e)
        {
            // A failed close is reported only through the logger; shutdown still returns normally.
            String errorMessage = "[CloudManager.shutdown] Failed to close temporary table '" + tempFile + "' . Error=" + e.getMessage();
            logger.error(errorMessage);
        }
        catch (InterruptedException e)
        {
            // The interrupt is logged; the store and local manager stay open.
            String errorMessage = "[CloudManager.shutdown] Failed to wait for all tasks to be shut down. Error=" + e.getMessage();
            logger.error(errorMessage);
        }

        if (this.isDebugEnabled())
        {
            String msg = "[CloudManager.shutdown] All tasks in ConcurrencyManager completed.";
            logger.debug(msg);
        }
    }

    /**
     * With no pool there is nothing to wait for. Otherwise the pool is asked to wait, and this
     * manager is passed as the argument.
     */
    public synchronized void waitForTasks() throws InterruptedException
    {
        if (concurrencyManager == null)
        {
            return;
        }

        // Synchronized like shutdown, so only one waiter per manager runs at a time.
        concurrencyManager.waitForTasks(this);
    }

    /**
     * Root-prefixes the parent first, then appends the name.
     */
    public String getRootedFullPath(String sParentPath, String sName)
    {
        return getFullPath(getRootedPath(sParentPath), sName);
    }

    /**
     * Prefixes the account's configured root. A null or empty root returns the path unchanged, and
     * a null or empty path returns the root itself.
     */
    public String getRootedPath(String sFullPath)
    {
        String rootPath = getAccount().getRootPath();

        if (rootPath == null || rootPath.length() == 0)
        {
            return sFullPath;
        }
        // The join goes through getFullPath, so this manager's separator and name rules apply.
        return sFullPath == null || sFullPath.length() == 0 ? rootPath : getFullPath(rootPath, sFullPath);
    }

    /**
     * Wraps the bare name in a FILE attribute so that it goes through the same name-building path
     * as a listed entry.
     */
    public String getFullPath(String sParentPath, String sName)
    {
        return getFullPath(sParentPath, new FileAttribute(sName, FileType2.FILE));
    }

    /**
     * Passes the attribute's zipped and encrypted flags as the readOnly and hidden arguments, so a
     * zipped attribute yields a name with size and time embedded.
     */
    public String getFullPath(String sParentPath, FileAttribute fa)
    {
        return getFullPath(sParentPath, fa.getName(), fa.getSize(), fa.getLastModified(), fa.isZipped(), fa.isEncrypted());
    }

    protected String getFullPath(String parentPath, String name, long size, long lastModified, boolean readOnly, boolean hidden)
    {
        return getFullPath(parentPath, name, size, lastModified, readOnly, hidden, getSeparator());
    }

    /**
     * Joins parent and file name with the given separator. Example with "/" and readOnly false:
     * "data/" and "x.txt" give "data/x.txt", and a null parent gives just "x.txt".
     */
    protected String getFullPath(String parentPath, String name, long size, long lastModified, boolean readOnly, boolean hidden, String fileSeparator)
    {
        StringBuffer fullPath = new StringBuffer(1024);
        // Without a parent the result is the file name alone, with no leading separator.
        if (parentPath == null || "".equals(parentPath))
        {
            // do nothing
        }
        else
        {
            // Only "/" is stripped here, so a parent ending in another separator keeps it.
            fullPath.append(StringUtil.removeTrailing(parentPath, "/"));
            // Tested on the original parent: "C:\" and "x" give "C:\x", with no second backslash.
            boolean isRoot = (parentPath.endsWith(":\\") && parentPath.length() == 3);
            if (!isRoot) // a drive root such as C:\ already ends with a separator
            {
                fullPath.append(fileSeparator);
            }
        }

        // Delegates to an overridable hook, so subclasses can change naming while keeping the join
        // logic.
        fullPath.append(getFileName(name, size, lastModified, readOnly, hidden));

        return fullPath.toString();
    }

    /**
     * Default naming defers to the static buildFileName; subclasses may override this hook.
     */
    protected String getFileName(String name, long size, long lastModified, boolean readOnly, boolean hidden)
    {
        return buildFileName(name, size, lastModified, readOnly, hidden);
    }

    /**
     * Builds the stored name. Plain names pass through unchanged. When readOnly is set, ".<hex
     * size>.<hex lastModified>" is appended, followed by a suffix that depends on hidden.
     * parseZipName reads the two hex fields back from between the last three dots.
     */
    public static String buildFileName(String name, long size, long lastModified, boolean readOnly, boolean hidden)
    {
        StringBuffer sb = new StringBuffer(1024);
        sb.append(name);

        // Example: name "a.txt", size 4096 and lastModified 255 produce "a.txt.1000.ff" before the
        // suffix.
        if (readOnly)
        {
            sb.append(".");
            sb.append(Long.toHexString(size));
            sb.append(".");
            sb.append(Long.toHexString(lastModified));

            if (hidden)
            {
                sb.append("");
            }
            else
            {
                sb.append("");
            }
        }

        return sb.toString();
    }

    /**
     * Forwards with newSrcListCache false.
     */
    public long mirrorUp(String fromRootPath, String toRootPath, boolean bSingleDir, boolean bRecursive, boolean extractFile, boolean updateFile)
            throws CloudException2, InterruptedException
    {
        return mirrorUp(fromRootPath, toRootPath, bSingleDir, bRecursive, extractFile, updateFile, false);
    }

    public long mirrorUp(String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive, boolean checkNewFile, boolean checkDeleteFile,
            boolean newSrcListCache) throws CloudException2, InterruptedException
    {
        // Arguments bind by position: checkNewFile becomes newSrcListCache, checkDeleteFile
        // becomes bBackup, null is the temp path, and newSrcListCache becomes directiveRing.
        return mirrorUp(sRootPath, sDestPath, bSingleDir, bRecursive, checkNewFile, checkDeleteFile, null, newSrcListCache);
    }

    public long mirrorUp(String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive, boolean newSrcListCache, boolean bBackup,
            String sSrcTempPath, boolean directiveRing) throws CloudException2, InterruptedException
    {
        // Creates a fresh context and a controller described by both paths.
        return mirrorUp(newTransferContext(), newTransferController("MirrorUp from '" + sRootPath + "" + sDestPath + "'"), sRootPath, sDestPath,
                bSingleDir, bRecursive, newSrcListCache, bBackup, sSrcTempPath, directiveRing);
    }

    public long mirrorUp(FileContext2 ctx, String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive, boolean newSrcListCache,
            boolean bBackup) throws CloudException2, InterruptedException
    {
        return mirrorUp(ctx, sRootPath, sDestPath, bSingleDir, bRecursive, newSrcListCache, bBackup, null);
    }

    public long mirrorUp(FileContext2 ctx, TransferFileController controller, String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive,
            boolean newSrcListCache, boolean bBackup) throws CloudException2, InterruptedException
    {
        return mirrorUp(ctx, controller, sRootPath, sDestPath, bSingleDir, bRecursive, newSrcListCache, bBackup, null);
    }

    public long mirrorUp(FileContext2 ctx, String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive, boolean newSrcListCache,
            boolean bBackup, String sSrcTempPath) throws CloudException2, InterruptedException
    {
        return mirrorUp(ctx, newTransferController("MirrorUp from '" + sRootPath + "" + sDestPath + "'"), sRootPath, sDestPath, bSingleDir, bRecursive,
                newSrcListCache, bBackup, sSrcTempPath, false);
    }

    public long mirrorUp(FileContext2 ctx, TransferFileController controller, String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive,
            boolean newSrcListCache, boolean bBackup, String sSrcTempPath) throws CloudException2, InterruptedException
    {
        return mirrorUp(ctx, controller, sRootPath, sDestPath, bSingleDir, bRecursive, newSrcListCache, bBackup, sSrcTempPath, false);
    }

    /**
     * Mirrors the local directory up to this manager and returns the bytes transferred. The
     * controller is reset and a listener attached, and the merge walk runs. The method then waits
     * for the context and the controller before checking for a recorded error.
     */
    public long mirrorUp(FileContext2 ctx, TransferFileController controller, String sRootPath, String sDestPath, boolean bSingleDir, boolean bRecursive,
            boolean newSrcListCache, boolean bBackup, String sSrcTempPath, boolean directiveRing) throws CloudException2, InterruptedException
    {
        // The local disk is the source and this manager is the destination, the reverse of
        // mirrorDown.
        TransferContext ctx2 = new TransferContext(getLocalDiskManager(), this, ctx);
        controller.reset();
        // Attached for the length of this call and detached in finally.
        HnAddListener listener = new HnAddListener(this, controller);
        taskTracker.addListener(listener);
        try
        {
            // This call uses the 13-argument overload, where arguments bind by position. The
            // literal true lands in bBackup, which becomes newSrcListCache. newSrcListCache lands
            // in hasDirectiveRing, so it decides whether subdirectories are followed. bBackup
            // lands in deleteExtraFiles, and directiveRing becomes strictDirectiveRing.
            mirrorDir(ctx2, sRootPath, false, false, sDestPath, bSingleDir, bRecursive, sSrcTempPath, true, controller, newSrcListCache, bBackup,
                    directiveRing);
            // All queued transfers and deletions must finish before the controller's state is
            // final.
            ctx2.waitForCompletion(concurrencyManager);

            controller.waitForCompletion(ctx2, concurrencyManager);

            // Only the first recorded failure is raised, with its cause attached.
            if (controller.error != null)
            {
                throw new DirectoryOperationException(MessageFormatter.format("CloudManager.mirrorUp",
                        "Failed to mirror directory. Reason = \"" + controller.error.cause.getMessage() + "\""), controller.error.cause);
            }
        }
        finally
        {
            taskTracker.removeListener(listener);
        }

        // The context's byte count, which covers only transfers and not deletions.
        return ctx2.getTotalBytes();
    }

    /**
     * Forwards with no temp path.
     */
    public long mirrorDown(FileContext2 ctx, TransferFileController controller, String sSrcPath, boolean hasDirectiveRingA, boolean isRecursiveA,
            String sDestPath, boolean hasDirectiveRingB, boolean isRecursiveB) throws CloudException2, InterruptedException
    {
        return mirrorDown(ctx, controller, sSrcPath, hasDirectiveRingA, isRecursiveA, sDestPath, hasDirectiveRingB, isRecursiveB, null);
    }

    /**
     * Parameter names here differ from those of the next overload; values are passed strictly by
     * position.
     */
    public long mirrorDown(FileContext2 ctx, TransferFileController controller, String srcRootPath, boolean destSingleDir, boolean destRecursive,
            String destRootPath, boolean srcSingleDir, boolean srcRecursive, String destTempPath) throws CloudException2, InterruptedException
    {
        return mirrorDown(ctx, controller, srcRootPath, destSingleDir, destRecursive, destRootPath, srcSingleDir, srcRecursive, destTempPath, false);
    }

    public long mirrorDown(FileContext2 ctx, TransferFileController controller, String sSrcPath, boolean bMirrorSrc, boolean bSrcRecursive,
            String sDestPath, boolean bMirrorDest, boolean bDestRecursive, String sDestTempPath, boolean isSlowCompare)
            throws CloudException2, InterruptedException
    {
        return mirrorDown(ctx, controller, sSrcPath, bMirrorSrc, bSrcRecursive, sDestPath, bMirrorDest, bDestRecursive, sDestTempPath, isSlowCompare,
                null);
    }

    /**
     * Mirrors this manager's directory down to local disk. The setup, waiting order and error
     * reporting are the same as in mirrorUp.
     */
    public long mirrorDown(FileContext2 ctx, TransferFileController controller, String sSrcPath, boolean bMirrorSrc, boolean bSrcRecursive,
            String sDestPath, boolean bMirrorDest, boolean bDestRecursive, String sDestTempPath, boolean isSlowCompare, ListOptions lo)
            throws CloudException2, InterruptedException
    {
        // This manager is the source and the local disk is the destination.
        TransferContext ctx2 = new TransferContext(this, getLocalDiskManager(), ctx);
        controller.reset();
        HnUpdateListener listener = new HnUpdateListener(this, controller);
        taskTracker.addListener(listener);
        try
        {
            // Arguments bind by position to the full mirrorDir. The local side is passed false for
            // both layout flags, so copyWithFlags gives local copies zipped and encrypted set to
            // false. bMirrorDest becomes hasDirectiveRing, bDestRecursive becomes
            // deleteExtraFiles, and isSlowCompare becomes strictDirectiveRing.
            mirrorDir(ctx2, sSrcPath, bMirrorSrc, bSrcRecursive, sDestPath, false, false, sDestTempPath, false, controller, bMirrorDest,
                    bDestRecursive, isSlowCompare, lo);
            ctx2.waitForCompletion(concurrencyManager);

            controller.waitForCompletion(ctx2, concurrencyManager);

            if (controller.error != null)
            {
                throw new DirectoryOperationException(MessageFormatter.format("CloudManager.mirrorDown",
                        "Failed to mirror directory. Reason = \"" + controller.error.cause.getMessage() + "\""), controller.error.cause);
            }
        }
        finally
        {
            taskTracker.removeListener(listener);
        }

        return ctx2.getTotalBytes();
    }

    public File getLocalRoot()
    {
        return localRoot;
    }

    /**
     * Overloads without DeleteOptions use RECYCLE mode. The mirror and rename code passes
     * PERMANENT explicitly.
     */
    public long deleteTree(String sParentPath, String sName) throws CloudException2
    {
        return deleteTree(new DeleteOptions(DeleteMode.RECYCLE, null), sParentPath, sName);
    }

    public long deleteTree(DeleteOptions dos, String sParentPath, String sName) throws CloudException2
    {
        return deleteTree(dos, sParentPath, sName, false);
    }

    public long deleteTree(String sParentPath, String sName, boolean bRecursive) throws CloudException2
    {
        return deleteTree(new DeleteOptions(DeleteMode.RECYCLE, null), sParentPath, sName, bRecursive);
    }

    public long deleteTree(DeleteOptions dos, String sParentPath, String sName, boolean bRecursive) throws CloudException2
    {
        return deleteTree(dos, getFullPath(sParentPath, sName), bRecursive);
    }

    public long deleteTree(String sPath) throws CloudException2
    {
        return deleteTree(new DeleteOptions(DeleteMode.RECYCLE, null), sPath);
    }

    public long deleteTree(DeleteOptions dos, String sPath) throws CloudException2
    {
        return deleteTree(dos, sPath, false);
    }

    public long deleteTree(DeleteOptions dos, String sPath, boolean bRecursive) throws CloudException2
    {
        return deleteTree(dos, sPath, bRecursive, null);
    }

    public long deleteTreeDirectly(DeleteOptions dos, String sPath) throws CloudException2
    {
        return deleteTree(dos, sPath, false, null, true);
    }

    public long deleteTree(DeleteOptions dos, String sPath, boolean bRecursive, Pattern[] excludes) throws CloudException2
    {
        return deleteTree(dos, sPath, bRecursive, excludes, false);
    }

    /**
     * Deletes a tree from the bottom up. It recurses into child directories, queues one
     * DeleteFileTask per file, then queues the directory itself only if nothing was kept. It waits
     * for the pool and returns the summed listed sizes of the queued files. Example: files a.log
     * (10 bytes) and b.txt (20 bytes) with an exclude pattern ".*\.log" delete b.txt, keep a.log
     * and the directory, and return 20.
     */
    public long deleteTree(DeleteOptions dos, String sPath, boolean bRecursive, Pattern[] excludes, boolean bDirect) throws CloudException2
    {
        if (isDebugEnabled())
        {
            String msg = "[CloudManager.deleteTree] " + sPath;
            logger.debug(msg);
        }

        // A missing path is not an error and counts as zero bytes.
        if (!exists(sPath))
        {
            return 0;
        }

        // Registered on the logger only for this call and removed in finally, so an interrupt is
        // seen between entries.
        InterruptFlag interruptFlag = new InterruptFlag();
        logger.addListener(interruptFlag);
        try
        {
            boolean deleteSelf = true;
            String sSeparator = getSeparator();
            long lTotalSize = 0;
            String sParentPath = FileUtil.getParentPath(sPath);
            String sName = FileUtil.getBaseName(sPath);
            // Only direct children are listed; deeper levels are handled by the recursive call
            // below.
            FileListIterator iter = listFiles(sPath);
            if (iter != null)
            {
                try
                {
                    while (iter.hasNext())
                    {
                        if (interruptFlag.isInterrupted())
                        {
                            throw new CloudInterruptedException("[CloudManager.deleteTree] has been interrupted");
                        }

                        FileAttribute fa = (FileAttribute)iter.next();
                        String sChildName = fa.getName();
                        // Avoids a doubled separator when sPath already ends with one.
                        String sChildPath = sPath.endsWith(sSeparator) ? sPath + sChildName : sPath + sSeparator + sChildName;
                        if (fa.getType() == FileType2.DIRECTORY)
                        {
                            // The recursive call waits for its own tasks before it returns, so the
                            // exists check below sees the result of the child's deletions.
                            lTotalSize += deleteTree(dos, sChildPath, bRecursive, excludes, bDirect);
                            // A child directory that survived, for example because it held
                            // excluded files, keeps this directory from being deleted.
                            if (exists(sChildPath))
                            {
                                deleteSelf = false;
                            }
                            continue;
                        }

                        // Patterns are tested against the child's name only, not its path, and
                        // must match the whole name, since matches() is used.
                        if (excludes != null)
                        {
                            Pattern matched = null;
                            for (Pattern pattern : excludes)
                            {
                                // The first matching pattern is enough to keep the file.
                                if (pattern.matcher(sChildName).matches())
                                {
                                    matched = pattern;
                                    break;
                                }
                            }

                            if (matched != null)
                            {
                                if (isDebugEnabled())
                                {
                                    String msg = "[CloudManager.deleteTree] Exclude file: " + sChildPath;
                                    logger.debug(msg);
                                }
                                // A kept file means the directory cannot be removed.
                                deleteSelf = false;
                                continue;
                            }
                        }

                        if (isDebugEnabled())
                        {
                            String msg = "[CloudManager.deleteTree] Run DeleteFileTask of " + sChildPath;
                            logger.debug(msg);
                        }

                        // Queued on the pool instead of deleted inline; the waitForTasks call at
                        // the end blocks until these finish.
                        DeleteFileTask task = new DeleteFileTask(this, dos, bDirect, sPath, sChildName);
                        concurrencyManager.submit(task, sChildPath);
                        // Counted when queued, from the listed size, not after the delete is
                        // confirmed.
                        lTotalSize += fa.getSize();
                    }
                }
                finally
                {
                    iter.release();
                }
            }

            // The directory goes last, after its queued children, so it is empty when its own task
            // runs.
            if (deleteSelf)
            {
                if (isDebugEnabled())
                {
                    String msg = "[CloudManager.deleteTree] Run DeleteFileTask of " + (sParentPath == null ? "" : sParentPath)
                            + (sParentPath != null && !sParentPath.equals("") ? sSeparator + sName : sName);
                    logger.debug(msg);
                }

                DeleteFileTask task = new DeleteFileTask(this, dos, bDirect, sParentPath, sName);
                concurrencyManager.submit(task, sPath);
            }

            // Blocks until every queued delete, including the directory's own, has finished.
            waitForTasks();
            return lTotalSize;
        }
        catch (InterruptedException e)
        {
            // Interruption of the wait is reported as a CloudException2 wrapping the
            // InterruptedException.
            throw new CloudException2("[CloudManager.deleteTree] InterruptedException", e);
        }
        finally
        {
            logger.removeListener(interruptFlag);
        }
    }

    /**
     * Splits the path with FileUtil and forwards the offset.
     */
    public InputStream getInputStream(String sFullPath, long lOffset) throws CloudException2
    {
        return getInputStream(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), lOffset);
    }

    /**
     * The base class ignores lOffset and opens from the start; back ends that support ranges
     * override this.
     */
    public InputStream getInputStream(String sParentPath, String sName, long lOffset) throws CloudException2
    {
        return getInputStream(sParentPath, sName);
    }

    public InputStream getInputStream(String sFullPath) throws CloudException2
    {
        return getInputStream(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath));
    }

    /**
     * Builds the read pipeline in this order: raw or seekable stream, optional block cache,
     * optional copy tee, decoding, decompression, then the controller's filter. Decoding comes
     * before decompression, which undoes wrapOutputStream's order of compressing first and
     * encoding second.
     */
    private InputStream getInputStream(String sFullPath, boolean isZipped, boolean isEncrypted, boolean newResumeCache, String sTempPath,
            TransferFileController controller, TransferContextRef ctxRef) throws CloudException2
    {
        try
        {
            // The resume path needs a seekable source so that the cache layer can reread blocks.
            InputStream input = newResumeCache ? getSeekableInputStream(sFullPath) : getInputStream(sFullPath);
            if (newResumeCache)
            {
                // The default cache layout is used when cacheBlockSize is below 65536, which
                // includes the unset value -1. Otherwise the configured block size is passed to
                // the explicit constructor, along with tempStorage.
                CachedInputStream cache = cacheBlockSize < 65536 ? new CachedInputStream(input, tempStorage)
                        : new CachedInputStream(input, 2000L, cacheBlockSize, 5400, tempStorage);
                // The buffer size matches the cache block size, so each buffered fill lines up
                // with one cache block.
                input = new BufferedInputStream(cache, cache.getBlockSize());
            }

            try
            {
                // With a context reference, the bytes read are also copied to the reference's
                // output stream, starting at its recorded offset.
                if (ctxRef != null)
                {
                    DataOutputStream copy = ctxRef.getOutputStream();
                    input = new CopyingInputStream(input, copy, ctxRef.getStartOffset(), false);
                }

                // Only zipped sources are transformed; encryption is handled only inside the
                // zipped case.
                if (isZipped)
                {
                    if (isEncrypted)
                    {
                        input = new DecodingInputStream(input, sTempPath);
                    }

                    if (!sFullPath.endsWith("") && !sFullPath.endsWith(""))
                    {
                        if (sFullPath.endsWith("") || sFullPath.endsWith(""))
                        {
                            input = new DecompressInputStream(input);
                        }
                    }
                    else
                    {
                        // When reflective codecs are disabled, this throws NoSuchElementException,
                        // which the handler below wraps as a CloudException2 with the path.
                        if (SystemInfo.reflectiveCodecDisabled)
                        {
                            throw new NoSuchElementException();
                        }
                        input = (InputStream)Class.forName("").getConstructor(InputStream.class).newInstance(input);
                    }
                }

                // The filter wraps the fully decoded stream, so it sees plain file content.
                if (controller != null && controller.inputFilter != null)
                {
                    input = controller.inputFilter.wrap(input, sFullPath);
                }
                return input;
            }
            catch (IOException e)
            {
                // Closes the raw stream before rethrowing an IOException raised while wrapping, so
                // the connection is not held.
                input.close();
                throw e;
            }
        }
        catch (CloudException2 e)
        {
            // Already in the declared type, so it passes through without a second wrapper.
            throw e;
        }
        catch (Throwable t)
        {
            // Every other failure, including reflection errors, becomes a CloudException2 that
            // names the path.
            String msg = "[CloudManager.getInputStream] Fail to open '" + sFullPath + "'. Error='" + t.getMessage() + "'";
            throw new CloudException2(msg, t);
        }
    }

    /**
     * Refuses only when deletes are disabled and the target already exists as a file, because
     * overwriting would amount to deleting it.
     */
    public void checkOverwrite(String sFullPath, String sParentPath, String sName) throws CloudException2
    {
        if (isDeleteDisabled() && isFile(sParentPath, sName))
        {
            throw new OverwriteNotAllowedException(sFullPath, sParentPath, sName);
        }
    }

    /**
     * A length of 0 is passed, meaning no expected length.
     */
    public OutputStream getOutputStream(String sFullPath) throws CloudException2
    {
        return getOutputStream(sFullPath, 0L);
    }

    public OutputStream getOutputStream(String sFullPath, long lLength) throws CloudException2
    {
        return getOutputStream(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), lLength);
    }

    public OutputStream getOutputStream(String sFullPath, long lLength, long lPosition) throws CloudException2
    {
        return getOutputStream(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), lLength, lPosition);
    }

    public OutputStream getOutputStream(String sFullPath, long lLength, String sValue, long lPosition) throws CloudException2
    {
        return getOutputStream(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), lLength, sValue, lPosition);
    }

    public OutputStream getOutputStream(String sParentPath, String sName, boolean bFlag) throws CloudException2
    {
        return getOutputStream(sParentPath, sName);
    }

    public OutputStream getOutputStream(String sParentPath, String sName, long lLength, boolean bFlag) throws CloudException2
    {
        return getOutputStream(sParentPath, sName, lLength);
    }

    /**
     * In the base class the length is dropped and the two-argument form is used; back ends that
     * need it override this.
     */
    public OutputStream getOutputStream(String sParentPath, String sName, long lLength) throws CloudException2
    {
        return getOutputStream(sParentPath, sName);
    }

    /**
     * When true, the routing methods below and the immutability probe pass the byte length when
     * opening output streams.
     */
    public boolean isLengthRequired()
    {
        return false;
    }

    /**
     * SHA-256 over data[offset, offset + length).
     */
    public byte[] digest(byte[] data, int offset, int length)
    {
        return StringUtil.digest(data, offset, length, HashAlgorithm.SHA256);
    }

    /**
     * CRC-32 over the same range, returned as an unsigned 32-bit value in a long; the bytes
     * "123456789" give 0xCBF43926.
     */
    public long crc32(byte[] data, int offset, int length)
    {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        return crc.getValue();
    }

    public OutputStream getOutputStream(String sParentPath, String sName, long lLength, String sValue) throws CloudException2
    {
        return getOutputStream(sParentPath, sName, lLength);
    }

    /**
     * Only positive positions are refused; zero and negative values fall through to a plain open.
     */
    public OutputStream getOutputStream(String sParentPath, String sName, long lLength, long lPosition) throws CloudException2
    {
        if (lPosition > 0L)
        {
            throw new CloudException2("Non-zero initial position is not supported");
        }
        return getOutputStream(sParentPath, sName, lLength);
    }

    public OutputStream getOutputStream(String sParentPath, String sName, long lLength, String sValue, long lPosition) throws CloudException2
    {
        if (lPosition > 0L)
        {
            throw new CloudException2("Non-zero initial position is not supported");
        }
        return getOutputStream(sParentPath, sName, lLength, sValue);
    }

    /**
     * Delegates with the three option flags defaulted to false, false, true and no wrapper.
     */
    public OutputStream getEncodedOutputStream(String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath, boolean bFlag)
            throws CloudException2
    {
        return getEncodedOutputStream(sFullPath, isZipped, isEncrypted, sTempPath, bFlag, false, false, true, null);
    }

    public OutputStream getEncodedOutputStream(String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath, boolean bFlag,
            boolean bOption1, boolean bOption2, boolean bOption3, OutputStreamWrapper wrapper) throws CloudException2
    {
        return wrapOutputStream(getOutputStream(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), bFlag), sFullPath, isZipped,
                isEncrypted, sTempPath, wrapper);
    }

    public OutputStream getEncodedOutputStream(String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath, long lLength, boolean bFlag,
            boolean bOption1, boolean bOption2, boolean bOption3, OutputStreamWrapper wrapper) throws CloudException2
    {
        return wrapOutputStream(getOutputStream(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), lLength, bFlag), sFullPath,
                isZipped, isEncrypted, sTempPath, wrapper);
    }

    public OutputStream getOutputStream(String sParentPath, String sName, long lLength, boolean bFlag, long lValue) throws CloudException2
    {
        return getOutputStream(sParentPath, sName, lLength);
    }

    /**
     * The wrapper goes nearest the raw stream, encoding next and compression outermost. Written
     * data is therefore compressed, then encoded, then handed to the wrapper.
     */
    protected OutputStream wrapOutputStream(OutputStream output, String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath,
            OutputStreamWrapper wrapper) throws CloudException2
    {
        try
        {
            // The caller's wrapper sees exactly the bytes that reach the raw stream.
            if (wrapper != null)
            {
                output = wrapper.wrap(output);
            }

            try
            {
                // Unzipped output is returned with at most the caller's wrapper; encryption
                // applies only inside the zipped case.
                if (isZipped)
                {
                    if (isEncrypted)
                    {
                        output = new EncodingOutputStream(output, sTempPath);
                    }
                    // Tells CompressOutputStream whether the path ends in a known compressed
                    // extension.
                    boolean alreadyCompressed = isCompressedFile(sFullPath);
                    output = new CompressOutputStream(output, alreadyCompressed);
                }
                return output;
            }
            catch (Throwable t)
            {
                // A failure while stacking layers closes what was already opened, then rethrows as
                // an IOException that the outer handler turns into a CloudException2.
                output.close();
                throw new IOException(t.getMessage(), t);
            }
        }
        catch (StorageFullException e)
        {
            // Kept ahead of the IOException handler so that it reaches the caller unwrapped rather
            // than as a CloudException2.
            throw e;
        }
        catch (IOException e)
        {
            String msg = "[CloudManager.getOutputStream] Fail to open '" + sFullPath + "'. Error='" + e.getMessage() + "'";
            throw new CloudException2(msg, e);
        }
    }

    /**
     * Routes to the destination manager. A destination that requires a length gets lLength only
     * for plain data, because lLength is the unencoded size. Zipped or encrypted data is opened
     * without a length.
     */
    protected OutputStream getEncodedOutputStream(CloudManager dest, String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath,
            long lLength, boolean bFlag, boolean bOption1, boolean bOption2, boolean bOption3, OutputStreamWrapper wrapper) throws CloudException2
    {
        if (dest.isLengthRequired())
        {
            if (!isZipped && !isEncrypted)
            {
                return dest.getEncodedOutputStream(sFullPath, false, false, sTempPath, lLength, bFlag, bOption1, bOption2, bOption3, wrapper);
            }
            return dest.getEncodedOutputStream(sFullPath, isZipped, isEncrypted, sTempPath, bFlag, bOption1, bOption2, bOption3, wrapper);
        }
        return dest.getEncodedOutputStream(sFullPath, isZipped, isEncrypted, sTempPath, bFlag, bOption1, bOption2, bOption3, wrapper);
    }

    /**
     * The base class has no resumable variant and falls back to the plain encoded stream; back
     * ends with resume support override it.
     */
    public OutputStream getResumableOutputStream(String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath, boolean bFlag,
            boolean bOption1, boolean bOption2, boolean bOption3, OutputStreamWrapper wrapper) throws CloudException2
    {
        return getEncodedOutputStream(sFullPath, isZipped, isEncrypted, sTempPath, bFlag, bOption1, bOption2, bOption3, wrapper);
    }

    public OutputStream getResumableOutputStream(String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath, long lLength,
            boolean bFlag, boolean bOption1, boolean bOption2, boolean bOption3, OutputStreamWrapper wrapper) throws CloudException2
    {
        return getEncodedOutputStream(sFullPath, isZipped, isEncrypted, sTempPath, lLength, bFlag, bOption1, bOption2, bOption3, wrapper);
    }

    /**
     * Same length routing as getEncodedOutputStream(dest, ...), using the resumable entry points.
     */
    protected OutputStream getResumableOutputStream(CloudManager dest, String sFullPath, boolean isZipped, boolean isEncrypted, String sTempPath,
            long lLength, boolean bFlag, boolean bOption1, boolean bOption2, boolean bOption3, OutputStreamWrapper wrapper) throws CloudException2
    {
        if (dest.isLengthRequired())
        {
            if (!isZipped && !isEncrypted)
            {
                return dest.getResumableOutputStream(sFullPath, false, false, sTempPath, lLength, bFlag, bOption1, bOption2, bOption3, wrapper);
            }
            return dest.getResumableOutputStream(sFullPath, isZipped, isEncrypted, sTempPath, bFlag, bOption1, bOption2, bOption3, wrapper);
        }
        return dest.getResumableOutputStream(sFullPath, isZipped, isEncrypted, sTempPath, bFlag, bOption1, bOption2, bOption3, wrapper);
    }

    /**
     * Checks the stored name, which for zipped attributes embeds size and time.
     */
    protected final boolean exists(String sParentPath, FileAttribute fa) throws CloudException2
    {
        return exists(getFullPath(sParentPath, fa));
    }

    /**
     * Splits the path with FileUtil and asks the two-argument form.
     */
    public boolean exists(String sFullPath) throws CloudException2
    {
        return exists(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath));
    }

    public boolean isFile(String sFullPath) throws CloudException2
    {
        return isFile(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath));
    }

    public boolean isDirectory(String sFullPath) throws CloudException2
    {
        return isDirectory(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath));
    }

    /**
     * Renames a file directly after permanently removing any existing target. A directory is moved
     * by creating the target, renaming each child, then permanently deleting the source. Returns
     * false if any child rename returned false.
     */
    public final boolean renameTo(String sFromFullPath, String sToFullPath) throws CloudException2
    {
        if (!exists(sFromFullPath))
        {
            String msg = "[CloudManager.renameTo] sFromFullPath='" + sFromFullPath + "' does not exist";
            throw new CloudException2(msg);
        }

        // The file case hands over to the back end's four-argument renameTo.
        if (isFile(sFromFullPath))
        {
            // The target is removed by type: a file through delete, a directory through
            // deleteTree, both in PERMANENT mode.
            if (exists(sToFullPath))
            {
                if (isFile(sToFullPath))
                {
                    delete(new DeleteOptions(DeleteMode.PERMANENT, null), sToFullPath);
                }
                else
                {
                    deleteTree(new DeleteOptions(DeleteMode.PERMANENT, null), sToFullPath);
                }
                // Confirms the target is gone before renaming, so the rename does not write into
                // leftovers.
                if (exists(sToFullPath))
                {
                    String msg = "[CloudManager.renameTo] sToFullPath='" + sToFullPath + "' should not exist";
                    throw new CloudException2(msg);
                }
            }
            return renameTo(FileUtil.getParentPath(sFromFullPath), FileUtil.getBaseName(sFromFullPath), FileUtil.getParentPath(sToFullPath),
                    FileUtil.getBaseName(sToFullPath));
        }

        // The directory case is built from primitives: create the target, move the children,
        // delete the source.
        createDirectory(sToFullPath);
        boolean success = true;
        FileListIterator iter = listFiles(sFromFullPath);
        if (iter != null)
        {
            try
            {
                String sSeparator = getSeparator();
                while (iter.hasNext())
                {
                    String sName = ((FileAttribute)iter.next()).getName();
                    // &= does not short-circuit, so every child is attempted even after an earlier
                    // one failed.
                    success &= renameTo(sFromFullPath + sSeparator + sName, sToFullPath + sSeparator + sName);
                }
            }
            finally
            {
                iter.release();
            }
        }
        // The source directory is deleted after the loop whatever success holds.
        delete(new DeleteOptions(DeleteMode.PERMANENT, null), sFromFullPath);
        return success;
    }

    /**
     * Single-argument deletes use RECYCLE mode and type UNKNOWN.
     */
    public final boolean delete(String sFullPath) throws CloudException2
    {
        return delete(new DeleteOptions(DeleteMode.RECYCLE, null), sFullPath);
    }

    public final boolean delete(DeleteOptions dos, String sFullPath) throws CloudException2
    {
        return delete(dos, sFullPath, FileType2.UNKNOWN);
    }

    public final boolean delete(String sParentPath, String sName) throws CloudException2
    {
        return delete(new DeleteOptions(DeleteMode.RECYCLE, null), sParentPath, sName);
    }

    public final boolean delete(DeleteOptions dos, String sParentPath, String sName) throws CloudException2
    {
        return delete(dos, sParentPath, sName, FileType2.UNKNOWN);
    }

    public final boolean delete(DeleteOptions dos, String sParentPath, FileAttribute fa) throws CloudException2
    {
        return delete(dos, getFullPath(sParentPath, fa));
    }

    /**
     * Splits with FileUtil before reaching the abstract four-argument form.
     */
    public final boolean delete(DeleteOptions dos, String sFullPath, FileType2 fileType) throws CloudException2
    {
        return delete(dos, FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), fileType);
    }

    /**
     * The single delete primitive that all the delete overloads reach.
     */
    public abstract boolean delete(DeleteOptions dos, String sParentPath, String sName, FileType2 fileType) throws CloudException2;

    /**
     * Passes a null context to the back end's check.
     */
    public boolean checkAccess(String sPath, boolean bFlag) throws AccessDeniedException, CloudException, RemoteAccessException,
            AuthenticationException, CloudException2
    {
        return checkAccess((Object)null, sPath, bFlag);
    }

    public boolean checkAccess(Object context, String sPath, boolean bFlag) throws AccessDeniedException, CloudException, RemoteAccessException,
            AuthenticationException, CloudException2
    {
        return doCheckAccess(context, sPath, bFlag);
    }

    protected abstract boolean doCheckAccess(Object context, String sPath, boolean bFlag) throws AccessDeniedException, CloudException,
            RemoteAccessException, AuthenticationException, CloudException2;

    /**
     * The flag is ignored in the base class.
     */
    public boolean createDirectory(String sDirPath, boolean bFlag) throws CloudException2
    {
        return createDirectory(sDirPath);
    }

    public long getLastModified(String sFullPath) throws CloudException2
    {
        return getLastModified(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath));
    }

    /**
     * -1 marks an unknown time. Only then is the back end asked, using the name built from fa.
     */
    protected final long getLastModified(String sParentPath, FileAttribute fa) throws CloudException2
    {
        long lLastModified = fa.getLastModified();
        if (lLastModified != -1L)
        {
            return lLastModified;
        }
        return getLastModified(getFullPath(sParentPath, fa));
    }

    public boolean isVersioningSupported()
    {
        return false;
    }

    public final void setLastModified(String sFullPath, long lLastModified) throws CloudException2
    {
        setLastModified(FileUtil.getParentPath(sFullPath), FileUtil.getBaseName(sFullPath), lLastModified);
    }

    /**
     * fa is updated before the path is built. A zipped attribute therefore gives a name carrying
     * the new hex time, not the old one.
     */
    protected final void setLastModified(String sParentPath, FileAttribute fa, long lLastModified) throws CloudException2
    {
        fa.setLastModified(lLastModified);
        setLastModified(getFullPath(sParentPath, fa), lLastModified);
    }

    /**
     * When FileUtil finds no parent, the whole path is used as the name.
     */
    public FileAttribute getFileAttribute(String sFullPath) throws DeleteFailedException
    {
        String sParentPath = FileUtil.getParentPath(sFullPath);
        return getFileAttribute(sParentPath, sParentPath != null ? FileUtil.getBaseName(sFullPath) : sFullPath, FileType2.UNKNOWN, false, false);
    }

    public FileAttribute getFileAttribute(String sParentPath, String sName) throws DeleteFailedException
    {
        return getFileAttribute(sParentPath, sName, FileType2.UNKNOWN, false, false);
    }

    protected boolean hasChildren(String sDirPath) throws CloudException2
    {
        return hasChildren(sDirPath, true);
    }

    /**
     * Returns true at the first entry that counts. Ignored entries never count, and recycled
     * entries count only when includeRecycled is set or no retention handler exists. The iterator
     * is released in finally, including on the early return.
     */
    protected boolean hasChildren(String sDirPath, boolean includeRecycled) throws CloudException2
    {
        FileListIterator iter = listFiles(sDirPath);
        if (iter != null)
        {
            try
            {
                while (iter.hasNext())
                {
                    FileAttribute fa = (FileAttribute)iter.next();
                    // Because && binds last, isIgnored always applies; isRecycled is called only
                    // when the first two tests fail.
                    if ((includeRecycled || retentionCtrl == null || !isRecycled(sDirPath, fa.getName(), fa)) && !isIgnored(sDirPath, fa))
                    {
                        return true;
                    }
                }
            }
            finally
            {
                iter.release();
            }
        }
        return false;
    }

    /**
     * Nothing is ignored by default; back ends override this to hide housekeeping entries.
     */
    protected boolean isIgnored(String sDirPath, FileAttribute fa)
    {
        return false;
    }

    /**
     * Non-recursive listing without reloading the cache.
     */
    public FileListIterator listFiles(String sParentPath)
    {
        return listFiles(sParentPath, false);
    }

    public FileListIterator listFiles(String sParentPath, boolean bReloadCache)
    {
        return listFiles(sParentPath, false, false, bReloadCache, "", null);
    }

    /**
     * Looks up the account type by name; a missing account or an unknown type counts as
     * unsupported.
     */
    private boolean isImmutableSupported()
    {
        IAccessInfo account = getAccount();
        AccountContext accountType = AccountContext.fromName(account != null ? account.getType() : null);
        return accountType != null && accountType.isImmutableSupported();
    }

    /**
     * Probes the destination by writing a one-byte file under "check-immutable/<current year>" and
     * trying to delete it permanently. A refused delete, or an error isImmutableError recognizes,
     * means immutable. A successful delete means not immutable, and other errors are rethrown.
     */
    protected boolean checkCloudImmutable() throws CloudException2
    {
        Calendar now = Calendar.getInstance();
        // The year comes from the local calendar.
        String sDirPath = "check-immutable" + getSeparator() + now.get(Calendar.YEAR);
        if (!ensureDirExistence(sDirPath))
        {
            throw new CloudException2("[CloudManager.checkCloudImmutable] Cannot ensure existence of " + sDirPath);
        }

        String sName = emptyDateFormat.format(now.getTime()) + ".dummy";
        // An existing probe file is reused rather than rewritten.
        if (!isFile(sDirPath, sName))
        {
            OutputStream output;
            // Length-requiring destinations are told the exact size, 1 byte.
            if (isLengthRequired())
            {
                output = getOutputStream(sDirPath, sName, zeroByte.length, false);
            }
            else
            {
                output = getOutputStream(sDirPath, sName, false);
            }

            try
            {
                try
                {
                    output.write(zeroByte);
                }
                finally
                {
                    output.close();
                }
            }
            catch (IOException e)
            {
                throw new CloudException2("[CloudManager.checkCloudImmutable] " + e.getMessage(), e);
            }
        }

        try
        {
            // A delete that returns false without throwing counts as the storage refusing it.
            if (!delete(new DeleteOptions(DeleteMode.PERMANENT, null), sDirPath, sName))
            {
                return true;
            }
            return false;
        }
        catch (Throwable t)
        {
            // Only errors the subclass recognizes as immutability count as an answer; every other
            // failure propagates as CloudException2.
            if (!isImmutableError(t))
            {
                if (t instanceof CloudException2)
                {
                    throw (CloudException2)t;
                }
                throw new CloudException2(t);
            }
            return true;
        }
    }

    /**
     * The base class recognizes no immutability errors; back ends override this.
     */
    protected boolean isImmutableError(Throwable t)
    {
        return false;
    }

    /**
     * Computed once under the lock. If the probe throws, immutable stays null and the next call
     * probes again.
     */
    public synchronized boolean isImmutable() throws CloudException2
    {
        if (immutable == null)
        {
            // Short-circuits, so unsupported accounts never run the remote probe.
            immutable = isImmutableSupported() && checkCloudImmutable();
        }
        return immutable;
    }

    /**
     * True only for accounts that carry a delete policy and have it switched off.
     */
    public boolean isDeleteDisabled()
    {
        IAccessInfo account = getAccount();
        return account instanceof DeletePolicyAccount && !((DeletePolicyAccount)account).isDeleteEnabled();
    }

    public RecycleBin getRetentionCtrl()
    {
        return retentionCtrl;
    }

    /**
     * Can be set once. A second call throws while a handler is set; passing null while none is set
     * leaves the field unset.
     */
    public void setRetentionCtrl(RecycleBin retentionCtrl)
    {
        if (this.retentionCtrl != null)
        {
            throw new RuntimeException("[CloudManager] phyFileRetentionCtrl should only be set once");
        }
        this.retentionCtrl = retentionCtrl;
    }

    /**
     * Without a handler this returns false and does nothing. Handler failures are wrapped with the
     * method name.
     */
    protected boolean recycle(DeleteOptions dos, String sParentPath, String sName, FileAttribute fa) throws CloudException2
    {
        if (retentionCtrl == null)
        {
            return false;
        }

        try
        {
            return retentionCtrl.recycle(dos, sParentPath, sName, fa);
        }
        catch (Throwable t)
        {
            throw new CloudException2("[CloudManager.recycle] " + t.getMessage(), t);
        }
    }

    /**
     * No handler means nothing counts as recycled.
     */
    public boolean isRecycled(String sParentPath, String sName, FileAttribute fa) throws CloudException2
    {
        if (retentionCtrl == null)
        {
            return false;
        }

        try
        {
            return retentionCtrl.isRecycled(sParentPath, sName, fa);
        }
        catch (Throwable t)
        {
            throw new CloudException2("[CloudManager.isRecycled] " + t.getMessage(), t);
        }
    }

    /**
     * Returns null when there is no handler or deletes are disabled; otherwise the handler's
     * result is returned.
     */
    public RecycleCleanupResult deleteOutOfRetentionPeriodRecycledFiles(String sPath, boolean bFlag) throws CloudException2
    {
        if (retentionCtrl != null && !isDeleteDisabled())
        {
            try
            {
                return retentionCtrl.deleteOutOfRetentionPeriodRecycledFiles(sPath, bFlag);
            }
            catch (Throwable t)
            {
                throw new CloudException2("[CloudManager.deleteOutOfRetentionPeriodRecycledFiles] " + t.getMessage(), t);
            }
        }
        return null;
    }

    /**
     * Reverses buildFileName for zipped names and throws CloudException2 for any name that does
     * not fit. Example: once a name like "a.txt.1000.ff" followed by its ending passes the zipped
     * check, it parses to base "a.txt", size 0x1000 = 4096 and lastModified 0xff = 255.
     */
    public FileAttribute parseZipName(String sName) throws CloudException2
    {
        // On macOS the Finder metadata file is accepted as a plain, empty, unzipped file instead
        // of failing the format check.
        if (SystemInfo.isMac && ".DS_Store".equals(sName))
        {
            return new FileAttribute(".DS_Store", FileType2.FILE, 0L, 0L, -1, false, false);
        }

        FileType2 fileType = FileType2.FILE;
        boolean isEncrypted = sName.endsWith("") || sName.endsWith("");
        boolean isZipped = isEncrypted || sName.endsWith("") || sName.endsWith("");
        if (!isZipped)
        {
            throw new CloudException2("[CloudManager.parseZipName] sName '" + sName + "' is not zipped.");
        }

        // Three dots are needed; each missing one produces its own error message.
        int iLastDotIdx = sName.lastIndexOf(".");
        if (iLastDotIdx == -1)
        {
            String msg = "[CloudManager.parseZipName] sName '" + sName + "' is not in correct format. (iLastDotIdx==-1)";
            throw new CloudException2(msg);
        }

        // Searching from one before the previous dot finds the next dot to the left.
        int i2ndLastDotIdx = sName.lastIndexOf(".", iLastDotIdx - 1);
        if (i2ndLastDotIdx == -1)
        {
            String msg = "[CloudManager.parseZipName] sName '" + sName + "' is not in correct format. (i2ndLastDotIdx==-1)";
            throw new CloudException2(msg);
        }

        int i3rdLastDotIdx = sName.lastIndexOf(".", i2ndLastDotIdx - 1);
        if (i3rdLastDotIdx == -1)
        {
            String msg = "[CloudManager.parseZipName] sName '" + sName + "' is not in correct format. (i3rdLastDotIdx==-1)";
            throw new CloudException2(msg);
        }

        // The text between the second-last and last dots is the hex modification time.
        String sLastModified = sName.substring(i2ndLastDotIdx + 1, iLastDotIdx);
        long lLastModified;
        try
        {
            lLastModified = Long.parseLong(sLastModified, 16);
        }
        catch (NumberFormatException e)
        {
            String msg = "[CloudManager.parseZipName] sName '" + sName
                    + "' is not in correct format. (NumberFormatException for sLastModified=" + sLastModified + ")";
            throw new CloudException2(msg);
        }

        // The text between the third-last and second-last dots is the hex size.
        String sFileSize = sName.substring(i3rdLastDotIdx + 1, i2ndLastDotIdx);
        long lFileSize;
        try
        {
            lFileSize = Long.parseLong(sFileSize, 16);
        }
        catch (NumberFormatException e)
        {
            String msg = "[CloudManager.parseZipName] sName '" + sName
                    + "' is not in correct format. (NumberFormatException for sFileSize=" + sFileSize + ")";
            throw new CloudException2(msg);
        }

        // Everything before the third-last dot is the original name, dots included.
        String sBaseName = sName.substring(0, i3rdLastDotIdx);
        return new FileAttribute(sBaseName, fileType, lLastModified, lFileSize, -1, isZipped, isEncrypted);
    }

    /**
     * Case-insensitive suffix match against compressedFileExtensions; null or empty paths are not
     * compressed.
     */
    protected boolean isCompressedFile(String sPath)
    {
        if (sPath != null && sPath.length() != 0)
        {
            // Lowercasing with Locale.US keeps the result independent of the default locale. The
            // extension list must itself be lowercase for a match.
            String sLowerPath = sPath.toLowerCase(Locale.US);
            String[] extensions = CloudManager.compressedFileExtensions;
            for (String sExtension : extensions)
            {
                if (sLowerPath.endsWith(sExtension))
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Writes to standard output and also to the logger at info level, but only when this manager's
     * debug switch is on.
     */
    public void logDebug(String sFunction, String sMessage)
    {
        if (isDebugEnabled())
        {
            String msg = MessageFormatter.formatDebug(sFunction, sMessage);
            System.out.println(msg);
            if (logger != null)
            {
                logger.info(msg);
            }
        }
    }

    /**
     * The exception details are folded into the message through formatErrorMessage, and the stack
     * trace is printed as well.
     */
    public void logDebug(String sFunction, String sMessage, Throwable t)
    {
        if (isDebugEnabled())
        {
            logDebug(sFunction, formatErrorMessage(sMessage, t));
            if (t != null)
            {
                t.printStackTrace();
            }
        }
    }

    /**
     * Per-back-end switch that gates every debug log in this class.
     */
    protected abstract boolean isDebugEnabled();

    public abstract boolean isReady();

    protected final String getSimpleClassName()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * Shows the account type and the configured root path.
     */
    @Override
    public String toString()
    {
        return getAccount().getType() + "(" + getRootedPath("") + ")";
    }

    /**
     * Null by default. updateFileSize needs a subclass that returns a real handler.
     */
    public BaseMapper getCloudHandler()
    {
        return null;
    }

    /**
     * No size limit by default.
     */
    public long getMaxFileSize() throws CloudException2
    {
        return Long.MAX_VALUE;
    }

    /**
     * Null returns false and the empty path counts as existing. An existing path must be a
     * directory, or a path with no attribute; otherwise the method fails. A missing path is
     * created, and the creation result is returned.
     */
    public boolean ensureDirExistence(String sDirPath) throws CloudException2
    {
        if (sDirPath == null)
        {
            return false;
        }

        if ("".equals(sDirPath))
        {
            return true;
        }

        boolean exists = exists(sDirPath);
        if (exists)
        {
            // A null attribute is accepted as a directory.
            FileAttribute fa = getFileAttribute(sDirPath);
            if (fa == null || fa.getType().isDirectory())
            {
                // do nothing
            }
            else
            {
                throw new CloudException2("[CloudManager.ensureDirExistence] The existing path is not a directory: " + sDirPath);
            }
        }
        else
        {
            exists = createDirectory(sDirPath);
        }
        return exists;
    }

    /**
     * Passes no ListOptions; the caller's reload flag is forwarded.
     */
    public ListFilesTask newListFilesTask(CloudManager bufSrc, String bufSrcPath, String sPrefix, boolean bSingleDir, boolean bRecursive,
            boolean bReloadCache)
    {
        return new ListFilesTask(this, bufSrc, bufSrcPath, sPrefix, bSingleDir, bRecursive, null, bReloadCache);
    }

    /**
     * The default join separator for getFullPath; back ends with another separator override it.
     */
    public String getSeparator()
    {
        return "/";
    }

    public String getPathSeparator()
    {
        return getSeparator();
    }

    /**
     * Alias names that delegate straight to getFullPath and add no behaviour.
     */
    public String joinPath(String sParentPath, String sName)
    {
        return getFullPath(sParentPath, sName);
    }

    public String joinPaths(String sParentPath, String sName)
    {
        return getFullPath(sParentPath, sName);
    }

    public String buildPath(String sParentPath, String sName)
    {
        return getFullPath(sParentPath, sName);
    }

    /**
     * Alias for the full-path getInputStream.
     */
    public InputStream openInputStream(String sFullPath) throws CloudException2
    {
        return getInputStream(sFullPath);
    }

    public InputStream openStream(String sFullPath) throws CloudException2
    {
        return getInputStream(sFullPath);
    }

    public OutputStream openOutputStream(String sFullPath, long lLength, long lPosition) throws CloudException2
    {
        return getOutputStream(sFullPath, lLength, lPosition);
    }

    public OutputStream openOutputStream(String sFullPath, long lLength, String sValue, long lPosition) throws CloudException2
    {
        return getOutputStream(sFullPath, lLength, sValue, lPosition);
    }

    public OutputStream openOutputStream(String sParentPath, String sName) throws CloudException2
    {
        return getOutputStream(getFullPath(sParentPath, sName));
    }

    public OutputStream openOutputStream(String sParentPath, String sName, long lLength, boolean bFlag) throws CloudException2
    {
        return getOutputStream(sParentPath, sName, lLength, bFlag);
    }

    public OutputStream createOutputStreamAt(String sParentPath, String sName, long lLength) throws CloudException2
    {
        return getOutputStream(sParentPath, sName, lLength);
    }

    /**
     * Same rules as ensureDirExistence.
     */
    public boolean mkdirs(String sDirPath) throws CloudException2
    {
        return ensureDirExistence(sDirPath);
    }

    public boolean fileExists(String sParentPath, String sName) throws CloudException2
    {
        return exists(getFullPath(sParentPath, sName));
    }

    public boolean dirExists(String sDirPath) throws CloudException2
    {
        return isDirectory(sDirPath);
    }

    /**
     * Default RECYCLE mode through the two-argument delete.
     */
    public boolean deleteFile(String sParentPath, String sName) throws CloudException2
    {
        return delete(sParentPath, sName);
    }

    public boolean deleteRemote(String sParentPath, String sName) throws CloudException2
    {
        return delete(sParentPath, sName);
    }

    public long removeDirectory(String sParentPath, String sName) throws CloudException2
    {
        return deleteTree(sParentPath, sName);
    }

    public long deleteDirectory(String sDirPath) throws CloudException2
    {
        return deleteTree(sDirPath);
    }

    /**
     * SHA-256, through digest.
     */
    public byte[] computeDigest(byte[] data, int offset, int length)
    {
        return digest(data, offset, length);
    }

    public long computeCrc(byte[] data, int offset, int length)
    {
        return crc32(data, offset, length);
    }

    public long computeChecksum(byte[] data, int offset, int length)
    {
        return crc32(data, offset, length);
    }

    /**
     * Both aliases return the logger given at construction.
     */
    public ProgressListener2 getProgressListener()
    {
        return getLogger();
    }

    public ProgressListener2 getListener()
    {
        return getLogger();
    }

    /**
     * Accepts null. Otherwise the offset must be at least 0 and the length at least 1, so offset 0
     * with length 0 fails.
     */
    public static void verifySegment(SegmentInfo segment) throws CloudException2
    {
        if (segment == null)
        {
            return;
        }

        String msg = "Verify segment information failed.";

        // The first failing rule is reported, with the actual value added to the message.
        if (segment.getOffset() < 0)
        {
            msg += " Offset must not be less than zero. Actual offset=" + segment.getOffset();
            throw new CloudException2(msg);
        }

        // Length is checked only after the offset passed.
        if (segment.getLength() <= 0)
        {
            msg += " Length must be greater than zero. Actual length=" + segment.getLength();
            throw new CloudException2(msg);
        }
    }

    // -----------------------------------------------------------------------
    // MARK: TransferProgressListener <<< --------------------------------------

    protected ConcurrentHashMap progressListeners = new ConcurrentHashMap<>();

    /**
     * A new listener replaces any earlier one under the same key. ConcurrentHashMap rejects null
     * keys and values, so both must be non-null.
     */
    public void addProgressListener(String key, TransferProgressListener listener)
    {
        progressListeners.put(key, listener);
    }

    public void removeProgressListener(String key)
    {
        progressListeners.remove(key);
    }

    /**
     * Unknown keys are ignored. getProgressInfo is null unless a back end overrides it.
     */
    public void notifyProgress(String key, int progress, String sPathA, long lProcessed)
    {
        TransferProgressListener progressListener = (TransferProgressListener)progressListeners.get(key);
        if (progressListener != null)
        {
            progressListener.onProgress(progress, sPathA, getProgressInfo(), lProcessed);
        }
    }

    /**
     * No progress details by default.
     */
    public TransferProgressInfo getProgressInfo()
    {
        return null;
    }

    // ------------------------------------------------------------------------
    // MARK: Transfer Error Handling >>>
    // ------------------------------------------------------------------------

    public static boolean isFatal(Throwable th)
    {
        // Any fatal class anywhere in the chain makes the whole failure fatal.
        return hasCause(th, fatalExceptionClasses);
    }

    public static Throwable getFatalCause(Throwable th)
    {
        return findCause(th, fatalExceptionClasses);
    }

    public static boolean isRetryable(Throwable th)
    {
        // Retryable exactly when getRetryableCause finds something.
        return getRetryableCause(th) != null;
    }

    public static Throwable getRetryableCause(Throwable th)
    {
        // A listed network exception in the chain wins first.
        Throwable retryException = findCause(th, retryableExceptionClasses);
        if (retryException != null)
        {
            return retryException;
        }
        // an IOException reporting a premature EOF is also retryable
        Throwable ioException = findCause(th, IOException.class);
        // The instanceof test also rejects null when no IOException is in the chain.
        if (ioException instanceof IOException)
        {
            // The match is case-sensitive, and a null message does not match. isPrematureEof
            // compares without regard to case.
            if (StringUtils.containsAny(ioException.getMessage(), new String[] { "Premature EOF" }))
            {
                return ioException;
            }
        }
        return null;
    }

    public static boolean hasCause(Throwable th, Class exceptionClass)
    {
        // Wraps a single class in an array for the array form.
        return hasCause(th, new Class[] { exceptionClass });
    }

    public static boolean hasCause(Throwable th, Class[] exceptionClasses)
    {
        Throwable t = findCause(th, exceptionClasses);
        if (t != null)
        {
            return true;
        }
        return false;
    }

    public static Throwable findCause(Throwable th, Class exceptionClass)
    {
        return findCause(th, new Class[] { exceptionClass });
    }

    /**
     * All chain searches in this class go through ExceptionUtil.findCause.
     */
    public static Throwable findCause(Throwable th, Class[] exceptionClasses)
    {
        return ExceptionUtil.findCause(th, exceptionClasses);
    }

    /**
     * Walks at most 10 links of the cause chain and returns the first CloudException or
     * B2Exception whose status is in statusCodes. Example: an IOException wrapping a
     * CloudException with status 403, checked against {401, 403, 409}, returns the CloudException
     * at depth 1.
     */
    public static Throwable findCauseWithStatus(Throwable th, Integer[] statusCodes)
    {
        Throwable t = th;
        final int MAX_DEPTH = 10;
        int i = 0;
        // A matching status deeper than 10 links is not found.
        while (i < MAX_DEPTH && t != null)
        {
            Integer statusCode = null;
            // check for HTTP Error code
            if (t instanceof CloudException)
            {
                // Status codes come from CloudException and from the Backblaze client's
                // B2Exception; other exception types only move the walk along.
                statusCode = ((CloudException)t).getStatusCode();
            }
            else if (t instanceof B2Exception)
            {
                // B2Exception reports its status through getStatus.
                statusCode = ((B2Exception)t).getStatus();
            }
            if (statusCode != null)
            {
                // Integer.equals compares values, not boxed identity.
                for (Integer statusCodeA : statusCodes)
                {
                    if (statusCode.equals(statusCodeA))
                    {
                        return t;
                    }
                }
            }
            // evaluate the nested exception
            if (t == t.getCause())
            {
                // An exception whose cause is itself would otherwise loop until the depth limit.
                break;
            }
            t = t.getCause();
            i++;
        }
        return null;
    }

    public static boolean isNotRetryable(Throwable th)
    {
        // Anything not recognized as retryable, including a null chain with no matches.
        return !isRetryable(th);
    }

    public static boolean isTransient(Throwable th)
    {
        return isRetryable(th);
    }

    /**
     * True when the stream ended before all of its data arrived (closed connection, broken
     * chunked body, or an IOException that reports a premature EOF).
     */
    public static boolean isPrematureEof(Throwable th)
    {
        // Closed connections and broken chunked bodies count as premature EOF without any message
        // check.
        if (hasCause(th, new Class[] { ConnectionClosedException.class, MalformedChunkCodingException.class }))
        {
            return true;
        }
        Throwable ioException = findCause(th, IOException.class);
        // Matching ignores case, and a null message does not match.
        return ioException != null && StringUtils.containsIgnoreCase(ioException.getMessage(), "Premature EOF");
    }

    public static boolean isCausedBy(Throwable th, Class exceptionClass)
    {
        // Aliases for hasCause.
        return hasCause(th, exceptionClass);
    }

    public static boolean isCausedBy(Throwable th, Class[] exceptionClasses)
    {
        return hasCause(th, exceptionClasses);
    }

    public static boolean isCauseOf(Throwable th, Class[] exceptionClasses)
    {
        return hasCause(th, exceptionClasses);
    }

    public static boolean matchesAny(Throwable th, Class[] exceptionClasses)
    {
        return hasCause(th, exceptionClasses);
    }

    /**
     * The quota failure (destination or host quota exceeded) in the cause chain, null if there is none.
     */
    public static Throwable findQuotaError(Throwable th)
    {
        return findCause(th, quotaExceptionClasses);
    }

    public static Throwable getQuotaException(Throwable th)
    {
        return findQuotaError(th);
    }

    public static Throwable findHttpError(Throwable th, Integer[] statusCodes)
    {
        return findCauseWithStatus(th, statusCodes);
    }

    // ------------------------------------------------------------------------
    // <<< MARK: Transfer Error Handling
    // ------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    // MARK: Character Escape >>>
    // ------------------------------------------------------------------------

    public static String encodeName(String sName)
    {
        // Each character is looked up in illegalCharMap; characters without an entry are copied as
        // they are.
        return encode(illegalCharMap, sName);
    }

    /**
     * Splitting on "/" first keeps the path separators, even though '/' itself has an entry in
     * illegalCharMap.
     */
    public static String encodePath(String sDirPath)
    {
        if (sDirPath == null)
        {
            return null;
        }
        // Each segment is encoded separately, then rejoined with "/".
        String[] sSplitArrayA = StringUtil.split(sDirPath, "/");

        final int iLength = sSplitArrayA.length;
        String[] sEncodePathArrayA = new String[iLength];

        for (int i = 0; i < iLength; i++)
        {
            sEncodePathArrayA[i] = encode(illegalCharMap, sSplitArrayA[i]);
        }
        return StringUtil.join((Object[])sEncodePathArrayA, "/");
    }

    /**
     * Null in gives null out. Each char is autoboxed to Character for the lookup, matching how the
     * maps' keys were stored.
     */
    protected static String encode(LinkedHashMap charMap, String src)
    {
        if (src == null)
        {
            return null;
        }
        StringWriter sw = new StringWriter();

        char[] c = src.toCharArray();

        for (char ci : c)
        {
            // A missing entry means the character is kept.
            String s = (String)charMap.get(ci);
            if (s == null)
            {
                sw.write(ci);
            }
            else
            {
                sw.write(s);
            }
        }
        return sw.toString();
    }

    public static String encodeIllegal(String sName)
    {
        return encodeName(sName);
    }

    public static String decodeIllegal(String sValue)
    {
        return decodeName(sValue);
    }

    public static String decodeName(String sValue)
    {
        return decode(illegalCharMap, sValue);
    }

    /**
     * Picks a back-end specific decoder by account type name. Any other type returns the value
     * unchanged, without the generic illegal-character decoding.
     */
    public static String decodeName(String cloudType, String sValue)
    {
        String sValueA = sValue;

        if (AccountContext.Aliyun.name().equals(cloudType))
        {
            sValueA = AliyunManager.decodeName(sValue);
        }
        else if (AccountContext.CTYun.name().equals(cloudType))
        {
            sValueA = CloudDriveClient.decodeName(sValue);
        }
        else if (AccountContext.Wasabi.name().equals(cloudType))
        {
            sValueA = S3Storage.decodeName(sValue);
        }
        else if (AccountContext.Exchange.name().equals(cloudType) || AccountContext.ExchangeServer.name().equals(cloudType))
        {
            sValueA = EwsManager.decodeName(sValue);
        }
        else if (AccountContext.GDrive.name().equals(cloudType))
        {
            sValueA = GDriveManager.decodeName(sValue);
        }
        else if (AccountContext.GCS.name().equals(cloudType))
        {
            sValueA = ObjectNames.decodeName(sValue);
        }
        // Holds the input when no branch matched.
        return sValueA;
    }

    /**
     * At each position, entries are tried in insertion order. The first entry whose value matches
     * the text starting there has its key written, and the rest of the value is skipped; otherwise
     * the character is copied.
     */
    protected static String decode(LinkedHashMap charMap, String src)
    {
        if (src == null)
        {
            return null;
        }

        StringWriter sw = new StringWriter();

        final char[] c = src.toCharArray();

        outer: for (int i = 0; i < c.length; i++)
        {
            // Insertion order decides which value wins when several could match at the same
            // position.
            for (Map.Entry e : (Set<Map.Entry>)charMap.entrySet())
            {
                char replacer = (Character)e.getKey();

                String value = (String)e.getValue();

                boolean match = true;
                // Compares the value character by character against the input from position i.
                for (int j = i, valueIdx = 0; j < c.length && valueIdx < value.length(); j++, valueIdx++)
                {
                    if (c[j] != value.charAt(valueIdx))
                    {
                        match = false;
                        break;
                    }
                }
                if (match)
                {
                    sw.write(replacer);
                    // Skips the rest of the matched value; the loop's own i++ supplies the final
                    // step.
                    i += (value.length() - 1);

                    continue outer;
                }
            }
            // No entry matched, so the character is kept.
            sw.write(c[i]);
        }
        return sw.toString();
    }

    public static String escape(String value)
    {
        // Uses escapeMap; for example "50%" becomes "50%25".
        return encode(escapeMap, value);
    }

    public static String unescape(String value)
    {
        return decode(escapeMap, value);
    }

    // ------------------------------------------------------------------------
    // MARK: Character Escape <<<
    // ------------------------------------------------------------------------

    public static String getBaseName(String sFullPath)
    {
        // Null or empty input is returned as it is. Otherwise a trailing "/" is removed and the
        // text after the last "/" is returned: "a/b/c/" gives "c", and "c" gives "c".
        if (sFullPath == null || "".equals(sFullPath))
        {
            return sFullPath;
        }
        // Removing the trailing slash first makes a directory path yield its own name instead of
        // an empty tail.
        String uploadPath = StringUtil.removeTrailing(sFullPath, "/");
        int iIdx = uploadPath.lastIndexOf("/");
        if (iIdx != -1)
        {
            return uploadPath.substring(iIdx + 1);
        }
        return uploadPath;
    }

    public static String getParentPath(String sFullPath)
    {
        // Same trailing-slash handling: "a/b/c/" gives "a/b".
        if (sFullPath == null || "".equals(sFullPath))
        {
            return sFullPath;
        }
        String uploadPath = StringUtil.removeTrailing(sFullPath, "/");
        int iIdx = uploadPath.lastIndexOf("/");
        if (iIdx != -1)
        {
            return uploadPath.substring(0, iIdx);
        }
        return "";
    }

    /**
     * Builds a one-line description. The source part, when given, reads " from '[type] path'",
     * with the bracketed type only when a type is known. The destination part follows. Example:
     * ("S3", "a/b", null, null) gives "Transfer file from '[S3] a/b'". Returns the empty result
     * when both paths are null.
     */
    public static String formatTransferMessage(String cloudType, String sSrcPath, String destType, String sDestPath)
    {
        if (sSrcPath == null && sDestPath == null)
        {
            return "";
        }

        // The fixed opening is always present once at least one path is given.
        String prefix = "Transfer file";
        if (sSrcPath != null)
        {
            prefix += " from '";
            if (cloudType != null)
            {
                prefix += "[" + cloudType + "] ";
            }
            prefix += sSrcPath + "'";
        }

        if (sDestPath != null)
        {
            prefix += "";
            if (destType != null)
            {
                prefix += "[" + destType + "] ";
            }
            prefix += sDestPath + "'";
        }
        return prefix;
    }

    /**
     * Does nothing when there is no logger or no path at all.
     */
    private static void logTransfer(ProgressListener2 lg, String cloudType, String sSrcPath, String destType, String sDestPath)
    {
        if (lg == null || sSrcPath == null && sDestPath == null)
        {
            return;
        }
        lg.info(formatTransferMessage(cloudType, sSrcPath, destType, sDestPath));
    }

    /**
     * Copies input into a stream opened on srcCM at the path given as sDestParentPath. The option
     * flags are all false and no wrapper is used. The output is closed afterwards; the input is
     * not.
     */
    public void writeStream(CloudManager srcCM, String sDestParentPath, boolean destIsZipped, boolean destIsEncrypted, String sDestTempPath,
            InputStream input, long lLength, boolean newResumeCache) throws IOException
    {
        OutputStream output = null;
        if (newResumeCache)
        {
            // newResumeCache picks the resumable routing; both routings pass lLength to
            // length-requiring destinations for plain data.
            output = getResumableOutputStream(srcCM, sDestParentPath, destIsZipped, destIsEncrypted, sDestTempPath, lLength, false, false, false, false,
                    null);
        }
        else
        {
            output = getEncodedOutputStream(srcCM, sDestParentPath, destIsZipped, destIsEncrypted, sDestTempPath, lLength, false, false, false, false,
                    null);
        }
        try
        {
            // The output is closed in finally whether or not the copy fails.
            copyStream(input, output);
        }
        finally
        {
            output.close();
        }
    }

    /**
     * Upload file object using source cloud object and source file attribute.
     */
    public void uploadFile(FileContext2 ctx,
            String sSrcParentPath, FileAttribute srcFA,
            String sDestParentPath, FileAttribute destFA,
            boolean isRecursive, boolean isDirOnly, String sDestTempPath, boolean destIsEncrypted, TransferFileController controller, boolean srcNewListCache)
    throws InvalidNameException, DirectoryOperationException, InterruptedException
    {
        // Uploads one file from local disk to this manager as a single queued TransferTask. Unlike
        // uploadDir, the controller is not reset here, so a controller reused from an earlier run
        // must be reset by the caller first.
        TransferContext ctx2 = new TransferContext(getLocalDiskManager(), this, ctx);
        UploadFileTask task = new UploadFileTask(this, controller);
        taskTracker.addListener(task);
        try
        {
            // Both source layout flags are false; isRecursive and isDirOnly go into the
            // destination layout positions.
            TransferTask tt = new TransferTask(this, ctx2,
                    sSrcParentPath, srcFA,
                    false, false,
                    sDestParentPath, destFA,
                    isRecursive, isDirOnly,
                    sDestTempPath, destIsEncrypted, srcNewListCache, controller);
            concurrencyManager.submit(tt, tt.toString());
            ctx2.waitForCompletion(concurrencyManager);

            controller.waitForCompletion(ctx2, concurrencyManager);

            // Checked after both waits, so the task has finished before its error is read.
            if (controller.error != null)
            {
                throw new DirectoryOperationException(MessageFormatter.format("CloudManager.uploadDir",
                        "Failed to upload directory. Reason = \"" + controller.error.cause.getMessage() + "\""), controller.error.cause);
            }
        }
        finally
        {
            taskTracker.removeListener(task);
        }
    }

    /**
     * Same flow as uploadFile for an index file. It uses an UploadIndexTask listener and passes
     * true as the last flag before the controller.
     */
    public void uploadIndexFile(FileContext2 ctx,
            String sParentPath, FileAttribute itemFA,
            String sDestParentPath, FileAttribute destFA,
            boolean bSingleDir, boolean bRecursive, String sDestTempPath, boolean bBackup, TransferFileController controller, boolean hasDirectiveRing)
    throws InvalidNameException, DirectoryOperationException, InterruptedException
    {
        TransferContext ctx2 = new TransferContext(getLocalDiskManager(), this, ctx);
        UploadIndexTask task = new UploadIndexTask(this, controller);
        taskTracker.addListener(task);
        try
        {
            // The argument order follows the 15-argument TransferTask form that uploadDir also
            // uses.
            TransferTask tt = new TransferTask(this, ctx2,
                    sParentPath, itemFA,
                    false, false,
                    sDestParentPath, destFA,
                    bSingleDir, bRecursive,
                    sDestTempPath, bBackup, hasDirectiveRing,
                    true, controller);
            concurrencyManager.submit(tt, tt.toString());
            ctx2.waitForCompletion(concurrencyManager);

            controller.waitForCompletion(ctx2, concurrencyManager);

            if (controller.error != null)
            {
                throw new DirectoryOperationException(MessageFormatter.format("CloudManager.uploadIndexFile",
                        "Failed to upload index file. Reason = \"" + controller.error.cause.getMessage() + "\""), controller.error.cause);
            }
        }
        finally
        {
            taskTracker.removeListener(task);
        }
    }

    /**
     * No owner check in the base class, which always answers false.
     */
    protected boolean checkOwner(String sOwner) throws CloudException, InvalidNameException
    {
        return false;
    }

    /**
     * Splits the path with FileUtil for the three-argument form.
     */
    public boolean purge(DeleteOptions dos, String sDir) throws CloudException2
    {
        return purge(dos, FileUtil.getParentPath(sDir), FileUtil.getBaseName(sDir));
    }

    /**
     * The base class purges nothing and reports false.
     */
    public boolean purge(DeleteOptions dos, String sDir, String sName) throws CloudException2
    {
        return false;
    }

    /**
     * Streams one file from this manager into the caller's output, which is written but not
     * closed. Every failure, checked ones included, leaves through sneakyThrow with its original
     * type.
     */
    public void downloadSingleFile(String sSrcParentPath, FileAttribute srcFA, boolean isRecursive, boolean isSrcLocal, OutputStream output,
            String sDestPath, String sSrcTempPath, TransferReporter reporter, boolean srcNewResumeCache)
    {
        try
        {
            final String fid = "[CloudManager.downloadSingleFile] ";
            if (isDebugEnabled())
            {
                String msg = MessageFormat.format(fid + "Download single file from SrcDir={0}, SrcName={1} ", sSrcParentPath, srcFA.getName());
                logger.debug(msg);
            }

            String sFullSrcPath = getFullPath(sSrcParentPath, srcFA);

            // Logs the transfer with the destination labelled as the local account type.
            logTransfer(logger, this.getAccount().getType(), sFullSrcPath, AccountContext.Local.name(), sDestPath);

            // Arguments bind by position: isRecursive becomes the zipped flag and isSrcLocal the
            // encrypted flag of the read pipeline.
            InputStream input = getInputStream(this, sSrcParentPath, srcFA, isRecursive, isSrcLocal, srcNewResumeCache, sSrcTempPath);
            if (reporter != null)
            {
                // The reporter wraps the decoded stream, so it counts plain content bytes.
                input = reporter.wrap(input, sFullSrcPath);
            }
            // Holds a copy failure so that a later close failure does not hide it.
            IOException e = null;
            try
            {
                copyStream(input, output);
            }
            catch (IOException e2)
            {
                e = e2;
                throw e2;
            }
            finally
            {
                try
                {
                    input.close();
                }
                catch (IOException e2)
                {
                    // When both the copy and the close fail, the copy failure is the one rethrown.
                    if (e != null)
                    {
                        throw e;
                    }
                    throw e2;
                }
            }

            if (reporter != null)
            {
                // Reported only after a successful copy and close.
                reporter.onCompleted(sFullSrcPath, srcFA, !isRecursive);
            }
        }
        catch (Throwable t)
        {
            // The throw keyword only satisfies the compiler; sneakyThrow itself throws.
            throw sneakyThrow(t);
        }
    }

    /**
     * The path is built with this manager's naming rules, but the stream is opened on srcCM,
     * without a controller or context reference.
     */
    public InputStream getInputStream(CloudManager srcCM, String sSrcParent, FileAttribute srcFA, boolean srcIsZipped, boolean srcIsEncrypted,
            boolean newResumeCache, String sSrcTempPath) throws CloudException2
    {
        return srcCM.getInputStream(getFullPath(sSrcParent, srcFA), srcIsZipped, srcIsEncrypted, newResumeCache, sSrcTempPath, null, null);
    }

    public String encodeUrlPath(String sDirPath)
    {
        return encodeUrlPath(sDirPath, true);
    }

    /**
     * Encodes each non-empty "/" segment and rejoins them with single slashes. Leading and doubled
     * slashes are dropped, and a trailing slash is restored. For "/a//c/" the result is enc(a) +
     * "/" + enc(c) + "/". isURLComponent picks the RFC 3986 encoder over the URL-component
     * encoder.
     */
    public String encodeUrlPath(String sDirPath, boolean isURLComponent)
    {
        if (sDirPath == null)
        {
            return null;
        }
        String delimiter = "/";
        StringBuilder sbA = new StringBuilder();
        int counter = 0;
        // String.split drops trailing empty parts, so the trailing slash is handled separately
        // below.
        for (String sDirA : sDirPath.split(delimiter))
        {
            // Empty segments come from leading or repeated slashes.
            if (sDirA.equals(""))
            {
                continue;
            }
            if (counter > 0)
            {
                sbA.append(delimiter);
            }
            if (isURLComponent)
            {
                sbA.append(Rfc3986Encoder.encode(sDirA));
            }
            else
            {
                sbA.append(TextUtil.encodeUrlComponent(sDirA));
            }
            counter++;
        }
        // Keeps the directory form of the input.
        if (sDirPath.endsWith(delimiter))
        {
            sbA.append(delimiter);
        }
        return sbA.toString();
    }

    /**
     * Defaults to the plain stream; back ends that can seek override it for the resume cache path.
     */
    public InputStream getSeekableInputStream(String sFullPath) throws CloudException2
    {
        return getInputStream(sFullPath);
    }

    /**
     * Reflects the system property read at class load.
     */
    public boolean isRetryDisabled()
    {
        return retryDisabled;
    }

    /**
     * Needs a non-null getCloudHandler, which the base class does not provide. It copies the
     * stored attribute, sets its name and size from the arguments, and stores it again under the
     * parent path.
     */
    public void updateFileSize(String sFileEntryPath, long lFileSize) throws CloudException2
    {
        BaseMapper baseMapper = this.getCloudHandler();

        // The stored attribute is changed through its copy, then written back with putAttribute.
        FileAttribute fileAttr = baseMapper.getAttribute(sFileEntryPath).copy();
        fileAttr.setName(FileUtil.getBaseName(sFileEntryPath));
        fileAttr.setSize(lFileSize);

        // The base name was set on the copy so that the entry is stored under the parent path with
        // its own name.
        baseMapper.putAttribute(FileUtil.getParentPath(sFileEntryPath), fileAttr);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable propagates as it is. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(t)".
        throw (T)thrown;
    }
}
