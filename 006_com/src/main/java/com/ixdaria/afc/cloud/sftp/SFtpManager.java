/*
 * Connects to an SFTP server through JSch and serves the file operations of a cached cloud
 * manager: reading, writing, creating and removing directories, renaming, deleting and listing.
 * The constructor puts the BouncyCastle provider first, copies the account settings, and logs in;
 * login normalizes the top directory, follows symbolic links on it and creates it. Every remote
 * path is built by prefixing the top directory. SFTP channels come from a pool bound to one shared
 * session. Most operations try twice: a failure nulls the session, so the next channel request
 * connects a new one, and the failed channel is disconnected rather than pooled.
 */
package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.HostKeyChangedExpt;
import com.ixdaria.afc.cloud.HostKeyRejectedException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.LoginFailedExpt;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * The public operations are synchronized on the manager, so only one runs at a time; the channel
 * pool has its own lock because streams returned by openRead and openWrite keep their channel
 * after the call returns.
 */
public class SFtpManager<T extends SftpAccessInfo> extends AbstractCachedCloudManager
{
	/**
	 * Connection details are copied from here in the constructor; the passphrase and proxy
	 * settings are read from it directly when needed.
	 */
	protected T accountInfo;
    /**
     * Host, user name, password and port are reused every time getChannelSftp or getExecChannel
     * has to open a new session.
     */
    protected String host;
    protected String userName;
    protected String password;
    /**
     * Normalized by login to ".", a "./"-relative path or an absolute path without a trailing
     * slash, then prepended to every remote path by toRemotePath.
     */
    protected String topDir;
    protected int port;

    /**
     * Created once by login with the host key repository, so every later session checks host keys
     * against that repository.
     */
    protected JSch jsch;
    /**
     * Set to null after a failure; the next channel request then fails to open a channel on it and
     * connects a fresh session instead.
     */
    public volatile Session session;
    /**
     * Null when the account has no proxy settings, in which case sessions connect directly.
     */
    private ProxyHTTP proxy;
    
    /**
     * Connected SFTP channels waiting for reuse; guarded by synchronizing on the list itself.
     */
    private LinkedList<ChannelSftp> idleChannels;
    	
    /**
     * Fails with a CloudException when the BouncyCastle provider can't be loaded, and lets login
     * exceptions pass through, so a constructed manager always has a working session.
     */
    public SFtpManager(T accountInfo, File bufferDir, ConcurrencyManager cm, CloudEventManager em, Throttle throttle) throws IOException
    {
    	super(accountInfo, bufferDir, cm, em, throttle, new DClosure(SFtpManager.class.getSimpleName(), accountInfo));

    	pathResolver.attach(this);

		// Make the BouncyCastle security provider the first one
    	try
    	{
    		// The "BC" provider has to end up at position 1: it is inserted when absent, and when
    		// it is present but not first it is removed and inserted again.
    		boolean insertProvider = false;
    		if (Security.getProvider("BC") == null)
    		{
    			insertProvider = true;
    		}
    		else if(!"BC".equals(Security.getProviders()[0].getName()))
    		{
    			Security.removeProvider("BC");
    			insertProvider = true;
    		}
       		
    		if (insertProvider)
    		{
    	        // The provider is loaded and inserted by reflection
            	Object bcsp = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").newInstance();
            	// insertProviderAt is called by reflection with position 1, which makes
            	// BouncyCastle the first provider consulted for every algorithm.
            	Security.class
            			.getDeclaredMethod("insertProviderAt", Provider.class, int.class)
            			.invoke(null, bcsp, 1);
    		}
    	}
    	catch (Throwable t)
    	{
    		// Any failure here, including a missing class or a reflection error, is reported as a
    		// missing BouncyCastle library.
    		throw new CloudException("[SFtpManager.init] Failed to find BouncyCastle library file. Please add this to your classpath", t);
    	}
		
        this.accountInfo = accountInfo;
        this.host = accountInfo.getHostName();
        this.port = accountInfo.getPort();
        this.userName = accountInfo.getUserName();
        this.password = accountInfo.getPassword();
        // A null top directory becomes "."; login normalizes it further.
        this.topDir = accountInfo.getTopDir() == null?".":accountInfo.getTopDir();
        this.jsch = null;
        this.session = null;
        if (accountInfo.getProxyInfo() != null)
        {
            ProxyInfo info = accountInfo.getProxyInfo();
            // Proxy user and password are set only when the proxy user name is non-empty;
            // otherwise the proxy is used without credentials.
            this.proxy = new ProxyHTTP(info.getHost(), Integer.valueOf(info.getPort()));
            if (!info.getUserName().isEmpty())
            {
                proxy.setUserPasswd(info.getUserName(), info.getPassword());
            }
        }
        else
        {
            proxy = null;
        }
        
        this.idleChannels = new LinkedList<ChannelSftp>();
        
        // login both connects and creates the top directory; the cache and the top directory task
        // depend on it.
        String msg = login();
        if (debug)
        	System.out.println(msg);

        if (msg.startsWith("Login successfully"))
        {
        	// The cache and TopDirTask are set up only when login reports success.
        	cache = new DClosure2(this, this, SFtpFileAttribute.class, getRootFolder(), false);
        	addTask(new TopDirTask(this, topDir));
        }
    }
    
