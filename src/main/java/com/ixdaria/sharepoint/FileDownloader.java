/*
 * Downloads one file from the server described by NetworkInfo into a local file, replacing any
 * existing copy and creating missing parent directories. download checks its inputs and prepares
 * the destination, then calls openStream. openStream picks an HTTP or HTTPS client (direct, HTTP
 * proxy, SOCKS4 or SOCKS5) from the network settings and sends a GET request. The request carries
 * headers from buildHeaders and is retried on IOException. The returned stream is copied to disk
 * in 8192-byte chunks, and a partly written file is deleted when the copy fails.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.autoupdate.HttpClient;
import com.ixdaria.autoupdate.HttpProxyClient;
import com.ixdaria.autoupdate.HttpSocks4Client;
import com.ixdaria.autoupdate.HttpSocks5Client;
import com.ixdaria.autoupdate.HttpsClient;
import com.ixdaria.autoupdate.HttpsProxyClient;
import com.ixdaria.autoupdate.HttpsSocks4Client;
import com.ixdaria.autoupdate.HttpsSocks5Client;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class FileDownloader
{
	/**
	 * Size used for the input buffer, the output buffer and the copy array in download.
	 */
	private final int bufferSize = 8192;

	/**
	 * Decides what download does when openStream yields no stream: log and return false when true,
	 * throw IOException when false.
	 */
	private boolean skipMissing = false;

	/**
	 * Credentials handed only to HttpProxyClient and HttpsProxyClient; the SOCKS5 clients take
	 * theirs from networkInfo instead.
	 */
	private String proxyUser = null;
	private String proxyPassword = null;

	private String auaVersion = null;
	private String prodVersion = null;
	private String prodId = null;
	private String javaVersion = null;
	private NetworkInfo networkInfo;

	/**
	 * Header names that buildHeaders uses for the matching values.
	 */
	private String userKey = "u";
	private String auaVerKey = "auaver";
	private String prodVerKey = "prodver";
	private String prodIdKey = "prodid";
	private String javaVerKey = "javaver";
	private String subAdminHostKey = "SubAdminHost";

	private AutoUpdateLogger logger;

	public FileDownloader(NetworkInfo oNetworkInfo, String sAuaVersion, String sProdVersion, String sProdId, String sJavaVersion, AutoUpdateLogger logger)
	{
		networkInfo = oNetworkInfo;
		auaVersion = sAuaVersion;
		prodVersion = sProdVersion;
		prodId = sProdId;
		javaVersion = sJavaVersion;
		this.logger = logger;
    }

	/**
	 * Download the file from the server
	 * @param path The path of the file in the server
	 * @param file The local file
	 * @return true if download successfully, false otherwise
	 * @throws IOException if the parameters are not correct or IOException occur
	 */
    public boolean download(String path, File file) throws IOException
	{
    	// With no network settings the method reports success without creating or touching the
    	// file.
    	if(networkInfo == null)
    		return true;

    	String host = networkInfo.getHost();
    	if("".equals(host))
    		throw new IOException("host attribute is required");

    	//check path variable
    	if("".equals(path))
    		throw new IOException("path attribute is required");

    	//check File Variable
    	if(file == null)
    		throw new IOException("dest attribute is required");

    	// An existing destination is replaced; re-checking exists() after delete() catches a
    	// delete that reported success but left the file.
    	if (file.exists())
       	{
    		if (file.isDirectory())
    			throw new IOException("The specified dest is a directory");

    		if (!file.delete() || file.exists())
      		{
    			throw new IOException("Can't delete " + file.getAbsolutePath());
      		}
       	}
    	else
       	{
    		// A bare file name has no parent, so nothing is created and the file is written
    		// relative to the working directory.
    		File parent = file.getParentFile();
    		if (parent != null && !parent.exists())
           	{
       		   // for nested destinations
    			if (!parent.mkdirs() || !parent.exists())
              	{
    				throw new IOException("Can't create parent directory " + parent.getAbsolutePath());
              	}
           	}
       	}

    	// Used only in log and error messages; the real request is built in openStream from host,
    	// port and path.
    	String url = networkInfo.getUrlPrefix() + path;

		logger.info("Download file from " + url + " to " + file.getAbsolutePath());

		InputStream is = openStream(path);
        if (is != null)
        {
        	boolean completeTransfer = false;
            CRC32 crc = new CRC32();
            CheckedInputStream cis =
                new CheckedInputStream(new BufferedInputStream(is,bufferSize), crc);
            completeTransfer = false;
            int byteCount = 0;
            try {
                // If the FileOutputStream constructor fails, the outer finally still closes the
                // input stream.
                OutputStream fos =
                    new BufferedOutputStream(new FileOutputStream(file),bufferSize);

                try {
                    byte[] buffer = new byte[bufferSize];
                    int count;
                    while ((count = cis.read(buffer)) != -1)
                    {
                      byteCount += count;
                      fos.write(buffer, 0, count);
                    }
                    completeTransfer = true;
                } finally {
                    // The output is closed before the delete so the partial file can be removed.
                    fos.close();
                    if (!completeTransfer)
                           file.delete();
                }
            } finally {
                cis.close();
            }

            if (!completeTransfer)
               throw new IOException("Incomplete download from " + url + " to " + file);
            else
            	return true;
        }

        // Reached only when openStream returned null instead of throwing.
        if (skipMissing)
        {
        	logger.info("Unable to create input stream from " + url + " to " + file);
        	return false;
        }
        else
        	throw new IOException("Unable to create input stream from " + url + " to " + file);
	}

    /**
     * Build the header for HTTP / HTTPS connection
     *
     * @return the header names mapped to their values
     */
    private HashMap buildHeaders()
    {
    	// Raw map from header name to trimmed value; each value below is added only if it passes
    	// the same check.
    	HashMap headers = new HashMap();

    	String val = networkInfo.getUserName();
    	// A value is skipped when null, blank or ending in "}" after trimming; for example " 5.1 "
    	// is sent as "5.1", while "   " and "x}" are left out.
    	if(val != null && !val.trim().equals("") && !val.trim().endsWith("}"))
    		headers.put(userKey, val.trim());

    	val = auaVersion;
    	if(val != null && !val.trim().equals("") && !val.trim().endsWith("}"))
    		headers.put(auaVerKey, val.trim());

    	val = prodVersion;
    	if(val != null && !val.trim().equals("") && !val.trim().endsWith("}"))
    		headers.put(prodVerKey, val.trim());

    	val = prodId;
    	if(val != null && !val.trim().equals("") && !val.trim().endsWith("}"))
    		headers.put(prodIdKey, val.trim());

    	val = javaVersion;
    	if(val != null && !val.trim().equals("") && !val.trim().endsWith("}"))
    		headers.put(javaVerKey, val.trim());

    	val = networkInfo.getSubAdminHost();
    	if(val != null && !val.trim().equals("") && !val.trim().endsWith("}"))
    		headers.put(subAdminHostKey, val.trim());

    	return headers;
    }


    /**
     * Get the input stream for downloading, retrying up to three times
     *
     * @param path the path of the file in the server
     * @return the input stream of the file
     * @throws IOException if the connection still fails after the retries
     */
    private InputStream openStream(String path) throws IOException
    {
    	// Picks one client class from the protocol and proxy settings; any protocol other than
    	// "https", including null, takes the plain HTTP branch.
    	String protocol = networkInfo.getProtocol();
    	String host = networkInfo.getHost();
    	String port = networkInfo.getPort();

    	HttpClient client = null;
    	boolean retry = true;

    	//test https connection
    	if("https".equalsIgnoreCase(protocol))
    	{
    		 if(networkInfo.isProxyEnabled()) {
                 // Proxy types are matched case-insensitively as "sock5", "sock4" or a plain
                 // proxy; an unknown type falls back to a direct client even when the proxy is
                 // enabled.
                 if("sock5".equalsIgnoreCase(networkInfo.getProxyType()))
                	 client = new HttpsSocks5Client(networkInfo.getProxyHost(), networkInfo.getProxyPort(), networkInfo.getProxyUsername(), networkInfo.getProxyPassword());
                 else if("sock4".equalsIgnoreCase(networkInfo.getProxyType()))
                	 client = new HttpsSocks4Client(networkInfo.getProxyHost(), networkInfo.getProxyPort());
                 else if("https".equalsIgnoreCase(networkInfo.getProxyType()) || "http".equalsIgnoreCase(networkInfo.getProxyType()))
                	 client = new HttpsProxyClient(networkInfo.getProxyHost(), networkInfo.getProxyPort(), proxyUser, proxyPassword);
                 else
                	 client = new HttpsClient();
             } else {
            	 client = new HttpsClient();
             }
    	}
    	else //http connection
    	{
    		if(networkInfo.isProxyEnabled()) {
                if("sock5".equalsIgnoreCase(networkInfo.getProxyType()))
               	 	client = new HttpSocks5Client(networkInfo.getProxyHost(), networkInfo.getProxyPort(), networkInfo.getProxyUsername(), networkInfo.getProxyPassword());
                else if("sock4".equalsIgnoreCase(networkInfo.getProxyType()))
               	 	client = new HttpSocks4Client(networkInfo.getProxyHost(), networkInfo.getProxyPort());
                else if("http".equalsIgnoreCase(networkInfo.getProxyType()))
               	 	client = new HttpProxyClient(networkInfo.getProxyHost(), networkInfo.getProxyPort(), proxyUser, proxyPassword);
                else
               	 client = new HttpClient();
            } else {
           	 	client = new HttpClient();
            }
    	}

        logger.debug("Create InputStream on : " + protocol + "://" + host + ":" + port + path);

        InputStream is = null;
        HashMap headers = buildHeaders();
        // Counts failed attempts; with "counter > 3" the fourth failure rethrows its exception, so
        // there are at most four attempts, with no pause between them.
        int counter = 0;
        while(retry)
        {
        	try
        	{
        		is = client.doGet(host, port, path, headers);
        		retry = false;
        	}
        	catch(IOException e)
        	{
        		counter++;
        		if(counter > 3)
        			throw e;
        	}
        }
        // May be null if doGet returns null without throwing; download handles that case through
        // skipMissing.
        return is;
    }
}
