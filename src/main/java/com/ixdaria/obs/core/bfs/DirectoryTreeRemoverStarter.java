/*
 * Starts or reports on a directory tree deletion kept in the HTTP session. A stored remover is
 * reused unless its status is 'finished', in which case a fresh one is built from the current
 * request. A remover not yet 'deleting' is started, stored in the session and marked 'deleting',
 * and its status is returned.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.obs.core.job.DeleteDirectoryTreeThread;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

public class DirectoryTreeRemoverStarter
{
  /**
   * @return the status of the remover kept in the session
   */
  public static String runDirectoryTreeRemover(
      String userName,
      String bsdir,
      String bsName,
      String backupJobName,
      String backupDevice,
      String devicePath,
      HttpSession session,
      HttpServletRequest request)
  {
    // Joins the major version taken from the servlet path with the ver parameter, e.g. major 9 and
    // ver=2 give '9.2'.
    String ver = ObcRequest.getMajorVersion(request.getServletPath()) + "." +
            request.getParameter("ver");
    String host = Util.getHost(request);

    DeleteDirectoryTreeThread remover = null;

    if (session.getAttribute("directoryTreeRemover") != null)
    {
      remover = (DeleteDirectoryTreeThread) session.getAttribute("directoryTreeRemover");

      boolean isDeletionComplete = ("finished").equals(remover.getStatus());

      if (isDeletionComplete)
        remover =
                new DeleteDirectoryTreeThread(
                        userName,
                        bsdir,
                        bsName,
                        backupJobName,
                        backupDevice,
                        devicePath,
                        ver,
                        host);
    }
    else
    {
      remover =
              new DeleteDirectoryTreeThread(
                      userName,
                      bsdir,
                      bsName,
                      backupJobName,
                      backupDevice,
                      devicePath,
                      ver,
                      host);
    }

    if (!"deleting".equals(remover.getStatus()))
    {
      remover.start();
      session.setAttribute("directoryTreeRemover", remover);
      // Set after start, so the returned status is 'deleting' unless the thread has already
      // changed it.
      remover.setStatus("deleting");
    }

    return remover.getStatus();
  }

}