    /**
     * Returns the success text with the server-side user name, or throws one of the typed
     * exceptions chosen from the JSch error message.
     */
    protected String login() throws IOException
    {
        String error = "[SFtpManager.login] Failed to access SFTP";
        // The repository keeps the key the server actually sent, which the host key exceptions
        // below report alongside its fingerprint.
        SFtpHostKeyRepository repository = new SFtpHostKeyRepository(host, accountInfo.getPassphrase());
        try
        {
        	if (jsch == null)
        	{
		    	this.jsch = new JSch();
		        jsch.setHostKeyRepository(repository);
        	}
        	
        	// Examples: null, "" or "~" become "."; "~/docs" becomes "./docs"; "./.cfg" becomes
        	// ".cfg"; "/srv/ftp/" becomes "/srv/ftp"; "docs/" becomes "./docs".
        	if (topDir == null || "".equals(topDir) || "~".equals(topDir))
        	{
        		topDir = ".";
        	}
        	else if (topDir.startsWith("~/"))
        	{
        		topDir = StringUtil.lTrim(topDir, "~");
                topDir = "."+topDir;
        	}
        	else if (topDir.startsWith("./."))
        	{
        		topDir = topDir.substring(2, topDir.length());
        	}
        	else if (topDir.startsWith("/"))
        	{
        		topDir = StringUtil.rTrim(topDir, "/");
        	}
        	else  // relative path
        	{
        		topDir = "./" + topDir;
        		topDir = StringUtil.rTrim(topDir, "/");
        	}

    		// The first channel request also opens the session, because session is still null
    		// here.
    		ChannelSftp cs = getChannelSftp();
	        
        	try
        	{
        		// Resolve symbolic links of the top directory
        		SftpATTRS attr = cs.lstat(topDir);
        		// A top directory that is a symbolic link is replaced by its resolved real path,
        		// repeating while the result is still a link.
        		while (attr != null && attr.isLink())
        		{
        	        topDir = cs.realpath(topDir);
	        		attr = cs.lstat(topDir);
        		}
        	}
        	catch(SftpException ex)
        	{
        		// A missing top directory is not an error here; createTopDir creates it next. Any
        		// other lstat failure discards the channel and aborts login.
        		if (ex.id != ChannelSftp.SSH_FX_NO_SUCH_FILE && !ex.getMessage().equals("No such file"))
        		{
        			releaseChannelSftp(cs, true);
        			throw new CloudException("[SFtpManager.login] Failed to lstat '"+topDir+"'", ex);
        		}
        	}
        	
    		// The channel goes back to the pool before createTopDir, which takes channels of its
    		// own.
    		releaseChannelSftp(cs, false);
       		createTopDir(topDir);
        	
	        return "Login successfully, Account ID: " + session.getUserName();
        }
        catch (JSchException jsche)
        {
        	String disconnect = "SSH_MSG_DISCONNECT: 2 Too many authentication failures";
           	String errorHostDifferString = "HostKey has been changed";
            String rejectHostString = "reject HostKey";
            
            String errorMsg;
            // The message prefix decides the exception type: too many authentication failures
            // means bad credentials.
            if ((errorMsg = jsche.getMessage()) != null && errorMsg.startsWith(disconnect))
            {
                throw new LoginFailedExpt(accountInfo, jsche);
            }
            // A changed host key is reported with the account's passphrase, the received key, and
            // the fingerprints computed from each.
            if ((errorMsg = jsche.getMessage()) != null && errorMsg.startsWith(errorHostDifferString))
            {
            	throw new HostKeyChangedExpt(accountInfo.getPassphrase(), 
            			repository.getReceivedKey(), 
            			SFtpHostKeyRepository.getFingerprint(jsch, host, accountInfo.getPassphrase()),
            			SFtpHostKeyRepository.getFingerprint(jsch, host, repository.getReceivedKey()));
            }
            // A rejected host key is reported with the received key and its fingerprint.
            if ((errorMsg = jsche.getMessage()) != null && errorMsg.startsWith(rejectHostString))
            {
            	throw new HostKeyRejectedException(repository.getReceivedKey(), SFtpHostKeyRepository.getFingerprint(jsch, host, repository.getReceivedKey()));
            }
        	// Any other JSch failure is treated as a connection failure.
        	throw new ConnectFailedExpt(error, jsche);
        }
        catch (Exception ex)
        {
        	// Every non-JSch exception raised during login is wrapped as fatal.
        	throw new FatalExpt(error, ex);
        }
    }
    
