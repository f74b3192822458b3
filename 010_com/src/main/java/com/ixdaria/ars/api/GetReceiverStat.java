/*
 * Answers an authenticated plain-text request with a status byte followed by markup describing
 * every replication receiver and the disk usage of each of its home directories. execute verifies
 * the system login, then getReceiverStat builds the whole document in a buffer. It opens each
 * receiver element through writeReceiver, adds one element per home through writeHome and closes
 * the receiver itself. Any exception before the buffer is written sends the error byte and an err
 * element carrying the exception message instead.
 */
package com.ixdaria.ars.api;

import com.ixdaria.afc.net.rps.ReplicationSystem.HomeMappingBean;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.SystemLogin;
import com.ixdaria.obs.api.www.ImcRequestHandler;

import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public class GetReceiverStat extends ApiStrutsAction {
	@SneakyThrows
	public org.apache.struts.action.ActionForward execute(
		org.apache.struts.action.ActionMapping mapping,
		org.apache.struts.action.ActionForm form,
		javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse response) {
		response.setContentType("text/plain");
		// Status bytes go straight to the raw stream before any text is handed to this writer, so
		// they come ahead of the body; closing the writer in finally flushes the text.
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try {
			ImcRequestHandler.verifySystemLogin(request, new SystemLogin());
			getReceiverStat(writer, response);
		} catch(Exception ex) {
			response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
			writer.write(java.text.MessageFormat.format("<err>{0}</err>",
				ex.getMessage()));
		} finally {
			writer.close();
		}
		return null;
	}

	@SneakyThrows
	private void getReceiverStat(Writer writer, HttpServletResponse response) {
		StringBuffer sb;
		
		// The whole reply is assembled first, so a failure while reading receivers or homes
		// happens before the OK byte is sent.
		sb = new StringBuffer("");
		sb.append("<Recvs>");
		
		for (ReplicationReceiver receiver: ReplicationManager.getInstance().getReceivers2()) {
			writeReceiver(sb, receiver);
			for (HomeMappingBean home: receiver.getHomeMappings()) {
				writeHome(sb, home);
			}
			// writeReceiver leaves its opening tag unclosed so the home elements nest inside it;
			// this closing tag must stay after the home loop.
			sb.append("</Recv>");
		}
		sb.append("</Recvs>");
		
		response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
		writer.write(sb.toString());		
	}
	
	private void writeReceiver(StringBuffer sb, ReplicationReceiver r) {
		sb.append("<Recv");
		sb.append(getAttrib("enabled", r.isEnabled()));
		sb.append(getAttrib("name", r.getName()));
		sb.append(getAttrib("alias", r.getAlias()));
		sb.append(getAttrib("ip", r.getIp()));
		sb.append(getAttrib("port", r.getPort()));
		sb.append(">");
	}
	
	private void writeHome(StringBuffer sb, HomeMappingBean home) {
		String path;
		FileSystemStat stat;
		long free, total;
		
		path = home.getRPSDir();
		// A home whose directory is empty produces no element at all.
		if (path.length() > 0) {
			// -1 marks space that could not be read; such failures are logged against receiver id
			// -1 and do not abort the reply.
			free = -1;
			total = -1;
			stat = null;
			try {
				stat = FileSystemStat.getInstance();
			} catch(Throwable t) {
				ReplicationManager.getInstance().getLogManager().log(
					"Cannot get statistics of RPS home " + path,
					t, SystemLog.Type.ApiError, -1);
			}
			if (stat != null) {
				try {
					free = stat.getFreeSpace(path);
					total = stat.getTotalSpace(path);
				} catch(Exception ex) {
					ReplicationManager.getInstance().getLogManager().log(
						"Cannot get free space and total space of RPS home " +
						path,
						ex, SystemLog.Type.ApiError, -1);
				}
			}

			sb.append("<Home");
			sb.append(getAttrib("path", path));
			sb.append(getAttrib("free", free));
			sb.append(getAttrib("total", total));		
			sb.append("/>");
		}
	}
}
