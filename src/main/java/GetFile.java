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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
* Gets a file from a host using HTTP GET packets.
* 
* This requires the services of a HTTP host to be running (and correctly
* configured) for the download to work.
* 
*/
public class GetFile extends Task
{
	private final int DOWNLOAD_BUFFER_SIZE = 8192;
	private String sProtocol= new String("");
	private String sHost= new String("");
	private String sPath= new String("");
	private File fDestination;
	private boolean bIgnoreErrors = false;

	private String sUsername = null;
	private String sPassword = null;
	private String sAuaVersion = null;
	private String sProductVersion = null;
	private String sProductId = null;
    private String sJavaVersion = null;
    private String sSubadminHost = null;
	private String sProxyType = new String("");
    private String sProxyHost = new String("");;
    private String sProxyPort = new String("");
    private String sProxyUsername = new String("");
    private String sProxyPassword = new String("");

	private String tUsername = new String("u");
	private String tAuaVersion = new String("auaver");
	private String tProductVersion = new String("prodver");
	private String tProductId = new String("prodid");
    private String tJavaVersion = new String("javaver");
	private String tSubadminHost = new String("SubAdminHost");
	private String sURL = new String("");

	public void execute()
	{
		sURL = sProtocol + "://" + sHost + sPath;
		try
		{
			doGet();
		}
		catch(IOException ioex)
		{
			log("Error getting " + sURL + " to " + fDestination);
			if (!bIgnoreErrors)
				throw new BuildException(ioex, location);
		}
	}

	public boolean doGet()
		throws IOException
	{
		if ("".equals(sHost))
			throw new BuildException("host attribute is required", location);
		if ("".equals(sPath))
			throw new BuildException("path attribute is required", location);
		if (fDestination == null)
			throw new BuildException("dest attribute is required", location);
		if (fDestination.exists() && fDestination.isDirectory())
			throw new BuildException("The specified dest is a directory", location);
		if (fDestination.exists() && !fDestination.canWrite())
			throw new BuildException("Can't write to " + fDestination.getAbsolutePath(), location);

		log("Getting: " + sURL, Project.MSG_INFO);
		log("To: " + fDestination.getAbsolutePath(), Project.MSG_INFO);

		long lStartTime = 0;
		InputStream is = openStream();
		if (is == null)
		{
			log("Unable to create input stream from " + sURL + " to " + fDestination, Project.MSG_INFO);
			if (bIgnoreErrors)
				return false;
			else
				throw new BuildException("Unable to create input stream from " + sURL + " to " + fDestination, location);
		}

		CheckedInputStream cis = new CheckedInputStream(new BufferedInputStream(is, DOWNLOAD_BUFFER_SIZE), new CRC32());

		int iFilesize = 0;
		File fDest = fDestination.getParentFile();
		if (fDest != null && !fDest.exists())
		{
			fDest.mkdirs();
		}
		boolean bFinished = false;
		OutputStream os;
		try
		{
			os = new BufferedOutputStream(new FileOutputStream(fDestination), DOWNLOAD_BUFFER_SIZE);
			try
			{
				byte buf[] = new byte[DOWNLOAD_BUFFER_SIZE];

				for (int len; (len = cis.read(buf)) != -1; )
				{
					iFilesize += len;
					os.write(buf, 0, len);
				}
				bFinished = true;
			}
			finally
			{
				os.close();
				if (!bFinished)
				{
					fDestination.delete();
				}
			}
		}
		finally
		{
			cis.close();
		}

		if (!bFinished)
		{
			throw new BuildException("Incomplete download from " + sURL + " to " + fDestination, location);
		}
		return true;
	}

	/**
	* Sets the protocol - mandatory parameter
	*/
	public void setProtocol(String sProtocol)
	{
		this.sProtocol = sProtocol;
	}

	/**
	* Sets the host - mandatory parameter
	*/
	public void setHost(String sHost)
	{
		this.sHost = sHost;
	}

	/**
	* Sets the path - mandatory parameter
	*/
	public void setPath(String sPath)
	{
		this.sPath = sPath;
	}

	/**
	* Sets the destination - mandatory parameter.
	*/
	public void setDest(File fDestination)
	{
		this.fDestination = fDestination;
	}

	/**
	* Sets the ignoreErrors property - optional parameter. The default value
	* is false.
	*/
	public void setIgnoreErrors(boolean bIgnoreErrors)
	{
		this.bIgnoreErrors = bIgnoreErrors;
	}