    /**
     * Returns a connected channel, preferring the pool; the caller owns it and must hand it back
     * through releaseChannelSftp or to a stream wrapper.
     */
    protected ChannelSftp getChannelSftp() throws JSchException
    {
    	synchronized (idleChannels)
    	{
    		// Pooled channels that have lost their connection are disconnected and dropped; the
    		// first still-connected one is returned.
    		while (!idleChannels.isEmpty())
    		{
    			ChannelSftp pooled = idleChannels.removeFirst();
    			if (!pooled.isConnected())
    			{
    				pooled.disconnect();
    				continue;
    			}
    			// The logged count includes the channel being returned, so one pooled channel logs
    			// "1".
    			logInfo("SFtpManager.getChannelSftp", (idleChannels.size()+1)+" # of available channels are found.");
    			return pooled;
    		}
    	}

    	ChannelSftp channel;
    	// Opening a channel fails when the session is null or broken, even with a
    	// NullPointerException; the catch below then connects a new session and tries once more.
    	try
    	{
    		channel = (ChannelSftp)session.openChannel("sftp");
    		channel.connect();
        }
        catch (Throwable t)
        {
        	// Open a new session and retry
			session = jsch.getSession(userName, host, port);
            if (proxy != null)
            {
                session.setProxy(proxy);
            }
            // With strict checking set to "yes", JSch refuses hosts whose key the repository does
            // not accept, which surfaces as the host key errors handled in login.
            session.setConfig("StrictHostKeyChecking", "yes");
    		session.setPassword(password);
    		session.setServerAliveInterval(30000);  // 30 seconds server keep alive detection
    		// The keepalive is 30000 ms, and daemon threads keep the session from blocking JVM
    		// exit.
    		session.setDaemonThread(true);
			session.connect();
			channel = (ChannelSftp)session.openChannel("sftp");
			channel.connect();
    	}
    	return channel;
    }
    
    /**
     * Same reconnect-and-retry logic as getChannelSftp, but exec channels are never pooled; a null
     * command leaves the channel without a command.
     */
    protected ChannelExec getExecChannel(String command) throws JSchException
    {
    	ChannelExec channel;
    	try
    	{
    		channel = (ChannelExec)session.openChannel("exec");
    		if (command != null) channel.setCommand(command);
    		channel.connect();
        }
        catch (Throwable t)
        {
        	// Open a new session and retry
			session = jsch.getSession(userName, host, port);
            if (proxy != null)
            {
                session.setProxy(proxy);
            }
            session.setConfig("StrictHostKeyChecking", "yes");
    		session.setPassword(password);
    		session.setServerAliveInterval(30000);  // 30 seconds server keep alive detection
    		session.setDaemonThread(true);
			session.connect();
    		channel = (ChannelExec)session.openChannel("exec");
    		if (command != null) channel.setCommand(command);
			channel.connect();
    	}
    	return channel;
    }
    
    /**
     * Passing disconnect as true closes the channel; otherwise it is added to the end of the pool,
     * so channels are reused oldest first.
     */
    protected void releaseChannelSftp(ChannelSftp cs, boolean disconnect)
    {
    	if (cs == null) return;
		logInfo("SFtpManager.releaseChannelSftp", "Releasing ChannelSftp ...");
		if (disconnect)
		{
	    	cs.disconnect();
		}
		else
        {
            synchronized (idleChannels)
            {
            	idleChannels.add(cs);
            }
        }
    }

    /**
     * Dropping the reference is enough to make the next channel request connect a new session.
     */
    protected void clearSession()
    {
    	this.session = null;
    }
    
    public T getAccountInfo()
    {
    	return accountInfo;
    }
    
    /**
     * Does nothing when there is no session. The session is disconnected and cleared even if the
     * superclass shutdown throws, and disconnect errors are ignored.
     */
    @Override
    public synchronized void shutdown()
    {
    	if (session == null) return;
		try
		{
			super.shutdown();
		}
		finally
		{
	        try
	        {
		        session.disconnect();
	        }
	        catch(Exception e)
	        {
	        }
			session = null;
		}
    	logInfo("SFtpManager.shutdown", "Completed successfully.");
    }
    
