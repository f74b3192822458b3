/*
 * Drives a backup file search across web requests by keeping one finder thread in the HTTP session
 * under "backupFileFinder". A "view" action marks the search finished. A "stop" action cancels the
 * thread and marks the search finished. Any other action starts a fresh thread unless the searcher
 * already reports "searching", and then copies the thread's completion into the status.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.openbfs.BackupFileSearcher;
import com.ixdaria.obs.core.job.BackupFileFinderThread;

import jakarta.servlet.http.HttpSession;

import java.util.Locale;

public class BackupFileSearchRequestHandler
{
    public static void handleSearchRequest(BackupFileSearcher searcher, HttpSession session, String actionName, Locale locale)
    {
        BackupFileFinderThread fileFinder = null;

        // On the first request there is no session thread yet, so a new unstarted one is built
        // only to reach a searcher whose status can be read.
        if (session.getAttribute("backupFileFinder") != null)
        {
            fileFinder = (BackupFileFinderThread)session.getAttribute("backupFileFinder");
        }
        else
        {
            fileFinder = new BackupFileFinderThread(searcher, locale);
        }
        BackupFileSearcher fSearcher = fileFinder.getSearcher();
        // The match for "view" is case-sensitive, while the match for "stop" below ignores case;
        // both only need the word to appear somewhere in the action name.
        if (actionName.indexOf("view") != -1)
        {
            fSearcher.setStatus("finishedSearching");
        }
        else if (actionName.toLowerCase().indexOf("stop".toLowerCase()) != -1)
        {
            fileFinder.cancel();
            fSearcher.setStatus("finishedSearching");
        }
        else
        {
            // Later requests made while a search runs skip this block, so they poll the stored
            // thread instead of starting another one.
            if (!"searching".equals(fSearcher.getStatus()))
            {
                fSearcher.reset();
                fileFinder = new BackupFileFinderThread(searcher, locale);
                fileFinder.start();
                session.setAttribute("backupFileFinder", fileFinder);
                searcher.setStatus("searching");
                session.setAttribute("show", "Y");
            }
            if (fileFinder.isCompleted())
            {
                searcher.setStatus("finishedSearching");
                fSearcher.setStatus("finishedSearching");
            }
        }
    }
}
