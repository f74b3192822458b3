/*
 * Connects the backup engine's cloud-manager contract to an S3-style object store, mapping file
 * paths onto object keys inside the single bucket named by the access info's top directory. The
 * constructor logs in by probing or creating that bucket and checking its region, and only then
 * installs the attribute cache that the other methods read and update. Reads go through
 * downloadFile, optionally behind a range-retrying stream; writes hand a pipe to a multipart
 * uploader running on its own daemon thread. Directories are zero-length keys ending in "/",
 * renames are a copy followed by a delete, and mkdirs, renameTo and delete remove, add or
 * invalidate cache entries so listings stay in step with the bucket.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AuthorizationHeaderMalformedException;
import com.ixdaria.afc.cloud.BucketAlreadyExistsException;
import com.ixdaria.afc.cloud.CertificateChainException;
import com.ixdaria.afc.cloud.CertificateNotTrustedExpt;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ChecksumType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InvalidBucketNameException;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.RangeRetryInputStream;
import com.ixdaria.afc.cloud.RangeReadable;
import com.ixdaria.afc.cloud.CloudResponse;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.ThrowableUtil;
import com.ixdaria.afc.cloud.TrustAllTrustManager;
import com.ixdaria.afc.cloud.WrongBucketLocationException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestResponseStream;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.cloud.s3compatible.entity.CopyObjectResult;
import com.ixdaria.afc.cloud.s3compatible.entity.CreateBucketConfiguration;
import com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.s3compatible.entity.ListBucketResult;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.ChecksumTracker;
import com.ixdaria.cbs.BackupException;
import com.ixdaria.cbs.PathEncoder;
import com.ixdaria.cbs.XmlNode;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;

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
import java.util.Map;

import javax.net.ssl.X509TrustManager;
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

public class S3CompatibleManager<I extends IAccessInfo.S3CompatibleCloud> extends AbstractCachedCloudManager<S3CompatibleFileAttribute, FileAttributeIterator> implements RangeReadable, S3Constant
{
	/**
	 * Set when either the global or the S3-compatible debug switch is on; isDebugMode returns it,
	 * and it gates stack traces and debug events below.
	 */
	public static final boolean debug = IConstant.debug || IConstant.s3CompatibleDebug;

	/**
	 * Loads one attribute by lookup path; getFileAttribute2 feeds it paths with a trailing slash
	 * for directories.
	 */
	private final AttributeLoader attributeLoader;

	/**
	 * Retry and caching controller, built first in the constructor and handed to the REST service;
	 * its caching is off whenever isCacheDisabled reports true.
	 */
	protected CloudCacheRetryController attributeCache3;

	/**
	 * Performs each HTTP request this class makes; built once from getClient() with the access
	 * info and the controller above.
	 */
	private final S3CompatibleService restClient;

	/**
	 * Its top directory is the bucket name used by every request, and its signature version picks
	 * key encoding and checksum type.
	 */
	protected I accessInfo;

	/**
	 * Page size sent as max-keys on each listing request.
	 */
	private static final int maxKeys;

	static
	{
		// Starts at -1 so a missing or unparsable setting ends up on the default below.
		int nMaxKeys = -1;
		// A null or empty setting skips parsing; a non-numeric one is swallowed by the catch.
		if (LIST_MAX_KEYS != null && !"".equals(LIST_MAX_KEYS))
		{
			try
			{
				nMaxKeys = Integer.parseInt(IConstant.LIST_MAX_KEYS);
			}
			catch (NumberFormatException ex)
			{
				// fall back to the default
			}
		}
		// Anything not above zero falls back to 1000: "250" gives 250, while "0", "-5" or "abc"
		// give 1000.
		maxKeys = nMaxKeys > 0 ? nMaxKeys : 1000;
	}

	protected volatile Boolean cachedFlag = null;

	/**
	 * Shared by verifyXMLNamespace to parse response bodies; its features are set once in the
	 * static block below.
	 */
	private static final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

	static
	{
		// Responses are parsed without DOCTYPE declarations or external entities
		try
		{
			// Rejects any document carrying a DOCTYPE declaration; a parser that does not know
			// this feature throws ParserConfigurationException instead.
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException ex)
		{
			// Fallback for such parsers: entity references are left unexpanded instead of the
			// DOCTYPE being refused.
			documentBuilderFactory.setExpandEntityReferences(false);
		}
		// XInclude processing stays off in both cases.
		documentBuilderFactory.setXIncludeAware(false);
	}

	@SneakyThrows
	public S3CompatibleManager(I pAccessInfo, File pTempDir, RuntimeContext pReplicator, CloudOptions pEvent,
		ThrottleSetting fileIoContext, boolean pCreateIfMissing, boolean pCheckLocation, boolean pToCache)
	{
		super(pTempDir, pReplicator, pEvent, fileIoContext, new AmlLogger(S3CompatibleManager.class.getSimpleName()));

		try
		{
			// Built before restClient because the service is given this controller.
			attributeCache3 = createSourceInfo(pToCache);
			accessInfo = pAccessInfo;
			pathResolver.register(this);
			restClient = new S3CompatibleService(getClient(), pAccessInfo, attributeCache3);
			attributeLoader = new AttributeLoader(this);
			final String sTopDir = pAccessInfo.getTopDir();
			final String sLocation = pAccessInfo.getLocation();

			try
			{
				// With neither flag set the bucket itself is not examined; listing all buckets
				// only exercises credentials and the TLS chain.
				if (!pCheckLocation && !pCreateIfMissing)
				{
					// the below line is for triggering CertificateChainException if certification error reported by HTTPS
					try
					{
						// The result is discarded; only the exceptions matter.
						getAllBuckets();
					}
					catch (CloudLoginException ex)
					{
						throw ex;
					}
					catch (Throwable ex)
					{
						// Other failures are tolerated unless a CertificateChainException sits
						// anywhere in the cause chain; that one is rethrown so the outer handler
						// turns it into a certificate error.
						CertificateChainException cx =
							(CertificateChainException)ThrowableUtil.findCause(ex, CertificateChainException.class);
						if (cx != null)
						{
							throw cx;
						}
						//ignore
					}
				}
				else
				{
					String sResultLocation = null;
					// bucketExists reports false for any failure except a certificate problem, so
					// a 403 or a network error also takes the create branch when pCreateIfMissing
					// is set.
					BucketStatus bucketStatus = bucketExists(sTopDir);
					if (!bucketStatus.exists() && pCreateIfMissing) // Create the bucket if it does not exist
					{
						try
						{
							// Verify bucket name first
							validateBucketName(sTopDir);

							// BucketAlreadyExistsException comes from createBucket when a location
							// lookup succeeds or the server answers with an already-exists code;
							// it is swallowed so an existing bucket counts as success.
							createBucket(sTopDir, sLocation);
						}
						catch (BucketAlreadyExistsException boex)
						{
							// Ignored
						}
						// After a create, or a swallowed already-exists, the requested location is
						// assumed rather than read back, so the comparison below passes whenever
						// pLocation was given.
						sResultLocation = sLocation;
					}
					else
					{
						// Taken from the x-amz-bucket-region header; null when that header is
						// absent or the bucket was not found and not created.
						sResultLocation = bucketStatus.getLocation();
					}

					// Runs only when a non-empty location is configured; an empty location
					// disables the comparison even with pCheckLocation set.
					if (pCheckLocation && sLocation != null && !"".equals(sLocation)) // Check bucket location
					{
                        if (sResultLocation == null) // If bucket status does not return a location, get it
                        {
                            try
                            {
                                // Falls back to the ?location query when the HEAD header gave
                                // nothing.
                                sResultLocation = getBucketLocation(sTopDir);
                                // On AWS an empty LocationConstraint means us-east-1, so a null
                                // result is mapped to it there; other providers keep null.
                                if (sResultLocation == null && accessInfo instanceof S3AccessInfo)
                                    sResultLocation = "us-east-1";
                            }
                            catch (CloudLoginException ex)
                            {
                                throw ex;
                            }
                            catch (Exception ex)
                            {
                                // Other lookup failures are ignored and leave sResultLocation
                                // null, which the comparison below then reports as a wrong
                                // location, unless a certificate error is found first.
                                CertificateChainException cx =
                                	(CertificateChainException)ThrowableUtil.findCause(ex, CertificateChainException.class);
                                if (cx != null)
                                {
                                    throw cx;
                                }
                                //ignore
                            }
                        }

                        // Example: configured "eu-west-1" against a result of "us-east-1" or null
                        // throws WrongBucketLocationException carrying that result.
                        if (!sLocation.equals(sResultLocation)) // Bucket is in a different location
                        {
                            throw new WrongBucketLocationException(sTopDir, sResultLocation);
                        }
					}

				}
			}
			catch (CloudException ex)
			{
				// CloudException and its subclasses (login, wrong location, certificate) pass
				// through unchanged; everything else is classified below.
				throw ex;
			}
			catch (Exception ex)
			{
				// A certificate failure becomes CertificateNotTrustedExpt built from the first
				// certificate of the chain, or a CloudLoginException when the chain is null or
				// empty.
				CertificateChainException cx =
					(CertificateChainException)ThrowableUtil.findCause(ex, CertificateChainException.class);
				if (cx != null)
				{
					X509Certificate[] aChain = cx.getChain();
					if (aChain != null && aChain.length != 0)
					{
						throw new CertificateNotTrustedExpt(aChain[0], ex);
					}
					throw new CloudLoginException("SSL is not supported.", ex);
				}
				// Any other exception is reported as a login failure carrying its class name and
				// message.
				String sMessage = "Failed to login to S3Compatible, (" + ex.getClass().getSimpleName() + ": "
					+ ex.getMessage() + ")";
				if (isDebugMode())
				{
					ex.printStackTrace();
				}

				throw new CloudLoginException(sMessage, ex);
			}

			if (verbose)
			{
				String sAccessKey = pAccessInfo.getAccessKey();
				System.out.println("Login successfully, AccessKey: " + sAccessKey);
			}

			// Assigned only once login has succeeded; fileCache and attributeCache refer to the
			// same CachedAttributes, which receives this manager for both of its first two
			// arguments.
			fileCache = attributeCache = new CachedAttributes(this, this, S3CompatibleFileAttribute.class, false);
		}
		catch (CloudException ex)
		{
			// Any failure shuts the partly built manager down before leaving; CloudExceptions keep
			// their type, other throwables are wrapped with the full stack trace in the message.
			shutdown();
			throw ex;
		}
		catch (Throwable ex)
		{
			shutdown();
			throw new CloudException("Failed to create S3CompatibleManager. Error=" + ErrorUtil.getStackTrace(ex, true), ex);
		}
	}

	@SneakyThrows
	protected void validateBucketName(String pBucketName)
	{
		// An empty name is accepted without checks.
		if (!"".equals(pBucketName))
		{
			// The pattern needs a lowercase letter or digit at both ends with letters, digits or
			// hyphens between, 3 to 63 characters in all: "my-bucket" passes, while "My_Bucket",
			// "-abc", "ab" and names with dots fail.
			if (!pBucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
			{
				String sLength = "3-63";
				String sMessage =
					"Bucket name format error.\n\n" +
						"Rules for bucket naming:\n" +
						"» 1. only contain lowercase letter, number and hyphen\n" +
						"» 2. only allow to start and end with lowercase letter or number\n"
						+ "» 3. bucket name length should be in [" + sLength + "]";
				throw new InvalidBucketNameException(sMessage, pBucketName, sLength);
			}
		}
	}

	/**
	 * Lets a response body unmarshal into the S3 JAXB entities even when the server omits or
	 * changes the root's default namespace. The body is parsed with the shared restricted factory;
	 * a root already in the standard S3 namespace returns the input string untouched, otherwise
	 * the root's xmlns attribute is overwritten and the document is serialised back to text.
	 */
	public static String verifyXMLNamespace(String pXmlString)
		throws IOException, ParserConfigurationException, TransformerException, SAXException
	{
		// Malformed bodies surface to the caller as SAXException or IOException.
		Document doc = documentBuilderFactory.newDocumentBuilder().parse(new InputSource(new StringReader(pXmlString)));

		Element root = doc.getDocumentElement();
		String sXmlns = "xmlns"; // The default namespace for any element
		// lacking a prefix

		String sNamespace = root.getAttribute(sXmlns);
		// Only the root's own xmlns attribute is compared; a root without one yields an empty
		// string and falls through to the rewrite.
		if (sNamespace.equals("http://s3.amazonaws.com/doc/2006-03-01/"))
		{
			return pXmlString;
		}
		if (debug)
		{
			System.out.println("[S3CompatibleManager.verifyXMLNamespace] Response name space not matched: " +
				sNamespace);
		}

		// Elements without a prefix inherit the root's default namespace, so once the text is
		// parsed again by JAXB this one attribute places the whole document in the S3 namespace.
		root.setAttribute(sXmlns, "http://s3.amazonaws.com/doc/2006-03-01/");

		DOMSource domSource = new DOMSource(doc);
		StringWriter stringWriter = new StringWriter();

		StreamResult streamResult = new StreamResult(stringWriter);

		// A new TransformerFactory is made on every call; its identity transformer writes the
		// modified DOM back out unchanged apart from the attribute.
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();

		transformer.transform(domSource, streamResult);

		return stringWriter.toString();

	}

	/**
	 * Each call builds a new client with all three createClient options off; the constructor calls
	 * it once to build restClient.
	 */
	@Override
	public Client getClient()
	{
		return createClient(false, false, false);
	}

	/**
	 * The access info's trust-all setting replaces certificate checking with TrustAllTrustManager;
	 * otherwise the base class builds its manager from the pinned certificates.
	 */
	@Override
	protected X509TrustManager createTrustManager(List<X509Certificate> pPinnedCerts)
	{
		if (getAccessInfo().isTrustAllCertificates())
		{
			return new TrustAllTrustManager();
		}
		return super.createTrustManager(pPinnedCerts);
	}

	public I getAccessInfo()
	{
		return accessInfo;
	}

	/**
	 * Only the path, the recursion and list flags and the hidden-item option reach S3FileIterator;
	 * the shortcut, symlink, filter, cache and marker arguments are not used here.
	 */
	protected S3FileIterator createFileIterator(
		String pPath,
		boolean pRecursive,
		boolean pIsList,
		boolean pHandlingShortcut,
		boolean pHandlingSymLink,
		String pFilter,
		boolean pIsCache,
		String pMarker,
		SyncOptions pOptions)
	{
		return new S3FileIterator(this, pPath, pRecursive, pIsList, SyncOptions.isHiddenItem(pOptions));
	}

	/**
	 * The single-path form reads the whole object through the retrying stream (pKeepAlive true).
	 */
	@Override
	public InputStream getInputStream(String pPath)
	{
		return openInputStream(FileUtil.getParent(pPath), FileUtil.getName(pPath), 0, -1, true);
	}

	/**
	 * The parent/name form reads the whole object with one direct GET; a read size of -1 means up
	 * to the end.
	 */
	@Override
	public InputStream getInputStream(String pParent, String pName)
	{
		return getInputStreamRange(pParent, pName, 0, -1);
	}

	/**
	 * RangeReadable entry point: pSkip and pReadSize become an HTTP Range header, as traced in
	 * downloadFile.
	 */
	@Override
	public InputStream openRange(String pPath, long pSkip, long pReadSize)
	{
		return getInputStreamRange(FileUtil.getParent(pPath), FileUtil.getName(pPath), pSkip, pReadSize);
	}

	public InputStream getInputStreamRange(String pParent, String pName, long pSkip, long pReadSize)
	{
		return openInputStream(pParent, pName, pSkip, pReadSize, false);
	}

	/**
	 * Joins and right-trims the path, opens either a retrying stream or a single download, and
	 * layers throttling and event wrappers on top. Failures are sorted by HTTP status: a 404 on
	 * the exception or its direct cause becomes NotAFileException, while other REST errors and any
	 * other exception become CloudException. The finally timer measures only opening the stream,
	 * not reading it.
	 */
	@SneakyThrows
	public InputStream openInputStream(String pParent, String pName, long pSkip, long pReadSize, boolean pKeepAlive)
	{
		final String f = "[S3CompatibleManager.getInputStream] ";
		final String sBucket = getAccessInfo().getTopDir();
		final long start = timing ? System.nanoTime() : 0;
		String sPath;
		// Trailing slashes are trimmed so the key names an object rather than a folder marker:
		// "docs/a.txt/" reads "docs/a.txt".
		BackupFileCursor sourceCursor =
			new BackupFileCursor(StringUtil.rTrim(pathResolver.join(pParent, pName), "/"));
		sPath = sourceCursor.getFullPath();
		if (verbose)
			System.out.println(f + sPath);
		try
		{
			// With keep-alive a RangeStreamSupplier for the same bucket, cursor and range is
			// handed to RangeRetryInputStream; otherwise downloadFile is called once here and its
			// response body is returned.
			InputStream is =
				pKeepAlive ? new RangeRetryInputStream(new RangeStreamSupplier(this, sBucket, sourceCursor, pSkip, pReadSize), event) : //Range read here.
					downloadFile(sBucket, sourceCursor, pSkip, pReadSize);

			// When throttled the layers are throttle, then CloudInputStream for events, then
			// BufferedInput; otherwise only the CloudInputStream wrapper is added.
			if (isThrottled())
			{
				is = new ThrottledInputStream(is, storageOptions);
				is = new CloudInputStream(is, event);
				return new BufferedInput(is, 262144);
			}

			return new CloudInputStream(is, event);
		}
		catch (RestClientException ex)
		{
			// A 404 is looked for on the exception itself and one level down in its cause; deeper
			// causes are not examined.
			if (ex.getStatusCode() != 404 &&
				!(ex.getCause() instanceof RestClientException &&
					((RestClientException)ex.getCause()).getStatusCode() == 404))
			{
				String sMessage = "Failed to getInputStream of file: " + sPath;
				String sSummaryMessage =
					sMessage + ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
				logFailure(f, sMessage, ex);
				throw new CloudException(sSummaryMessage, ex);
			}
			String sMessage = "Target is not a file, sParent=" + pParent + ", sName=" + pName;

			// Picks whichever of the two carried the 404 so the summary shows its code and
			// message.
			RestClientException rcex = ex.getStatusCode() == 404 ? ex : (RestClientException)ex.getCause();
			String sSummaryMessage =
				sMessage + ", HTTP Code: " + rcex.getStatusCode() + " [" + rcex.getErrorCode() + "], " + rcex.getMessage();
			logFailure(f, sMessage, ex);
			throw new NotAFileException(sSummaryMessage, ex);
		}
		catch (Exception ex)
		{
			// Non-REST failures, including a CloudException from downloadFile, are wrapped again
			// with the method prefix.
			String sMessage = "Failed to getInputStream of file: " + sPath + ", (" + ex.getClass().getSimpleName() +
				": " + ex.getMessage() + ")";
			logFailure(f, sMessage, ex);
			sMessage = f + sMessage;
			throw new CloudException(sMessage, ex);
		}
		finally
		{
			if (timing)
			{
				final long elapsed = (System.nanoTime() - start);
				System.out.println(f + "takes " + (elapsed / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Splits pPath into parent and name, opens the pipe through the five-argument openOutputStream
	 * with no content type, then passes it to wrapOutputStream with the ACL, encoding and checksum
	 * tracker; pIsWriteThru, pIsDeleteOld and pIsAESEncryption are not read here.
	 */
	@Override
	public OutputStream openOutputStream(
		String pPath,
		boolean pLoadAttributesIfNecessary,
		boolean pACL,
		String pEncoding,
		long pSize,
		boolean pIsWriteThru,
		boolean pIsDeleteOld,
		boolean pIsAESEncryption,
		boolean pIsCompress,
		ChecksumTracker pStreamWrapper) throws CloudException
	{
		OutputStream os =
			openOutputStream(FileUtil.getParent(pPath), FileUtil.getName(pPath), pSize, pIsCompress, null);
		return wrapOutputStream(os, pPath, pLoadAttributesIfNecessary, pACL, pEncoding, pStreamWrapper);
	}

	@Override
	public OutputStream openOutputStream(
		String pPath,
		boolean pLoadAttributesIfNecessary,
		boolean pACL,
		String pEncoding,
		boolean pIsWriteThru,
		boolean pIsDeleteOld,
		boolean pIsAESEncryption,
		boolean pIsCompress,
		ChecksumTracker pStreamWrapper) throws CloudException
	{
		// Same as the overload above with a size of 0.
		return openOutputStream(
			pPath,
			pLoadAttributesIfNecessary,
			pACL,
			pEncoding,
			0,
			pIsWriteThru,
			pIsDeleteOld,
			pIsAESEncryption,
			pIsCompress,
			pStreamWrapper);
	}

	/**
	 * These three overloads fill in size 0 and a null content type, ending in openOutputStream
	 * with pOverwrite true.
	 */
	@Override
	public OutputStream getOutputStream(String pParent, String pName)
	{
		return getOutputStream(pParent, pName, 0);
	}

	@Override
	public OutputStream getOutputStream(String pParent, String pName, long pSize)
	{
		return getOutputStream(pParent, pName, pSize, null);
	}

	@Override
	public OutputStream getOutputStream(String pParent, String pName, long pSize, String pContentType)
	{
		return openOutputStream(pParent, pName, pSize, true, pContentType);
	}

	@SneakyThrows // the engine's write guard (checkPath = checkNotImmutable) throws CloudException
	public OutputStream openOutputStream(String pParent, String pName, long pSize, boolean pOverwrite, String pContentType)
	{
		final String f = "[S3CompatibleManager.getOutputStream] ";
		final String sBucket = getAccessInfo().getTopDir();
		// The guard runs before anything else, so a refused write starts no upload thread.
		checkPath("S3CompatibleManager.getOutputStream", pParent, pName);

		String sPath;
		// Same trailing-slash trim as openInputStream.
		BackupFileCursor fc = new BackupFileCursor(StringUtil.rTrim(pathResolver.join(pParent, pName), "/"));
		sPath = fc.getFullPath();
		if (verbose)
			System.out.println(f + sPath);

		// The returned PipeFactory is what the caller writes into; the uploader is given the same
		// object along with the size, overwrite flag and content type.
		PipeFactory pf = new PipeFactory(true);
		S3CompatibleMultipartUploader uploader = new S3CompatibleMultipartUploader<>(
			this,
			restClient,
			sBucket,
			fc,
			pName,
			pf,
			pSize,
			pOverwrite,
			pContentType);
		String tname = "[S3CompatibleManager.UploadTask] " + fc.getFullPath();
		ThreadGroup group = Thread.currentThread().getThreadGroup();

		// Started in the caller's thread group; the method returns before any byte is uploaded, so
		// upload errors are not thrown from here.
		Thread task = new Thread(group, uploader, tname);
		// A daemon thread, so an unfinished upload does not keep the JVM running at exit.
		task.setDaemon(true);
		task.start();
		return pf;
	}

	/**
	 * The flag picks the route: true goes through mkdirs, which creates parents first and updates
	 * the cache, while false sends one PUT for this path alone and leaves the cache untouched.
	 */
	@Override
	public boolean makeDirectory(String pPath, boolean sKeepAlive) throws CloudException
	{
		return sKeepAlive ? mkdirs(pPath) : mkdirDirectFromCloud(pPath);
	}

	/**
	 * Synchronized on the manager, so direct creations do not overlap one another; mkdirs is not
	 * synchronized.
	 */
	public synchronized boolean mkdirDirectFromCloud(String pPath) throws CloudException
	{
		final String m = "S3CompatibleManager.mkdirDirectFromCloud";
		final String f = "[S3CompatibleManager.mkdirDirectFromCloud] ";
		String sRemotePath = pPath;
		if (verbose)
		{
			System.out.println(f + sRemotePath);
		}
		final long start = timing ? System.nanoTime() : 0;

		if (sRemotePath == null)
		{
			String msg = "Directory cannot be null.";
			logWarning(m, msg);
			throw new CloudException(f + msg);
		}

		// An empty path is the bucket root and is reported as created without any request.
		if ("".equals(sRemotePath))
			return true; // Cannot find parent of '/'

		final String sDelimiter = getDelimiter();
		// Converted to the remote form; a null result is treated as the root.
		sRemotePath = pathResolver.toRemotePath(pPath);
		if (sRemotePath == null)
			sRemotePath = "";
		// One trailing delimiter is dropped because createFolder appends its own slash: "a/b/"
		// becomes "a/b".
		if (sRemotePath.endsWith(sDelimiter))
			sRemotePath = sRemotePath.substring(0, sRemotePath.length() - 1);

		try
		{
			// Parents are not created on this route and no cache entry is written.
			createFolder(getAccessInfo().getTopDir(), new BackupFileCursor(sRemotePath));
			return true;
		}
		catch (RestClientException ex)
		{
			String msg = "Failed to mkdirs, path: " + pPath;
			logFailure(m, msg, ex);
			msg = msg + ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			throw new CloudException(f + msg, ex);
		}
		finally
		{
			if (timing)
			{
				final long elapsed = (System.nanoTime() - start);
				System.out.println(f + "takes " + (elapsed / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Recursive: each call creates its parent first, then its own folder key, then updates the
	 * cache. Example: "a/b/c" calls mkdirs("a/b"), which calls mkdirs("a"), which calls mkdirs("")
	 * and gets true; the folders are then PUT as "a/", "a/b/" and "a/b/c/" in that order.
	 */
	@SneakyThrows
	@Override
	public boolean mkdirs(String pPath)
	{
		final String f = "[S3CompatibleManager.mkdirs] ";
		final String m = "S3CompatibleManager.mkdirs";
		String sRemotePath = pPath;
		if (verbose)
		{
			System.out.println(f + sRemotePath);
		}
		final long start = timing ? System.nanoTime() : 0;

		if (sRemotePath == null)
		{
			String msg = "Directory cannot be null.";
			logWarning(m, msg);
			throw new CloudException(f + msg);
		}

		if ("".equals(sRemotePath))
		{
			return true; // Cannot find parent of '/'
		}

		final String sDelimiter = getDelimiter();
		sRemotePath = pathResolver.toRemotePath(pPath);
		if (sRemotePath == null)
		{
			sRemotePath = "";
		}
		if (sRemotePath.endsWith(sDelimiter))
		{
			sRemotePath = sRemotePath.substring(0, sRemotePath.length() - 1);
		}

		// The split is made on the remote path; a top-level name has a null parent, which is
		// mapped to the root.
		String sParentName = FileUtil.getParent(sRemotePath);
		String sName = FileUtil.getName(sRemotePath);
		if (sParentName == null)
		{
			sParentName = "";
		}

		try
		{
			// When isSame reports the parent and name as the same, nothing is created and false is
			// returned, which also stops the recursion for that path.
			if (isSame(sParentName, sName))
			{
				return false;
			}
			// The parent's boolean result is not checked; a parent failure surfaces only as an
			// exception.
			mkdirs(sParentName);

			// Fetched after the parent has been created, so its cached entry, if there is one, can
			// have its child count raised.
			S3CompatibleFileAttribute parent = attributeCache.get(sParentName);
			String sTopDir = getAccessInfo().getTopDir();

			if (event != null)
			{
				event.beforeMkdir(sRemotePath);
			}

			createFolder(sTopDir, new BackupFileCursor(sRemotePath));

			// Without a cached parent entry no count is updated; these counts are what delete
			// reads to refuse non-empty directories.
			if (parent != null)
			{
				parent.incrementCount();
			}
			// The new entry records the local current time, size 0 and checksum 0 rather than
			// values read back from the server.
			S3CompatibleFileAttribute S3CompatibleFileAttribute =
				new S3CompatibleFileAttribute(sRemotePath, sName, FileSystemObjectType.DIRECTORY,
					System.currentTimeMillis(), 0, 0);
			attributeCache.put(sParentName, S3CompatibleFileAttribute, true);

			return true;
		}
		catch (RestClientException ex)
		{
			String msg = "Failed to mkdirs, path: " + pPath;
			logFailure(m, msg, ex);
			msg = msg + ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			throw new CloudException(f + msg, ex);
		}
		finally
		{
			if (timing)
			{
				final long elapsed = (System.nanoTime() - start);
				System.out.println(f + "takes " + (elapsed / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Moves one object or empty folder by copying its key and then deleting the old one. Returns
	 * false without touching the bucket when the source is not found, is a non-empty directory, or
	 * the target already exists, and returns true for identical paths. If anything fails once the
	 * move starts, both parent listings are invalidated in the cache and a CloudException is
	 * thrown.
	 */
	@SneakyThrows
	@Override
	public boolean renameTo(String pFromParent, String pFromName, String pToParent, String pToName)
	{
		final long start = timing ? System.nanoTime() : 0;
		final String m = "S3CompatibleManager.renameTo";
		final String f = "[" + m + "] ";

		if (verbose)
			System.out.println(f + "from " + getFullPath(pFromParent, pFromName) + " to " +
				getFullPath(pToParent, pToName));

		boolean aSuccess = false;

		String sFromParent = pFromParent;

		BackupFileCursor fromCursor = new BackupFileCursor(pathResolver.join(pFromParent, pFromName));

		String sToParent = pToParent;

		BackupFileCursor toCursor = new BackupFileCursor(pathResolver.join(pToParent, pToName));

		if ((sFromParent = pathResolver.toRemotePath(sFromParent)) == null)
			sFromParent = "";
		if ((sToParent = pathResolver.toRemotePath(sToParent)) == null)
			sToParent = "";

		// A rename onto itself is a no-op that reports success.
		if (toCursor.equals(fromCursor))
		{
			// no need to move as "ToPath" is the same as the "FromPath"
			logWarning(m, "No need to move as \"ToPath\" is the same as \"FromPath\"");
			return true;
		}

		// check "FromPath" 1st, to see if it is existed first
		S3CompatibleFileAttribute faFrom = attributeCache.get(fromCursor.getPath());
		if (faFrom == null)
		{
			logWarning(m, "Source path return null in getFileAttribute()");
			return false;
		}
		// Directories must be empty: hasChildren true gives false, since only the folder's own
		// marker key would be moved.
		if (faFrom.getFileSystemObjectType() != FileSystemObjectType.FILE)
		{
			if (hasChildren(fromCursor.getPath()))
			{
				logWarning(m, "Source path is a non-empty directory: " + fromCursor.getFullPath());
				return false;
			}
		}

		// A missing target parent is created first; the target-exists check is made only in the
		// other branch, including every root-level target with a "" parent.
		if (!"".equals(sToParent) && !exists(sToParent))
		{
			mkdirs(sToParent);
		}
		else
		{ // check for existence.
			if (exists(toCursor.getPath()))
			{
				logWarning(m, "Target already exists, path: " + toCursor.getFullPath());
				return false;
			}
		}

		try
		{
			// source has a parent path and target path is in format of path/filename
			boolean isDir = faFrom.getFileSystemObjectType() != FileSystemObjectType.FILE;
			// Directory keys get a trailing slash to match the folder marker written by
			// createFolder: moving folder "a/x" to "b/x" copies "a/x/" to "b/x/" and then deletes
			// "a/x/".
			moveFile(getAccessInfo().getTopDir(), isDir ? new BackupFileCursor(fromCursor.getPath() + "/") : fromCursor,
				isDir ? new BackupFileCursor(toCursor.getPath() + "/") : toCursor);

			// The cache mirrors the move: the old entry leaves its parent's listing and a new
			// entry with the source's type, time, size and checksum joins the target parent.
			attributeCache.remove(pFromParent, faFrom);
			S3CompatibleFileAttribute faTo =
				new S3CompatibleFileAttribute(toCursor.getPath(), pToName, faFrom.getFileSystemObjectType(),
					faFrom.getLastModified(), faFrom.getSize(), faFrom.getCrc());
			attributeCache.add(pToParent, faTo);

			return true;
		}
		catch (RestClientException ex)
		{
			// The copy may already have happened when this is reached, so both parent listings are
			// dropped from the cache rather than patched.
			attributeCache.invalidate(sFromParent);
			if (!sToParent.equals(sFromParent))
			{
				attributeCache.invalidate(sToParent);
			}

			String msg =
				"Failed in renaming file, sFromParent: " + pFromParent + ", sFromName: " + pFromName + ", sToParent: " +
					pToParent + ", sToName: " + pToName;
			logFailure(m, msg, ex);

			msg = f + msg + ", HTTP Code: " + ex.getStatusCode() + " [" + ex.getErrorCode() + "], " + ex.getMessage();
			throw new CloudException(msg, ex);
		}
		catch (Exception ex)
		{
			attributeCache.invalidate(sFromParent);
			if (!sToParent.equals(sFromParent))
			{
				attributeCache.invalidate(sToParent);
			}
			String msg =
				"Failed in renaming file, sFromParent: " + pFromParent + ", sFromName: " + pFromName + ", sToParent: " +
					pToParent + ", sToName: " + pToName + ", (" + ex.getClass().getSimpleName() + ": " + ex.getMessage() +
					")";
			logFailure(m, msg, ex);

			msg = f + msg;
			throw new CloudException(msg, ex);
		}
		finally
		{
			if (timing)
			{
				final long elapsed = (System.nanoTime() - start);
				System.out.println(f + "takes " + (elapsed / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Deletes one file or empty directory, or hands it to the recycle bin unless the option is
	 * permanent. Returns false when the target is missing (no attribute or a 404) or is a
	 * directory with children; other failures fire deleteFailed and become CloudException. On
	 * success the entry is removed from its parent's cached listing, otherwise that listing is
	 * invalidated.
	 */
	@SneakyThrows
	@Override
	public boolean delete(RecycleBin$Option option, String pParent, String pName, FileSystemObjectType pType)
	{
		final boolean permanent = option.isPermanent(); // when true, the recycle bin is skipped
		final String m = "S3CompatibleManager.delete";
		final String f = "[" + m + "] ";
		final long start = timing ? System.nanoTime() : 0;

		final String sDelimiter = getDelimiter();

		BackupFileCursor fc = new BackupFileCursor(pathResolver.join(pParent, pName));

		// The parent, defaulting to the root when null; it keys the cache updates below.
		String _pPath = pParent;
		if (_pPath == null)
			_pPath = "";

		if (verbose)
			System.out.println(f + fc.getFullPath());

		// Null, empty and lone-delimiter paths are refused by exception rather than with a false
		// return.
		if (fc.getPath() == null)
		{
			String msg = " null file name";
			logWarning(m, msg);
			throw new CloudException(f + msg);
		}

		if ("".equals(fc.getPath()) || sDelimiter.equals(fc.getPath()))
		{
			String msg = " empty source file name, " + pName;
			logWarning(m, msg);
			throw new CloudException(f + msg);
		}

		boolean bSuccess = false;

		try
		{
			S3CompatibleFileAttribute attr = getFileAttribute(_pPath, pName);
			if (attr == null)
			{
				logWarning(m, "Target path does not exists [" + fc.getFullPath() + "]");
				return false;
			}

			// beforeDelete fires once the target is known to exist, before it is recycled or
			// deleted.
			event.beforeDelete(fc.getPath());

			boolean isDir = (attr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
			if (!isDir)
			{
				// A non-permanent delete tries the recycle bin first; when moveToRecycleBin
				// returns false the item is deleted outright below.
				if (!permanent)
				{
					if (moveToRecycleBin(option, _pPath, pName, attr))
					{
						return true;
					}
				}

				try
				{
					bSuccess = deletePath(fc.getPath(), isDir);
				}
				finally
				{
					// This finally also runs when deletePath throws, so a failed delete still
					// invalidates the parent listing.
					if (bSuccess)
					{
						attributeCache.remove(_pPath, attr);
					}
					else
					{
						attributeCache.invalidate(_pPath);
					}
				}
				return bSuccess;
			}
			else
			{
				// only non recursive delete is supported.
				if (attr.getCount() > 0)
				{
					// Only empty directories are deleted: a cached child count above zero fires
					// deleteFailed and returns false without any request.
					event.deleteFailed(fc.getPath());
					return false;
				}

				if (!permanent)
				{
					if (moveToRecycleBin(option, _pPath, pName, attr))
					{
						return true;
					}
				}

				try
				{
					bSuccess = deletePath(fc.getPath(), isDir);
					// The parent's child count is lowered so a later delete of the parent can see
					// it as empty.
					S3CompatibleFileAttribute parent = attributeCache.get(_pPath);
					if (parent != null)
					{
						parent.decrementCount();
					}
					else
					{
						logWarning(m, "Failed to get parent's FileAttribute from cache for path: " + _pPath
							+ ". Skipped decrementCount()");
					}
				}
				finally
				{
					if (bSuccess)
					{
						attributeCache.remove(_pPath, attr);
					}
					else
					{
						attributeCache.invalidate(_pPath);
					}
				}
				return bSuccess;
			}
		}
		catch (RestClientException ex)
		{
			// A 404 means the object is already gone and is reported as false, not as an error.
			if (ex.getStatusCode() == 404)
			{
				logWarning(m, "target path does not exists [" + fc.getFullPath() + "]");
				return false;
			}
			else
			{
				event.deleteFailed(fc.getPath());
				String msg =
					"failed in delete file, path: " + fc.getFullPath() + ", HTTP Code: " + ex.getStatusCode() + " [" +
						ex.getErrorCode() + "], " + ex.getMessage() + "\n";
				logFailure(m, msg, ex);
				msg = f + msg;
				throw new CloudException(msg, ex);
			}
		}
		catch (Throwable ex)
		{
			// Any other throwable, a CloudException from the recycle bin included, fires
			// deleteFailed and is wrapped again.
			event.deleteFailed(fc.getPath());
			String msg =
				"failed in delete file, path: " + fc.getFullPath() + ", (" + ex.getClass().getSimpleName() + ": " +
					ex.getMessage() + ")";
			logWarning(m, msg);
			msg = f + msg;
			throw new CloudException(msg, ex);
		}
		finally
		{
			if (timing)
			{
				final long elapsed = (System.nanoTime() - start);
				System.out.println(f + "takes " + (elapsed / 1000000) + "ms to complete.");
			}
		}
	}

	/**
	 * Deletes one key in the bucket, adding the folder slash for directories; it returns true
	 * whenever deleteFile does not throw, so failures arrive only as exceptions. The cache
	 * argument is not used.
	 */
	@Override
	protected boolean deleteFromCloud(Object cache, String pRemotePath, boolean pIsDir)
		throws CloudException, RestClientException
	{
		String sTopDir = getAccessInfo().getTopDir();
		String sPath = pRemotePath;
		if (pIsDir)
		{
			sPath = sPath + "/";
		}
		deleteFile(sTopDir, new BackupFileCursor(sPath), pIsDir);
		return true;
	}

	/**
	 * Lists the account's buckets with a GET on "/"; the constructor uses it as a credential and
	 * certificate probe. A response with no Buckets element, or an empty bucket list, gives an
	 * empty list.
	 */
	@SneakyThrows
	public List<ListAllMyBucketsResult.Buckets.Bucket> getAllBuckets() throws CloudException
	{
		final String f = "[S3CompatibleManager.getAllBuckets] ";
		String sResponse = null;
		try
		{
			Entity bodyEntity = null;
			MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
			// No bucket name or key is given, so the request goes to the service root.
			CloudResponse result =
				restClient.executeAndRead(Constant$RestRequest.GET, null, null, "/", null, null, bodyEntity,
					mediaType, String.class);

			// A new JAXBContext is created on every call.
			JAXBContext ctx = JAXBContext.newInstance(ListAllMyBucketsResult.class);
			Unmarshaller um = ctx.createUnmarshaller();
			sResponse = (String)result.getEntity();

			StringReader sReader;
			// Unless the access info says to skip it, the root namespace is normalised first so
			// JAXB accepts bodies from servers that omit it.
			if (getAccessInfo().isSkipXmlNamespaceCheck())
			{
				sReader = new StringReader(sResponse);
			}
			else
			{
				String sVerifiedXml = verifyXMLNamespace(sResponse);
				sReader = new StringReader(sVerifiedXml);
			}
			ListAllMyBucketsResult list = null;

			try
			{
				list = (ListAllMyBucketsResult)um.unmarshal(sReader);
			}
			finally
			{
				sReader.close();
				sReader = null;
			}
			ListAllMyBucketsResult.Buckets buckets = list.getBuckets();
			if (buckets == null)
			{
				return new ArrayList(0);
			}
			List<ListAllMyBucketsResult.Buckets.Bucket> bucketList = buckets.getBucketList();
			if (bucketList != null && !bucketList.isEmpty())
			{
				return bucketList;
			}
		}
		catch (RestClientException ex)
		{
			String sCode = ex.getErrorCode();
			// A signature mismatch means the credentials are wrong, so it becomes
			// CloudLoginException, which the constructor lets through unchanged.
			if ("SignatureDoesNotMatch".equals(sCode))
			{
				String msg = "Access denied" + ", HTTP Code: " + ex.getStatusCode() + " [" + sCode + "], " + ex.getMessage();
				logFailure(f, msg, ex);
				throw new CloudLoginException(msg, ex);
			}
			throw ex;
		}
		catch (ProcessingException ex)
		{
			// ProcessingException from the client is rethrown as it is, not wrapped in
			// RestClientException like the other failures below.
			throw ex;
		}
		catch (Throwable ex)
		{
			// A SAXException from the namespace check also logs the raw body before being wrapped.
			if (ex instanceof SAXException)
			{
				event
					.logError(f + "Failed to parse xml: " + sResponse + " Error stacktrace: " +
						ErrorUtil.getStackTrace(ex, true));
			}
			throw new RestClientException(f + "Failed to list all buckets: " + ex.getMessage(), ex);
		}

		return new ArrayList(0);
	}

	/**
	 * Buckets made through this form get the private ACL.
	 */
	private void createBucket(String pBucketName, String pLocation)
	{
		createBucket(pBucketName, pLocation, IConstant.S3CompatibleACL.PRIVATE);
	}

	/**
	 * Creates the bucket with one PUT on "/name/", after a location lookup that treats any
	 * non-null answer as proof the bucket exists. Errors map as follows: an already-exists code
	 * becomes BucketAlreadyExistsException, a malformed authorization header naming another region
	 * becomes WrongBucketLocationException, other REST errors pass unchanged, and anything else
	 * becomes CloudException.
	 */
	@SneakyThrows
	private void createBucket(String pBucketName, String pLocation, IConstant.S3CompatibleACL pAcl)
	{
		String bucketLocation = null;
		try
		{
			// A failed lookup is only logged in debug mode and leaves the location null, so
			// creation goes ahead.
			bucketLocation = this.getBucketLocation(pBucketName);
		}
		catch (Exception e)
		{
			if (isDebugMode())
			{
				event.logDebug("[S3CompatibleManager.createBucket] Failed to get bucket location: " + pBucketName +
					" Reason: " + e.getMessage());
			}
		}

		if (isDebugMode())
		{
			event.logDebug("[S3CompatibleManager.createBucket] Got bucket location of : " + pBucketName +
				" Location: " + bucketLocation);
		}

		// A null location, including the result for an empty LocationConstraint, lets creation
		// proceed.
		if (bucketLocation != null)
		{
			throw new BucketAlreadyExistsException(pBucketName);
		}

		final HashMap<String, Object> headers = new HashMap<String, Object>(4);
		// A null ACL sends no x-amz-acl header.
		if (pAcl != null)
		{
			headers.put("x-amz-acl", pAcl.getText());
		}

		Entity bodyEntity = null;
		// A configuration body is sent for any non-null location except us-east-1 on AWS:
		// "eu-west-1" sends CreateBucketConfiguration, while "us-east-1" to AWS sends no body.
		if (pLocation != null &&
			!(accessInfo instanceof S3AccessInfo && "us-east-1".equals(pLocation)))
		{
			bodyEntity = Entity.xml(new CreateBucketConfiguration(pLocation));
		}

		MediaType mediaType = null;

		try
		{
			Response response =
				restClient.execute(Constant$RestRequest.PUT, pBucketName, null, "/" + pBucketName + "/", headers, null,
					bodyEntity, mediaType);

			try
			{
				int nStatus = response.getStatus();
				// Only 200 counts as success; the finally closes the response either way.
				if (nStatus != Response.Status.OK.getStatusCode())
				{
					String message =
						"[S3CompatibleManager.createBucket] Failed to create bucket named '" + pBucketName +
							"' in location '" + pLocation + "'";
					String code = IConstant.AmazonS3Errors.Undefined.name();
					throw new RestClientException(message, nStatus, code);
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (AuthorizationHeaderMalformedException ex)
		{
			// The server's expected region, when present and different from pLocation, is reported
			// as the bucket's actual location.
			String sExpectedRegion = ex.getExpectedValue();
			if (sExpectedRegion != null && !sExpectedRegion.equals(pLocation))
			{
				throw new WrongBucketLocationException(pBucketName, sExpectedRegion, ex);
			}
			throw ex;
		}
		catch (RestClientException ex)
		{
			String sCode = ex.getErrorCode();
			// Both codes map to the same exception, which the constructor swallows.
			if ("BucketAlreadyExists".equals(sCode) || "BucketAlreadyOwnedByYou".equals(sCode))
			{
				throw new BucketAlreadyExistsException(pBucketName);
			}
			throw ex;
		}
		catch (Throwable ex)
		{
			String msg =
				"[S3CompatibleManager.createBucket] Failed to create bucket named '" + pBucketName + "' in location '" +
					pLocation + "'";
			throw new CloudException(msg, ex);
		}
	}

	/**
	 * Deletes a bucket with a DELETE on "/name/"; only a 204 counts as success, and any other
	 * status becomes RestClientException with that status and an Undefined code.
	 */
	public void deleteBucket(String pBucketName) throws CloudException, RestClientException
	{
		Entity bodyEntity = null;
		MediaType mediaType = null;
		try
		{
			Response response =
				restClient.execute(Constant$RestRequest.DELETE, pBucketName, null, "/" + pBucketName + "/", null, null,
					bodyEntity, mediaType);
			try
			{
				int nStatus = response.getStatus();
				if (nStatus != Response.Status.NO_CONTENT.getStatusCode())
				{
					String message =
						"[S3CompatibleManager.deleteBucket] Failed to delete bucket named '" + pBucketName + "'";
					String code = IConstant.AmazonS3Errors.Undefined.name();
					throw new RestClientException(message, nStatus, code);
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (RestClientException ex)
		{
			throw ex;
		}
		catch (Throwable ex)
		{
			String msg = "[S3CompatibleManager.deleteBucket] Failed to delete bucket named '" + pBucketName + "'";
			throw new CloudException(msg, ex);
		}
	}

	/**
	 * Asks for the bucket's region with a GET carrying the location query and returns the text of
	 * the LocationConstraint element, or null when that element is missing or has no child.
	 * Non-200 answers and parse errors become CloudException, except a signature mismatch, which
	 * becomes CloudLoginException.
	 */
	@SneakyThrows
	public String getBucketLocation(String pBucketName) throws CloudException
	{
		final String f = "[S3CompatibleManager.getBucketLocation] ";

		Entity bodyEntity = null;
		MediaType mediaType = null;

		try
		{
			HashMap<String, Object> queryParams = new HashMap<String, Object>();
			queryParams.put("location", null);

			CloudResponse result =
				restClient.executeAndRead(Constant$RestRequest.GET, pBucketName, "", "/" + pBucketName + "/", null,
					queryParams, bodyEntity, mediaType, String.class);

			int statusCode = result.getStatus();
			if (statusCode != Response.Status.OK.getStatusCode())
			{
				String message = "[S3CompatibleManager.getBucketLocation] Failed to get bucket location: '" + pBucketName + "'";
				String code = IConstant.AmazonS3Errors.Undefined.name();
				throw new RestClientException(message, statusCode, code);
			}

			String sMessage = null;
			String sLocation = null;

			sMessage = (String)result.getEntity();
			try
			{
				// Scans the children of the parsed node for LocationConstraint and takes its first
				// child's text; the loop stops at the first match.
				Enumeration eNode = XmlParser.getChildren(XmlParser2.parse(sMessage));
				while (eNode.hasMoreElements())
				{
					XmlNode xmlNode = (XmlNode)eNode.nextElement();
					String sName = xmlNode.getName();
					if (sName != null && sName.equals("LocationConstraint"))
					{
						Enumeration aElements = xmlNode.getChildren();
						if (aElements.hasMoreElements())
							sLocation = ((XmlNode)aElements.nextElement()).getText();
						break;
					}
				}
			}
			catch (BackupException ex)
			{
				sMessage = f + "Failed in parsing response message: " + sMessage;
				throw new CloudException(sMessage, ex);
			}
			return sLocation;
		}
		catch (RestClientException ex)
		{
			String sCode = ex.getErrorCode();
			// The non-200 RestClientException thrown above also lands here and becomes
			// CloudException with the bucket name.
			if ("SignatureDoesNotMatch".equals(sCode))
			{
				String msg = "Access denied" + ", HTTP Code: " + ex.getStatusCode() + " [" + sCode + "], " + ex.getMessage();
				logFailure(f, msg, ex);
				throw new CloudLoginException(msg, ex);
			}
			String msg = f + "Failed to get bucket location: '" + pBucketName + "'";
			throw new CloudException(msg, ex);
		}
		catch (Throwable ex)
		{
			String msg = f + "Failed to get bucket location: '" + pBucketName + "'";
			throw new CloudException(msg, ex);
		}
	}

	/**
	 * Sends a HEAD on "/name/": a 200 means the bucket exists, with its region taken from the
	 * x-amz-bucket-region header when present. Any other status, and any exception without a
	 * CertificateChainException in its cause chain, gives a not-found status with no location, so
	 * callers cannot tell a missing bucket from a refused or failed request.
	 */
	@SneakyThrows
	protected BucketStatus bucketExists(String pBucketName)
	{
		final String f = "[S3CompatibleManager.bucketExists] ";

		Entity bodyEntity = null;
		MediaType mediaType = null;

		try
		{
			CloudResponse result =
				restClient.executeAndRead(Constant$RestRequest.HEAD, pBucketName, "", "/" + pBucketName + "/", null,
					null, bodyEntity, mediaType, String.class);
			int statusCode = result.getStatus();
			if (statusCode == Response.Status.OK.getStatusCode())
			{
				if (isDebugMode())
					event.logDebug(f + "Bucket exists: " + pBucketName + " response status: " + statusCode);

				Object oLocation = result.getHeaders().getFirst("x-amz-bucket-region");
				String sLocation = (oLocation != null) ? oLocation.toString() : null;
				return new BucketStatus(true, sLocation);
			}
			else
			{
				if (isDebugMode())
					event.logDebug(f + "Bucket does not exist: " + pBucketName + " response status: " + statusCode);
			}
		}
		catch (Throwable ex)
		{
			// Certificate problems are rethrown so the constructor reports an untrusted
			// certificate instead of a missing bucket.
			CertificateChainException cx =
				(CertificateChainException)ThrowableUtil.findCause(ex, CertificateChainException.class);
			if (cx != null)
			{
				throw cx;
			}
			if (isDebugMode())
			{
				event.logDebug(f + "Failed to check bucket exists: " + pBucketName + " Error stacktrace: " +
					ErrorUtil.getStackTrace(ex, true));
			}
		}

		return new BucketStatus(false, null);
	}

	/**
	 * Signature version V4 encodes with the true flag and every other version with false; each
	 * request key in this class passes through here.
	 */
	@Override
	public String encodeKey(String pKeyName)
	{
		if (accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V4)
			return encodePath(pKeyName, true);
		else
			return encodePath(pKeyName, false);
	}

	/**
	 * Sends a DELETE on "/bucket/key"; only a 204 counts as success. REST errors pass through
	 * unchanged and anything else becomes CloudException. pIsDir does not change the request, so
	 * callers add the folder slash to the path themselves.
	 */
	private void deleteFile(String pBucketName, BackupFileCursor pCursor, boolean pIsDir)
		throws CloudException, RestClientException
	{
		String sPath = pCursor.getFullPath();

		String sKey = encodeKey(sPath);

		Entity bodyEntity = null;
		MediaType mediaType = null;

		try
		{
			Response response =
				restClient.execute(Constant$RestRequest.DELETE, pBucketName, sKey, "/" + pBucketName + "/" + sKey, null,
					null, bodyEntity, mediaType);
			try
			{
				int nStatus = response.getStatus();
				if (nStatus != Response.Status.NO_CONTENT.getStatusCode())
				{
					String message =
						"[S3CompatibleManager.deleteFile] Failed to delete file named '" + sPath + "' in bucket '" +
							pBucketName + "'";
					String code = IConstant.AmazonS3Errors.Undefined.name();
					throw new RestClientException(message, nStatus, code);
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (RestClientException ex)
		{
			throw ex;
		}
		catch (Throwable ex)
		{
			String msg =
				"[S3CompatibleManager.deleteFile] Failed to delete file named '" + sPath + "' in bucket '" + pBucketName +
					"'";
			throw new CloudException(msg, ex);
		}
	}

	/**
	 * Writes a folder marker: a PUT with emptyEntity as the body on the key plus "/". Example:
	 * "docs/img" is sent as key "docs/img/" under "/bucket/docs/img/", and an empty path PUTs on
	 * "/bucket/" itself. Only 200 counts as success.
	 */
	private void createFolder(String pBucketName, BackupFileCursor pCursor)
		throws CloudException, RestClientException
	{
		String sPath = pCursor.getFullPath();

		String sKey = encodeKey(sPath);
		String sLookupKey = sKey;
		// Only one slash is appended; a key already ending in "/" is kept as it is.
		if (sLookupKey != null && !sLookupKey.endsWith("/"))
		{
			sLookupKey = sLookupKey + "/";
		}

		Entity bodyEntity = emptyEntity;
		MediaType mediaType = null;

		try
		{
			Response response =
				restClient.execute(Constant$RestRequest.PUT, pBucketName, sLookupKey, (sKey.isEmpty()) ?
					"/" + pBucketName + "/" : "/" + pBucketName + "/" + sKey + "/", null, null, bodyEntity, mediaType);
			try
			{
				int nStatus = response.getStatus();
				if (nStatus != Response.Status.OK.getStatusCode())
				{
					String message =
						"[S3CompatibleManager.createFolder] Failed to create folder named '" + sPath + "' in bucket '" +
							pBucketName + "'";
					String code = IConstant.AmazonS3Errors.Undefined.name();
					throw new RestClientException(message, nStatus, code);
				}
			}
			finally
			{
				response.close();
			}
		}
		catch (RestClientException ex)
		{
			throw ex;
		}
		catch (Throwable ex)
		{
			String msg =
				"[S3CompatibleManager.createFolder] Failed to create folder named '" + sPath + "' in bucket '" +
					pBucketName + "'";
			throw new CloudException(msg, ex);
		}
	}

	// Pass in start position and length so we can do lazy load instead of loading it all
	InputStream downloadFile(String pBucketName, BackupFileCursor pCursor, long pSkip, long pLength)
		throws CloudException, RestClientException
	{
		// The response body comes back as a RestResponseStream that the reader closes; error
		// responses are closed here before throwing.
		String sPath = pCursor.getFullPath();

		String sKey = encodeKey(sPath);

		Entity bodyEntity = null;
		MediaType mediaType = MediaType.APPLICATION_OCTET_STREAM_TYPE;

		try
		{
			boolean skipped = true;
			// Only a skip of 0 or less with length -1 reads without a Range header; skip 0 with
			// length 10 still sends "bytes=0-9".
			if ((pSkip <= 0) && (-1 == pLength))
			{
				// Read whole file
				skipped = false;
			}

			HashMap<String, Object> headers = null;
			if (skipped)
			{
				headers = new HashMap();

				StringBuilder range = new StringBuilder();
				// The range end is inclusive: skip 100 with length 50 gives "bytes=100-149", while
				// length -1 leaves it open as "bytes=100-".
				range.append("bytes=").append(pSkip).append('-').append((-1 == pLength ? "" : (pSkip + pLength - 1)));

				headers.put("Range", range.toString());
			}

			Response response =
				restClient.execute(Constant$RestRequest.GET, pBucketName, sKey, "/" + pBucketName + "/" + sKey, headers,
					null, bodyEntity, mediaType);
			int nStatus = response.getStatus();
			if (nStatus != Response.Status.OK.getStatusCode())
			{
				// 200 is accepted in both modes and 206 only when a Range was sent; any other
				// status closes the response and throws.
				if (!skipped || (nStatus != Response.Status.PARTIAL_CONTENT.getStatusCode()))
				{
					response.close();
					String message =
						"[S3CompatibleManager.downloadFile] Failed to download file named '" + sPath + "' from bucket '" +
							pBucketName;
					String code = IConstant.AmazonS3Errors.Undefined.name();
					throw new RestClientException(message, nStatus, code);
				}
			}

			// From here the stream owns the response.
			return new RestResponseStream(response);
		}
		catch (RestClientException ex)
		{
			throw ex;
		}
		catch (Throwable ex)
		{
			String msg =
				"[S3CompatibleManager.downloadFile] Failed to download file named '" + sPath + "' from bucket '" +
					pBucketName;
			throw new CloudException(msg, ex);
		}
	}

	/**
	 * Server-side copy within one bucket: a PUT on the target key with x-amz-copy-source naming
	 * "/bucket/sourceKey", both keys encoded. Success needs a 200 and a body that unmarshals as
	 * CopyObjectResult; the parsed result itself is not used.
	 */
	private void copySmallFile(String pBucketName, BackupFileCursor pFromCursor, BackupFileCursor pToCursor)
		throws CloudException, RestClientException
	{
		String sFromPath = pFromCursor.getFullPath();
		String sToPath = pToCursor.getFullPath();
		String sKey = encodeKey(sToPath);

		HashMap<String, Object> headers = new HashMap<String, Object>(4);

		StringBuilder copySource = new StringBuilder(100);
		copySource.append("/").append(pBucketName).append("/").append(encodeKey(sFromPath));

		headers.put("x-amz-copy-source", copySource.toString());

		Entity bodyEntity = emptyEntity;
		MediaType mediaType = null;

		try
		{
			CloudResponse result =
				restClient.executeAndRead(Constant$RestRequest.PUT, pBucketName, sKey, "/" + pBucketName + "/" + sKey,
					headers, null, bodyEntity, mediaType, String.class);

			int nStatus = result.getStatus();
			if (nStatus != Response.Status.OK.getStatusCode())
			{
				String message = "[S3CompatibleManager.copySmallFile] Failed to copy file '" + sFromPath + "' to '" +
					sToPath + "' in bucket '" + pBucketName + "'";
				String code = IConstant.AmazonS3Errors.Undefined.name();
				throw new RestClientException(message, nStatus, code);
			}

			// Parsing the body after a 200 means a 200 carrying some other document still fails,
			// since S3 can answer a failed copy that way.
			try
			{
				JAXBContext ctx = JAXBContext.newInstance(CopyObjectResult.class);
				Unmarshaller um = ctx.createUnmarshaller();
				String copyResult = (String)result.getEntity();

				StringReader sReader;
				if (getAccessInfo().isSkipXmlNamespaceCheck())
				{
					sReader = new StringReader(copyResult);
				}
				else
				{
					String sVerifiedXml;
					try
					{
						sVerifiedXml = verifyXMLNamespace(copyResult);
						sReader = new StringReader(sVerifiedXml);
					}
					catch (Exception ex)
					{
						String msg =
							"[S3CompatibleManager.copySmallFile] Failed to copy file '" + sFromPath + "' to '" + sToPath +
								"' in bucket '" + pBucketName + "'";
						msg += ", (" + ex.getClass().getSimpleName() + ") Error = " + ex.getMessage();
						throw new CloudException(msg, ex);
					}
				}
				CopyObjectResult cResult = null;

				try
				{
					cResult = (CopyObjectResult)um.unmarshal(sReader);
				}
				finally
				{
					sReader.close();
					sReader = null;
				}
			}
			catch (JAXBException je)
			{
				// Unmarshal failures report the HTTP reason phrase, with the status family name,
				// such as SUCCESSFUL, as the error code.
				Response.StatusType st = result.getStatusInfo();
				String message = st.getReasonPhrase();
				String code = st.getFamily().name();
				throw new RestClientException(message, nStatus, code);
			}

		}
		catch (RestClientException ex)
		{
			throw ex;
		}
		catch (Throwable ex)
		{
			String msg = "[S3CompatibleManager.copySmallFile] Failed to copy file '" + sFromPath + "' to '" +
				sToPath + "' in bucket '" + pBucketName + "'";
			throw new CloudException(msg, ex);
		}
	}

	/**
	 * Copy then delete: if the delete fails after a successful copy, the object is left under both
	 * keys. The delete passes true for pIsDir, which deleteFile does not read.
	 */
	private void moveFile(String pBucketName, BackupFileCursor pFromCursor, BackupFileCursor pToCursor)
		throws CloudException, RestClientException
	{
		copySmallFile(pBucketName, pFromCursor, pToCursor);

		deleteFile(pBucketName, pFromCursor, true);
	}

	/**
	 * Lists one page under a folder prefix and returns the unmarshalled ListBucketResult; callers
	 * page by passing either a marker (version 1 listing) or a continuation token (list-type 2).
	 * Any failure, a parse error included, becomes RestClientException.
	 */
	ListBucketResult listFiles(String pBucketName, BackupFileCursor pCursor, String pMarker,
		boolean pRecursive, String pContinuationToken) throws RestClientException
	{
		final int nMaxKey = maxKeys;
		String sPath = pCursor.getFullPath();

		// A non-empty lookup prefix ends in exactly one slash so only keys inside the folder
		// match: "docs" lists "docs/..." but not "docs2"; an empty path lists the whole bucket
		// with no prefix.
		String sLookupPath = (sPath.isEmpty()) ? "" : (sPath.endsWith("/")) ? sPath : sPath + "/";

		String sLookupKey = encodeKey(sLookupPath);

		String sResponse = null;

		try
		{
			HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
			queryParams.put("max-keys", nMaxKey);
			if (!sLookupPath.isEmpty())
			{
				queryParams.put("prefix", sLookupKey);
			}
			if (!pRecursive)
			{
				// Without recursion the delimiter groups deeper keys into common prefixes, so one
				// level is returned.
				queryParams.put("delimiter", "/");
			}

			// A marker selects the version 1 listing and any continuation token is then ignored;
			// without a marker, list-type 2 is requested and the token, if given, continues an
			// earlier page.
			if (pMarker != null)
			{
				queryParams.put("marker", PathEncoder.encode(pMarker));
			}
			else
			{
				queryParams.put("list-type", "2");
				if (pContinuationToken != null)
				{
					queryParams.put("continuation-token", PathEncoder.encode(pContinuationToken));
				}
			}

			Entity bodyEntity = null;
			MediaType mediaType = MediaType.APPLICATION_XML_TYPE;
			CloudResponse result =
				restClient.executeAndRead(Constant$RestRequest.GET, pBucketName, null, "/" + pBucketName + "/", null,
					queryParams, bodyEntity, mediaType, String.class);

			JAXBContext ctx = JAXBContext.newInstance(ListBucketResult.class);

			Unmarshaller um = ctx.createUnmarshaller();

			sResponse = (String)result.getEntity();

			StringReader sReader;
			if (getAccessInfo().isSkipXmlNamespaceCheck())
			{
				sReader = new StringReader(sResponse);
			}
			else
			{
				String sVerifiedXml = verifyXMLNamespace(sResponse);
				sReader = new StringReader(sVerifiedXml);
			}

			try
			{
				return (ListBucketResult)um.unmarshal(sReader);
			}
			finally
			{
				sReader.close();
				sReader = null;
			}

		}
		catch (Throwable ex)
		{
			if (ex instanceof SAXException)
			{
				event
					.logError("[S3CompatibleManager.listFiles] Failed to parse xml: " + sResponse +
						" Error stacktrace: " + ErrorUtil.getStackTrace(ex, true));
			}
			String msg =
				"[S3CompatibleManager.listFiles] Failed to list files, '" + sPath + "' to bucket=" + pBucketName +
					", sPath=" + sPath + " sMarker=" + pMarker;
			throw new RestClientException(msg, ex);
		}
	}

	/**
	 * Reads one object's metadata with a HEAD request and builds an attribute from Last-Modified
	 * and Content-Length. The type is DIRECTORY when the cursor's path ends in "/" and FILE
	 * otherwise, and the checksum is 0. Request errors and non-200 answers become
	 * RestClientException, and a received response is closed on every path.
	 */
	@SneakyThrows
	S3CompatibleFileAttribute getAttribute(String pBucketName, BackupFileCursor pCursor)
	{
		String sPath = pCursor.getFullPath();
		String sKey = encodeKey(sPath);
		Response response = null;

		try
		{
			Entity bodyEntity = null;
			MediaType mediaType = MediaType.TEXT_PLAIN_TYPE;

			// An empty key sends the HEAD to the bucket root.
			response =
				restClient.execute(Constant$RestRequest.HEAD, pBucketName, sKey, (sKey.isEmpty()) ?
					"/" + pBucketName + "/" : "/" + pBucketName + "/" + sKey, null, null, bodyEntity, mediaType);
		}
		catch (Throwable ex)
		{
			String msg =
				"[S3CompatibleManager.getAttribute] Failed to get attribute for file, '" + sPath + "', in bucket=" +
					pBucketName;
			throw new RestClientException(msg, ex);
		}

		try
		{
			int nStatus = response.getStatus();
			if (nStatus != Response.Status.OK.getStatusCode())
			{
				String message =
					"[S3CompatibleManager.getAttribute] Failed to get attribute for file, '" + sPath +
						"', in bucket=" + pBucketName;
				String code = IConstant.AmazonS3Errors.Undefined.name();
				throw new RestClientException(message, nStatus, code);
			}

			final String sLastModClz = "Last-Modified";
			final String sContentLenClz = "Content-Length";

			MultivaluedMap headers = response.getHeaders();

			Object oLastModified = headers.getFirst(sLastModClz);
			String sLastModified = (oLastModified != null) ? oLastModified.toString() : null;

			// Parsed in RFC 1123 style with an English locale and the manager's time zone; a
			// missing header passes null to DateUtil.parse.
			long lastModified =
				DateUtil
					.parse(sLastModified, "EEE, d MMM yyyy HH:mm:ss z", Locale.US, timeZone)
					.getTime();

			Object oContentLength = headers.getFirst(sContentLenClz);
			String sContentLen = (oContentLength != null) ? oContentLength.toString() : null;

			// A missing Content-Length makes parseLong throw NumberFormatException, which leaves
			// through the finally unwrapped.
			long contentLength = Long.parseLong(sContentLen);
			String name = FileUtil.getName(pCursor.getPath());
			FileSystemObjectType t = (pCursor.getPath().endsWith("/")) ?
				FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
			return new S3CompatibleFileAttribute(pCursor.getPath(), name, t, lastModified, contentLength, 0);
		}
		finally
		{
			if (response != null)
				response.close();
		}
	}

	@Override
	protected boolean isDebugMode()
	{
		return debug;
	}

	@Override
	public boolean isSupported()
	{
		return true;
	}

	/**
	 * Directory lookups get a trailing slash so they reach the folder marker key: "a/b" as a
	 * directory loads "a/b/". The cache argument is not used.
	 */
	protected S3CompatibleFileAttribute getFileAttribute2(Object cache, String pPath, boolean pIsDir)
		throws CloudException
	{
		String lookupPath = pPath;

		if (pIsDir)
			lookupPath = lookupPath + "/";

		return attributeLoader.load(lookupPath);
	}

	/**
	 * True only for a RestClientException anywhere in the cause chain with status 403 and error
	 * code AccessDenied; a 403 with any other code, such as SignatureDoesNotMatch, gives false.
	 */
	@Override
	protected boolean isAccessDenied(Throwable ex)
	{
		RestClientException rcex =
			(RestClientException)ThrowableUtil.findCause(ex, RestClientException.class);
		if (rcex != null && rcex.getStatusCode() == 403)
		{
			return "AccessDenied".equals(rcex.getErrorCode());
		}
		return false;
	}

	/**
	 * V2 signing pairs with MD5; every other version, V4 included, pairs with SHA-256.
	 */
	@Override
	public IConstant$ChecksumType getChecksumType()
	{
		IAccessInfo.S3CompatibleCloud.SignatureVersion signatureVersion = getAccessInfo().getSignatureVersion();
		if (signatureVersion == IAccessInfo.S3CompatibleCloud.SignatureVersion.V2)
		{
			return IConstant$ChecksumType.MD5;
		}
		else
		{
			return IConstant$ChecksumType.SHA256;
		}
	}

	/**
	 * A disabled cache overrides the caller, so pToCache counts only when caching is allowed.
	 */
	@Override
	protected CloudCacheRetryController createSourceInfo(boolean pToCache)
	{
		return new CloudCacheRetryController(this, event, isCacheDisabled() ? false : pToCache);
	}

	/**
	 * Resolves by path through getFileAttribute2.
	 */
	@Override
	protected S3CompatibleFileAttribute getFileAttributeById(Object cache, String path, boolean isDirectory)
		throws CloudException
	{
		return getFileAttribute2(cache, path, isDirectory);
	}

	/**
	 * Listing goes through createFileIterator, which builds an S3FileIterator.
	 */
	@Override
	protected FileAttributeIterator listFileAttributes(
		String pPath,
		boolean pRecursive,
		boolean pIsList,
		boolean pHandlingShortcut,
		boolean pHandlingSymLink,
		String pFilter,
		boolean pIsCache,
		String pMarker,
		SyncOptions pOptions)
	{
		return createFileIterator(pPath, pRecursive, pIsList, pHandlingShortcut, pHandlingSymLink, pFilter,
			pIsCache, pMarker, pOptions);
	}

	/**
	 * Exposes the access info under its base interface type.
	 */
	@Override
	public IAccessInfo getAccessInfo2()
	{
		return getAccessInfo();
	}

	/**
	 * Records that part partNumber (size bytes) of the profile's file went up (the multipart
	 * uploader calls it after each part): a debug event of the manager's event dispatcher.
	 */
	public void recordProgress(String profile, int partNumber, String contentDigest, long size)
	{
		// Without a dispatcher the progress is not recorded; the digest argument is not part of
		// the message.
		if (eventDispatcher != null)
		{
			eventDispatcher.fireDebugEvent("[S3CompatibleManager.recordProgress] Uploaded part " + partNumber + " (" + size + " bytes) of " + profile);
		}
	}
}
