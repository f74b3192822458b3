/*
 * Connects a cached cloud file system to an S3-compatible object store over REST, signing each
 * request with HMAC-SHA1 and storing folders as marker objects whose keys end in "/". The
 * constructor prepares the security provider and the URL port, then login checks for or creates
 * the bucket named by the access info's top dir, and only after that are the attribute cache and
 * the service adapter built. The file operations (openRead, openOutputStream, mkdirs, copyFile,
 * deleteFile) validate paths, keep the cache in step with the server and call private REST
 * helpers. Each REST helper builds a URL and a resource path and passes them to sendRequest, which
 * adds query parameters, the Date header and an Authorization header from computeSignature, and
 * turns any status of 400 or above into a RestServiceException.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IConstant.S3CompatibleACL;
import com.ixdaria.afc.cloud.IConstant.S3CompatibleErrors;
import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.CertificateTrustManager;
import com.ixdaria.afc.cloud.CertificateNotTrustedExpt;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.WrongBucketLocationExpt;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.RestUtils;
import com.ixdaria.afc.cloud.s3compatible.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.s3compatible.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.s3compatible.entity.CopyObjectResult;
import com.ixdaria.afc.cloud.s3compatible.entity.CreateBucketConfiguration;
import com.ixdaria.afc.cloud.s3compatible.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.s3compatible.entity.ListBucketResult;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.RpsFileRestApi;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.ProfileException;
import com.ixdaria.cbs.XmlNode;
import com.ixdaria.cbs.XmlHelper;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLPeerUnverifiedException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response.StatusType;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import lombok.SneakyThrows;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Cloud storage manager for S3 compatible services
 * 
 */
public class S3CompatibleManager extends AbstractCachedCloudManager implements RpsFileRestApi
{
	/**
	 * Query names that count as sub-resources when signing; only parameters in this list are added
	 * to the signed resource, so parameters such as uploads, uploadId, partNumber, append or
	 * position have to be written into the resource path by the caller, as
	 * initiateMultipartUpload, uploadPart and uploadFile do.
	 */
	private static final String[] SUBRESOURCES = { "acl", "cors", "lifecycle", "policy", "location", "logging", "notification", "replication", "tagging", "versions", "requestPayment", "versioning", "website", "torrent" };

	/**
	 * Set form of SUBRESOURCES for the membership test in computeSignature; it is filled once by
	 * the static block below.
	 */
	private static final Set<String> SUBRESOURCE_SET = new HashSet<String>();

	static
	{
		SUBRESOURCE_SET.addAll(Arrays.asList(SUBRESOURCES));
	}

	/**
	 * Shared parser factory for verifyNamespace, configured once at class load; each call asks it
	 * for a new DocumentBuilder instead of sharing one builder.
	 */
	private static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

	static
	{
		// Reject DOCTYPE declarations so that responses cannot reference external entities
		try
		{
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException e)
		{
			// If the parser does not support the DOCTYPE feature, entity references are at least
			// left unexpanded instead of being substituted into the parsed tree.
			documentBuilderFactory.setExpandEntityReferences(false);
		}
	}

	/**
	 * Returns the XML text unchanged when the root element's xmlns attribute already names the S3
	 * namespace; otherwise it sets that attribute on the root and reserializes the whole document,
	 * so the JAXB unmarshalling that follows always sees the S3 namespace on the root. Parse and
	 * transform failures propagate as checked exceptions to the caller.
	 */
	private static String verifyNamespace(String xml) throws IOException, ParserConfigurationException, TransformerException, SAXException
	{
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		InputSource inputSource = new InputSource(new StringReader(xml));

		Document doc = documentBuilder.parse(inputSource);

		Element rootNode = doc.getDocumentElement();
		String expectedNamespace = "xmlns";
		// getAttribute returns an empty string when the attribute is missing, so a root with no
		// xmlns at all falls through to the rewrite below.
		String sXmlns = rootNode.getAttribute(expectedNamespace);
		if (sXmlns.equals("http://s3.amazonaws.com/doc/2006-03-01/"))
			return xml;

		if (verbose)
			System.out.println("[S3CompatibleManager.verifyXMLNamespace] Response name space not matched: " + sXmlns);

		rootNode.setAttribute(expectedNamespace, "http://s3.amazonaws.com/doc/2006-03-01/");

		DOMSource domSource = new DOMSource(doc);
		StringWriter sw = new StringWriter();
		StreamResult streamResult = new StreamResult(sw);
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		transformer.transform(domSource, streamResult);

		return sw.toString();
	}

	/**
	 * Connection settings used by every request helper: host, port, SSL flag, path or virtual-host
	 * style, bucket (top dir), location and the key pair used for signing. The constructor sets it
	 * before login runs.
	 */
	private AwsCompatibleAccessInfo accessInfo;

	final int bufferSize = IConstant.maxChunkNoLimit;

	/**
	 * Port to put into URLs, or 0 to leave it out when the configured port is the default for the
	 * scheme; buildUrl appends ":port" only when this is non-zero.
	 */
	private int port = 0;

	/**
	 * The order of steps matters. The provider is installed before any signing, accessInfo and
	 * port are set before login because listBuckets, buildUrl and sendRequest read them, and the
	 * cache and service adapter are created only after login succeeds. A failure in the provider
	 * step becomes a CloudException that is thrown through SneakyThrows without a throws clause.
	 */
	@SneakyThrows
	public S3CompatibleManager(AwsCompatibleAccessInfo instanceInfo, File cacheRootFolder, ConcurrencyManager ioManager, CloudEventManager cloudEventManager, Throttle throttle)
	{
		super(instanceInfo, cacheRootFolder, ioManager, cloudEventManager, throttle, new CClosure(S3CompatibleManager.class.getSimpleName()));

		// Pre-load BC provider in Java
		{
			try
			{
				// isAdded ends up true when BC is absent or was just removed for not being first,
				// and false when it is already first, so the provider is inserted at most once.
				boolean isAdded = true;
				String bouncyCastle = "BC";

				// Check if BouncyCastle is en-listed
				Provider securityProvider = Security.getProvider(bouncyCastle);
				if (securityProvider != null)
				{
					// Remove BC if it is not the first provider in the list
					isAdded = false;
					// Security.getProviders() is ordered by preference, so index 0 is the provider
					// consulted first.
					if (!bouncyCastle.equals(Security.getProviders()[0].getName()))
					{
						Security.removeProvider(bouncyCastle);
						isAdded = true;
					}
				}

				// Insert BouncyCastle at the first position of the provider list
				if (isAdded)
				{
					// Position 1 is the highest preference in the provider list. The provider is
					// created from its class name and insertProviderAt is called through
					// reflection, so BouncyCastle only has to be present on the runtime classpath.
					int position = 1;
					Object provider = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").newInstance();
					Method method = Security.class.getDeclaredMethod("insertProviderAt", new Class[]
					{ Provider.class, int.class });
					method.invoke(null, new Object[]
					{ provider, position });
				}
			}
			catch (Throwable e)
			{
				throw new CloudException("[S3CompatibleManager.init] Failed to find BouncyCastle library file. Please add this to your classpath", e);
			}
		}

		accessInfo = instanceInfo;

		// Applies the inherited chunked-encoding size to the HTTP client before the first request
		// is sent.
		getClient().setChunkedEncodingSize(chunkedEncodingSize);

		this.pathResolver.setCloud(this);

		// Example: SSL on port 443 leaves port at 0, so URLs carry no port; SSL on 8443, or plain
		// HTTP on 9000, stores that port and buildUrl appends it.
		if (instanceInfo.isUseSsl())
		{
			if (instanceInfo.getPort() != 443)
				port = instanceInfo.getPort();
		}
		else
		{
			if (instanceInfo.getPort() != 80)
				port = instanceInfo.getPort();
		}

		// Any login failure propagates out of the constructor, so construction never finishes
		// without a bucket that was found or created.
		String sAcc = login();

		if (debugEnabled)
			System.out.println(sAcc);

		this.cache = new CClosure2(this, this, S3CompatibleFileAttribute.class, getRootFolder(), false);

		this.getCachedCloudService(new S3CompatibleCloudServiceAdapter(this));
	}

