/*
 * Answers a client's request for the login user's default backup sets. doPost parses the login
 * parameters from the request body, and doGetDefaultBackupSet authenticates with them. It then
 * builds a backup set list for the client OS named by the "os" query parameter. When the user
 * manager holds no account record for the login name, setPreDefinedBackupSet builds a fixed list
 * and registers each entry through the DBS manager. When the record has a default backup set,
 * setDefaultBackupSet asks the backup set factory for one set per type under that record's policy.
 * The list is placed on an empty profile and written back as UTF-8 XML.
 */
package com.ixdaria.obs.obc55;

import com.ixdaria.afc.cpf.DefaultBackupSet;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.User.BackupSetType;
import com.ixdaria.afc.cpf.User.ClientType;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.BackupSetFactory;
import com.ixdaria.cbs.LogUtil;
import com.ixdaria.cbs.UserManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.ProfileConverter;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * Get the login user's default backup set
 */
public class GetDefaultBackupSetRqt extends ObcRequest
{

	public GetDefaultBackupSetRqt()
	{

	}

	public void doGet(HttpServletRequest req, HttpServletResponse rsp)
	{
		// GET and POST take the same path, so parameters are always read from the request body
		// rather than the query string.
		doPost(req, rsp);
	}

	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse rsp)
	{
		InputStream stream = null;

		// The thread name is logged only while the userLock debug flag is on; nothing else depends
		// on it.
		if (DebugFlags.userLock)
		{
			ServerContext.getSystemLog().logInfo("[Debug:UserLock] GetDefaultBackupSetRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		}

		// get parameters
		Param param = null;
		try
		{
			// RequestBlock turns the whole body into a Param carrying login name and password; any
			// failure here replies through replyError and returns before a response writer is ever
			// opened.
			stream = new BufferedInputStream(req.getInputStream());
			RequestBlock rb = new RequestBlock();
			param = rb.get(stream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (stream != null)
			{
				stream.close();
			}
			replyError(rsp, e);
			return;
		}
		finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}

		// The content type is set only once the body has parsed, so the error reply above does not
		// get it.
		rsp.setContentType("text/plain");

		Writer writer = null;
		try
		{
			// All output goes through this UTF-8 writer, both the profile XML and any error text,
			// and the finally block closes it so the reply is flushed.
			writer = new OutputStreamWriter(rsp.getOutputStream(), "UTF8");
			doGetDefaultBackupSet(param, writer, req.getParameter("os"), req);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The login key for this server name and login name is looked up again so the error
			// entry in the system log names the client.
			String loginKey = ServerContext.getServerInfo().getLoginKey(req.getServerName(), param.getLoginName());
			String clientInfo = LogUtil.format(param.getLoginName(), loginKey);
			ServerContext.getSystemLog().logError("[GetDefaultBackupSetRqt]", e, clientInfo, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
			writeError(writer, e);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	// get defaul backup set if login name  has default bacKup set
	private void doGetDefaultBackupSet(Param param, Writer writer, String os, HttpServletRequest req)
	{
		DbsManager dbsManager = ServerContext.getDbsManager();

		// authenticate user
		String obsLoginName = param.getLoginName();
		// The user returned here feeds both branches below: its client type is used by
		// setDefaultBackupSet and it is handed to setPreDefinedBackupSet.
		User user = dbsManager.authenticate(obsLoginName, param.getPassword(), ServerContext.getServerInfo().getLoginKey(req.getServerName(), obsLoginName));

		// get all backup set
		ArrayList<BackupSet> al = new ArrayList<BackupSet>();

		UserManager mgr = ServerContext.getUserManager();
		BackupSetFactory bsFactory = ServerContext.getBackupSetFactory();
		
		// The account record decides the branch: null means the predefined list is built, a record
		// with a default backup set uses its policy, and any other record leaves the list empty.
		com.ixdaria.afc.cpf.User cpfUser = mgr.getUser(obsLoginName);
		
		// This fresh profile only carries the list to ProfileConverter; the authenticated user's
		// own backup sets are not part of the reply.
		User profile = new User(ServerContext.context);
		
	    if (cpfUser == null)
	    {
	        setPreDefinedBackupSet(user, os, al);
	    }
	    else if (cpfUser.hasDefaultBackupSet())
	    {
	    	setDefaultBackupSet(bsFactory, cpfUser, user.getClientType(), os, al);
	    	if (al.size() == 0)
	    	{
	    	}
	    }
	    
	    profile.setBackupSetList(al);
	    
		// With an empty list a profile XML is still written, just with no backup sets in it.
		writeBackupSet(profile, writer);
	}
	
	private void writeBackupSet(User user, Writer writer)
	{
		// The profile is converted and written without a password, where GetUserProfileRqt passes
		// one.
		XmlProfile55 xmlProfile = new XmlProfile55(ProfileConverter.toProfile(user));
		xmlProfile.write(writer, null);
	}
	
	// set default backup set
	private void setDefaultBackupSet(BackupSetFactory bsFactory, com.ixdaria.afc.cpf.User user, String clientType, String os, ArrayList<BackupSet> al)
	{
		// The same policy goes into every factory call below; a null result means the factory
		// produced no set for that type and OS, and it is skipped.
		DefaultBackupSetPolicy dbp = user.getDefaultBackupSetPolicy();
		
		// The client type string of the authenticated user is mapped to the ClientType enum the
		// factory expects.
		ClientType type = com.ixdaria.afc.cpf.User.getClientType(clientType);
		
    	// Each block requests one backup set type, and its else-if chain picks at most one OS for
    	// it, so each type adds at most one set. Block order fixes list order, starting with
    	// FILE_TYPE. Example: a Mac client can get at most three sets, FILE_TYPE, ORACLE_TYPE and
    	// MYSQL_TYPE, each with Policy.OS.MAC.
    	if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isMac(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isLinuxRelated(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isNetware(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.NETWARE, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }

        // Blocks that test only isWindows, as this one does, request their type for Windows
        // clients only.
        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }

        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }

        // ORACLE_TYPE and MYSQL_TYPE are the only non-file types requested for Windows, Mac and
        // Linux-related clients alike.
        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isMac(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isLinuxRelated(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }

        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isMac(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isLinuxRelated(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }

        // LOTUS_DOMINO_TYPE is requested for Windows and Linux-related clients but not Mac.
        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        else if (SystemInfo.isLinuxRelated(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }

        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        
        // The remaining types are requested for Windows clients only, so a Windows client can get
        // up to eleven sets in total.
        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        
        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        
        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }
        
        if (SystemInfo.isWindows(os))
        {
        	BackupSet bs = bsFactory.createDefaultBackupSet(type, BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, dbp);
            if (bs != null)
            {
            	al.add(bs);
            }
        }		
	}
	
	/**
	 * Builds a fixed list without consulting any policy. Each set is created with the name
	 * "BackupSet" and given a type label and an OS name. Its ID is then derived by
	 * DefaultBackupSetPolicy.getId from the ID the constructor assigned plus an OS name. Each set
	 * is registered with addDefaultBackupSet under "OBM" before it is added to the reply list.
	 */
	private void setPreDefinedBackupSet(User user, String os, ArrayList<BackupSet> al)
	{
		DbsManager dbsManager = ServerContext.getDbsManager();
		BackupSet bs;
		int iSize = user.getBackupSetList().size();
        if (SystemInfo.isWindows(os))
        {
            // setID must follow construction because getId combines the constructor's ID with the
            // OS name.
            bs = new BackupSet("BackupSet");
            bs.setType("FILE");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }
        else if (SystemInfo.isMac(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("FILE");
            bs.setOS(Policy.OS.MAC.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.MAC.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }
        else if (SystemInfo.isLinuxRelated(os) || SystemInfo.isNetware(os))
        {
        	// Linux-related and Netware clients share this block; the OS field comes from
        	// getOS(os) while the ID is derived with the LINUX name.
        	bs = new BackupSet("BackupSet");
            bs.setType("FILE");
            bs.setOS(getOS(os));
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.LINUX.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }

        if (SystemInfo.isWindows(os) || SystemInfo.isLinuxRelated(os))
        {
        	// The ID here is derived with the WINDOWS name for both Windows and Linux-related
        	// clients; only the OS field, taken from getOS(os), differs between them.
        	bs = new BackupSet("BackupSet");
            bs.setType("Lotus Domino");
            bs.setOS(getOS(os));
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }

        if (SystemInfo.isWindows(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("Lotus Notes");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }

        if (SystemInfo.isWindows(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("Microsoft Exchange Server");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }
        
        if (SystemInfo.isWindows(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("Microsoft Exchange Mail (MAPI)");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }

        if (SystemInfo.isWindows(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("Microsoft SQL Server");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }

        if (SystemInfo.isWindows(os) || SystemInfo.isMac(os) || SystemInfo.isLinuxRelated(os))
        {
        	// Worked example: a Linux-related client gets four sets, the file set, the one from
        	// the Windows-or-Linux block above, this one and the next one. A Mac client gets three
        	// and a Netware client one.
        	bs = new BackupSet("BackupSet");
            bs.setType("MySQL");
            bs.setOS(getOS(os));
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }

        if (SystemInfo.isWindows(os) || SystemInfo.isMac(os) || SystemInfo.isLinuxRelated(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("Oracle Database Server");
            bs.setOS(getOS(os));
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }
        
        if (SystemInfo.isWindows(os))
        {
        	// This block and the two after it add Windows-only types, bringing a Windows client to
        	// eleven predefined sets; an OS matching none of the checks gets an empty list.
        	bs = new BackupSet("BackupSet");
            bs.setType("System State");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }
        
        if (SystemInfo.isWindows(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("ShadowProtect Bare Metal");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }
        
        if (SystemInfo.isWindows(os))
        {
        	bs = new BackupSet("BackupSet");
            bs.setType("Microsoft Windows System Backup");
            bs.setOS(Policy.OS.WINDOWS.getName());
            bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));
            dbsManager.addDefaultBackupSet(bs, "OBM");
            al.add(bs);
        }
        
	}
}