    /**
     * The returned stream keeps the channel: DClosure3 receives it together with the raw stream,
     * so the channel is released only on the error path here.
     */
    @Override
    public synchronized InputStream openRead(String sParent, String sName) throws IOException
    {
        long start = timing?System.nanoTime():0;
        // A target that isn't a file according to isFile is rejected before any channel is taken.
        if (!isFile(sParent, sName))
    	{
     		String ss = " Target is not a file" + ", " + "sParent=" + sParent + ", sName=" + sName;
    		logInfo("SFtpManager.getInputStream", ss);
    		throw new CloudException("SFtpManager.getInputStream" + ss);
    	}
        String targetPathName = pathResolver.getPathName(sParent, sName);
        if (debug)
            System.out.println("[SFtpManager.getInputStream] " + targetPathName);
        // The remote path is the resolved path below topDir, for example "./data/a.txt" for
        // "a.txt" when topDir is "./data".
        String remotePathName = toRemotePath(targetPathName);
        ChannelSftp cs = null;
        try
        {
	        cs = getChannelSftp();
    		InputStream in = cs.get(remotePathName);
			InputStream inputStream = new DClosure3(this, cs, in, targetPathName);
			// When throttled, reads pass through a 262144-byte (256 KiB) buffer over the throttled
			// stream; ProgressInputStream is always outermost.
			if (isThrottled())
			{
				inputStream = new ThrottledInputStream(inputStream, throttle);
				inputStream = new BufferedInputStream(inputStream, 262144);
				inputStream = new ProgressInputStream(inputStream, localCloud);
			}
			else
			{
				inputStream = new ProgressInputStream(inputStream, localCloud);
			}
			return inputStream;
        }
        catch (JSchException ex)
        {
		    logServiceError("SFtpManager.getInputStream", "getChannelSftpIO", ex, "Path: "+targetPathName);
            throw new CloudException("[SFtpManager.getInputStream] " + targetPathName + " caused JSchException, error: " + ex.getMessage(), ex);
        }
        catch (SftpException ex)
        {
		    // Only a failed get returns the channel to the pool; on a JSchException no channel was
		    // obtained.
		    releaseChannelSftp(cs, false);
		    logServiceError("SFtpManager.getInputStream", "Channel.get", ex, "Path: "+targetPathName);
            throw new CloudException("[SFtpManager.getInputStream] " + targetPathName + " caused SftpException, error: " + ex.getMessage(), ex);
        }
        finally
        {
        	if (timing)
        	{
        		long elapseTime = System.nanoTime() - start;
        		System.out.println("[SFtpManager.getInputStream] takes " + (elapseTime / 1000000L) + "ms to complete.");
        	}
        }
    }
    
    /**
     * Opens an overwriting upload; as with openRead, the channel is handed to the stream wrapper
     * on success.
     */
    @Override
    public synchronized OutputStream openWrite(String sParent, String sName) throws IOException
    {
        long start = timing?System.nanoTime():0;
        String targetPathName = pathResolver.getPathName(sParent, sName);
        // toRemotePath turns a null path into topDir, so computing it before the null check below
        // cannot fail.
        String remotePathName = toRemotePath(targetPathName);
    	if (targetPathName == null)
    	{
     		String ss = " null target file name";
    		logInfo("SFtpManager.getOutputStream", ss);
    		throw new CloudException("SFtpManager.getOutputStream" + ss);
    	}
    	if ("".equals(targetPathName))
    	{
     		String ss = " empty target file name";
    		logInfo("SFtpManager.getOutputStream", ss);
    		throw new CloudException("SFtpManager.getOutputStream" + ss);
    	}

        if (debug)
            System.out.println("[SFtpManager.getOutputStream] " + targetPathName);
        ChannelSftp cs = null;
        try
        {
	        cs = getChannelSftp();
			// OVERWRITE mode truncates an existing remote file instead of appending to it.
			OutputStream out = cs.put(remotePathName, ChannelSftp.OVERWRITE);
			OutputStream outputStream = new DClosure4(this, out, targetPathName, sName, cs);
			if (isThrottled())
			{
				outputStream = new ThrottledOutputStream(outputStream, throttle);
				// Same layering as openRead: a 256 KiB buffer over the throttled stream, with
				// CloudOutputStream outermost.
				outputStream = new BufferedOutputStream(outputStream, 262144);
				outputStream = new CloudOutputStream(outputStream, localCloud);
			}
			else
			{
				outputStream = new CloudOutputStream(outputStream, localCloud);
			}
			return outputStream;
        }
        catch (JSchException ex)
        {
		    logServiceError("SFtpManager.getOutputStream", "getChannelSftpIO", ex, "Path: "+targetPathName);
            throw new CloudException("[SFtpManager.getOutputStream] " + targetPathName + " caused JSchException, error: " + ex.getMessage(), ex);
        }
        catch (SftpException ex)
        {
		    releaseChannelSftp(cs, false);
		    logServiceError("SFtpManager.getOutputStream", "put", ex, "Path: "+targetPathName);
            throw new CloudException("[SFtpManager.getOutputStream] " + targetPathName + " caused SftpException, error: " + ex.getMessage(), ex);
        }
        finally
        {
        	if (timing)
        	{
        		long elapseTime = System.nanoTime() - start;
        		System.out.println("[SFtpManager.getOutputStream] takes " + (elapseTime / 1000000L) + "ms to complete.");
        	}
        }
    }
    