	/**
	 * Returns a status string on success. It lists all buckets and looks for one named exactly
	 * like the top dir; if none is found it creates that bucket with the configured location and a
	 * private ACL, and otherwise it compares a non-empty configured location with the one the
	 * service reports. A RestServiceException becomes ConnectFailedExpt carrying the HTTP status
	 * and error code. Any other exception whose cause is SSLPeerUnverifiedException becomes
	 * CertificateNotTrustedExpt when a server chain was captured, and everything else becomes
	 * ConnectFailedExpt.
	 */
	@SneakyThrows
	public String login()
	{
		String sDetailPrefix = "[S3CompatibleManager.login] ";

		try
		{
			String sBucketTopDir = accessInfo.getTopDir();
			String sBucketLocation = accessInfo.getLocation();

			// check and create normal bucket
			boolean hasBucket = false;

			// Bucket names are compared exactly, case included.
			for (ListAllMyBucketsResult.Buckets.Bucket bucket : listBuckets())
			{
				if (bucket.getName().equals(sBucketTopDir))
				{
					hasBucket = true;
					break;
				}
			}

			if (!hasBucket)
			{
				// The location is passed as given; a null location creates the bucket without a
				// configuration body.
				createBucket(sBucketTopDir, sBucketLocation);
			}
			else
			{
				// bucket exists, verify its location if one is given
				if (sBucketLocation != null && !"".equals(sBucketLocation))
				{
					// A location response with no value yields null here, which never equals a
					// non-empty configured location, so such a bucket fails the check below.
					String sBucketLocationResult = getBucketLocation2(sBucketTopDir);

					if (verbose)
						System.out.println(sDetailPrefix + "getBucketLocation() return: " + sBucketLocationResult);

					if (!sBucketLocation.equals(sBucketLocationResult))
					{
						throw new WrongBucketLocationExpt(sBucketTopDir, sBucketLocationResult);
					}
				}
			}

			String accessKey = accessInfo.getLoginName();

			return "Login successfully, AccessKey: " + accessKey;
		}
		catch (RestServiceException e)
		{
			String sErrorMsg = sDetailPrefix + "Failed to login to S3Compatible";
			logError(sErrorMsg, sErrorMsg, e);

			sErrorMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			throw new ConnectFailedExpt(sErrorMsg, e);
		}
		catch (Exception e)
		{
			Throwable cause = e.getCause();

			// The cause is inspected because transport errors arrive wrapped; listBuckets rethrows
			// ClientHandlerException unchanged so that its cause is kept.
			if (cause != null && cause instanceof SSLPeerUnverifiedException)
			{
				// This client property holds the trust manager that recorded the server's
				// certificate chain during the handshake; chains[0], the server's own certificate
				// at the head of the chain, is carried in the exception.
				CertificateTrustManager trustManager = (CertificateTrustManager) getClient().getProperties().get("com.ixdaria.afc.cloud.RelaxedTrustManager");
				X509Certificate[] chains = trustManager.getServerChain();

				if (chains != null && chains.length != 0)
				{
					throw new CertificateNotTrustedExpt(chains[0], e);
				}
				else
				{
					throw new ConnectFailedExpt("SSL is not supported.", e);
				}
			}
			String sErrorMsg = "Failed to login to S3Compatible, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			if (verbose)
				e.printStackTrace();

			sErrorMsg = sDetailPrefix + sErrorMsg;
			throw new ConnectFailedExpt(sErrorMsg, e);
		}
	}

	/**
	 * Value for the Host header: the bare host name in path style, or "bucket.host" otherwise. For
	 * example, bucket "b" on host "h" gives "h" or "b.h". The port is never included here.
	 */
	private String buildHost(String sBucketName)
	{
		String hostName;
		if (accessInfo.isPathStyle())
		{
			hostName = accessInfo.getHostName();
		}
		else
		{
			hostName = sBucketName + "." + accessInfo.getHostName();
		}
		return hostName;
	}

	private String getScheme()
	{
		return (accessInfo.isUseSsl() ? "https" : "http");
	}

	private String getBaseUrl()
	{
		String url = buildUrl(null);
		return url;
	}

