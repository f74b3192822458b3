/*
 * Streams one backed-up file to a restore client as a raw octet-stream reply. execute resolves the
 * effective login from the server host name and hands the wrapped response stream to restoreFile.
 * restoreFile validates the request parameters, authenticates the user, logs the restore start,
 * then looks the file up in the backup store and copies its bytes out. The body begins with a
 * two-character status: "00" before file content, or "01" followed by an <Err>...</Err> message
 * when execute catches an exception. Transfer and file-restore records are written in a finally
 * block, so they are logged even when the copy stops partway.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RestoreFile extends AbstractRestore
{
	public ActionForward execute(ActionMapping a_mapping, ActionForm a_form, HttpServletRequest a_request, HttpServletResponse a_response) throws Exception
	{
        String actual_loginname = a_request.getParameter("LOGIN");

        String subAdminHostName = a_request.getServerName();
        // The request's own host name is passed with the LOGIN value so the user access manager
        // can map it to the login used for authentication; the raw LOGIN value is kept for error
        // logging.
        String loginname = ServerContext.getUserAccessManager().resolveLoginName(subAdminHostName, actual_loginname);

        a_response.setContentType("application/octet-stream");
		OutputStream out = null;

		try
		{
            // Responses are sent through a 64 KB buffered wrapper that flushes when closed, so the
            // finally block's close() is what pushes out any remaining bytes.
            out = new FlushOnCloseOutputStream(a_response.getOutputStream(), 65536);
            restoreFile(a_request, out, loginname);
		}
		catch(Exception e)
		{
            ServerContext.getUserAccessManager();
            // The error log entry is recorded under a name that combines the raw LOGIN value with
            // the resolved login.
            loginname = UserAccessManager.appendOwnerSuffix(actual_loginname, loginname);
            ServerContext.getSystemLogManager().logError(e, loginname, "", SystemLog.Type.GUIConfigError);

			ActionMessages errors = new ActionMessages();
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			saveErrors(a_request, errors);
			out.write("01".getBytes());
			out.write("<Err>".getBytes());
			String msg = e.getMessage();
			if(msg == null)
			{
				out.write(e.getClass().getName().getBytes());
			}
			else
			{
				out.write(msg.getBytes());
			}
			out.write("</Err>".getBytes());
		}
		finally
		{
			if(out != null)
			{
				out.close();
			}
		}
		// Returning null tells Struts that the response has already been written, so no view is
		// forwarded to.
		return null;
	}


	private void restoreFile(HttpServletRequest a_request, OutputStream out, String a_loginname) throws Exception
	{
        long startTS = System.currentTimeMillis();
	    String remoteAddr = Util.getRemoteAddr(a_request);
		String login = a_request.getParameter("LOGIN");
		String password = a_request.getParameter("PWD");
		String restoreJobID = a_request.getParameter("RJOB");
		String backupSetID = a_request.getParameter("BSET");
		String backupJobID = a_request.getParameter("BJOB");
		String deltaJobID = a_request.getParameter("DJOB");
		String fileType = a_request.getParameter("TYPE");
		String fullPath = a_request.getParameter("PATH");

		String charEncoding = a_request.getCharacterEncoding();
		boolean isUTF8 = (charEncoding != null &&
		                 (charEncoding.equalsIgnoreCase("utf8") || charEncoding.equalsIgnoreCase("utf-8")));
		// request not decoded as UTF-8: re-decode the path
		if (!isUTF8)
		{
			try
			{
				// Encoding the string back to ISO8859-1 recovers the raw request bytes, which are
				// then decoded as UTF-8. If PATH is missing, getBytes throws, the empty catch
				// leaves fullPath null, and the request is rejected below with "Full path is
				// empty".
				fullPath = new String(fullPath.getBytes("ISO8859-1"), "UTF8");
			}
			catch(Exception ex)
			{
			}
		}

		// The checks run in a fixed order and the first missing or empty parameter decides the
		// message. For example, a request lacking both LOGIN and PWD fails with "Login name is
		// empty".
		if ((login != null) && !login.equals(""))
		{
			if ((password != null) && !password.equals(""))
			{
				if ((restoreJobID != null) && !restoreJobID.equals(""))
				{
					if ((backupSetID != null) && !backupSetID.equals(""))
					{
						if ((backupJobID != null) && !backupJobID.equals(""))
						{
							if ((fullPath != null) && !fullPath.equals(""))
							{
								if ((fileType != null) && !fileType.equals(""))
								{
									// A missing DJOB is passed on to the backup store as an empty
									// string.
									if (deltaJobID == null || fileType.equals(""))
									{
										deltaJobID = "";
									}

									DbsManager dbsManager = ServerContext.getDbsManager();
									User user = dbsManager.authenticateRestoreUser(login, password, a_loginname);
                                    // Authentication and the IP check both run before any log
                                    // entry is written or any file is read.
                                    checkIPRestriction(user, backupSetID, Util.getRemoteAddr(a_request));

									BackupSet backupSet = user.getBackupSet(backupSetID);

									String strbackupSetName = "";
									String strobEDestinationID = "";
									String strdesName = "";

									// If the user has no backup set with this ID, the set name,
									// destination ID and destination name reach the logs as empty
									// strings.
									if(backupSet != null){
									    strbackupSetName = backupSet.getName();
									    strobEDestinationID = backupSet.getDestinationSettings().getObsDestinationID();
									    strdesName = backupSet.getDestinationSettings().getDestination(strobEDestinationID).getName();
									}

                                    String strOBMVersion = getVersion(a_request);

									dbsManager.logRestoreStart(login,
									                    restoreJobID,
									                    remoteAddr,
									                    a_loginname,
									                    backupSetID,
									                    strbackupSetName,
									                    strobEDestinationID,
									                    strdesName,
									                    strOBMVersion);

									BfsManager bfsManager = ServerContext.getBfsManager();
                                    BackupFile bkfile = null;
									try
									{
                                        bkfile = bfsManager.getBackupFile(user.getHomeDir(), backupSetID, backupJobID, fullPath, fileType, deltaJobID);
									}
									catch(DirHashException dhe)
									{
										// not found under the given type: retry with the matching fallback lookup
										if ("C".equals(fileType) || "CD".equals(fileType))
										{
                                            // Fallback lookups depend on the requested type: "C"
                                            // and "CD" retry as type "LC", "F" searches by path
                                            // without the delta job, and any other type retries as
                                            // "LD". If the retry also fails, its exception reaches
                                            // execute and is reported as an "01" error.
                                            bkfile = bfsManager.getBackupFile(
										        user.getHomeDir(), backupSetID, backupJobID, fullPath, "LC", deltaJobID);
										}
										else if ("F".equals(fileType))
										{
											bkfile = bfsManager.getBackupFileByPath(user.getHomeDir(), backupSetID, fullPath, backupJobID);
										}
										else
										{
                                            bkfile = bfsManager.getBackupFile(user.getHomeDir(), backupSetID, backupJobID, fullPath, "LD", deltaJobID);
										}
									}

									// The timestamp and original size are read before a link is
									// followed, so the logs show the link entry's values rather
									// than those of its target.
									String lastModifiedTS = bkfile.getLastModified();
                                    long originalSize = bkfile.getDataSize();
									long transferSize = 0;
                                    boolean isLinkFile = bkfile.isLinkFile();
									if(isLinkFile)
									{
									    // For a link entry, the content is taken from the target
									    // file resolved by the entry's target reference.
									    bkfile = bfsManager.getLinkTargetFile(user.getHomeDir(), backupSetID, bkfile.getTarget());
									}
					        		InputStream in = null;

									try
									{
	    								in = bkfile.getInputStream();

										byte[] b = new byte[65536];
										int len = 0;

										// The "00" marker is written only after the input stream
										// opens successfully, so a failure to open still produces
										// a clean "01" error reply.
										out.write("00".getBytes());

										while ((len = in.read(b)) != -1)
										{
                                            out.write(b, 0, len);
                                            // Flushing after each chunk of up to 64 KB sends data
                                            // to the client as it is read instead of holding it in
                                            // the buffer.
                                            out.flush();
                                            transferSize += len ;
										}
									}
									finally
									{
										if (in != null)
										{
											in.close();
										}

										// This block runs even when reading or writing throws.
										// transferSize then holds only the bytes actually copied,
										// so a partial transfer is logged with its real byte
										// count.
										long endTS = System.currentTimeMillis();
										dbsManager.logFileRestore(user,
										             startTS,
										             endTS,
										             fullPath,
										             backupSetID,
										             restoreJobID,
										             lastModifiedTS,
										             remoteAddr,
										             transferSize,
													 originalSize,
													 strOBMVersion);

										dbsManager.logRestoreTransfer(
											login,
											restoreJobID,
											transferSize,
											-1,
											remoteAddr,
											a_loginname,
											backupSetID,
											strbackupSetName,
											strobEDestinationID,
											strdesName,
											"");
									}
								}
								else
								{
									throw new IOException("File type is empty");
								}
							}
							else
							{
								throw new IOException("Full path is empty");
							}
						}
						else
						{
							throw new IOException("Backup Job ID is empty");
						}
					}
					else
					{
						throw new IOException("Backup Set ID is empty");
					}
				}
				else
				{
					throw new IOException("Restore Job is empty");
				}
			}
			else
			{
				throw new IOException("Password is empty");
			}
		}
		else
		{
			throw new IOException("Login name is empty");
		}
	}


}