    /**
     * Creates the top directory and its missing ancestors, parents first; each level gets two
     * attempts.
     */
    private void createTopDir(String dir) throws IOException
    {
    	// Recursion stops at null, "~" or "." so a relative top directory is never created above
    	// the login directory.
    	if (dir == null || "~".equals(dir) || ".".equals(dir)) return;
    	
		createTopDir(PlatformFileUtil.getParentPath(dir));

		Exception lastEx = null;
		for(int i = 0; i < 2; i++)
    	{
			ChannelSftp cs = null;
	    	try
	    	{
	    		cs = getChannelSftp();
	    		try
	    		{
		    		SftpATTRS attr = cs.lstat(dir);
		    		// An existing directory needs no work; a failed lstat just means it has to be
		    		// created.
		    		if (attr != null && attr.isDir())
		    		{
		    			return;
		    		}
	    		}
	    		catch(SftpException ex)
	    		{
	    			// ignore
	    		}
	    		
	    		// After mkdir the directory is checked with lstat, and a null result aborts with
	    		// an exception.
	    		cs.mkdir(dir);
	    		
        		SftpATTRS attr = cs.lstat(dir);
        		if (attr == null)
        			throw new CloudException("[SFtpManager.mkTopDir] Failed to mkdir '"+dir+"'");
        		
        		return;
	    	}
	    	catch (SftpException ex)
	    	{
	    		// A generic SFTP failure from mkdir is treated as the directory already existing.
	    		if (ex.id == ChannelSftp.SSH_FX_FAILURE)
	    		{
	    			// A general failure is treated as the directory already existing
	    			return;
	    		}
	    		
	    		// Other failures clear the session so the second attempt runs on a fresh
	    		// connection.
	    		lastEx = ex;
				session = null;
	    	}
	        catch (JSchException ex)
        	{
				lastEx = ex;
				session = null;
	    	}
	    	catch (IOException ex)
	    	{
				lastEx = ex;
				session = null;
	    	}
	    	finally
	    	{
	    		// When the session was cleared the channel is disconnected instead of pooled.
	    		releaseChannelSftp(cs, this.session == null);
	    	}
    	}

		// After 2 trial, still fail
		throw new CloudException("[SFtpManager.mkTopDir] Failed to open sftp session for '"+dir+"'", lastEx);
    }
    
    /**
     * Creates the directory sTarget along with any missing ancestors, returning true when it was
     * created or needs no creation and false when mkdir reports a generic failure.
     */
    @Override
    public synchronized boolean exists(String sTarget) throws IOException
    {
        if (debug)
            System.out.println("[SFtpManager.mkdirs] " + sTarget);

        // Null, empty and "." targets count as already present.
        if (sTarget == null || "".equals(sTarget)) return true;
        if (".".equals(sTarget)) return true;

        long start = timing?System.nanoTime():0;
        
        String srcParent = PlatformFileUtil.getParentPath(sTarget);
        String srcName = PlatformFileUtil.getLastPathComponent(sTarget);
        
        // The remote call is skipped when isSameFile reports true for the parent and name.
        // Otherwise the recursive call on the parent creates ancestors first, so "a/b/c" is
        // created after "a" and "a/b".
        if (isSameFile(srcParent, srcName)) return true;
        
        // Create the parent directories first
        exists(srcParent);

        
        String targetFull = pathResolver.getFullPath(sTarget);
		String separator = getSeparator();
        
        // The root separator, and "." when it is the top directory, map onto the top directory
        // itself and are never created.
        if (separator.equals(targetFull) || (topDir != null && topDir.equals(targetFull) && topDir.equals(".")))
        {
        	// We can skip creating the topDir because we treat "." as root
			logInfo("SFtpManager.mkdirs", "No need to create this path: "+targetFull);
        	return true;
        }
        else
        {
        	// One leading and one trailing separator are stripped, so "/a/b/" becomes "a/b" before
        	// it is prefixed with topDir.
        	if (targetFull.endsWith(separator))
        		targetFull = targetFull.substring(0, targetFull.length() - 1);
        	if (targetFull.startsWith(separator))
        		targetFull = targetFull.substring(1, targetFull.length());
        }
        
        
        String remoteFull = toRemotePath(targetFull);

        Exception lastEx = null;
        
        logInfo("SFtpManager.mkdirs", "Target path \""+targetFull+"\"");
        if (debug)
            System.out.println("[SFtpManager.mkdirs] " + targetFull);
		for(int i = 0; i < 2; i++)
    	{
	    	ChannelSftp cs = null;
	    	try
	    	{
	    		cs = getChannelSftp();
    			cs.mkdir(remoteFull);
	            SFtpFileAttribute attr = new SFtpFileAttribute(targetFull, new FileAttribute(srcName, FileSystemObjectType.DIRECTORY));
	            // The new directory goes into the cache under its stripped path so later lookups
	            // need no remote call.
	            cache.put(targetFull, attr, true);
    			return true;
	    	}
	        catch (JSchException ex)
        	{
				lastEx = ex;
				session = null;
	    	}
	    	catch (SftpException ex)
	        {
	    		// A generic failure, which mkdir also returns for an existing path, ends with
	    		// false and no retry.
	    		if (ex.id == ChannelSftp.SSH_FX_FAILURE)
	    		{
	    			return false;
	    		}
	    		lastEx = ex;
				session = null;
	        }
	    	catch (IOException ex)
	    	{
				lastEx = ex;
				session = null;
	    	}
	    	finally
	    	{
	    		// Runs after every attempt, so in timing mode a retried call prints its elapsed
	    		// time twice.
	    		releaseChannelSftp(cs, this.session == null);
		        if (timing)
				{
					long elapseTime = System.nanoTime() - start;
					System.out.println("[SFtpManager.mkdirs] takes " + (elapseTime / 1000000L) + "ms to complete.");
				}
	    	}
    	}

		// After 2 trial, still fail, clean the cache
		cache.invalidate(srcParent);
		throw new CloudException("[SFtpManager.mkTopDir] Failed to open sftp session for '"+sTarget+"'", lastEx);
    }
    