	private String buildUrl(String sBucketName)
	{
		String url = accessInfo.getHostName();

		if (port != 0)
			url = url + ":" + port;

		if (sBucketName != null)
		{
			if (accessInfo.isPathStyle())
			{
				url = getScheme() + "://" + url + "/" + sBucketName + "/";
			}
			else
			{
				url = getScheme() + "://" + sBucketName + "." + url + "/";
			}
		}
		else
		{
			url = getScheme() + "://" + url + "/";
		}

		return url;

	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	/**
	 * sFileId is not used; listing goes by path inside the top-dir bucket, and the recursion and
	 * file-inclusion flags are handed to the iterator.
	 */
	@Override
	protected FolderIterator<FileAttribute> listByFileId(String sPath, String sFileId, boolean recursive, boolean includeFiles)
	{
		String sTopDir = accessInfo.getTopDir();
		return new S3CompatibleFolderIterator(this, rootFolder, sTopDir, sPath, recursive, includeFiles);
	}

	/**
	 * Returns a stream over the object's body, and the caller owns that stream and should close
	 * it. When sParent is non-null the target must pass isFile; a null parent skips that check.
	 * HTTP errors become CloudException with the status and error code. The timing line prints in
	 * finally, so it covers failed calls too.
	 */
	@Override
	public InputStream openRead(String sParent, String sName) throws CloudException
	{
		String sDebugPrefix = "[S3CompatibleManager.getInputStream] ";
		String bucketName = accessInfo.getTopDir();

		long stime = timingEnabled ? System.nanoTime() : 0;

		if (sParent != null)
		{
			if (!isFile(sParent, sName))
			{
				String sDetailMsg = sDebugPrefix + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
				logInfo(sDebugPrefix, sDetailMsg);
				throw new CloudException(sDetailMsg);
			}
		}

		// validatePathParts joins parent and name into the object key used for the download.
		String sPath = pathResolver.validatePathParts(sParent, sName);

		if (debugEnabled)
			System.out.println(sDebugPrefix + sPath);

		try
		{
			InputStream fileIn = downloadFile(bucketName, sPath);
			// When isAvailable is true the body is read through a ThrottledInputStream on
			// ioManager and a 256 KiB buffer; otherwise the raw response stream is wrapped
			// directly.
			if (isAvailable())
			{
				ThrottledInputStream avIn = new ThrottledInputStream(fileIn, ioManager);
				fileIn = new BufferedInputStream(avIn, 256 * 1024);
			}

			// by default, return a ProgressInputStream with logging notification
			return new ProgressInputStream(fileIn, log);
		}
		catch (RestServiceException e)
		{
			String sErrorMsg = "Failed to getInputStream of file: " + sPath;
			logError(sDebugPrefix, sErrorMsg, e);

			sErrorMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			throw new CloudException(sErrorMsg, e);
		}
		catch (Exception e)
		{
			String sErrorMsg = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logError(sDebugPrefix, sErrorMsg, e);

			sErrorMsg = sDebugPrefix + sErrorMsg;

			throw new CloudException(sErrorMsg, e);
		}
		finally
		{
			if (timingEnabled)
			{
				long etime = System.nanoTime();
				System.out.println(sDebugPrefix + "takes " + ((etime - stime) / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Writing always starts at offset 0.
	 */
	@Override
	public OutputStream openWrite(String sParent, String sName) throws CloudException
	{
		return openOutputStream(sParent, sName, 0);
	}

	/**
	 * Returns at once with the write end of a pipe. The bytes written to it are uploaded by
	 * UploadTask on a separate thread, so this method cannot report upload failures. The only
	 * check here is that the target is not a folder, and that check runs only when sParent is
	 * non-null. lOffset goes to the task unchanged.
	 */
	@Override
	public OutputStream openOutputStream(String sParent, String sName, long lOffset) throws CloudException
	{
		String sDebugPrefix = "[S3CompatibleManager.getOutputStream] ";
		String bucketName = accessInfo.getTopDir();

		if (sParent != null)
		{
			if (isFolder(sParent, sName))
			{
				String sDetailMsg = sDebugPrefix + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
				logInfo(sDebugPrefix, sDetailMsg);
				throw new CloudException(sDetailMsg);
			}
		}

		String sPath = pathResolver.validatePathParts(sParent, sName);

		if (debugEnabled)
			System.out.println(sDebugPrefix + sPath);

		FastPipeOutputStream fastPipeInStream = new FastPipeOutputStream(true);

		// upload the piped data in a background task
		UploadTask uploadTask = new UploadTask(this, bucketName, sPath, sName, fastPipeInStream, lOffset);
		final String sThreadName = "[S3CompatibleManager.UploadTask] " + sPath;
		final ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
		Thread uploadThread = new Thread(threadGroup, uploadTask, sThreadName);
		// As a daemon thread, a pending upload does not keep the JVM running at exit.
		uploadThread.setDaemon(true);
		uploadThread.start();

		return fastPipeInStream;
	}

	/**
	 * Returns true when the folder was created, false when it already exists, and true at once for
	 * an empty path; a null path throws CloudException. Missing ancestors are created first by
	 * recursion, whose return value is ignored. Example: "a/b/c" with nothing present calls
	 * mkdirs("a/b"), then mkdirs("a"), then mkdirs(""), which returns true, and the markers "a/",
	 * "a/b/" and "a/b/c/" are created on the way back. Only RestServiceException is wrapped here.
	 */
	@Override
	@SneakyThrows
	public boolean mkdirs(String sFolderPath)
	{
		String sMethod = "S3CompatibleManager.mkdirs";
		String sDebugPrefix = "[" + sMethod + "] ";

		if (debugEnabled)
			System.out.println(sDebugPrefix + sFolderPath);

		boolean isSuccess = false;
		long stime = timingEnabled ? System.nanoTime() : 0;

		if (sFolderPath == null)
		{
			String sDetailMsg = "directory cannot be null";
			logInfo(sMethod, sDetailMsg);
			throw new CloudException(sDebugPrefix + sDetailMsg);
		}
		else if ("".equals(sFolderPath)) // non-top-dir, sFileName is empty or null
			return true;

		String sSeparator = getSeparator();
		String sPath = pathResolver.normalizePath(sFolderPath);

		if (sPath == null)
			sPath = "";

		// Only one trailing separator is removed, so "a/b/" becomes "a/b" and the split below
		// yields the name "b" instead of an empty name.
		if (sPath.endsWith(sSeparator))
			sPath = sPath.substring(0, sPath.length() - 1);

		String sParent = PlatformFileUtil.getParentPath(sPath);
		String sName = PlatformFileUtil.getLastPathComponent(sPath);

		if (sParent == null)
			sParent = "";

		try
		{
			if (this.exists(sParent, sName))
			{
				return false; // dir already exist
			}

			// if target Parent path does not exits then create the whole structure first.
			mkdirs(sParent);

			// The parent's record is fetched so that its child count can be raised once the folder
			// exists; a parent missing from the cache keeps no count.
			S3CompatibleFileAttribute parentFileAttribute = (S3CompatibleFileAttribute) this.cache.get(sParent);

			createFolder(accessInfo.getTopDir(), sPath);

			if (parentFileAttribute != null)
			{
				parentFileAttribute.incrementCount();
			}
			// The new record uses the local clock as its modification time, not the server's, and
			// has size 0 and CRC 0.
			final S3CompatibleFileAttribute newFileAttr = new S3CompatibleFileAttribute(sPath, sName, FileSystemObjectType.DIRECTORY, System.currentTimeMillis(), 0, 0);
			cache.save(sPath, newFileAttr, true);

			isSuccess = true;
		}
		catch (RestServiceException e)
		{
			String sErrorMsg = "Failed to mkdirs, path: " + sFolderPath;
			logError(sMethod, sErrorMsg, e);

			sErrorMsg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			throw new CloudException(sDebugPrefix + sErrorMsg, e);
		}
		finally
		{
			if (timingEnabled)
			{
				long etime = System.nanoTime();
				System.out.println(sDebugPrefix + "takes " + ((etime - stime) / 1000000) + "ms to complete.");
			}
		}

		return isSuccess;
	}

	/*
	 * Move a file or a folder
	 * 
	 * @parameter sFromParent - Parent path of the path to be moved
	 * 
	 * @parameter sFromName - File name of the path to be moved
	 * 
	 * @parameter sToParent - Parent path of the destination
	 * 
	 * @parameter sToName - File name of the destination
	 */
	@Override
	@SneakyThrows
	public boolean copyFile(String sFromParent, String sFromName, String sToParent, String sToName)
	{
		// Moves rather than copies: the object is copied to the new key and the source key is
		// deleted. Returns true when both paths are the same or the move succeeds, and false when
		// the cache has no record of the source, when the source is a non-empty folder, or when
		// the target exists. A missing target parent is created first. On success the cache drops
		// the source and stores a record for the target; on failure the cached listings of both
		// parents are invalidated, only once if the two are the same.
		long logStartTS = (timingEnabled) ? System.nanoTime() : 0;
		String sMethod = "S3CompatibleManager.renameTo";
		String sDebugPrefix = "[" + sMethod + "] ";
		if (debugEnabled)
			System.out.println(sDebugPrefix + "from " + joinPath(sFromParent, sFromName) + " to " + joinPath(sToParent, sToName));

		@SuppressWarnings("unused")
		boolean bCache = false;
		String sFromPath, sToPath;
		String sFromParentPath = this.pathResolver.normalizePath(sFromParent);
		sFromPath = this.pathResolver.validatePathParts(sFromParent, sFromName);
		String sToParentPath = this.pathResolver.normalizePath(sToParent);
		sToPath = this.pathResolver.validatePathParts(sToParent, sToName);
		if (sFromParentPath == null)
			sFromParentPath = "";
		if (sToParentPath == null)
			sToParentPath = "";

		// Comparing the validated paths ends the call with true before any server request when
		// source and target are the same.
		if (sToPath.equals(sFromPath))
		{
			this.logInfo(sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\"");
			return true;
		}

		FileAttribute fileAttr;
		if ((fileAttr = this.cache.get(sFromPath)) == null)
		{
			this.logInfo(sMethod, "Source path return null in getFileAttribute()");
			return false;
		}
		// Any entry that is not a FILE is treated as a folder, and a single entry from listEntries
		// is enough to refuse, so only empty folders are moved.
		if (fileAttr.getFileSystemObjectType() != FileSystemObjectType.FILE)
		{
			FolderIterator<FileAttribute> iter = this.listEntries(sFromPath);
			boolean isEmpty = true;
			while (iter.hasNext())
			{
				isEmpty = false;
				break;
			}
			if (!isEmpty)
			{
				this.logInfo(sMethod, "Source path is a non-empty directory: " + sFromPath);
				return false;
			}
		}
		// The target's existence is checked only in the else branch, when the target parent is the
		// root or already exists; when the parent has to be created, mkdirs runs and no existence
		// check follows.
		if (sToParentPath != null && !sToParentPath.equals("") && !this.exists2(sToParentPath))
			this.mkdirs(sToParentPath);
		else if (this.exists2(sToPath))
		{
			this.logInfo(sMethod, "Target already exists, path: " + sToPath);
			return false;
		}

		try
		{
			// Folders are stored as marker objects whose key ends in "/", so they move under that key.
			String sKeySuffix = fileAttr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY ? "/" : "";
			moveFile(accessInfo.getTopDir(), sFromPath + sKeySuffix, sToPath + sKeySuffix);

			this.cache.remove(sFromPath);

			// The target record copies the source's modification time, size and CRC instead of
			// asking the server for them.
			S3CompatibleFileAttribute newFileAttr = new S3CompatibleFileAttribute(sToPath, sToName, FileSystemObjectType.FILE, fileAttr.getLastModified(), fileAttr.getSize(), fileAttr.getCrc());
			this.cache.save(sToPath, newFileAttr);
		}
		catch (RestServiceException e)
		{
			// Invalidate all involved path
			this.cache.invalidate(sFromParentPath);
			if (!sToParentPath.equals(sFromParentPath))
				this.cache.invalidate(sToParentPath);

			String sDetails = "Failed in renaming file, " + "sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;

			this.logError(sMethod, sDetails, e);
			if (verbose)
				e.printStackTrace();
			sDetails += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			sDetails = sDebugPrefix + sDetails;
			throw new CloudException(sDetails, e);
		}
		catch (Exception e)
		{
			// Invalidate all involved path
			this.cache.invalidate(sFromParentPath);
			if (!sToParentPath.equals(sFromParentPath))
				this.cache.invalidate(sToParentPath);

			String sDetails = "Failed in renaming file, " + "sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			this.logInfo(sMethod, sDetails);
			if (verbose)
				e.printStackTrace();
			sDetails = sDebugPrefix + sDetails;
			throw new CloudException(sDetails, e);
		}
		finally
		{
			if (timingEnabled)
				System.out.println(sDebugPrefix + "takes " + ((System.nanoTime() - logStartTS) / 1000000) + "ms to complete.");
		}

		return true;
	}

	/**
	 * Returns true after deleting, and false when the target does not exist, when a folder still
	 * has a non-zero cached child count, or when the server answers 404. A null path, an empty
	 * path or a bare separator is refused with CloudException, so the bucket root cannot be
	 * deleted. The log is marked as paused before the server call and resumed on the
	 * non-empty-folder refusal and on errors other than 404. In both branches the finally block
	 * removes the cache entry on success and otherwise invalidates the parent listing.
	 */
	@Override
	@SneakyThrows
	public boolean deleteFile(String sParent, String sName)
	{
		long logStartTS = 0;

		String sMethod = "S3CompatibleManager.delete";
		String sDebugPrefix = "[" + sMethod + "] ";
		logStartTS = (timingEnabled) ? System.nanoTime() : 0;
		String sSeparator = getSeparator();
		String sPath = this.pathResolver.validatePathParts(sParent, sName);

		if (sParent == null)
			sParent = "";

		if (debugEnabled)
			System.out.println(sDebugPrefix + sPath);

		if (sPath == null)
		{
			String sDetailMsg = " null file name";
			logInfo(sMethod, sDetailMsg);
			throw new CloudException(sDebugPrefix + sDetailMsg);
		}
		else if ("".equals(sPath) || sSeparator.equals(sPath)) // trying to delete top dir, sFileName is empty or null
		{
			String sDetailMsg = " empty source file name, " + sName;
			logInfo(sMethod, sDetailMsg);
			throw new CloudException(sDebugPrefix + sDetailMsg);
		}

		boolean isSuccess = true;
		try
		{
			if (!this.exists(sParent, sName))
			{
				this.logInfo(sMethod, "Target path does not exists [" + sPath + "]");
				return false;
			}

			this.log.notifyPaused(sPath);
			boolean bCache = false;
			// exists returned true just before this, so a missing cache record is reported as an
			// error instead of being treated as an absent target.
			S3CompatibleFileAttribute fileAttr = (S3CompatibleFileAttribute) this.cache.get(sPath);
			if (fileAttr == null)
			{
				String sDetailMsg = "Abnormal failure in getting record from cache, path: " + sPath;
				logInfo(sMethod, sDetailMsg);
				sDebugPrefix += sDetailMsg;
				throw new CloudException(sDebugPrefix);
			}

			boolean isFolder = fileAttr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
			if (!isFolder)
			{
				try
				{
					String sTopDir = accessInfo.getTopDir();
					@SuppressWarnings("unused")
					String sLocation = accessInfo.getLocation();

					deleteFile3(sTopDir, sPath);

					// remove the path from cache
					bCache = true;
				}
				finally
				{
					if (bCache)
						this.cache.remove(sPath);
					else
						this.cache.invalidate(sParent);
				}
			}
			else
			{
				// A folder is deleted only when its cached child count is zero; mkdirs raises the
				// parent's count and this method lowers it, which keeps the counts consistent.
				if (fileAttr.getCount() > 0)
				{
					this.log.notifyResumed(sPath);
					return false;
				}

				try
				{
					String sTopDir = accessInfo.getTopDir();
					@SuppressWarnings("unused")
					String sLocation = accessInfo.getLocation();

					// The folder is stored as a marker object whose key has a trailing "/", the
					// same key createFolder writes.
					deleteFile3(sTopDir, sPath + "/");

					bCache = true;

					S3CompatibleFileAttribute parentFileAttribute = (S3CompatibleFileAttribute) this.cache.get(sParent);
					if (parentFileAttribute != null)
					{
						parentFileAttribute.decrementCount();
					}
					else
					{
						this.logInfo(sMethod, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()");
					}
				}
				finally
				{
					if (bCache)
						this.cache.remove(sPath);
					else
						this.cache.invalidate(sParent);
				}
			}
		}
		catch (RestServiceException e)
		{
			// A 404 from the server is reported as false, the same result as a target that was
			// never there.
			if (e.getStatusCode() == 404)
			{
				this.logInfo(sMethod, "target path does not exists [" + sPath + "]");
				return false;
			}

			this.log.notifyResumed(sPath);

			String sDetailMsg = "failed in delete file, path: " + sPath + ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage() + "\n";
			logError(sMethod, sDetailMsg, e);
			sDetailMsg = sDebugPrefix + sDetailMsg;
			throw new CloudException(sDetailMsg, e);
		}
		catch (Exception e)
		{
			this.log.notifyResumed(sPath);

			String sDetailMsg = "failed in delete file, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
			logInfo(sMethod, sDetailMsg);
			sDetailMsg = sDebugPrefix + sDetailMsg;
			throw new CloudException(sDetailMsg, e);
		}
		finally
		{
			if (timingEnabled)
				System.out.println("[S3CompatibleManager.delete] takes " + ((System.nanoTime() - logStartTS) / 1000000) + "ms to complete.");
		}

		return isSuccess;
	}

	/**
	 * Runs the inherited shutdown first and then purges the attribute cache; synchronized so that
	 * concurrent calls run one after the other.
	 */
	@Override
	public synchronized void shutdown()
	{
		super.shutdown();
		cache.purge();
	}

	// API methods

	/**
	 * Get all buckets.
	 *
	 * @return
	 */
	@SneakyThrows
	private List<ListAllMyBucketsResult.Buckets.Bucket> listBuckets() throws RestServiceException
	{
		// Sends GET to the service root with the signed resource "/" and the bare host name as
		// Host, then unmarshals ListAllMyBucketsResult. It returns an empty list, never null, when
		// the response has no Buckets element or no entries. ClientHandlerException is rethrown
		// unchanged so that login can inspect its cause; every other failure, parse errors
		// included, becomes RestServiceException.
		String host = accessInfo.getHostName();
		String url = getBaseUrl();

		List<ListAllMyBucketsResult.Buckets.Bucket> list;

		try
		{
			HashMap<String, Object> header = new HashMap<String, Object>(4);
			header.put("Host", host);

			HashMap<String, Object> param = new HashMap<String, Object>(4);

			Object bodyObj = null;
			MediaType dataType = null;
			MediaType resultType = MediaType.APPLICATION_XML_TYPE;

			ClientResponse resp = this.sendRequest(Constant$RestRequest.GET, url, "/", header, param, bodyObj, dataType, resultType);

			JAXBContext jc = JAXBContext.newInstance(ListAllMyBucketsResult.class);
			Unmarshaller ums = jc.createUnmarshaller();

			String message = resp.getEntity(String.class);

			StringReader sr;

			// The namespace is forced only for services not using virtual-host style; virtual-host
			// responses are unmarshalled exactly as received. The other XML helpers below follow
			// the same rule.
			if (!accessInfo.isVirtualHostStyle())
			{
				message = verifyNamespace(message);
				sr = new StringReader(message);
			}
			else
			{
				sr = new StringReader(message);
			}

			ListAllMyBucketsResult result;
			try
			{
				result = (ListAllMyBucketsResult) ums.unmarshal(sr);
			}
			finally
			{
				sr.close();
			}

			ListAllMyBucketsResult.Buckets buckets = result.getBuckets();
			if (buckets == null)
			{
				return new ArrayList<ListAllMyBucketsResult.Buckets.Bucket>(0);
			}

			list = buckets.getBucketList();
			if (list == null || list.isEmpty())
			{
				return new ArrayList<ListAllMyBucketsResult.Buckets.Bucket>(0);
			}

		}
		catch (ClientHandlerException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new RestServiceException("[S3CompatibleManager.getAllBuckets] Failed to list all buckets: " + ex.getMessage(), ex);
		}

		return list;
	}

	/**
	 * Create bucket with bucket name and location.
	 *
	 * @param bucketName
	 * @param bucketLocation
	 */
	private void createBucket(String bucketName, String bucketLocation)
	{
		// Buckets created during login always get the private canned ACL.
		createBucketWithAcl(bucketName, bucketLocation, S3CompatibleACL.PRIVATE);
	}

	/**
	 * Create bucket with bucket name, location and ACL.
	 *
	 * @param bucketName
	 * @param bucketLocation
	 * @param acl
	 */
	@SneakyThrows
	private void createBucketWithAcl(String bucketName, String bucketLocation, S3CompatibleACL acl)
	{
		// The x-amz-acl header is covered by the signature, because computeSignature signs every
		// header whose name starts with "x-amz-". A non-null location is sent as a
		// CreateBucketConfiguration XML body, and a null location sends the PUT with no body.
		// Statuses of 400 and above already throw in sendRequest, so the 200 check below rejects
		// other non-error codes.
		String host = buildHost(bucketName);
		String url = buildUrl(bucketName);

		HashMap<String, Object> headerMap = new HashMap<String, Object>(4);
		headerMap.put("Host", host);

		if (acl != null)
			headerMap.put("x-amz-acl", acl.getText());

		Object jaxbObj = null;
		MediaType bodyType = null;
		CreateBucketConfiguration config;

		if (bucketLocation != null)
		{
			config = new CreateBucketConfiguration(bucketLocation);
			bodyType = MediaType.APPLICATION_XML_TYPE;
			jaxbObj = config;
		}

		ClientResponse resp = this.sendRequest(Constant$RestRequest.PUT, url, "/" + bucketName + "/", headerMap, null, jaxbObj, bodyType, null);

		int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.createBucket] Failed to create bucket named '" + bucketName + "' in location '" + bucketLocation + "'";
			String sErrorCode = S3CompatibleErrors.Undefined.name();

			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}
	}

	@SneakyThrows
	private String getBucketLocation2(String bucketName)
	{
		String host = buildHost(bucketName);
		// The "?location" query is written into the URL itself; sendRequest parses it back out
		// into the signing parameters, and since location is a sub-resource the signed resource
		// becomes "/bucket/?location".
		String url = buildUrl(bucketName) + "?location";

		HashMap<String, Object> headerMap = new HashMap<String, Object>(4);
		headerMap.put("Host", host);

		ClientResponse resp = this.sendRequest(Constant$RestRequest.GET, url, "/" + bucketName + "/", headerMap, null, null, null, null);

		int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.getBucketLocation] Failed to get bucket location: '" + bucketName + "'";
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}

		String message = resp.getEntity(String.class);

		// <?xml version="1.0" encoding="UTF-8"?>
		// <LocationConstraint xmlns="http://s3.amazonaws.com/doc/2006-03-01/">
		// us-west-2
		// </LocationConstraint>

		String location = null;

		try
		{
			// Returns the text of the first child of the LocationConstraint element, or null when
			// that element is empty or missing. A parse failure becomes CloudException and the
			// message includes the response body.
			XmlNode root = XmlHelper.parse(message);

			for (Enumeration<?> rootChildren = XmlHelper.getChildren(root); rootChildren.hasMoreElements();)
			{
				XmlNode rootChild = (XmlNode) rootChildren.nextElement();
				String rootChildName = rootChild.getName();

				if (rootChildName != null && rootChildName.equals("LocationConstraint"))
				{
					Enumeration<?> locationItems = rootChild.getChildren();
					if (locationItems.hasMoreElements())
					{
						XmlNode locationItem = (XmlNode) locationItems.nextElement();
						location = locationItem.getValue();
					}

					break;
				}
			}
		}
		catch (ProfileException e)
		{
			String sBucketLocation = "[S3CompatibleManager.getBucketLocation] Failed in parsing response message: " + message;
			throw new CloudException(sBucketLocation, e);
		}

		return location;
	}

	/**
	 * Encodes each "/"-separated segment separately so that the separators stay literal, drops
	 * empty segments, and keeps a single trailing "/" when the input ends with one. Example:
	 * "/a//b/" splits into "", "a", "", "b" and becomes "a/b/", so a leading slash and doubled
	 * slashes are removed. Null input returns null.
	 */
	private String encodePath(String path) throws CloudException
	{
		if (path == null)
			return null;

		String sep = "/";
		StringBuilder encodedPath = new StringBuilder();

		int i = 0;

		String[] tokens = path.split(sep);
		for (String subPath : tokens)
		{
			if (subPath.equals(""))
				continue;
			if (i > 0)
				encodedPath.append(sep);
			encodedPath.append(RestUtils.encodePath(subPath));
			i++;
		}

		if (path.endsWith(sep))
		{
			encodedPath.append(sep);
		}

		return encodedPath.toString();
	}

	/**
	 * Delete file with file folder.
	 *
	 * @param fileName
	 * @param bucketName
	 */
	@SneakyThrows
	private void deleteFile3(String bucketName, String fileName) throws RestServiceException
	{
		// Deletes a single object key; for a folder the caller supplies the trailing "/", as
		// deleteFile does. Only 204 counts as success. The same encoded key goes into both the URL
		// and the signed resource path so that the two match.
		String host = buildHost(bucketName);
		String encodedFileName = encodePath(fileName);
		String url = buildUrl(bucketName) + encodedFileName;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		ClientResponse resp = this.sendRequest(Constant$RestRequest.DELETE, url, "/" + bucketName + "/" + encodedFileName, header, null, null, null, null);

		int statusCode = resp.getStatus();

		if (statusCode != Status.NO_CONTENT.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.deleteFile] Failed to delete file named '" + fileName + "' in bucket '" + bucketName + "'";
			String sErrorCode = S3CompatibleErrors.Undefined.name();

			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}
	}

	/**
	 * Create folder in bucket with folder name. <br/>
	 * Example: <br/>
	 * <ul type="disc">
	 * <li>Create folder named '/folderName/' in bucket named 'myBucket'.</li>
	 * <li>Folder named '/folderName/' can be used.</li>
	 * </ul>
	 *
	 * @param bucketName
	 * @param folderName
	 */
	@SneakyThrows
	private void createFolder(String bucketName, String folderName) throws RestServiceException
	{
		// Creates a marker object by sending a PUT with no body to the key plus a trailing "/".
		// Example: "a/b" in bucket "bk" gives a URL ending in "a/b/" and the signed resource
		// "/bk/a/b/"; an empty name targets the bucket root "/bk/". mkdirs passes names without a
		// trailing separator.
		String host = buildHost(bucketName);
		String encodedFolderName = encodePath(folderName);
		String url = buildUrl(bucketName) + encodedFolderName;
		if (!url.endsWith("/"))
			url += "/";

		HashMap<String, Object> headerMap = new HashMap<String, Object>(4);
		headerMap.put("Host", host);

		HashMap<String, Object> params = null;
		Object bodyObj = null;
		MediaType dataType = null;
		MediaType resultType = null;

		String sResourcePath;
		if (folderName.isEmpty())
			sResourcePath = "/" + bucketName + "/";
		else
			sResourcePath = "/" + bucketName + "/" + encodedFolderName + "/";

		ClientResponse resp = this.sendRequest(Constant$RestRequest.PUT, url, sResourcePath, headerMap, params, bodyObj, dataType, resultType);

		int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.createFolder] Failed to create folder named '" + folderName + "' in bucket '" + bucketName + "'";
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}
	}

