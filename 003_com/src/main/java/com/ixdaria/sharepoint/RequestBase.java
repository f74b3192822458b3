/*
 * Holds the login, password and sequence headers for a request and opens its response stream
 * through an HTTP client chosen by protocol and proxy settings. The connectors, the debug block
 * counter and the cached sub-host value are static, so all instances share them, and fileLock
 * guards them. Subclasses supply the request path and set host and protocol; port can be set
 * through setPort.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

public abstract class RequestBase extends BaseHeader implements RequestCallback {
	
	private static final Object fileLock = new Object();
	
	private static int blockCounter = 0;

	private static String subHostCache = null;
	
	protected String protocol = null;
	
	protected String host = null;
	
	protected String port = null;
	
	private static HttpClient connector = null;
	
	public boolean useAdsHost = false;
	
	private static HttpClient defaultConnector = null;
	
	protected BaseEdition projectInfo = null;
	
	protected ProjectInfo requestHandler = null;
	
	protected String loginName = "";
	
	protected String loginPassword = "";

    /**
     * Fails with a RuntimeException unless ProjectInfo.getEdition() returns a BaseEdition. The
     * three headers are added once here.
     */
    public RequestBase(String loginName , String loginPassword, long seq, ProjectInfo requestHandler) {
    	
    	AppEdition edition = ProjectInfo.getEdition();
		
    	if(!(edition instanceof BaseEdition)){
    		throw new RuntimeException("[Request.<init>] Invalid project info constant found.");
    	}
    	
    	projectInfo = (BaseEdition) edition;
       
    	this.requestHandler = requestHandler;
    	
        this.loginName = loginName;
        this.loginPassword = loginPassword;
        
        this.addHeader("LOGIN_NAME", loginName);  //$NON-NLS-1$

        this.addHeader("PASSWORD", loginPassword);  //$NON-NLS-1$
        this.addHeader("SEQ", Long.toString(seq));   //$NON-NLS-1$
   }
    
    private String getHost(){
    	String ret = null;
    	if(host != null){
    		ret = host;
    	}else{
    		ret = null;
    	}
    	return ret;
    }

	private String getPort() {
		return port;
	}

	private String getProtocol() {
		String ret = null;
		if(protocol != null){
			ret = protocol;
		}
			
		return ret;

	}

	public abstract String getRequestPath();
	
	private String getSubAdminHostname(){
		return "";
	}
	
	/**
	 * Has two paths. The ads-host path uses a fixed host on port 80 and a lazily created shared
	 * default client. The normal path returns null when no host is set, optionally dumps the
	 * headers, rebuilds the shared connector from the proxy settings and sets the sub-admin
	 * header. Both paths post with the cached sub-host value.
	 */
	public InputStream openStream() throws IOException {
		String host = null; 
		String protoccol = null;
		String port = null;
		
		HttpClient client = null;
		
		if (useAdsHost)
		{
			host = "ads.backupvendor.example";
			port = "80";
			synchronized(fileLock)
			{
				if(defaultConnector == null)
					defaultConnector = new HttpClient(null, null, 900000);
				client = defaultConnector;
			}
		}
		else
		{
			host = getHost();
			if (host == null)
				return null;
				
			protoccol = getProtocol();
			port = getPort();
			
			// dump the request headers to a numbered block file for debugging
			if (SystemInfo.afcDebug) {
				File blockFile;
				synchronized(fileLock)
				{
					// The counter is incremented under the lock so each dump gets its own file,
					// debug/block0, debug/block1 and so on.
					blockFile = new File("debug" + File.separator + "block" + blockCounter++);
				}
				File dir = blockFile.getParentFile();
				if (dir != null && !dir.exists())
					com.ixdaria.afc.util.FileUtil.mkdirs(dir, true);
				System.out.println(blockFile.getPath() +" header-size=" + Integer.toString(getHeaderSize()));
				
				OutputStream fo = new FileOutputStream(blockFile);
				
				try {
					writeHeaders(fo);
				}
				finally {
					fo.close();
				}
			}
			
			synchronized(fileLock)
			{
				// The shared connector is replaced on every call; it is read back under the same
				// lock, so this call uses the client it just configured.
				configureProxy(protoccol);
				client = connector;
			}
			
			setHeader("SUB_ADMIN_HOSTNAME", getSubAdminHostname());
		}
		
		InputStream resp = client.postStream(host, port, getRequestPath(), this, "", subHostCache, true);

		// Only the first response that carries a cookie with a non-null first value sets the
		// cache, and every later request from any instance sends it.
		if(subHostCache == null)
		{
			
			Iterator iter = client.getCookies().listIterator();
			while(iter.hasNext())
			{
				String value = ((TrimmedValueTuple)iter.next()).getFirst();
				
				if(value != null)
				{
					subHostCache = value;
					
					System.out.println(Thread.currentThread()+" "+subHostCache);
					
					break;
				}
			}
		}
		return resp;
	}

	public String getVersion() {
		return SystemInfo.getVersion();
	}
	
	/**
	 * Picks one of four clients: an HTTPS or HTTP proxy connector using the profile's host, port
	 * and credentials, or a direct HTTPS or HTTP client when the proxy is disabled.
	 */
	private void configureProxy(String protocol){
		ProxySettings settings = requestHandler.getProfile().getProxySettings();
		
		if (settings.isEnabled()) {

			String proxyHost = settings.getHost();
			String proxyPort = settings.getPort();
			String proxyUsername = settings.getUsername();
			String proxyPassword = settings.getPassword();

			if("https".equals(protocol)){
				connector = new HttpsProxyConnection(proxyHost, proxyPort, proxyUsername,
					proxyPassword, 900000, null, null);
			}else{
				connector = new PrimaryHttpConnector(proxyHost, proxyPort, proxyUsername,
					proxyPassword, 900000, null, null);
			}
	
		} else {
			// no proxy support
			if("https".equals(protocol)){
				connector = new DirectHttpsConnection(null, null, 900000);
			}else{
				connector = new HttpClient(null, null, 900000);
			}
		}
	}

	public void setPort(String port) {
		this.port = port;
	}
}