    /**
     * Renames the source to the target with a single SFTP rename, then moves the cache entry;
     * returns false when the source doesn't exist and throws for a non-empty source directory.
     */
    @Override
	public synchronized boolean copyFile(String sourceParent, String sourceName, String targetParent, String targetName) throws IOException
    {
		if (debug)
		{
			System.out.println("[SFtpManager.renameTo] from " +
					joinPath(sourceParent, sourceName)+" to "+joinPath(targetParent, targetName));
		}
		
		long start = timing?System.nanoTime():0;

		boolean result = false;
		
		// Both parent paths are checked by the path resolver before the names are resolved.
		pathResolver.checkPath(sourceParent);
		String sourcePathName = pathResolver.getPathName(sourceParent, sourceName);
		pathResolver.checkPath(targetParent);
		String targetPathName = pathResolver.getPathName(targetParent, targetName);
	
		FileAttribute attr = getAttribute(sourceParent, sourceName);
		if (attr == null)
		{
     		String ss = "Source path does not exists ["+sourcePathName+"]";
    		logInfo("SFtpManager.renameTo", ss);
    		return false;
		}
		
		// Only the first entry is fetched, enough to decide emptiness, and the iterator is closed
		// even if listing throws.
		if (attr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY)
		{
			boolean hasEntry = false;
			FolderIterator<FileAttribute> fi = null;
	
			try
			{
				fi = listEntries(sourceParent, sourceName);
				if (fi.hasNext())
				{
					fi.next();
					hasEntry = true;
				}
			}
			finally
			{
				if (fi != null)
					fi.close();
			}
			if (hasEntry)
			{
	     		String ss = "Source path is a non-empty directory: "+sourcePathName;
	    		logInfo("SFtpManager.renameTo", ss);
	    		throw new CloudException("[SFtpManager.renameTo] "+ss);
			}
		}

		String targetFull = toRemotePath(targetPathName);
		String sourceFull = toRemotePath(sourcePathName);

		Exception lastEx = null;
		for(int i = 0; i < 2; i++)
    	{
	    	ChannelSftp cs = null;
			try
			{
				cs = getChannelSftp();
				// Reached again only after a failed attempt, with a fresh session.
				cs.rename(sourceFull, targetFull);
				result = true;
                // The cached attribute is copied under the target path with its new last path
                // component; the cast means the cached attribute has to be an SFtpFileAttribute.
                cache.remove(sourcePathName);
                
	            SFtpFileAttribute t_attr = new SFtpFileAttribute(targetPathName,
	            		PlatformFileUtil.getLastPathComponent(targetPathName), (SFtpFileAttribute)attr);
	            // Directories and other non-file entries use put, plain files use putFile.
	            if (attr.getFileSystemObjectType() != FileSystemObjectType.FILE)
	            {
	            	cache.put(targetPathName, t_attr, true);
	            }
	            else
	            {
	            	cache.putFile(targetPathName, t_attr);
	            }
			}
	        catch (JSchException ex)
        	{
				lastEx = ex;
				session = null;
				// Each catch skips the return below, so the loop's return is reached only after a
				// successful rename.
				continue;
	    	}
	        catch (SftpException ex)
			{
				lastEx = ex;
				session = null;
				continue;
			}
			catch (IOException ex)
			{
				lastEx = ex;
				session = null;
				continue;
			}
	    	finally
	    	{
	    		releaseChannelSftp(cs, this.session == null);
				if (timing)
				{
					long elapseTime = System.nanoTime() - start;
					System.out.println("[SFtpManager.renameTo] takes " + (elapseTime / 1000000L) + "ms to complete.");
				}
	    	}
			return result;
    	}

		String msg = "from: " +
				sourcePathName+", to: "+targetPathName;
		
		// After 2 trial, still fail
		if (lastEx instanceof SftpException)
		{
			// After two failed SFTP attempts the message picks the cause: "Failure" points to an
			// existing destination, no-such-file to a missing source.
			SftpException ex = (SftpException)lastEx;
	        if (ex.getMessage().equals("Failure"))
	        {
	        	throw new CloudException("[SFtpManager.renameTo] " + msg + ", possible destination already exists", ex);
	        }
	        else if (ex.id == ChannelSftp.SSH_FX_NO_SUCH_FILE || ex.getMessage().equals("No such file"))
	        {
	        	throw new CloudException("[SFtpManager.renameTo] " + msg + ", source file or directory does not exists", ex);
	        }
	        else
	        {
	        	throw new CloudException("[SFtpManager.renameTo] " + msg + ", SFtpException: " + ex.getMessage(), ex);
	        }
		}
		else
		{
			// Clean out the cache
			cache.invalidate(sourceParent);
			// For non-SFTP failures both parent cache entries are invalidated before throwing, as
			// their contents are no longer known.
			cache.invalidate(targetParent);
        	throw new CloudException("[SFtpManager.renameTo] " + msg + " cause error: " + lastEx.getMessage(), lastEx);
		}
    }
    
