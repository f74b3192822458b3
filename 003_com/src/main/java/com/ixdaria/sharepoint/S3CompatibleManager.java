/*
 * Connects to an S3-style object store and maps file operations (reading, writing, creating
 * folders, renaming, deleting, looking up attributes and listing) onto signed HTTP requests
 * against the single bucket named in the config. Every request goes through `requestSender`, which
 * is built with the client and signer that the constructor sets up before it checks the
 * connection. Folders are stored as objects whose keys end in "/", and a rename is a server-side
 * copy followed by a delete. After folder creation, renames and deletes, the folder cache assigned
 * at the end of the constructor is patched; when a step fails, the affected parent entries are
 * invalidated instead. Unless the config turns the check off, XML responses first pass through
 * `verifyXmlNamespace` before JAXB unmarshals them.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import jakarta.ws.rs.ProcessingException;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Overrides the `ServiceCloud` hooks further down (trust manager, debug flag, retry test,
 * attribute lookup, listing and entry removal), so the base class reaches this bucket through
 * them.
 */
public class S3CompatibleManager extends ServiceCloud implements CloudProvider
{
	/**
	 * Computed once at class load, so changing either flag later has no effect on `isDebug()` or
	 * on namespace logging.
	 */
	public static final boolean debugEnabled2 = CloudConfig2.debug5 || s3CompatibleDebug;
	/**
	 * Created once and shared; `verifyXmlNamespace` takes a new `DocumentBuilder` from it on every
	 * call.
	 */
	private static final DocumentBuilderFactory documentBuilderFactory = createDocumentBuilderFactory();
	/**
	 * Value sent as the max-keys parameter on every `listFiles` request; it is fixed in the static
	 * block below.
	 */
	private static final int maxKeysPerList;
	/**
	 * Resolves the page size from configuration. Examples: "500" gives 500; "abc" fails to parse
	 * and leaves -1, which gives 1000; "0" or "-5" also gives 1000, because only positive values
	 * are kept.
	 */
	static
	{
		int maxKeys = -1;
		// A null or empty setting skips parsing, so the default of 1000 applies.
		if (s3CompatibleMaxKeys != null && !"".equals(s3CompatibleMaxKeys))
		{
			try
			{
				maxKeys = Integer.parseInt(CloudConfig2.s3CompatibleMaxKeys);
			}
			catch (NumberFormatException nfe)
			{
				// Fall through
			}
		}
		maxKeysPerList = maxKeys > 0 ? maxKeys : 1000;
	}
	
	/**
	 * Connection settings read through `getConfig()`: bucket name, location, signature version,
	 * trust-all flag and the namespace-check switch.
	 */
	protected CloudConfig3 config;
	/**
	 * Created by `getCloudFileOperations` at the start of the constructor and handed to
	 * `requestSender`, so it must exist before the sender is built.
	 */
	protected CachedCloudRetryController signer;
	protected volatile Boolean cachedFlag = null;
	/**
	 * Every HTTP request in this class goes through this sender; it holds the client, config and
	 * signer it was built with.
	 */
	private final S3CompatibleService requestSender;
	/**
	 * Used by `resolveFileAttribute` to look up attributes by path.
	 */
	private final S3CompatibleCloudService attributeCache;
	