	/**
	 * Returns the response entity stream without reading it, so the body streams to the caller,
	 * who owns closing it. Only 200 is accepted.
	 */
	@SneakyThrows
	private InputStream downloadFile(String bucketName, String fileName) throws RestServiceException
	{
		String host = buildHost(bucketName);
		String encodedFileName = encodePath(fileName);
		String url = buildUrl(bucketName) + encodedFileName;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		HashMap<String, Object> params = null;
		Object bodyObj = null;

		MediaType dataType = null;
		MediaType resultType = MediaType.APPLICATION_OCTET_STREAM_TYPE;

		ClientResponse resp = this.sendRequest(Constant$RestRequest.GET, url, "/" + bucketName + "/" + encodedFileName, header, params, bodyObj, dataType, resultType);

		int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.downloadFile] Failed to download file named '" + fileName + "' from bucket '" + bucketName;
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}

		return resp.getEntityInputStream();
	}

	@SneakyThrows
	private void copySmallFile(String bucketName, String sourceFileName, String destFileName)
	{
		// Performs a server-side copy inside one bucket: a PUT on the destination key whose
		// x-amz-copy-source header names "/bucket/encodedSource" and is signed like any x-amz-
		// header, so no object data passes through the client. A body that JAXB cannot read
		// becomes RestServiceException with the HTTP reason phrase, and a failure of the namespace
		// rewrite becomes CloudException.
		String host = buildHost(bucketName);

		String encodedDestFileName = encodePath(destFileName);
		String url = buildUrl(bucketName) + encodedDestFileName;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		String encodedSourceFileName = encodePath(sourceFileName);
		header.put("x-amz-copy-source", "/" + bucketName + "/" + encodedSourceFileName);

		Object bodyObj = null;
		MediaType dataType = null;
		MediaType resultType = null;

		ClientResponse resp = this.sendRequest(Constant$RestRequest.PUT, url, "/" + bucketName + "/" + encodedDestFileName, header, null, bodyObj, dataType, resultType);

		int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.copySmallFile] Failed to copy file '" + sourceFileName + "' to '" + destFileName + "' in bucket '" + bucketName + "'";
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}

		try
		{
			JAXBContext jc = JAXBContext.newInstance(CopyObjectResult.class);
			Unmarshaller ums = jc.createUnmarshaller();

			String message = resp.getEntity(String.class);

			StringReader sr;

			if (!accessInfo.isVirtualHostStyle())
			{
				try
				{
					message = verifyNamespace(message);
					sr = new StringReader((String) message);
				}
				catch (Exception ex)
				{
					String sDetailMsg = "[S3CompatibleManager.copySmallFile] Failed to copy file '" + sourceFileName + "' to '" + destFileName + "' in bucket '" + bucketName + "'";
					sDetailMsg += ", (" + ex.getClass().getCanonicalName() + ") Error = " + ex.getMessage();
					throw new CloudException(sDetailMsg, ex);
				}
			}
			else
			{
				sr = new StringReader(message);
			}

			CopyObjectResult result;
			try
			{
				result = (CopyObjectResult) ums.unmarshal(sr);
			}
			finally
			{
				sr.close();
			}

		}
		catch (JAXBException e)
		{
			StatusType statusInfo = resp.getStatusInfo();
			String sReasonPhrase = statusInfo.getReasonPhrase();
			String sErrorCode = statusInfo.getFamily().name();

			throw new RestServiceException(sReasonPhrase, statusCode, sErrorCode);
		}
	}

	private void moveFile(String bucketName, String sourceFileName, String destFileName) throws RestServiceException
	{
		// The copy runs before the delete, so if the delete fails the object exists under both
		// keys and the exception propagates to copyFile.
		copySmallFile(bucketName, sourceFileName, destFileName);
		deleteFile3(bucketName, sourceFileName);
	}

	@SneakyThrows
	private void uploadFile(String bucketName, String fileName, InputStream inputStream, long position, int length, boolean append)
	{
		// Plain mode PUTs the stream as the whole object. Append mode POSTs instead and adds
		// append and position both as query parameters and to the signed resource path, because
		// neither name is in SUBRESOURCES and computeSignature would leave them out. Example:
		// position 4096 gives the resource "/bk/key?append&position=4096". length appears only in
		// the error message.
		String host = buildHost(bucketName);
		String encodedFileName = encodePath(fileName);
		String url = buildUrl(bucketName) + encodedFileName;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		Object bodyObj = inputStream;

		MediaType dataType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		MediaType resultType = null;

		String sResourcePath = "/" + bucketName + "/" + encodedFileName;

		Constant$RestRequest method = Constant$RestRequest.PUT;

		HashMap<String, Object> params = new HashMap<String, Object>(4);
		if (append)
		{
			method = Constant$RestRequest.POST;
			params.put("append", null);
			params.put("position", position);
			sResourcePath += "?append&position=" + position;
		}

		ClientResponse resp = this.sendRequest(method, url, sResourcePath, header, params, bodyObj, dataType, resultType);

		int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.uploadFile] Failed to upload file named '" + fileName + "' to bucket '" + bucketName + "'" + " lOffset=" + position + " iLength=" + length + ""; // Message
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}
	}

	ListBucketResult listBucket(String sTopDir, String sPath, String sMarker) throws RestServiceException
	{
		// Lists one level below sPath in pages of at most 1000 keys; the "/" delimiter makes the
		// service group deeper keys instead of listing them, and sMarker continues from an earlier
		// page. Example: "docs" and "docs/" both become the prefix "docs/", and an empty path
		// sends no prefix and lists the top level of the bucket. Any failure, parse errors
		// included, is wrapped in RestServiceException naming the path and marker.
		String objectPrefix;
		if (sPath.isEmpty())
			objectPrefix = "";
		else
		{
			if (sPath.endsWith("/"))
				objectPrefix = sPath;
			else
				objectPrefix = sPath + "/";
		}
		final int MAX_KEYS = 1000;

		String host = buildHost(sTopDir);
		String url = buildUrl(sTopDir);
		String resourcePath = "/" + sTopDir + "/";
		ClientResponse resp;

		try
		{
			HashMap<String, Object> header = new HashMap<String, Object>(4);
			header.put("Host", host);

			HashMap<String, Object> params = new HashMap<String, Object>(4);
			params.put("max-keys", MAX_KEYS);
			// An empty prefix is left out of the query instead of being sent with an empty value.
			if (!objectPrefix.isEmpty())
				params.put("prefix", objectPrefix);
			params.put("delimiter", "/");
			if (sMarker != null)
				params.put("marker", sMarker);

			Object bodyObj = null;
			MediaType dataType = null;
			MediaType resultType = MediaType.APPLICATION_XML_TYPE;

			resp = this.sendRequest(Constant$RestRequest.GET, url, resourcePath, header, params, bodyObj, dataType, resultType);

			JAXBContext jc = JAXBContext.newInstance(ListBucketResult.class);
			Unmarshaller ums = jc.createUnmarshaller();

			String message = resp.getEntity(String.class);

			StringReader sr;

			if (!accessInfo.isVirtualHostStyle())
			{
				message = verifyNamespace((String) message);
				sr = new StringReader((String) message);
			}
			else
			{
				sr = new StringReader((String) message);
			}

			ListBucketResult result;
			try
			{
				result = (ListBucketResult) ums.unmarshal(sr);
			}
			finally
			{
				sr.close();
			}

			return result;
		}
		catch (Throwable e)
		{
			String sMessage = "[S3CompatibleManager.listFiles] Failed to list files, '" + sPath + "' to bucket=" + sTopDir + ", sPath=" + sPath + " sMarker=" + sMarker;
			throw new RestServiceException(sMessage, e);
		}
	}

	@SneakyThrows
	S3CompatibleFileAttribute getFileAttribute3(String bucketName, String fileName)
	{
		// Sends HEAD and builds the record from the Last-Modified and Content-Length headers. A
		// trailing "/" on the key decides the type, so "a/b/" gives DIRECTORY and "a/b" gives
		// FILE, and the CRC is always 0. Transport failures and non-200 statuses both become
		// RestServiceException, and a missing Content-Length makes Long.parseLong throw.
		String host = buildHost(bucketName);
		String encodedFileName = encodePath(fileName);
		String url = buildUrl(bucketName) + encodedFileName;

		ClientResponse resp;

		try
		{
			HashMap<String, Object> header = new HashMap<String, Object>(4);
			header.put("Host", host);

			HashMap<String, Object> params = new HashMap<String, Object>(4);
			Object bodyObj = null;

			MediaType dataType = null;
			MediaType resultType = MediaType.TEXT_PLAIN_TYPE;

			String sResourcePath;
			if (fileName.isEmpty())
				sResourcePath = "/" + bucketName + "/";
			else
				sResourcePath = "/" + bucketName + "/" + encodedFileName;

			resp = this.sendRequest(Constant$RestRequest.HEAD, url, sResourcePath, header, params, bodyObj, dataType, resultType);
		}
		catch (Throwable ex)
		{
			String sDetail = "[S3CompatibleManager.getAttribute] Failed to get attribute for file, '" + fileName + "', in bucket=" + bucketName;
			throw new RestServiceException(sDetail, ex);
		}

		int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.getAttribute] Failed to get attribute for file, '" + fileName + "', in bucket=" + bucketName;
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}

		final String LAST_MODIFIED_STR = "Last-Modified";
		final String CONTENT_LEN_STR = "Content-Length";

		MultivaluedMap<?, ?> httpHeaderMap = resp.getHeaders();

		String lastModifiedStr = (String) httpHeaderMap.getFirst(LAST_MODIFIED_STR);
		// The date is parsed with the US locale so that English day and month names are read
		// correctly whatever the default locale is.
		Date date = DateUtil.parse(lastModifiedStr, "EEE, d MMM yyyy HH:mm:ss z", Locale.US, timeZone);

		long fileLastModifiedInMillisec = date.getTime();
		long fileSize = Long.parseLong((String) httpHeaderMap.getFirst(CONTENT_LEN_STR));

		String name = PlatformFileUtil.getLastPathComponent(fileName);
		FileSystemObjectType resultFileSystemObjectType = fileName.endsWith("/") ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;

		long crc = 0;

		return new S3CompatibleFileAttribute(fileName, name, resultFileSystemObjectType, fileLastModifiedInMillisec, fileSize, (int) crc);
	}

	/**
	 * Initiate a multipart upload
	 * 
	 * @param bucketName
	 * @param path
	 */
	@SneakyThrows
	InitiateMultipartUploadResult initiateMultipartUpload(String bucketName, String path)
	{
		// First of the multipart calls: it POSTs with the uploads query and returns the parsed
		// result. uploadPart, completeMultipartUpload and abortMultipartUpload each take the
		// upload id of a started upload. "uploads" is written into the signed resource path
		// because it is not in SUBRESOURCES.
		final String host = buildHost(bucketName);
		final String encodedPath = encodePath(path);
		final String url = buildUrl(bucketName) + encodedPath;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		HashMap<String, Object> params = new HashMap<String, Object>(4);
		params.put("uploads", null);

		Object bodyObj = null;
		MediaType dataType = null;
		MediaType resultType = MediaType.APPLICATION_XML_TYPE;

		final ClientResponse resp = this.sendRequest(Constant$RestRequest.POST, url, "/" + bucketName + "/" + encodedPath + "?" + "uploads", header, params, bodyObj, dataType, resultType);

		final int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			String sMessage = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + path + "', in bucket=" + bucketName;
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}

		try
		{
			final JAXBContext jc = JAXBContext.newInstance(InitiateMultipartUploadResult.class);
			final Unmarshaller ums = jc.createUnmarshaller();

			final String message = resp.getEntity(String.class);

			final StringReader sr;

			if (!accessInfo.isVirtualHostStyle())
			{
				try
				{
					final String processedMessage = verifyNamespace(message);
					sr = new StringReader(processedMessage);
				}
				catch (Exception ex)
				{
					final String sDetailMsg = "[S3CompatibleManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + path + "', in bucket=" + bucketName;
					final String processedErrorMessage = sDetailMsg + ", (" + ex.getClass().getCanonicalName() + ") Error = " + ex.getMessage();
					throw new CloudException(processedErrorMessage, ex);
				}
			}
			else
			{
				sr = new StringReader(message);
			}

			final InitiateMultipartUploadResult result;
			try
			{
				result = (InitiateMultipartUploadResult) ums.unmarshal(sr);
			}
			finally
			{
				sr.close();
			}

			return result;
		}
		catch (JAXBException e)
		{
			StatusType statusInfo = resp.getStatusInfo();
			String sReasonPhrase = statusInfo.getReasonPhrase();
			String sErrorCode = statusInfo.getFamily().name();
			throw new RestServiceException(sReasonPhrase, statusCode, sErrorCode);
		}
	}

	/**
	 * Upload a part
	 * 
	 * @param bucketName
	 * @param path
	 * @param partNumber
	 * @param uploadID
	 * @param data
	 */
	@SneakyThrows
	String uploadPart(String bucketName, String path, int partNumber, String uploadID, InputStream data)
	{
		// PUTs one part under partNumber and uploadId, both also written into the signed resource
		// path, and returns the ETag header of the response, or null if the service sends none.
		final String host = buildHost(bucketName);
		final String encodedPath = encodePath(path);
		final String url = buildUrl(bucketName) + encodedPath;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		HashMap<String, Object> params = new HashMap<String, Object>(4);
		params.put("partNumber", partNumber);
		params.put("uploadId", uploadID);

		final Object bodyObj = data;
		final MediaType dataType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		final MediaType resultType = MediaType.APPLICATION_XML_TYPE;

		final ClientResponse resp = this.sendRequest(Constant$RestRequest.PUT, url, "/" + bucketName + "/" + encodedPath + "?" + "partNumber" + "=" + partNumber + "&" + "uploadId" + "=" + uploadID, header, params, bodyObj, dataType, resultType);

		final int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			final String sMessage = MessageFormat.format("[S3CompatibleManager.uploadPart] Failed to upload part, sBucketName={0} sPath={1} iPartNumber={2} sUploadID={3}", bucketName, path, partNumber, uploadID);
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}

		// get response header
		MultivaluedMap<?, ?> httpHeaderMap = resp.getHeaders();
		// ETag;
		String etag = (String) httpHeaderMap.getFirst("ETag");

		return etag;
	}

	/**
	 * Abort multipart upload
	 * 
	 * @param bucketName
	 * @param path
	 * @param uploadID
	 */
	@SneakyThrows
	void abortMultipartUpload(String bucketName, String path, String uploadID)
	{
		// Ends a multipart upload without completing it; as with deleteFile3, only 204 counts as
		// success.
		final String host = buildHost(bucketName);
		final String encodedPath = encodePath(path);
		final String url = buildUrl(bucketName) + encodedPath;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		HashMap<String, Object> params = new HashMap<String, Object>(4);
		params.put("uploadId", uploadID);

		Object bodyObj = null;
		MediaType dataType = null;
		MediaType resultType = null;
		final ClientResponse resp = this.sendRequest(Constant$RestRequest.DELETE, url, "/" + bucketName + "/" + encodedPath + "?" + "uploadId" + "=" + uploadID, header, params, bodyObj, dataType, resultType);

		final int statusCode = resp.getStatus();

		if (statusCode != Status.NO_CONTENT.getStatusCode())
		{
			final String sMessage = "[S3CompatibleManager.abortMultipartUpload] Failed to abort multipart upload for file '" + path + "', uploadID=" + uploadID + ", in bucket=" + bucketName;
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}
	}

	/**
	 * Complete multipart upload
	 * 
	 * @param bucketName
	 * @param path
	 * @param uploadID
	 * @param content
	 */
	@SneakyThrows
	CompleteMultipartUploadResult completeMultipartUpload(String bucketName, String path, String uploadID, CompleteMultipartUpload content)
	{
		// POSTs the CompleteMultipartUpload content as XML, with the uploadId in both the query
		// and the signed resource path, and returns the parsed CompleteMultipartUploadResult.
		final String host = buildHost(bucketName);
		final String encodedPath = encodePath(path);
		final String url = buildUrl(bucketName) + encodedPath;

		HashMap<String, Object> header = new HashMap<String, Object>(4);
		header.put("Host", host);

		HashMap<String, Object> params = new HashMap<String, Object>(4);
		params.put("uploadId", uploadID);

		final Object bodyObj = content;
		final MediaType dataType = MediaType.APPLICATION_XML_TYPE;
		MediaType resultType = MediaType.APPLICATION_XML_TYPE;
		final ClientResponse resp = this.sendRequest(Constant$RestRequest.POST, url, "/" + bucketName + "/" + encodedPath + "?" + "uploadId" + "=" + uploadID, header, params, bodyObj, dataType, resultType);

		final int statusCode = resp.getStatus();

		if (statusCode != Status.OK.getStatusCode())
		{
			final String sMessage = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + path + "', in bucket=" + bucketName;
			String sErrorCode = S3CompatibleErrors.Undefined.name();
			throw new RestServiceException(sMessage, statusCode, sErrorCode);
		}

		try
		{
			final JAXBContext jc = JAXBContext.newInstance(CompleteMultipartUploadResult.class);
			final Unmarshaller ums = jc.createUnmarshaller();

			final String message = resp.getEntity(String.class);

			final StringReader sr;

			if (!accessInfo.isVirtualHostStyle())
			{
				try
				{
					final String processedMessage = verifyNamespace(message);
					sr = new StringReader(processedMessage);
				}
				catch (Exception ex)
				{
					final String sDetailMsg = "[S3CompatibleManager.completeMultipartUpload] Failed to complete multipart upload for file '" + path + "', in bucket=" + bucketName;
					final String processedErrorMessage = sDetailMsg + ", (" + ex.getClass().getCanonicalName() + ") Error = " + ex.getMessage();
					throw new CloudException(processedErrorMessage, ex);
				}
			}
			else
			{
				sr = new StringReader(message);
			}

			final CompleteMultipartUploadResult result;
			try
			{
				result = (CompleteMultipartUploadResult) ums.unmarshal(sr);
			}
			finally
			{
				sr.close();
			}

			return result;
		}
		catch (JAXBException e)
		{
			StatusType statusInfo = resp.getStatusInfo();
			String sReasonPhrase = statusInfo.getReasonPhrase();
			String sErrorCode = statusInfo.getFamily().name();
			throw new RestServiceException(sReasonPhrase, statusCode, sErrorCode);
		}
	}

	/*
	 * using Jersey Client
	 */

	/*
	 * send S3Compatible REST request
	 * 
	 * @param method
	 * 
	 * @param baseUrl
	 * 
	 * @param resourcePath
	 * 
	 * @param header
	 * 
	 * @param params
	 * 
	 * @param bodyObj
	 * 
	 * @param contentType
	 * 
	 * @param accept
	 * 
	 * @return
	 */
	@SneakyThrows
	private ClientResponse sendRequest(final Constant$RestRequest method,
									   final String baseUrl,
									   final String resourcePath,
									   final HashMap<String, Object> header,
									   final HashMap<String, Object> params,
									   final Object bodyObj,
									   final MediaType contentType,
									   final MediaType accept)
	{
		// Every REST helper sends its request through here. The caller supplies the full URL, the
		// resource path to sign, headers and query parameters; null parameter values are sent as
		// empty values. Headers are copied onto the request, then Date and Authorization are added
		// from one formatted timestamp, which has to be the same string that was signed. Any
		// status of 400 or more throws RestServiceException, with the S3 error code and message
		// when the body is an S3 Error document and the reason phrase otherwise; lower statuses
		// are returned for the caller to check.
		WebResource resource = getClient().resource(baseUrl);

		HashMap<String, Object> tempParams = new HashMap<String, Object>();

		if (params != null && params.size() > 0)
		{
			for (Map.Entry<String, Object> entry : params.entrySet())
			{
				String name = entry.getKey();

				Object valueObj = entry.getValue();
				String value;

				if (valueObj == null)
				{
					value = "";
				}
				else
				{
					value = valueObj.toString();
				}

				resource = resource.queryParam(name, value);

				// tempParams keeps the original objects, so a null value stays null and
				// computeSignature signs that parameter as a bare name.
				tempParams.put(name, valueObj);
			}
		}

		WebResource.Builder builder = resource.getRequestBuilder();

		if (contentType != null)
		{
			builder.type(contentType);
		}

		if (header != null)
		{
			for (Map.Entry<String, Object> entry : header.entrySet())
			{
				builder.header(entry.getKey(), entry.getValue().toString());
			}
		}

		String sSecretAccessKey = accessInfo.getSecretKey();

		// get amz signature
		String amzSignature;
		String method2 = method.name();
		String contentMd5 = null;
		String contentType2;
		if (contentType != null)
			contentType2 = contentType.toString();
		else
			contentType2 = (String) header.get("Content-Type");

		Date now = new Date();
		String dateTime = httpDateFormat.format(now);

		try
		{
			// add query to params
			String baseUrl2 = baseUrl;
			// Query text already present in the URL is parsed into the signing parameters:
			// "location" becomes location with a null value, and "a=b" becomes a with value b.
			// This is how the "?location" from getBucketLocation2 gets signed.
			URL url = new URL(baseUrl2);
			String myQuery = url.getQuery();
			if (myQuery != null)
			{
				final String sep = "&";
				String[] valueSet = myQuery.split(sep);
				for (String param : valueSet)
				{
					if (param.indexOf("=") > 0)
					{
						String[] parts = param.split("=");
						tempParams.put(parts[0], parts[1]);
					}
					else
					{
						tempParams.put(param, null);
					}
				}
			}

			amzSignature = computeSignature(sSecretAccessKey, method2, contentMd5, contentType2, dateTime, header, resourcePath, tempParams);
		}
		catch (Exception ex)
		{
			throw new RestServiceException("[S3CompatibleManager.methodExecute] Failed to getAmzSignature", ex);
		}

		String accessKey = accessInfo.getLoginName();

		// "AWS accessKey:signature" is the header format of the S3 HMAC-SHA1 scheme; the signature
		// covers the Date value set on the next line, so both come from the same dateTime.
		builder.header("Authorization", "AWS " + accessKey + ":" + amzSignature);
		builder.header("Date", dateTime);

		if (accept != null)
		{
			MediaType[] acceptArray = new MediaType[]
			{ accept };
			builder = builder.accept(acceptArray);
		}

		ClientResponse resp;

		// Requests without a body use the method call that takes no entity; uploads pass their
		// stream or JAXB object as the entity.
		if (bodyObj == null)
		{
			resp = builder.method(method.name(), ClientResponse.class);
		}
		else
		{
			resp = builder.method(method.name(), ClientResponse.class, bodyObj);
		}

		int status = resp.getStatus();

		if (status >= Status.BAD_REQUEST.getStatusCode())
		{
			StatusType statusInfo = resp.getStatusInfo();

			if (resp.hasEntity())
			{
				String message = resp.getEntity(String.class);
				try
				{
					JAXBContext jc = JAXBContext.newInstance(com.ixdaria.afc.cloud.s3compatible.entity.Error.class);
					Unmarshaller ums = jc.createUnmarshaller();

					StringReader sr = new StringReader(message);

					com.ixdaria.afc.cloud.s3compatible.entity.Error error;

					try
					{
						error = (com.ixdaria.afc.cloud.s3compatible.entity.Error) ums.unmarshal(sr);
					}
					finally
					{
						sr.close();
					}

					String sMessage = error.getMessage();
					String sErrorCode = error.getCode();
					throw new RestServiceException(sMessage, status, sErrorCode);
				}
				catch (JAXBException e)// if message is not a Error entity
				{
					String sReasonPhrase = statusInfo.getReasonPhrase();
					String sErrorCode = statusInfo.getFamily().name();

					throw new RestServiceException(sReasonPhrase, status, sErrorCode);
				}
			}
			else
			{
				String sReasonPhrase = statusInfo.getReasonPhrase();
				String sErrorCode = statusInfo.getFamily().name();

				throw new RestServiceException(sReasonPhrase, status, sErrorCode);
			}
		}

		return resp;
	}

	/**
	 * Compute the signature string
	 * 
	 * @param sSecretAccessKey
	 * @param method
	 * @param contentMd5
	 * @param contentType
	 * @param dateTime
	 * @param header
	 * @param resourcePath
	 * @param params
	 * @return
	 */
	@SneakyThrows
	private static String computeSignature(String sSecretAccessKey, String method, String contentMd5, String contentType, String dateTime, HashMap<String, Object> header, String resourcePath, HashMap<String, Object> params)
	{
		// Builds the string to sign line by line: method, Content-MD5, content type and date, each
		// left blank when absent, then the lowercased x-amz- headers sorted by name as
		// "name:value", then the resource path, then the sub-resource parameters sorted by name.
		// The result is the Base64 of an HMAC-SHA1 over that string keyed with the secret key.
		// Example: GET with no MD5 or type, date D, header x-amz-acl "private" and resource "/bk/"
		// gives "GET\n\n\nD\nx-amz-acl:private\n/bk/". The header map must be non-null; every
		// caller here passes one.
		StringBuilder stringToSign = new StringBuilder(1024);

		stringToSign.append(method).append("\n");

		if (contentMd5 == null)
		{
			stringToSign.append("\n");
		}
		else
		{
			stringToSign.append(contentMd5).append("\n");
		}

		if (contentType == null)
		{
			stringToSign.append("\n");
		}
		else
		{
			stringToSign.append(contentType).append("\n");
		}

		stringToSign.append(dateTime).append("\n");

		TreeMap<String, String> fields = new TreeMap<String, String>();

		for (Map.Entry<String, Object> entry : header.entrySet())
		{
			String name = entry.getKey().toLowerCase(Locale.US);

			if (!name.startsWith("x-amz-"))
			{
				continue;
			}

			String value = entry.getValue().toString().trim();

			// Names that differ only in case map to the same lowercased name, and their values are
			// joined with a comma instead of the later one replacing the earlier. Example:
			// "X-Amz-Meta-A: 1" and "x-amz-meta-a: 2" sign as one line holding both values, in the
			// HashMap's iteration order.
			boolean isFound = false;

			for (Map.Entry<String, String> existsEntry : fields.entrySet())
			{
				if (existsEntry.getKey().equals(name))
				{
					existsEntry.setValue(existsEntry.getValue() + "," + value);
					isFound = true;
					break;
				}
			}

			if (!isFound)
			{
				fields.put(name, value);
			}
		}

		for (Map.Entry<String, String> entry : fields.entrySet())
		{
			String key = entry.getKey();
			String value = entry.getValue();

			stringToSign.append(key).append(":").append(value).append("\n");
		}

		stringToSign.append(resourcePath);

		// sub-resources, if present.
		if (params.size() > 0)
		{
			List<String> paramNames = new ArrayList<String>(params.keySet());
			Collections.sort(paramNames);

			boolean bFirst = false;

			for (int x = 0; x < paramNames.size(); x++)
			{
				boolean hasValue = true;

				String name = paramNames.get(x);

				if (SUBRESOURCE_SET.contains(name))
				{
					if (!bFirst)
					{
						stringToSign.append("?");
						bFirst = true;
					}
					else
					{
						stringToSign.append("&");
					}
				}
				else
				{
					continue;
				}

				String encodeParam = URLEncoder.encode(name, "UTF8");

				stringToSign.append(encodeParam);

				Object oValue = params.get(name);
				String value;

				if (oValue == null)
				{
					value = "";
				}
				else
				{
					value = oValue.toString();
				}

				if (value == null || "".equals(value))
				{
					hasValue = false;
				}

				if (hasValue)
				{
					String encodeValue = URLEncoder.encode(value, "UTF8");

					stringToSign.append("=").append(encodeValue);
				}
			}
		}

		String result = Base64Codec.encode(hmacSha1(stringToSign.toString(), sSecretAccessKey));
		return result;
	}

	/**
	 * encode text with hmac sha 1 algorithm
	 * 
	 * @param text
	 * @param textForHmacSha1Key
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 */
	private static byte[] hmacSha1(String text, String textForHmacSha1Key) throws InvalidKeyException, NoSuchAlgorithmException
	{
		// Returns the raw 20-byte HMAC-SHA1 of text; both the key and the text are turned into
		// bytes by String.getBytes() in the platform default charset.
		String sHmacSha1Algo = "HmacSHA1";

		byte[] key = textForHmacSha1Key.getBytes();
		SecretKeySpec hmacSha1Key = new SecretKeySpec(key, "HmacSHA1");

		Mac mac = Mac.getInstance(sHmacSha1Algo);

		mac.init(hmacSha1Key);

		return mac.doFinal(text.getBytes());
	}

	/**
	 * Static bridge that forwards every argument unchanged to the private uploadFile of the given
	 * manager, giving code that holds only a manager reference a package-visible way to call it;
	 * it adds no checks of its own.
	 */
	static void access$6900(S3CompatibleManager manager, String bucketName, String fileName, InputStream inputStream, long position, int length, boolean append)
	{
		manager.uploadFile(bucketName, fileName, inputStream, position, length, append);
	}
}