    /**
     * Deletes the entry at sParent/sName: rm for a file, rmdir for an empty directory. Returns
     * false for a missing target or a non-empty directory rather than throwing.
     */
    @Override
    public synchronized boolean createDirectory(String sParent, String sName) throws IOException
	{
        long start = timing?System.nanoTime():0;

        String separator = getSeparator();
        String targetPathName = pathResolver.getPathName(sParent, sName);
        if (debug)
            System.out.println("[SFtpManager.delete] " + targetPathName);

    	// A null path, an empty path or the bare separator is rejected, so the root can never be
    	// removed.
    	if (targetPathName == null)
    	{
     		String ss = " null file name.";
    		logInfo("SFtpManager.delete", ss);
    		throw new CloudException("SFtpManager.delete" + ss);
    	}
    	if ("".equals(targetPathName) || separator.equals(targetPathName))
    	{
     		String ss = " empty source file name"+", "+sName;
    		logInfo("SFtpManager.delete", ss);
    		throw new CloudException("SFtpManager.delete" + ss);
    	}
	
    	boolean result = false;
    	boolean isDirectory = false;

    	// The target type comes from getAttribute, which decides between rm and rmdir below.
    	FileAttribute attr = getAttribute(sParent, sName);
    	if (attr == null)
    	{
     		String ss = "Target path does not exists ["+targetPathName+"]";
    		logInfo("SFtpManager.delete", ss);
    		return false;
    	}
    	else
    	{
    		isDirectory = attr.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
    	}
    	
		if (isDirectory)
		{
			boolean hasEntry = false;
			FolderIterator<FileAttribute> fi = null;
	
			try
			{
				fi = listEntries(sParent, sName);
				if (fi.hasNext())
				{
					fi.next();
					hasEntry = true;
				}
			}
			finally
			{
				if (fi != null)
					fi.close();
			}
			if (hasEntry)
			{
	     		String ss = "Target path is a non-empty directory ["+targetPathName+"]";
	    		logInfo("SFtpManager.delete", ss);
	    		// A non-empty directory returns false here without contacting the server for
	    		// removal.
	    		return false;
			}
		}
		
		String remotePathName = toRemotePath(targetPathName);


		Exception lastEx = null;
		for(int i = 0; i < 2; i++)
    	{
	    	ChannelSftp cs = null;
			try
			{
				// beginDelete runs before each attempt; cancelDelete runs once after both attempts
				// fail.
				localCloud.beginDelete(targetPathName);
				cs = getChannelSftp();
                if (!isDirectory)
                	cs.rm(remotePathName);
                else
                	cs.rmdir(remotePathName);
                cache.remove(targetPathName);
				result = true;
			}
	        catch (JSchException ex)
        	{	
				lastEx = ex;
				session = null;
				continue;
	    	}
			catch (SftpException ex)
	        {
				lastEx = ex;
				session = null;
				continue;
	        }
			catch (IOException ex)
			{
				lastEx = ex;
				session = null;
				continue;
			}
			finally
			{
				releaseChannelSftp(cs, this.session == null);
				if (timing)
				{
					long elapseTime = System.nanoTime() - start;
					System.out.println("[SFtpManager.delete] takes " + (elapseTime / 1000000L) + "ms to complete.");
				}
			}
			// Reached only on success, since every catch continues the loop.
			return result; // done successfully
    	}

		// After 2 trial, still fail
		localCloud.cancelDelete(targetPathName);
		// After two failures the parent's cache entry is invalidated, and the error message
		// decides the result.
		cache.invalidate(sParent);
		// "Failure" is taken as a non-empty directory and returns false; "No such file" drops the
		// cache entry and returns false; anything else throws.
		if (lastEx.getMessage().equals("Failure"))
		{
			String ss = "Possible non-empty directory: "+targetPathName;
			logServiceError("SFtpManager.delete", "rmdir", lastEx, ss);
            return false;
		}
		else if (lastEx.getMessage().equals("No such file"))
		{
			String ss = "Target path does not exists ["+targetPathName+"]";
    		logInfo("SFtpManager.delete", ss);
            cache.remove(targetPathName);
            return false;
		}
		else
			throw new CloudException("[SFtpManager.delete] ", lastEx);
    }
    
    /**
     * Backslashes are doubled first so the backslashes added for later characters are not doubled
     * again. Example: a b$ becomes a\ b\$.
     */
    public String escapeShell(String s)
    {
	    String result = StringUtil.StringReplace(s, "\\", "\\\\");
	    result = StringUtil.StringReplace(result, "$", "\\$");
	    result = StringUtil.StringReplace(result, "`", "\\`");
	    result = StringUtil.StringReplace(result, "\"", "\\\"");

	    result = StringUtil.StringReplace(result, "(", "\\(");
	    result = StringUtil.StringReplace(result, ")", "\\)");
	    result = StringUtil.StringReplace(result, "&", "\\&");
	    result = StringUtil.StringReplace(result, "<", "\\<");
	    result = StringUtil.StringReplace(result, ">", "\\>");
	    result = StringUtil.StringReplace(result, "*", "\\*");
	    result = StringUtil.StringReplace(result, "'", "\\'");
	    result = StringUtil.StringReplace(result, ";", "\\;");
	    result = StringUtil.StringReplace(result, "?", "\\?");
	    result = StringUtil.StringReplace(result, " ", "\\ ");
    	
    	return result;
    }