	/**
	 * Builds the shared factory with DOCTYPE declarations, XInclude and entity expansion disabled
	 * for parsing server responses.
	 */
	private static DocumentBuilderFactory createDocumentBuilderFactory()
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			// Responses from the server must not resolve DTDs or external entities
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException e)
		{
			// the parser does not support this feature
		}
		// These two settings are applied even when the feature above was rejected and only the
		// catch ran.
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}
	
	/**
	 * Order matters here: the signer, then the config, then the path resolver's back-reference,
	 * then the request sender and attribute service must exist before any request is sent. When
	 * any step fails, `shutdown()` runs before the exception leaves.
	 */
	public S3CompatibleManager(CloudConfig3 config_in, File cacheDir, com.ixdaria.afc.util.ActivityLogger iDS, ProgressListener2 listener, com.ixdaria.afc.io.TransferTracker tracker, boolean createBucket, boolean verifyLocation, boolean isCloudBackedUp) throws CloudException2, SslException
	{
		super(cacheDir, iDS, listener, tracker, new PlaceholderFileAttribute(S3CompatibleManager.class.getSimpleName()));
		
		try
		{
			// Must come before the request sender is built, because `this.signer` is passed into
			// it.
			signer = getCloudFileOperations(isCloudBackedUp);
			// Set before any request, because `createTrustManager` and every request method read
			// `getConfig()`.
			this.config = config_in;
			pathResolver.setManager(this);
			requestSender = new S3CompatibleService(getDefaultClient(), config_in, this.signer);
			attributeCache = new S3CompatibleCloudService(this);
			String tempBucketName = config_in.getBucketName();
			String tempLocation = config_in.getLocation();
			try
			{
				// With either flag set, the bucket itself is probed and maybe created. Otherwise
				// `listBuckets` serves only as a credential check.
				if (verifyLocation || createBucket)
				{
					// Holds the location known to apply. When this constructor creates the bucket,
					// it takes the requested location, so no second lookup is needed.
					String checkedLocation = null;
					// `bucketExists` returns false for any non-200 status and for any non-SSL
					// error, so creation is also attempted when the probe itself failed.
					if (!bucketExists(tempBucketName) && createBucket)
					{
						try
						{
							validateBucketName(tempBucketName);
							// A `BucketAlreadyExistsException` from here is swallowed, so a bucket
							// that appeared meanwhile still counts as success.
							createBucketPrivate(tempBucketName, tempLocation);
						}
						catch (BucketAlreadyExistsException balee)
						{
							// bucket already exists
						}
						checkedLocation = tempLocation;
					}
					// Location verification is skipped entirely when the configured location is
					// null or empty.
					if (verifyLocation && tempLocation != null && !"".equals(tempLocation))
					{
						if (checkedLocation == null)
						{
							try
							{
								checkedLocation = getBucketLocation(tempBucketName);
								// For an `S3Location` config, an empty `LocationConstraint` is
								// read as the default region "us-east-1".
								if (checkedLocation == null && config instanceof S3Location)
								{
									checkedLocation = "us-east-1";
								}
							}
							catch (AuthenticationException2 ae)
							{
								// Rethrown unchanged so the broader catch below cannot swallow it.
								throw ae;
							}
							catch (CloudException2 t)
							{
								// Only an SSL cause is propagated. Any other cloud error leaves
								// `checkedLocation` null, and the comparison below then fails with
								// a mismatch. Example: configured "eu-west-1" with a failed lookup
								// throws `BucketMismatchException(bucket, null)`.
								SslException sslException = (SslException)ExceptionUtil.findAssociatedException(t, SslException.class);
								if (sslException != null)
								{
									throw sslException;
								}
							}
						}
						// Exact string comparison. Example: configured "eu-west-1" against a
						// returned "us-east-1" raises a mismatch.
						if (!tempLocation.equals(checkedLocation))
						{
							throw new BucketMismatchException(tempBucketName, checkedLocation);
						}
					}
				}
				else
				{
					try
					{
						// The bucket list is discarded; only whether the call throws matters.
						listBuckets();
					}
					catch (AuthenticationException2 ae)
					{
						throw ae;
					}
					catch (Throwable t)
					{
						// Failures that are neither authentication nor SSL are ignored here, so
						// the login continues.
						SslException sslException = (SslException)ExceptionUtil.findAssociatedException(t, SslException.class);
						if (sslException != null)
						{
							throw sslException;
						}
					}
				}
			}
			catch (CloudException2 ve)
			{
				// Cloud exceptions pass through unchanged to the outer handler, which shuts down
				// and rethrows.
				throw ve;
			}
			catch (Exception e)
			{
				// An SSL failure with no certificates becomes "SSL is not supported"; with
				// certificates, the first one is reported in an `SslCertificateException`.
				SslException sslException = (SslException)ExceptionUtil.findAssociatedException(e, SslException.class);
				if (sslException != null)
				{
					X509Certificate[] certs = sslException.getCertificates();
					if (certs == null || certs.length == 0)
					{
						throw new AuthenticationException2("SSL is not supported.", e);
					}
					else
					{
						throw new SslCertificateException(certs[0], e);
					}
				}
				
				String errorMsg = "Failed to login to S3Compatible, "
						+ "(" + e.getClass().getSimpleName() + ": "
						+ e.getMessage() + ")";
				if (isDebug())
				{
					e.printStackTrace();
				}
				// Every remaining non-cloud failure is reported as an authentication failure, with
				// the exception class and message added to the text.
				throw new AuthenticationException2(errorMsg, e);
			}
			
			if (cloudInfo)
			{
				String accessKey = config_in.getAccessKey();
				System.out.println("Login successfully, AccessKey: " + accessKey);
			}
			
			// The folder cache is created only after the connection check succeeds. Methods that
			// use `cache` assume this constructor has completed.
			cache = new S3CompatibleFolderIteratorFactory(this, this, S3CompatibleFileAttribute.class, false); // initialize the folder cache
		}
		catch (CloudException2 be)
		{
			// Releases whatever the base class and client set up before the exception propagates.
			shutdown();
			throw be;
		}
		catch (Throwable t)
		{
			shutdown();
			// Non-cloud throwables are wrapped so callers only see `CloudException2`.
			throw new CloudException2("Failed to create S3CompatibleManager. Error=" + ErrorFormatter.format(t, true), t);
		}
	}
	
	/**
	 * An empty name passes without a check. Otherwise the regex needs a lowercase letter or digit
	 * at both ends and 1 to 61 middle characters of lowercase letters, digits or hyphens, so 3 to
	 * 63 in all. Examples: "my-bucket" passes; "ab" fails, because the middle needs at least one
	 * character; "My_Bucket" and "bucket-" fail.
	 */
	protected void validateBucketName(String bucketName) throws InvalidBucketNameException
	{
		if (!"".equals(bucketName) && !bucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
		{
			String validatedBucketNameRule = "3-63";
			String reason = "Bucket name format error.\n\n"
					+ "Rules for bucket naming:\n"
					+ "\u00BB 1. only contain lowercase letter, number and hyphen\n"
					+ "\u00BB 2. only allow to start and end with lowercase letter or number\n"
					+ "\u00BB 3. bucket name length should be in [" + validatedBucketNameRule + "]";
			// The length rule string is passed along so the exception can report the allowed range
			// separately.
			throw new InvalidBucketNameException(reason, bucketName, validatedBucketNameRule);
		}
	}
	
	/**
	 * Returns the input unchanged when the root element's xmlns attribute equals the S3 2006-03-01
	 * namespace. Otherwise it rewrites that attribute and serializes the document again, so the
	 * text handed to JAXB carries the expected namespace. A missing attribute reads as "" and is
	 * rewritten as well.
	 */
	public static String verifyXmlNamespace(String response) throws IOException, ParserConfigurationException, TransformerException, SAXException
	{
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		StringReader sr = new StringReader(response);
		Document doc = documentBuilder.parse(new InputSource(sr));
		Element docElement = doc.getDocumentElement();
		String xmlNamespaceName = "xmlns";
		// The factory is not namespace-aware by default, so xmlns appears here as a plain
		// attribute. Setting it only changes the namespace once the text is serialized and parsed
		// again.
		String xmlNamespaceValue = docElement.getAttribute(xmlNamespaceName);
		String correctXmlNamespace = "http://s3.amazonaws.com/doc/2006-03-01/";
		if (xmlNamespaceValue.equals(correctXmlNamespace))
		{
			return response;
		}
		
		if (debugEnabled2)
		{
			System.out.println("[S3CompatibleManager.verifyXMLNamespace] Response name space not matched: " + xmlNamespaceValue);
		}
		docElement.setAttribute(xmlNamespaceName, correctXmlNamespace);
		DOMSource source = new DOMSource(doc);
		StringWriter stringWriter = new StringWriter();
		StreamResult streamResult = new StreamResult(stringWriter);
		// A new transformer factory is made on each call that needs a rewrite; the output may
		// include an XML declaration.
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		transformer.transform(source, streamResult);
		String returnXmlString = stringWriter.toString();
		return returnXmlString;
	}
	
	@Override
	public Client getDefaultClient()
	{
		// Builds the client used by `requestSender`; the constructor calls this once.
		return getClient(false, false, false);
	}
	
	@Override
	protected X509TrustManager createTrustManager(List certificateList)
	{
		X509TrustManager trustManager = null;
		
		// When trust-all is set, every server certificate goes to `CertificateTrustManager`;
		// otherwise the base class builds the manager from `certificateList`.
		if (getConfig().isTrustAll())
			trustManager = new CertificateTrustManager();
		else
			trustManager = super.createTrustManager(certificateList);
		
		return trustManager;
	}
	
	public CloudConfig3 getConfig()
	{
		return config;
	}
	
	/**
	 * Of the arguments, only path, recursion, file-only and a `ListOptions.copy` of the options
	 * reach the iterator; the rest are not passed on.
	 */
	protected S3CompatibleFolderIterator newFolderIterator(String path, boolean blnRecursive, boolean blnFileOnly, boolean blnFolderOnly, boolean blnIncludePath, String delimiter, boolean blnWantFileAttr, String sMarker, ListOptions listOptions)
	{
		return new S3CompatibleFolderIterator(this, path, blnRecursive, blnFileOnly, ListOptions.copy(listOptions));
	}
	
	@Override
	public InputStream openFileStream(String parent) throws CloudException2
	{
		// Splits the full path into parent and base name and asks for the checked
		// (`ObjectReader`-based) stream.
		return getInputStream(FileUtil.getParent(parent), FileUtil.getBaseName(parent), true);
	}
	
	@Override
	public InputStream openStream(String sParent, String sName) throws CloudException2
	{
		return getInputStream(sParent, sName, false);
	}
	
	/**
	 * With `blnCheck` the stream wraps an `ObjectReader`; without it, `downloadFile` issues a GET
	 * from offset 0 straight away. The key is the joined path with slashes stripped from both
	 * ends.
	 */
	public InputStream getInputStream(String sParent, String sName, boolean blnCheck) throws CloudException2
	{
		String methodName = "S3CompatibleManager.getInputStream";
		String logPrefix = "[" + methodName + "] ";
		
		String sBucketName = getConfig().getBucketName();
		long debugTakeTime = (performDebug ? System.nanoTime() : 0);
		
		ObjectKey fromKey = new ObjectKey(StringUtil.strip(pathResolver.joinCloudPath(sParent, sName), "/"));
		if (cloudInfo)
		{
			System.out.println(logPrefix + fromKey.getObjectKey());
		}
		
		try
		{
			InputStream is = blnCheck ? new WrappedStream(new ObjectReader(this, sBucketName, fromKey), logger) : downloadFile(sBucketName, fromKey, 0);
			// In cloud-backed-up mode, bytes are also counted into `progressMonitor` and read
			// through a 256 KB buffer. Otherwise only the progress wrapper is added.
			if (isCloudBackedUp())
			{
				com.ixdaria.afc.io.CountingInputStream countingInputStream = new com.ixdaria.afc.io.CountingInputStream(is, progressMonitor);
				ProgressInputStream progressInputStream = new ProgressInputStream(countingInputStream, logger);
				return new com.ixdaria.afc.io.BufferedCloudInputStream(progressInputStream, 256 * 1024); // 256 KB
			}
			else
			{
				return new ProgressInputStream(is, logger);
			}
		}
		catch (CloudException se)
		{
			// A 404 on the exception or on its direct cause becomes `NotAFileException`. The code
			// in the message comes from whichever of the two carried the 404.
			if (se.getHttpCode() == 404 || (se.getCause() instanceof CloudException && ((CloudException)se.getCause()).getHttpCode() == 404))
			{
				CloudException notFound = (se.getHttpCode() == 404) ? se : (CloudException)se.getCause();
				String msg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
				logError(logPrefix, msg, se);
				msg += ", HTTP Code: " + notFound.getHttpCode() + " [" + notFound.getErrorCode() + "], " + notFound.getMessage();
				throw new NotAFileException(msg, se);
			}
			
			String msg = "Failed to getInputStream of file: " + fromKey.getObjectKey();
			logError(logPrefix, msg, se);
			msg += ", HTTP Code: " + se.getHttpCode() + " [" + se.getErrorCode() + "], " + se.getMessage();
			throw new CloudException2(msg, se);
		}
		catch (Exception e)
		{
			String msg = "Failed to getInputStream of file: " + fromKey.getObjectKey() + ", "
					+ "(" + e.getClass().getSimpleName() + ": "
					+ e.getMessage() + ")";
			logError(logPrefix, msg, e);
			msg = logPrefix + msg;
			throw new CloudException2(msg, e);
		}
		finally
		{
			// Runs on both success and failure, so the time logged includes failed attempts.
			if (performDebug)
			{
				debugTakeTime = (System.nanoTime() - debugTakeTime);
				System.out.println(logPrefix + "takes " + (debugTakeTime / 1000000L) + "ms to complete.");
			}
		}
	}
	
	@Override
	public OutputStream openOutputStreamWithSize(String parent, boolean blnCheckRestore, boolean blnCheckChecksum, String sChecksum, long tempFileSize, boolean blnRenameTempFile, boolean blnCheckBusy, boolean blnComputeChecksum, boolean blnDeleteFile, ProgressListener3 listener) throws CloudException2
	{
		String newSParent = FileUtil.getParent(parent);
		String sName = FileUtil.getBaseName(parent);
		
		// `tempFileSize` is passed as the core's `pos` argument. Only `blnDeleteFile` reaches the
		// core; the checksum and restore flags go to `wrapOutputStream`.
		OutputStream os_raw = openOutputStreamCore(newSParent, sName, tempFileSize, blnDeleteFile, null);
		
		return wrapOutputStream(os_raw, parent, blnCheckRestore, blnCheckChecksum, sChecksum, listener);
	}
	
	@Override
	public OutputStream openOutputStream(String parent, boolean blnCheckRestore, boolean blnCheckChecksum, String sChecksum, boolean blnCreate, boolean blnCheckBusy, boolean blnComputeChecksum, boolean blnDeleteFile, ProgressListener3 listener) throws CloudException2
	{
		String newSParent = FileUtil.getParent(parent);
		String sName = FileUtil.getBaseName(parent);
		
		// Same as the sized variant, except the position is always 0.
		OutputStream os_raw = openOutputStreamCore(newSParent, sName, 0, blnDeleteFile, null);
		
		return wrapOutputStream(os_raw, parent, blnCheckRestore, blnCheckChecksum, sChecksum, listener);
	}
	
	@Override
	public OutputStream openNewOutputStream(String sParent, String sName) throws CloudException2
	{
		return createOutputStream(sParent, sName, 0, true);
	}
	
	@Override
	public OutputStream openOutputStreamAt(String sParent, String sName, long pos) throws CloudException2
	{
		return openOutputStreamWithTag(sParent, sName, pos, null);
	}
	
	@Override
	public OutputStream openOutputStreamWithTag(String sParent, String sName, long pos, String sTag) throws CloudException2
	{
		// Writes through this path always pass `blnDeleteFile` as true.
		return openOutputStreamCore(sParent, sName, pos, true, sTag);
	}
	
	/**
	 * Returns a pipe that the caller writes into, while an `S3FileUploader` on a separate daemon
	 * thread reads from the same pipe and uploads to the key. Because the thread is a daemon, it
	 * does not keep the JVM alive by itself.
	 */
	public OutputStream openOutputStreamCore(String sParent, String sName, long pos, boolean blnDeleteFile, String sTag) throws CloudException2
	{
		String methodName = "S3CompatibleManager.getOutputStream";
		String logPrefix = "[" + methodName + "] ";
		String sBucketName = getConfig().getBucketName();
		
		// Validates the parent and name before any key is built or any thread is started.
		validatePath("S3CompatibleManager.getOutputStream", sParent, sName);
		
		ObjectKey fromKey = new ObjectKey(StringUtil.strip(pathResolver.joinCloudPath(sParent, sName), "/"));
		if (cloudInfo)
		{
			System.out.println(logPrefix + fromKey.getObjectKey());
		}
		
		// The pipe is shared between the caller and the uploader thread, which both receive this
		// same instance.
		com.ixdaria.afc.io.PipeOutputStream outputStream = new com.ixdaria.afc.io.PipeOutputStream(true);
		S3FileUploader uploader = new S3FileUploader(this, requestSender, sBucketName, fromKey, sName, outputStream, pos, blnDeleteFile, sTag);
		String threadName = "[S3CompatibleManager.UploadTask] " + fromKey.getObjectKey();
		ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
		// The upload thread joins the caller's thread group and is named after the object key for
		// tracing.
		Thread uploadThread = new Thread(threadGroup, uploader, threadName);
		uploadThread.setDaemon(true);
		uploadThread.start();
		return outputStream;
	}
	
	@Override
	public boolean createDirectory(String pathRaw, boolean isCreatingParentDirs) throws CloudException2
	{
		// Recursive creation patches the cache; the direct path only sends the folder PUT.
		return isCreatingParentDirs ? createDirectories(pathRaw) : createDirectoryDirect(pathRaw);
	}
	
	/**
	 * Synchronized on this manager, so direct folder creations do not overlap with each other.
	 * Unlike `createDirectories`, there is no existence check and no cache update; an empty path
	 * returns true without a request.
	 */
	public synchronized boolean createDirectoryDirect(String pathRaw) throws CloudException2
	{
		String methodName = "S3CompatibleManager.mkdirDirectFromCloud";
		String logPrefix = "[" + methodName + "] ";
		
		if (cloudInfo)
		{
			System.out.println(logPrefix + pathRaw);
		}
		final long debugTakeTime = (performDebug ? System.nanoTime() : 0);
		if (pathRaw == null)
		{
			String msg = "Directory cannot be null.";
			logWarn(methodName, msg);
			throw new CloudException2(logPrefix + msg);
		}
		
		if ("".equals(pathRaw))
		{
			return true;
		}
		
		String separator = getPathSeparator();
		// A null resolved path is treated as the bucket root.
		String path = pathResolver.toCloudPath(pathRaw);
		if (path == null)
		{
			path = "";
		}
		
		// Only one trailing separator is removed, for example "a/b/" becomes "a/b"; `createFolder`
		// adds the "/" back.
		if (path.endsWith(separator))
		{
			path = path.substring(0, (path.length() - 1));
		}
		
		ObjectKey folderKey = new ObjectKey(path);
		
		try
		{
			String sBucketName = getConfig().getBucketName();
			
			createFolder(sBucketName, folderKey);
			
			return true;
		}
		catch (CloudException se)
		{
			String msg = "Failed to mkdirs, path: " + pathRaw;
			logError(methodName, msg, se);
			msg += ", HTTP Code: " + se.getHttpCode() + " [" + se.getErrorCode() + "], " + se.getMessage();
			throw new CloudException2(logPrefix + msg, se);
		}
		finally
		{
			if (performDebug)
			{
				long debugTakeTime2 = (System.nanoTime() - debugTakeTime);
				System.out.println(logPrefix + "takes " + (debugTakeTime2 / 1000000L) + "ms to complete.");
			}
		}
	}
	
	/**
	 * Creates the parents first by recursing on the parent path, which ends at "" (returns true),
	 * then PUTs each level's marker. Example: "a/b/c" creates "a/", then "a/b/", then "a/b/c/".
	 * Returns false when a file with the same name already sits at that level.
	 */
	@Override
	public boolean createDirectories(String pathRaw) throws CloudException2
	{
		String methodName = "S3CompatibleManager.mkdirs";
		String logPrefix = "[" + methodName + "] ";
		
		if (cloudInfo)
		{
			System.out.println(logPrefix + pathRaw);
		}
		final long debugTakeTime = (performDebug ? System.nanoTime() : 0);
		if (pathRaw == null)
		{
			String msg = "Directory cannot be null.";
			logWarn(methodName, msg);
			throw new CloudException2(logPrefix + msg);
		}
		
		if ("".equals(pathRaw))
		{
			return true;
		}
		
		String separator = getPathSeparator();
		String path = pathResolver.toCloudPath(pathRaw);
		if (path == null)
		{
			path = "";
		}
		
		if (path.endsWith(separator))
		{
			path = path.substring(0, (path.length() - 1));
		}
		
		String sParent = FileUtil.getParent(path);
		String sName = FileUtil.getBaseName(path);
		if (sParent == null)
		{
			sParent = "";
		}
		
		try
		{
			// A file with the same name blocks the folder. Existing folders are not checked, so
			// they are PUT again.
			if (isFile(sParent, sName))
			{
				return false;
			}
			
			createDirectories(sParent);
			
			// The parent attribute is read before the PUT so its child count can be raised. When
			// the parent is not cached, the increment is skipped.
			S3CompatibleFileAttribute parentFileAttr = (S3CompatibleFileAttribute)cache.get(sParent);
			
			String sBucketName = getConfig().getBucketName();
			
			if (logger != null)
			{
				// Marked before the request, so the logger records the path even if the PUT fails.
				logger.markCreating(path);
			}
			createFolder(sBucketName, new ObjectKey(path));
			if (parentFileAttr != null)
			{
				parentFileAttr.incrementCount();
			}
			
			// The cache entry is built locally: type directory, current time as modification time,
			// size 0.
			S3CompatibleFileAttribute newDirFileAttr = new S3CompatibleFileAttribute(path, sName, FileType2.DIRECTORY, System.currentTimeMillis(), 0, 0);
			cache.put(sParent, newDirFileAttr, true);
			
			return true;
		}
		catch (CloudException se)
		{
			String msg = "Failed to mkdirs, path: " + pathRaw;
			logError(methodName, msg, se);
			msg += ", HTTP Code: " + se.getHttpCode() + " [" + se.getErrorCode() + "], " + se.getMessage();
			throw new CloudException2(logPrefix + msg, se);
		}
		finally
		{
			if (performDebug)
			{
				long debugTakeTime2 = (System.nanoTime() - debugTakeTime);
				System.out.println(logPrefix + "takes " + (debugTakeTime2 / 1000000L) + "ms to complete.");
			}
		}
	}
	
	/**
	 * Moves one object, or one empty folder marker, with copy-then-delete. Returns false when the
	 * source is unknown, the source is a non-empty folder, or the target already exists.
	 * Afterwards the source entry is removed from the cache and a copy of its attribute is
	 * inserted under the destination parent.
	 */
	@Override
	public boolean renameFile(String sFromParent, String sFromName, String sToParent, String sToName) throws CloudException2
	{
		long dTime = (performDebug ? System.nanoTime() : 0);
		String methodName = "S3CompatibleManager.renameTo";
		String logPrefix = "[" + methodName + "] ";
		
		if (cloudInfo)
		{
			System.out.println(logPrefix + "from " + getDisplayPath(sFromParent, sFromName) + " to " + getDisplayPath(sToParent, sToName));
		}
		
		ObjectKey fromKey = new ObjectKey(pathResolver.joinCloudPath(sFromParent, sFromName));
		
		ObjectKey toKey = new ObjectKey(pathResolver.joinCloudPath(sToParent, sToName));
		
		String sSrcParentDir = pathResolver.toCloudPath(sFromParent);
		String sDestParentDir = pathResolver.toCloudPath(sToParent);
		// Null parent directories count as the bucket root, so the invalidation calls below always
		// get a string.
		if (sSrcParentDir == null)
		{
			sSrcParentDir = "";
		}
		if (sDestParentDir == null)
		{
			sDestParentDir = "";
		}
		
		// Check if the destination folder and file name are the same as the source path, return true if they are same
		if (toKey.equals(fromKey))
		{
			String msg = "No need to move as \"ToPath\" is the same as \"FromPath\"";
			logWarn(methodName, msg);
			return true;
		}
		
		// Looked up by the full source path; a cache miss is treated as "not found" and returns
		// false.
		S3CompatibleFileAttribute srcFileAttr = (S3CompatibleFileAttribute)cache.get(fromKey.getPath());
		if (srcFileAttr == null)
		{
			String msg = "Source path return null in getFileAttribute()";
			logWarn(methodName, msg);
			return false;
		}
		if (srcFileAttr.getType() != FileType2.FILE)
		{
			// skip renaming non-empty folders
			if (isFolderNotEmpty(fromKey.getPath()))
			{
				String msg = "Source path is a non-empty directory: " + fromKey.getObjectKey();
				logWarn(methodName, msg);
				return false;
			}
		}
		
		// The target existence check runs only when the destination parent already exists. A
		// missing parent is created instead, and the target is then assumed to be absent.
		if ("".equals(sDestParentDir) || exists(sDestParentDir))
		{
			if (exists(toKey.getPath()))
			{
				String msg = "Target already exists, path: " + toKey.getObjectKey();
				logWarn(methodName, msg);
				return false;
			}
		}
		else
		{
			createDirectories(sDestParentDir);
		}
		
		try
		{
			String sBucketName = getConfig().getBucketName();
			
			boolean isDir = srcFileAttr.getType() != FileType2.FILE;
			// Folders are moved by their marker keys. Example: folder "a/x" copies "a/x/" to
			// "b/x/" and then deletes "a/x/".
			moveFile(sBucketName, isDir ? new ObjectKey(fromKey.getPath() + "/") : fromKey, isDir ? new ObjectKey(toKey.getPath() + "/") : toKey);
			
			S3CompatibleFileAttribute parentFileAttr = srcFileAttr;
			cache.remove(sFromParent, parentFileAttr);
			
			// The new entry keeps the source's type, time, size and attributes, because the copy
			// is not read back.
			S3CompatibleFileAttribute destFileAttr = new S3CompatibleFileAttribute(toKey.getPath(), sToName, srcFileAttr.getType(), srcFileAttr.getLastModified(), srcFileAttr.getSize(), srcFileAttr.getAttributes());
			cache.insert(sToParent, destFileAttr);
			
			return true;
		}
		catch (CloudException se)
		{
			// On failure, both parent listings are invalidated (only once when they are the same)
			// so the next lookup reloads from the server.
			cache.invalidate(sSrcParentDir);
			if (!sDestParentDir.equals(sSrcParentDir))
				cache.invalidate(sDestParentDir);
			
			String msg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
			logError(methodName, msg, se);
			msg += ", HTTP Code: " + se.getHttpCode() + " [" + se.getErrorCode() + "], " + se.getMessage();
			msg = logPrefix + msg;
			throw new CloudException2(msg, se);
		}
		catch (Exception e)
		{
			cache.invalidate(sSrcParentDir);
			if (!sDestParentDir.equals(sSrcParentDir))
				cache.invalidate(sDestParentDir);
			
			String msg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", "
					+ "(" + e.getClass().getSimpleName() + ": "
					+ e.getMessage() + ")";
			logError(methodName, msg, e);
			msg = logPrefix + msg;
			throw new CloudException2(msg, e);
		}
		finally
		{
			if (performDebug)
			{
				long dTime3 = (System.nanoTime() - dTime);
				System.out.println("[S3CompatibleManager.renameTo] takes " + (dTime3 / 1000000L) + "ms to complete.");
			}
		}
	}
	
	/**
	 * Looks up the attribute, refuses the root, marks the path as deleting, then deletes files
	 * directly and only empty folders. `isRetryable2` can report success without sending the
	 * delete unless `force` is set. The cache is updated in `finally`: on success the entry is
	 * removed, otherwise the parent is invalidated.
	 */
	@Override
	public boolean deleteFile(DeleteOptions options, String sParent, String sName, FileType2 type) throws CloudException2
	{
		boolean force = options.isForce();
		String methodName = "S3CompatibleManager.delete";
		String logPrefix = "[" + methodName + "] ";
		long dTime = (performDebug ? System.nanoTime() : 0);
		String pathSeparator = getPathSeparator();
		
		// The key is built from the caller's `sParent` before the null-to-empty substitution,
		// which only affects the cache calls.
		ObjectKey objectKey = new ObjectKey(pathResolver.joinCloudPath(sParent, sName));
		
		if (sParent == null)
			sParent = "";
		
		if (cloudInfo)
		{
			System.out.println(logPrefix + objectKey.getObjectKey());
		}
		
		if (objectKey.getPath() == null)
		{
			String msg = " null file name";
			logWarn(methodName, msg);
			throw new CloudException2(logPrefix + msg);
		}
		
		// An empty path or a bare separator would address the bucket root, so it is rejected.
		if ("".equals(objectKey.getPath()) || pathSeparator.equals(objectKey.getPath()))
		{
			String msg = " empty source file name, " + sName;
			logWarn(methodName, msg);
			throw new CloudException2(logPrefix + msg);
		}
		
		boolean deletedRemote = false;
		try
		{
			// An unknown path returns false before anything is marked as deleting.
			S3CompatibleFileAttribute fileAttr = (S3CompatibleFileAttribute)findAttribute(sParent, sName);
			if (fileAttr == null)
			{
				String msg = "Target path does not exists [" + objectKey.getObjectKey() + "]";
				logWarn(methodName, msg);
				return false;
			}
			logger.markDeleting(objectKey.getPath());
			
			boolean isDirectory = fileAttr.getType() == FileType2.DIRECTORY;
			if (!isDirectory)
			{
				// When not forced and `isRetryable2` returns true, the method reports success
				// without deleting anything.
				if (!force && isRetryable2(options, sParent, sName, fileAttr))
				{
					return true;
				}
				try
				{
					// `deletedRemote` stays false if `deletePath` throws, so the `finally` then
					// invalidates the parent instead of removing the entry.
					deletedRemote = deletePath(objectKey.getPath(), isDirectory);
					return deletedRemote;
				}
				finally
				{
					if (deletedRemote)
					{
						cache.remove(sParent, fileAttr);
					}
					else
					{
						cache.invalidate(sParent);
					}
				}
			}
			
			// Folders that still have cached children are left alone and unmarked, and the call
			// returns false.
			if (fileAttr.getChildCount() > 0)
			{
				logger.unmarkDeleting(objectKey.getPath());
				return false;
			}
			if (!force && isRetryable2(options, sParent, sName, fileAttr))
			{
				return true;
			}
			try
			{
				deletedRemote = deletePath(objectKey.getPath(), isDirectory);
				// A successful folder delete lowers the parent's cached child count, which
				// `createDirectories` raised; a missing parent entry is only logged.
				S3CompatibleFileAttribute parentFileAttr = (S3CompatibleFileAttribute)cache.get(sParent);
				if (parentFileAttr != null)
				{
					parentFileAttr.decrementCount();
				}
				else
				{
					logWarn(methodName, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()");
				}
			}
			finally
			{
				if (deletedRemote)
				{
					cache.remove(sParent, fileAttr);
				}
				else
				{
					cache.invalidate(sParent);
				}
			}
			return deletedRemote;
		}
		catch (CloudException se)
		{
			// A 404 means the object is already gone and is reported as false rather than as an
			// error.
			if (se.getHttpCode() == 404)
			{
				String msg = "target path does not exists [" + objectKey.getObjectKey() + "]";
				logWarn(methodName, msg);
				return false;
			}
			logger.unmarkDeleting(objectKey.getPath());
			String msg = "failed in delete file, path: " + objectKey.getObjectKey() + ", HTTP Code: " + se.getHttpCode() + " [" + se.getErrorCode() + "], " + se.getMessage() + "\n";
			logError(methodName, msg, se);
			msg = logPrefix + msg;
			throw new CloudException2(msg, se);
		}
		catch (Throwable t)
		{
			// Any other failure clears the deleting mark before it is wrapped.
			logger.unmarkDeleting(objectKey.getPath());
			String msg = "failed in delete file, path: " + objectKey.getObjectKey() + ", "
					+ "(" + t.getClass().getSimpleName() + ": "
					+ t.getMessage() + ")";
			logWarn(methodName, msg);
			msg = logPrefix + msg;
			throw new CloudException2(msg, t);
		}
		finally
		{
			if (performDebug)
			{
				long dTime3 = (System.nanoTime() - dTime);
				System.out.println("[S3CompatibleManager.delete] takes " + (dTime3 / 1000000L) + "ms to complete.");
			}
		}
	}
	
	/**
	 * Sends a single DELETE; folders are addressed by their marker key, e.g. "a/b" becomes "a/b/".
	 * It returns true on success, and failures surface only as exceptions. The `cloud` argument is
	 * not used.
	 */
	@Override
	protected boolean removeEntry(Object cloud, String path, boolean isDirectory) throws CloudException, CloudException2
	{
		String sBucketName = getConfig().getBucketName();
		String fileName = isDirectory ? path + "/" : path;
		deleteObject(sBucketName, new ObjectKey(fileName), isDirectory);
		return true;
	}
	
	/**
	 * <p>Lists all buckets.</p>
	 *
	 * @return the list of buckets, or an empty list when there is none
	 */
	public List listBuckets() throws CloudException, AuthenticationException2
	{
		// The constructor relies on this method raising `AuthenticationException2` for bad
		// signatures when it uses the listing as a login probe.
		String logPrefix = "[" + "S3CompatibleManager" + ".getAllBuckets] ";
		String response = null;
		try
		{
			Entity<?> entity = null;
			MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
			// A GET on "/" with no bucket asks the service for every bucket the credentials can
			// see.
			ResponseData res = requestSender.executeAndRead(HttpMethod.GET, null, null, "/", null, null, entity, mediaType, String.class);
			
			// A new JAXB context is built on every call.
			JAXBContext context = JAXBContext.newInstance(GroupHolder.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			
			response = (String)res.getData();
			
			StringReader sr;
			if (!getConfig().skipXmlNamespaceCheck())
			{
				String correctResponse = verifyXmlNamespace(response);
				sr = new StringReader(correctResponse);
			}
			else
			{
				sr = new StringReader(response);
			}
			GroupHolder groupHolder;
			try
			{
				groupHolder = (GroupHolder)unmarshaller.unmarshal(sr);
			}
			finally
			{
				sr.close();
			}
			ValueListHolder valueListHolder = groupHolder.getGroup();
			// A missing group element and an empty or null value list both give a new empty list.
			if (valueListHolder == null)
				return new ArrayList(0);
			else
			{
				List result = valueListHolder.getValues();
				return result == null || result.isEmpty() ? new ArrayList(0) : result;
			}
		}
		catch (CloudException se)
		{
			String code = se.getErrorCode();
			// A signature mismatch means the credentials are wrong, so it is raised as an
			// authentication failure; other cloud errors pass through unchanged.
			if ("SignatureDoesNotMatch".equals(code))
			{
				String msg = "Access denied" + ", HTTP Code: " + se.getHttpCode() + " [" + code + "], " + se.getMessage();
				logError(logPrefix, msg, se);
				throw new AuthenticationException2(msg, se);
			}
			else
			{
				throw se;
			}
		}
		catch (ProcessingException e)
		{
			// Client processing errors (for example connection or SSL failures) are rethrown
			// unwrapped; the constructor searches their cause chain for an SSL exception.
			throw e;
		}
		catch (Throwable t)
		{
			if (t instanceof SAXException)
			{
				// On XML parse failures, the raw response is logged to help diagnose non-standard
				// servers.
				logger.logError("[S3CompatibleManager.getAllBuckets] Failed to parse xml: " + response + " Error stacktrace: " + ErrorFormatter.format(t, true));
			}
			throw new CloudException("[S3CompatibleManager.getAllBuckets] Failed to list all buckets: " + t.getMessage(), t);
		}
	}
	
	/**
	 * <p>Creates a bucket with the private canned ACL.</p>
	 *
	 * @param bucketName is a {@link String} specifying the bucket name to be
	 *                   created
	 * @param location   is a {@link String} specifying the bucket location,
	 *                   or <code>null</code> to send no location
	 *
	 * @see #createBucket(String, String, CannedAcl)
	 */
	private void createBucketPrivate(String bucketName, String location) throws CloudException, CloudException2, BucketAlreadyExistsException, BucketMismatchException, RegionRedirectException
	{
		// Sends the private canned ACL through the `x-amz-acl` header.
		createBucket(bucketName, location, CannedAcl.PRIVATE);
	}
	
	/**
	 * <p>Creates a bucket.</p>
	 *
	 * @param bucketName is a {@link String} specifying the bucket name to be
	 *                   created
	 * @param location   is a {@link String} specifying the bucket location,
	 *                   or <code>null</code> to send no location
	 * @param accessMode is a {@link CannedAcl} specifying the canned ACL sent
	 *                   with the request, or <code>null</code> to send none
	 *
	 * @throws BucketAlreadyExistsException when the <code>bucketName</code> already
	 *                                      exists
	 *
	 * @throws BucketMismatchException      when the bucket location is not
	 *                                      <code>location</code>
	 * @see #createBucketPrivate(String, String)
	 */
	private void createBucket(String bucketName, String location, CannedAcl accessMode) throws CloudException, CloudException2, BucketAlreadyExistsException, BucketMismatchException, RegionRedirectException
	{
		// A non-null location from a first probe means the bucket is reachable, so creation stops
		// with `BucketAlreadyExistsException`. A failed probe or an empty `LocationConstraint`
		// lets the PUT proceed; server codes BucketAlreadyExists or BucketAlreadyOwnedByYou are
		// then mapped to the same exception.
		String bucketLocation = null;
		try
		{
			bucketLocation = getBucketLocation(bucketName);
		}
		catch (CloudException2 t)
		{
			if (isDebug())
			{
				logger.logDebug("[S3CompatibleManager.createBucket] Failed to get bucket location: " + bucketName + " Reason: " + t.getMessage());
			}
		}
		if (isDebug())
		{
			logger.logDebug("[S3CompatibleManager.createBucket] Got bucket location of : " + bucketName + " Location: " + bucketLocation);
		}
		if (bucketLocation != null)
		{
			throw new BucketAlreadyExistsException(bucketName);
		}
		
		HashMap<String, String> parameters = new HashMap<String, String>(4);
		if (accessMode != null)
		{
			// The canned ACL travels in the parameters map as the `x-amz-acl` header value.
			parameters.put("x-amz-acl", accessMode.getHeaderValue());
		}
		Entity<?> entity = null;
		// A region body is sent only when a location is given, and not when the config is an
		// `S3Location` asking for "us-east-1". Example: "eu-west-1" sends a `RegionSetting` XML
		// body; "us-east-1" with an `S3Location` config sends none.
		if (location != null && (!(config instanceof S3Location) || !"us-east-1".equals(location)))
		{
			RegionSetting regionSetting = new RegionSetting(location);
			entity = Entity.xml(regionSetting);
		}
		MediaType mediaType = null;
		try
		{
			// PUT on "/bucket/"; only status 200 counts as created, and the response is always
			// closed.
			Response response = requestSender.executeRequest(HttpMethod.PUT, bucketName, null, "/" + bucketName + "/", parameters, null, entity, mediaType);
			try
			{
				int status = response.getStatus();
				if (status != Response.Status.OK.getStatusCode())
				{
					String errMsg = "[S3CompatibleManager.createBucket] Failed to create bucket named '" + bucketName + "' in location '" + location + "'";
					String errCode = ErrorCode.Undefined.name();
					throw new CloudException(errMsg, status, errCode);
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (RegionRedirectException rre)
		{
			// A redirect to a different region means the bucket exists elsewhere, so it becomes a
			// mismatch. A redirect naming the requested region, or none, is rethrown as is.
			String correctEndpoint = rre.getRegion();
			if (correctEndpoint != null && !correctEndpoint.equals(location))
			{
				throw new BucketMismatchException(bucketName, correctEndpoint, rre);
			}
			throw rre;
		}
		catch (CloudException se)
		{
			String code = se.getErrorCode();
			if ("BucketAlreadyExists".equals(code) || "BucketAlreadyOwnedByYou".equals(code))
			{
				throw new BucketAlreadyExistsException(bucketName);
			}
			throw se;
		}
		catch (Throwable t)
		{
			// Every other failure, including unexpected runtime errors, is wrapped with the bucket
			// name and location.
			String errMsg = "[S3CompatibleManager.createBucket] Failed to create bucket named '" + bucketName + "' in location '" + location + "'";
			throw new CloudException2(errMsg, t);
		}
	}
	
	public String getBucketLocation(String sBucketName) throws CloudException2, AuthenticationException2
	{
		String logPrefix = "[S3CompatibleManager.getBucketLocation] ";
		try
		{
			Entity<?> entity = null;
			MediaType mediaType = null;
			String response = null;
			// GET "/bucket/" with a "location" query key. A non-200 status throws a
			// `CloudException` that the catch below wraps into `CloudException2`, because its code
			// is Undefined rather than SignatureDoesNotMatch.
			ResponseData res = requestSender.executeAndRead(HttpMethod.GET, sBucketName, "", "/" + sBucketName + "/", null, new HashMap<String, Object>()
			{
				{
					put("location", null); // getBucketLocation dont care about value
				}
			}, entity, mediaType, String.class);
			int status = res.getStatus();
			if (status != Response.Status.OK.getStatusCode())
			{
				String errMsg = "[S3CompatibleManager.getBucketLocation] Failed to get bucket location: '" + sBucketName + "'";
				String errCode = ErrorCode.Undefined.name();
				throw new CloudException(errMsg, status, errCode);
			}
			response = (String)res.getData();
			String bucketLocation = null;
			try
			{
				Enumeration i;
				// Stops at the first `LocationConstraint` element and takes the label of its first
				// child. Examples: "<LocationConstraint>eu-west-1</LocationConstraint>" returns
				// "eu-west-1"; an empty element returns null.
				for (i = XmlParser.elements(XmlParser.parse(response)); i.hasMoreElements();)
				{
					TreeNodeImpl node = (TreeNodeImpl)i.nextElement();
					String name = node.getName();
					if (name != null && name.equals("LocationConstraint"))
					{
						Enumeration j = node.getChildren();
						if (j.hasMoreElements())
						{
							TreeNodeImpl l = (TreeNodeImpl)j.nextElement();
							bucketLocation = l.getLabel();
						}
						break;
					}
				}
			}
			catch (VmBackupException e)
			{
				// A parse failure is reported with the raw response, and the catch-all below wraps
				// it again.
				String errMsg = "[S3CompatibleManager.getBucketLocation] Failed in parsing response message: " + response;
				throw new CloudException2(errMsg, e);
			}
			return bucketLocation;
		}
		catch (CloudException se)
		{
			String code = se.getErrorCode();
			// Only a signature mismatch becomes an authentication failure; every other cloud error
			// is reported as a location lookup failure.
			if ("SignatureDoesNotMatch".equals(code))
			{
				String msg = "Access denied" + ", HTTP Code: " + se.getHttpCode() + " [" + code + "], " + se.getMessage();
				logError(logPrefix, msg, se);
				throw new AuthenticationException2(msg, se);
			}
			else
			{
				String msg = logPrefix + "Failed to get bucket location: '" + sBucketName + "'";
				throw new CloudException2(msg, se);
			}
		}
		catch (Throwable e)
		{
			String msg = logPrefix + "Failed to get bucket location: '" + sBucketName + "'";
			throw new CloudException2(msg, e);
		}
	}
	
	/**
	 * <p>查找 bucket 名稱是否已存在。</p>
	 *
	 * @param sBucketName {@link String} 指定 bucket 名稱。
	 *
	 * @return 若存在則為 <code>true</code>，沒有則為 <code>false</code>。
	 */
	public boolean bucketExists(String sBucketName) throws SslException
	{
		// Sends HEAD "/bucket/": status 200 gives true, and any other status or any non-SSL error
		// gives false.
		String logPrefix = "[S3CompatibleManager.bucketExists] ";
		try
		{
			Entity<?> entity = null;
			MediaType mediaType = null;
			ResponseData res = requestSender.executeAndRead(HttpMethod.HEAD, sBucketName, "", "/" + sBucketName + "/", null, null, entity, mediaType, String.class);
			int status = res.getStatus();
			if (status == Response.Status.OK.getStatusCode())
			{
				if (isDebug())
				{
					logger.logDebug("[S3CompatibleManager.bucketExists] Bucket exists: " + sBucketName + " response status: " + status);
				}
				return true;
			}
			else
			{
				if (isDebug())
				{
					logger.logDebug("[S3CompatibleManager.bucketExists] Bucket does not exist: " + sBucketName + " response status: " + status);
				}
			}
		}
		catch (Throwable e)
		{
			// SSL problems are rethrown so the constructor can report certificate issues instead
			// of treating the bucket as missing.
			SslException sslException = (SslException)ExceptionUtil.findAssociatedException(e, SslException.class);
			if (sslException != null)
			{
				throw sslException;
			}
			if (isDebug())
			{
				logger.logDebug("[S3CompatibleManager.bucketExists] Failed to check bucket exists: " + sBucketName + " Error stacktrace: " + ErrorFormatter.format(e, true));
			}
		}
		return false;
	}
	
	@Override
	public String normalizePath(String path)
	{
		// V4 signing calls `encodePath` with `true`, every other version with `false`. Every key
		// and prefix sent in a request goes through here.
		if (config.getSignatureVersion() == ProtocolVersion.V4)
		{
			return encodePath(path, true);
		}
		else
		{
			return encodePath(path, false);
		}
	}
	
	private void deleteObject(String sBucketName, ObjectKey objectKey, boolean delChildren) throws CloudException, CloudException2
	{
		// The raw key is kept for error messages; the request uses the encoded form.
		String originalObjectKey = objectKey.getObjectKey();
		String objectKeyStr = normalizePath(originalObjectKey);
		Entity<?> entity = null;
		MediaType mediaType = null;
		Response response = null;
		try
		{
			response = requestSender.executeRequest(HttpMethod.DELETE, sBucketName, objectKeyStr, "/" + sBucketName + "/" + objectKeyStr, null, null, entity, mediaType);
			try
			{
				int status = response.getStatus();
				// Only 204 No Content counts as success, and the response is closed in every case.
				if (status != Response.Status.NO_CONTENT.getStatusCode())
				{
					String errMsg = "[S3CompatibleManager.deleteFile] Failed to delete file named '" + originalObjectKey + "' in bucket '" + sBucketName + "'";
					String errCode = ErrorCode.Undefined.name();
					throw new CloudException(errMsg, status, errCode);
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (CloudException se)
		{
			// Cloud errors keep their HTTP code unchanged, so `deleteFile` can treat a 404 as
			// "already gone".
			throw se;
		}
		catch (Throwable t)
		{
			String errMsg = "[S3CompatibleManager.deleteFile] Failed to delete file named '" + originalObjectKey + "' in bucket '" + sBucketName + "'";
			throw new CloudException2(errMsg, t);
		}
	}
	
	/**
	 * A folder is an object with an empty body whose key ends in "/". Example: key "a/b" is PUT at
	 * "/bucket/a/b/". An empty key targets "/bucket/" with the folder name "/".
	 */
	private void createFolder(String sBucketName, ObjectKey objectKey) throws CloudException, CloudException2
	{
		String oriObjectKey = objectKey.getObjectKey();
		String objectKeyStr = normalizePath(oriObjectKey);
		String folderName = objectKeyStr;
		if (folderName != null && !folderName.endsWith("/"))
		{
			folderName += "/";
		}
		Entity<?> entity = S3CompatibleManager.emptyEntity;
		MediaType mediaType = null;
		Response response = null;
		try
		{
			String objectUri = objectKeyStr.isEmpty() ? "/" + sBucketName + "/" : "/" + sBucketName + "/" + objectKeyStr + "/";
			response = requestSender.executeRequest(HttpMethod.PUT, sBucketName, folderName, objectUri, null, null, entity, mediaType);
			try
			{
				int status = response.getStatus();
				// Only 200 counts as created; the response is closed in `finally`.
				if (status != Response.Status.OK.getStatusCode())
				{
					String errMsg = "[S3CompatibleManager.createFolder] Failed to create folder named '" + oriObjectKey + "' in bucket '" + sBucketName + "'";
					String errCode = ErrorCode.Undefined.name();
					throw new CloudException(errMsg, status, errCode);
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (CloudException se)
		{
			throw se;
		}
		catch (Throwable t)
		{
			String errMsg = "[S3CompatibleManager.createFolder] Failed to create folder named '" + oriObjectKey + "' in bucket '" + sBucketName + "'";
			throw new CloudException2(errMsg, t);
		}
	}
	
	/**
	 * An offset above 0 adds "Range: bytes=offset-" and also accepts 206. Example: offset 1024
	 * sends "bytes=1024-". On a bad status the response is closed here; on success it is handed
	 * open to `ResponseInputStream` for the caller to read.
	 */
	private InputStream downloadFile(String sBucketName, ObjectKey objectKey, long offset) throws CloudException, CloudException2
	{
		String oriObjectKey = objectKey.getObjectKey();
		String objectKeyStr = normalizePath(oriObjectKey);
		Entity<?> entity = null;
		MediaType mediaType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		Response response = null;
		try
		{
			boolean isPartial = offset > 0;
			HashMap<String, String> parameters = null;
			if (isPartial)
			{
				parameters = new HashMap<String, String>();
				parameters.put("Range", "bytes=" + offset + "-");
			}
			response = requestSender.executeRequest(HttpMethod.GET, sBucketName, objectKeyStr, "/" + sBucketName + "/" + objectKeyStr, parameters, null, entity, mediaType);
			int status = response.getStatus();
			if (status != Response.Status.OK.getStatusCode() && !(isPartial && status == Response.Status.PARTIAL_CONTENT.getStatusCode()))
			{
				response.close();
				String errMsg = "[S3CompatibleManager.downloadFile] Failed to download file named '" + oriObjectKey + "' from bucket '" + sBucketName;
				String errCode = ErrorCode.Undefined.name();
				throw new CloudException(errMsg, status, errCode);
			}
			return new ResponseInputStream(response);
		}
		catch (CloudException se)
		{
			throw se;
		}
		catch (Throwable t)
		{
			String errMsg = "[S3CompatibleManager.downloadFile] Failed to download file named '" + oriObjectKey + "' from bucket '" + sBucketName;
			throw new CloudException2(errMsg, t);
		}
	}
	
	/**
	 * Server-side copy: PUT on the destination with an `x-amz-copy-source` header of
	 * "/bucket/encodedSourceKey" and an empty body, so no data passes through this process.
	 */
	private void copySmallFile(String sBucketName, ObjectKey sourceKey, ObjectKey destinationKey) throws CloudException, CloudException2
	{
		String oriSourceKey = sourceKey.getObjectKey();
		String oriDestinationKey = destinationKey.getObjectKey();
		String destinationKeyStr = normalizePath(oriDestinationKey);
		HashMap<String, String> parameters = new HashMap<String, String>(4);
		String copySource = "/" + sBucketName + "/" + normalizePath(oriSourceKey);
		parameters.put("x-amz-copy-source", copySource);
		Entity<?> entity = S3CompatibleManager.emptyEntity;
		MediaType mediaType = null;
		try
		{
			ResponseData dataResponse = requestSender.executeAndRead(HttpMethod.PUT, sBucketName, destinationKeyStr, "/" + sBucketName + "/" + destinationKeyStr, parameters, null, entity, mediaType, String.class);
			int status = dataResponse.getStatus();
			// Only 200 is accepted at the status level; the body is checked next.
			if (status != Response.Status.OK.getStatusCode())
			{
				String errMsg = "[S3CompatibleManager.copySmallFile] Failed to copy file '" + oriSourceKey + "' to '" + oriDestinationKey + "' in bucket '" + sBucketName + "'";
				String errCode = ErrorCode.Undefined.name();
				throw new CloudException(errMsg, status, errCode);
			}
			try
			{
				// The body is parsed as `EmptyOptions` and then discarded. Only whether parsing
				// succeeds matters: a `JAXBException` becomes a `CloudException` carrying the
				// status, its reason phrase and its status family name.
				JAXBContext context = JAXBContext.newInstance(EmptyOptions.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				String s = (String)dataResponse.getData();
				StringReader sr;
				if (!getConfig().skipXmlNamespaceCheck())
				{
					String correctResponse;
					try
					{
						correctResponse = verifyXmlNamespace(s);
						sr = new StringReader(correctResponse);
					}
					catch (Exception e)
					{
						// A namespace rewrite failure becomes `CloudException2` here and is
						// wrapped once more by the catch-all below.
						String errMsg = "[S3CompatibleManager.copySmallFile] Failed to copy file '" + oriSourceKey + "' to '" + oriDestinationKey + "' in bucket '" + sBucketName + "'";
						errMsg += ", (" + e.getClass().getSimpleName() + ") Error = " + e.getMessage();
						throw new CloudException2(errMsg, e);
					}
				}
				else
				{
					sr = new StringReader(s);
				}
				EmptyOptions content;
				try
				{
					content = (EmptyOptions)unmarshaller.unmarshal(sr);
				}
				finally
				{
					sr.close();
				}
			}
			catch (JAXBException jaxbEx)
			{
				Response.StatusType statusType = dataResponse.getStatusInfo();
				throw new CloudException(statusType.getReasonPhrase(), status, statusType.getFamily().name());
			}
		}
		catch (CloudException se)
		{
			throw se;
		}
		catch (Throwable t)
		{
			String errMsg = "[S3CompatibleManager.copySmallFile] Failed to copy file '" + oriSourceKey + "' to '" + oriDestinationKey + "' in bucket '" + sBucketName + "'";
			throw new CloudException2(errMsg, t);
		}
	}
	
	private void moveFile(String sBucketName, ObjectKey sourceKey, ObjectKey destinationKey) throws CloudException, CloudException2
	{
		// If the copy fails, the delete never runs and the source stays; if the delete fails after
		// a copy, both keys exist.
		copySmallFile(sBucketName, sourceKey, destinationKey);
		deleteObject(sBucketName, sourceKey, true); // delete old file
	}
	
	/**
	 * Lists one page under a prefix: "" for the bucket root, otherwise with a trailing "/" (for
	 * example "docs" becomes "docs/"). A marker selects the original listing style; without one,
	 * list-type 2 is used with an optional continuation token. Non-recursive listings add the
	 * delimiter so only direct children come back.
	 */
	ListFilesResult listFiles(String sBucketName, ObjectKey objectKey, String sMarker, boolean recursive, String continuationToken) throws CloudException
	{
		int maxKeys = S3CompatibleManager.maxKeysPerList;
		String oriObjectKey = objectKey.getObjectKey();
		String prefix = oriObjectKey.isEmpty() ? "" : oriObjectKey.endsWith("/") ? oriObjectKey : oriObjectKey + "/";
		String objectKeyStr = normalizePath(prefix);
		// The request path is always the bucket root; the folder is chosen only through the prefix
		// parameter.
		String encodedObjectKey = "/" + sBucketName + "/";
		String response = null;
		try
		{
			HashMap<String, Object> parameters = new HashMap<String, Object>(4);
			parameters.put("max-keys", maxKeys);
			if (!prefix.isEmpty())
			{
				parameters.put("prefix", objectKeyStr);
			}
			if (!recursive)
			{
				parameters.put("delimiter", rootPath);
			}
			if (sMarker != null)
			{
				// The marker and the continuation token are RFC 3986-encoded before being sent as
				// query values.
				parameters.put("marker", Rfc3986Encoder.encode(sMarker));
			}
			else
			{
				parameters.put("list-type", "2");
				if (continuationToken != null)
				{
					parameters.put("continuation-token", Rfc3986Encoder.encode(continuationToken));
				}
			}
			Entity<?> entity = null;
			MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
			ResponseData res = requestSender.executeAndRead(HttpMethod.GET, sBucketName, null, encodedObjectKey, null, parameters, entity, mediaType, String.class);
			
			JAXBContext context = JAXBContext.newInstance(ListFilesResult.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			
			response = (String)res.getData();
			
			StringReader sr;
			if (!getConfig().skipXmlNamespaceCheck())
			{
				String correctResponse = verifyXmlNamespace(response);
				sr = new StringReader(correctResponse);
			}
			else
			{
				sr = new StringReader(response);
			}
			try
			{
				return (ListFilesResult)unmarshaller.unmarshal(sr);
			}
			finally
			{
				sr.close();
			}
		}
		catch (Throwable t)
		{
			// Every failure becomes a `CloudException`; for XML parse errors the raw response is
			// logged first.
			if (t instanceof SAXException)
			{
				logger.logError("[S3CompatibleManager.listFiles] Failed to parse xml: " + response + " Error stacktrace: " + ErrorFormatter.format(t, true));
			}
			throw new CloudException("[S3CompatibleManager.listFiles] Failed to list files, '" + oriObjectKey + "' to bucket=" + sBucketName + ", sPath=" + oriObjectKey + " sMarker=" + sMarker, t);
		}
	}
	
	/**
	 * Sends a HEAD on the key and builds an attribute from the Last-Modified and Content-Length
	 * headers. The type is inferred from the key: a trailing "/" gives a directory, for example
	 * "a/b/" is a directory named by `getBaseName`.
	 */
	S3CompatibleFileAttribute getAttribute(String sBucketName, ObjectKey objectKey) throws CloudException
	{
		String oriObjectKey = objectKey.getObjectKey();
		String objectKeyStr = normalizePath(oriObjectKey);
		Response response = null;
		try
		{
			Entity<?> entity = null;
			MediaType mediaType = MediaType.TEXT_PLAIN_TYPE;
			String objectUri = objectKeyStr.isEmpty() ? "/" + sBucketName + "/" : "/" + sBucketName + "/" + objectKeyStr;
			response = requestSender.executeRequest(HttpMethod.HEAD, sBucketName, objectKeyStr, objectUri, null, null, entity, mediaType);
		}
		catch (Throwable t)
		{
			// Only the request itself is covered here. Status errors below are thrown outside this
			// try, so they are not wrapped again, and the response is closed in `finally`.
			throw new CloudException("[S3CompatibleManager.getAttribute] Failed to get attribute for file, '" + oriObjectKey + "', in bucket=" + sBucketName, t);
		}
		try
		{
			int status = response.getStatus();
			if (status != Response.Status.OK.getStatusCode())
			{
				String errMsg = "[S3CompatibleManager.getAttribute] Failed to get attribute for file, '" + oriObjectKey + "', in bucket=" + sBucketName;
				String errCode = ErrorCode.Undefined.name();
				throw new CloudException(errMsg, status, errCode);
			}
			String lastModifiedKey = "Last-Modified";
			String contentLengthKey = "Content-Length";
			MultivaluedMap headerMap = response.getHeaders();
			String lastModifiedStr = headerMap.getFirst(lastModifiedKey) != null ? headerMap.getFirst(lastModifiedKey).toString() : null;
			// The date uses the HTTP header format in English month and day names and the
			// configured GMT zone, e.g. "Tue, 3 Jun 2008 11:05:30 GMT".
			final long modifiedTime = com.ixdaria.afc.util.LogPrefixProvider.parseDate(lastModifiedStr, "EEE, d MMM yyyy HH:mm:ss z", Locale.US, gmtTimeZone).getTime();
			String contentLengthStr = headerMap.getFirst(contentLengthKey) != null ? headerMap.getFirst(contentLengthKey).toString() : null;
			final long size = Long.parseLong(contentLengthStr);
			String name = FileUtil.getBaseName(objectKey.getPath());
			FileType2 type = objectKey.getPath().endsWith("/") ? FileType2.DIRECTORY : FileType2.FILE;
			return new S3CompatibleFileAttribute(objectKey.getPath(), name, type, modifiedTime, size, 0);
		}
		finally
		{
			response.close();
		}
	}
	
	@Override
	protected boolean isDebug()
	{
		return debugEnabled2;
	}
	
	@Override
	public boolean isParallel()
	{
		// Always true for this provider.
		return true;
	}
	
	/**
	 * <p>Resolves the {@link S3CompatibleFileAttribute} of the given path.</p>
	 *
	 * @param res      is a {@link Object} specifies the result of cache query
	 * @param pathRaw  is a {@link String} specifies the raw path of the file
	 * @param blnCheck is a <code>boolean</code>; when set, a trailing slash is
	 *                 appended to the path
	 *
	 * @return {@link S3CompatibleFileAttribute} specifies the file attribute of
	 * the file path
	 */
	protected S3CompatibleFileAttribute resolveFileAttribute(Object res, String pathRaw, boolean blnCheck) throws CloudException2
	{
		// The cache query result is not used; the path, plus a trailing "/" when the flag is set
		// (e.g. "docs" becomes "docs/"), goes straight to the attribute service.
		String path = !blnCheck ? pathRaw : pathRaw + "/";
		return attributeCache.getFileAttribute(path);
	}
	
	@Override
	protected boolean isRetryable(Throwable t)
	{
		// Searches the whole cause chain. Only a 403 with error code AccessDenied counts as
		// retryable; a 403 with SignatureDoesNotMatch or any 500 does not.
		CloudException se = (CloudException)ExceptionUtil.findAssociatedException(t, CloudException.class);
		if (se != null && se.getHttpCode() == 403)
		{
			return "AccessDenied".equals(se.getErrorCode());
		}
		return false;
	}
	
	@Override
	public ChecksumAlgorithm getChecksumAlgorithm()
	{
		// Signature V2 uses MD5; every other version uses SHA-256.
		if (getConfig().getSignatureVersion() == ProtocolVersion.V2)
		{
			return ChecksumAlgorithm.MD5;
		}
		else
		{
			return ChecksumAlgorithm.SHA256;
		}
	}
	
	@Override
	protected CachedCloudRetryController getCloudFileOperations(boolean isCloudBackedUp)
	{
		// Called from the constructor before `config` is set. Caching is on only when the manager
		// is cloud-backed-up and the cache is not disabled.
		return new CachedCloudRetryController(this, logger, !isCacheDisabled() && isCloudBackedUp);
	}
	
	@Override
	protected FileAttribute getFileAttributeFromCloud(Object cacheResult, String pathRaw, boolean goAttrCache) throws CloudException2
	{
		// `goAttrCache` arrives as the trailing-slash flag of `resolveFileAttribute`, so a true
		// value looks up the folder marker key.
		return resolveFileAttribute(cacheResult, pathRaw, goAttrCache);
	}
	
	@Override
	protected AbstractFileIterator createFileList(String sFromParent, boolean blnRecursive, boolean blnFileOnly, boolean blnFolderOnly, boolean blnIncludePath, String delimiter, boolean blnWantFileAttr, String sMarker, ListOptions listOptions)
	{
		// Every argument is forwarded, but `newFolderIterator` uses only some of them.
		return newFolderIterator(sFromParent, blnRecursive, blnFileOnly, blnFolderOnly, blnIncludePath, delimiter, blnWantFileAttr, sMarker, listOptions);
	}
	
	@Override
	public IAccessInfo getWrapper()
	{
		// The config itself is returned as the access information, so `CloudConfig3` must
		// implement `IAccessInfo`.
		return getConfig();
	}
}
