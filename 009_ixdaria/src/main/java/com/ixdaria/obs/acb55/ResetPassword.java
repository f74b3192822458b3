package com.ixdaria.obs.acb55;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.ers.ErsSync;
import com.ixdaria.obs.obc.ObcRequest;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;

/**
 * <b>Description</b>: ResetPassword
 * <p>
 * 
 * This class extends <code>ObcRequest</code> to handle the ResetPassword request.
 * <p>
 * 
 */

public class ResetPassword extends ObcRequest
{
	public ResetPassword()
	{
		super();
	}

	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
	{
		Writer writer = null;

		String loginName = req.getParameter("u");

		String owner = ServerContext.getUserOwners().getOwner(req.getServerName(), loginName);

		try
		{
			writer = new BufferedWriter(new OutputStreamWriter(resp.getOutputStream()));

			ErsSync.sync(ServerContext.getDbsManager().findUser(loginName, owner));
			writeOK(writer);
		}
		catch (UserNotFoundException ex)
		{
			writeNoSuchUser(writer, "<Reply><NO_SUCH_USER/></Reply>");
		}
		catch (DbsException e)
		{
			writeError(writer, e);
		}
		catch (SAXException e)
		{
			writeError(writer, e);
		}
		catch (SettingException e)
		{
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
}