	/**
	 * Lists the remote directory sParent in one ls call and wraps the entries in an
	 * SFtpFolderIterator that keeps a reference to this manager; isFilePart and isFolderPart are
	 * passed on to the iterator.
	 */
	@Override
    public synchronized FolderIterator<FileAttribute> listByFileId(String sParent, String sFile, boolean isFilePart, boolean isFolderPart) throws IOException
    {
    	if (debug) System.out.println("[SFtpManager.newFolderIterator] " + sParent);
        long start = timing?System.nanoTime():0;
        
        String separator = getSeparator();
        
		// The full path loses a trailing separator before it is mapped below topDir.
		String targetPathName = pathResolver.getFullPath(sParent);

		if (targetPathName.endsWith(separator))
			targetPathName = targetPathName.substring(0, targetPathName.length()-1);
		
		String remotePathName = toRemotePath(targetPathName);
		
		Exception lastEx = null;
		for(int i = 0; i < 2; i++)
    	{
	    	ChannelSftp cs = null;
			try
			{
				logInfo("SFtpManager.newFolderIterator", "list dir: "+targetPathName);
	    		cs = getChannelSftp();

	    		Vector<LsEntry> files;
        		try
        		{
        			files = cs.ls(remotePathName);
        			// Remove special entry "." and ".."
        			int match = 0;
        			// The "." and ".." entries are removed from the listing; the scan stops once
        			// both have been found.
        			Iterator<LsEntry> iter = files.iterator();
        			while(iter.hasNext())
        			{
        				LsEntry entry = iter.next();
        				if (entry.getFilename().equals(".") || entry.getFilename().equals(".."))
        				{
        					match++;
        					iter.remove();
        				}
        				if (match >= 2) break;  // both special entries removed
        			}
        		}
        		catch(SftpException ex)
        		{
        			// A missing directory gives a null listing instead of an error; other SFTP
        			// errors go to the retry handling.
        			if (ex.id == ChannelSftp.SSH_FX_NO_SUCH_FILE || ex.getMessage().equals("No such file"))
        			{
            			files = null;
        			}
        			else throw ex;
        		}

        		// The listing is already held in memory, so the channel can be released in the
        		// finally block even on success.
        		SFtpFolderIterator sfi = SFtpFolderIterator.create(targetPathName, false, isFilePart, isFolderPart, files);
        		sfi.setManager(this);
        		return sfi;
	    	}
	        catch (JSchException ex)
        	{
				lastEx = ex;
				session = null;
	    	}
			catch (SftpException ex)
	        {
				lastEx = ex;
				session = null;
	        }		
			catch (IOException ex)
			{
				lastEx = ex;
				session = null;
			}		
			finally
			{
				// The channel returns to the pool on success and is disconnected when the attempt
				// cleared the session.
				releaseChannelSftp(cs, this.session == null);
				if (timing)
				{
			        long elapseTime = System.nanoTime() - start;
			        System.out.println("[SFtpManager.newFolderIterator] takes " + (elapseTime / 1000000L) + "ms to complete.");
				}
	    	}
    	}

		// After 2 trial, still fail
		String msg = "[SFtpManager.newFolderIterator] " + targetPathName + " caused SftpException, error: " + lastEx.getMessage();
        throw new CloudException(msg, lastEx);
    }

    /**
     * Prints only when errorLogging is set, as "<time> [source] service:name(), Error Message =
     * <class>:<message> (msg)", then prints the stack trace.
     */
    public void logServiceError(String source, String service, Exception ex, String msg)
    {
        if (errorLogging)
        {
        	String separator = " (";
        	StringBuilder sb = new StringBuilder(DateUtil.getCurrentTimeString()).
        		append(" [").
        		append(source).
        		append("] service:").
        		append(service).
        		append("(), Error Message = ").
        		append(ex.getClass().getName()).
        		append(":").
        		append(ex.getMessage());
        	// The parenthesized detail is added only when msg is non-null.
        	if (msg != null) sb.append(separator).append(msg).append(")");
        	System.out.println(sb.toString());
            ex.printStackTrace();
        }
    }
	
    /**
     * Maps a path relative to the top directory onto the server: leading and trailing slashes are
     * trimmed and topDir is prefixed, so "/a/b/" with topDir "./data" becomes "./data/a/b".
     */
    private String toRemotePath(String sPathName)
    {
    	if (sPathName == null) return topDir;

    	sPathName = StringUtil.rTrim(sPathName, "/");
    	sPathName = StringUtil.lTrim(sPathName, "/");
    	// A null path, or one made only of slashes, maps to topDir itself.
    	if (sPathName.length() == 0) return topDir;
    	return topDir + "/" + sPathName;
    }

	/**
	 * Returns the same account object the manager was constructed with.
	 */
	@Override
	public IAccessInfo getAccessInfo() {
		return getAccountInfo();
	}
}