	/**
	* Sets the username property - optional parameter. The default value
	* is null.
	*/
	public void setUsername(String sUsername)
	{
		this.sUsername = sUsername;
	}

	/**
	* Sets the password property - optional parameter. The default value
	* is null.
	*/
	public void setPassword(String sPassword)
	{
		this.sPassword = sPassword;
	}

	/**
	* Sets the aua version property - optional parameter. The default value
	* is null.
	*/
	public void setAuaVersion(String sAuaVersion)
	{
		this.sAuaVersion = sAuaVersion;
	}

	/**
	* Sets the product version property - optional parameter. The default value
	* is null.
	*/
	public void setProductVersion(String sProductVersion)
	{
		this.sProductVersion = sProductVersion;
	}

	/**
	* Sets the product id property - optional parameter. The default value
	* is null.
	*/
	public void setProductId(String sProductId)
	{
		this.sProductId = sProductId;
	}

	/**
	* Sets the java version property - optional parameter. The default value
	* is null.
	*/
	public void setJavaVersion(String sJavaVersion)
	{
		this.sJavaVersion = sJavaVersion;
	}

	/**
	* Sets the subadmin host property - optional parameter. The default value
	* is null.
	*/
	public void setSubadminHost(String sSubadminHost)
	{
		this.sSubadminHost = sSubadminHost;
	}

	/**
	* Sets the proxy type property - optional parameter. The default value
	* is new String("").
	*/
	public void setProxyType(String sProxyType)
	{
		this.sProxyType = sProxyType.toLowerCase();
	}

	/**
	* Sets the proxy host property - optional parameter. The default value
	* is new String("").
	*/
	public void setProxyHost(String sProxyHost)
	{
		this.sProxyHost = sProxyHost;
	}

	/**
	* Sets the proxy port property - optional parameter. The default value
	* is "".
	*/
	public void setProxyPort(String sProxyPort)
	{
		this.sProxyPort = sProxyPort;
	}

	/**
	* Sets the proxy username property - optional parameter. The default value
	* is new String("").
	*/
	public void setProxyUsername(String sProxyUsername)
	{
		this.sProxyUsername = sProxyUsername;
	}

	/**
	* Sets the proxy password property - optional parameter. The default value
	* is new String("").
	*/
	public void setProxyPassword(String sProxyPassword)
	{
		this.sProxyPassword = sProxyPassword;
	}

	/**
	* Returns the protocol.
	*/
	public String getProtocol()
	{
		return sProtocol;
	}

	/**
	* Returns the host.
	*/
	public String getHost()
	{
		return sHost;
	}

	/**
	* Returns the path.
	*/
	public String getPath()
	{
		return sPath;
	}

	/**
	* Returns the destination. Can be null.
	*/
	public File getDest()
	{
		return fDestination;
	}

	/**
	* Returns the username. Can be null.
	*/
	public String getUsername()
	{
		return sUsername;
	}

	/**
	* Returns the password. Can be null.
	*/
	public String getPassword()
	{
		return sPassword;
	}

	/**
	* Returns the aua version. Can be null.
	*/
	public String getAuaVersion()
	{
		return sAuaVersion;
	}

	/**
	* Returns the product version. Can be null.
	*/
	public String getProductVersion()
	{
		return sProductVersion;
	}

	/**
	* Returns the product id. Can be null.
	*/
	public String getProductId()
	{
		return sProductId;
	}

	/**
	* Returns the java version. Can be null.
	*/
	public String getJavaVersion()
	{
		return sJavaVersion;
	}

	/**
	* Returns the subadmin host. Can be null.
	*/
	public String getSubadminHost()
	{
		return sSubadminHost;
	}

	/**
	* Returns the proxy type.
	*/
	public String getProxyType()
	{
		return sProxyType;
	}

	/**
	* Returns the proxy host.
	*/
	public String getProxyHost()
	{
		return sProxyHost;
	}

	/**
	* Returns the proxy port.
	*/
	public String setProxyPort()
	{
		return sProxyPort;
	}

	/**
	* Returns the proxy username.
	*/
	public String getProxyUsername()
	{
		return sProxyUsername;
	}

	/**
	* Returns the proxy password.
	*/
	public String getProxyPassword()
	{
		return sProxyPassword;
	}

