/*
 * Runs a backup file search from a web request and keeps one BackupFileFinder per HTTP session
 * under the "backupFileFinder" attribute. Progress is signalled through the searcher's current
 * path, which moves between "searching" and "finishedSearching". The action text picks one of
 * three outcomes: view the results, stop the search, or start or poll a search.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.obs.core.job.BackupFileFinder;

import java.util.Locale;

import javax.servlet.http.HttpSession;

public class BackupFileFinderUtil
{

    public static void processRequest( BackupFileSearcher searcher, HttpSession session, String action, Locale locale )
    {
        BackupFileFinder bff = null;
        // A finder built here because the session has none is not stored in the session; only the
        // search-start branch below stores one.
        if ( session.getAttribute( "backupFileFinder" ) != null )
        {
            bff = (BackupFileFinder) session.getAttribute( "backupFileFinder" );
        }
        else
        {
            bff = new BackupFileFinder( searcher, locale );
        }
        BackupFileSearcher bfSearcher = bff.getSearcher();

        // The "view" match is case-sensitive, while the "stop" match below lowercases the action;
        // both only mark the search finished, and stop also cancels the finder.
        if ( action.indexOf( "view" ) != -1 )
        {
            bfSearcher.setCurrentPath( "finishedSearching" );
        }
        else if ( action.toLowerCase().indexOf( "stop".toLowerCase() ) != -1 )
        {
            bff.cancel();
            bfSearcher.setCurrentPath( "finishedSearching" );
        }
        else
        {
            // start a new search unless one is already running
            if ( !( "searching".equals( bfSearcher.getCurrentPath() ) ) )
            {
                bfSearcher.closeCaches();
                bff = new BackupFileFinder( searcher, locale );
                bff.start();
                session.setAttribute( "backupFileFinder", bff );
                searcher.setCurrentPath( "searching" );
                session.setAttribute( "show", "Y" );
            }
            // This check also runs on the request that started the search, so a search that is
            // already done is marked finished on both searchers straight away.
            if ( bff.isSearchDone() )
            {
                searcher.setCurrentPath( "finishedSearching" );
                bfSearcher.setCurrentPath( "finishedSearching" );
            }
        }
    }

}