	private InputStream openStream()
		throws IOException
	{
		HttpClient client;
		String sPort = "80";

		// decide which HTTP client to be used
		if (sProtocol.equals("https"))
		{
			sPort = "443";
			if (sProxyType.equals("sock5"))
			{
				client = new HttpsSocks5Client(sProxyHost, sProxyPort, sProxyUsername, sProxyPassword);
			}
			else if (sProxyType.equals("sock4"))
			{
				client = new HttpsSocks4Client(sProxyHost, sProxyPort);
			}
			else if (sProxyType.equals("https"))
			{
				client = new HttpsProxyClient(sProxyHost, sProxyPort, sProxyUsername, sProxyPassword);
			}
			else
			{
				client = new HttpsClient();
			}
		}
		else
		{
			if (sProxyType.equals("sock5"))
			{
				client = new HttpSocks5Client(sProxyHost, sProxyPort, sProxyUsername, sProxyPassword);
			}
			else if (sProxyType.equals("sock4"))
			{
				client = new HttpSocks4Client(sProxyHost, sProxyPort);
			}
			else if (sProxyType.equals("http"))
			{
				client = new HttpProxyClient(sProxyHost, sProxyPort, sProxyUsername, sProxyPassword);
			}
			else
			{
				client = new HttpClient();
			}
		}

		// separate the host and the port (if available)
		int iPos = sHost.indexOf(":");
		if (iPos != -1)
		{
			sPort = sHost.substring(iPos + 1);
			sHost = sHost.substring(0, iPos);
		}
		log("Create InputStream on : " + sProtocol + "://" + sHost + ":" + sPort + sPath, Project.MSG_INFO);
		InputStream is = null;

		// build parameter
		HashMap hmParams = buildRequestParams();
	
		// up to 4 attempts before giving up
		for (int i = 0; ; i++)
		{
			try
			{
				is = client.doGet(sHost, sPort, sPath, hmParams);
				break;
			}
			catch (IOException ioex)
			{
				if (i >= 3)
				{
					throw ioex;
				}
			}
		}
		return is;
	}

	private HashMap buildRequestParams()
	{
		HashMap hmParams = new HashMap();

		// add parameter to HashMap object
		if ((getUsername() != null) && (!(getUsername().trim()).equals("")) && (!(getUsername().trim()).endsWith("}")))
		{
			hmParams.put(tUsername, getUsername().trim());
		}

		if ((getAuaVersion() != null) && (!(getAuaVersion().trim()).equals("")) && (!(getAuaVersion().trim()).endsWith("}")))
		{
			hmParams.put(tAuaVersion, getAuaVersion().trim());
		}

		if ((getProductVersion() != null) && (!(getProductVersion().trim()).equals("")) && (!(getProductVersion().trim()).endsWith("}")))
		{
			hmParams.put(tProductVersion, getProductVersion().trim());
		}

		if ((getProductId() != null) && (!(getProductId().trim()).equals("")) && (!(getProductId().trim()).endsWith("}")))
		{
			hmParams.put(tProductId, getProductId().trim());
		}

		if ((getJavaVersion() != null) && (!(getJavaVersion().trim()).equals("")) && (!(getJavaVersion().trim()).endsWith("}")))
		{
			hmParams.put(tJavaVersion, getJavaVersion().trim());
		}

		if ((getSubadminHost() != null) && (!(getSubadminHost().trim()).equals("")) && (!(getSubadminHost().trim()).endsWith("}")))
		{
			hmParams.put(tSubadminHost, getSubadminHost().trim());
		}

		return hmParams;
	}

	public String convertStreamToString(InputStream stream)
	{
	    BufferedReader reader = new BufferedReader( new InputStreamReader(stream));

	    String line = null;
	    String writable = "";
	    try {
	    	while((line = reader.readLine()) != null) {
	          log(line+"\n");
	        }
	       
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	    return writable;
	}

	public static void main(String[] args)
		{
		GetFile gf = new GetFile();
		gf.setProtocol("http");
		gf.setHost("203.0.113.10");
		gf.setPath("/obs/liveUpdate/obm5532-win.zip");
		gf.setDest(new File("C:\\Program Files\\ExampleApp\\aua\\builds\\obm5532-win.zip"));
		
		gf.sURL = gf.sProtocol + "://" + gf.sHost + gf.sPath;
		try
	  {
			gf.doGet();
		}
		catch(IOException ioex)
	  {
			ioex.printStackTrace();
		}
	}
}
