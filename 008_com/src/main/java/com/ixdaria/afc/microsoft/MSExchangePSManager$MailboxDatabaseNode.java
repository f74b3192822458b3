/*
 * Database node that reuses the DAG node's two string slots, keeping the server list in
 * memberServers and the active server in witnessServer, and adds a mounted flag and an upload
 * path. Its status depends on the active server alone: UNKNOWN when it is null or empty, ACTIVE
 * when it equals the local server ignoring case, otherwise PASSIVE.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangePSManager$MailboxDatabaseNode extends MSExchangePSManager$DAGNode
    {

        /**
         * Stays null until setUploadPath is called, because no constructor sets it.
         */
        private String uploadPath;
        
        private boolean mounted;

        public MSExchangePSManager$MailboxDatabaseNode(final String localServer, final String name, final String servers, final String activeServer)
        {
        	// Without an explicit flag the database counts as mounted.
        	this(localServer, name, servers, activeServer, true);
        }
        
        public MSExchangePSManager$MailboxDatabaseNode(final String localServer, final String name, final String servers, final String activeServer, final boolean mounted)
        {
            this(localServer, name, "MAILBOX_DATABASE_TYPE", servers, activeServer, mounted);
        }

        public MSExchangePSManager$MailboxDatabaseNode(final String localServer, final String name, final String type, final String servers, final String activeServer, final boolean mounted)
        {
            super(localServer, name, type, servers, activeServer);
            
            this.mounted = mounted;
        }

        public String getServers()
        {
            return this.getMemberServers();
        }

        public String getActiveServer()
        {
            return this.getWitnessServer();
        }

        public String getUploadPath()
        {
            return uploadPath;
        }

        public void setUploadPath(final String uploadPath)
        {
            this.uploadPath = uploadPath;
        }
        
        @Override
        public String getStatus()
        {
            final String activeServer = getActiveServer();
            if (activeServer == null || "".equals(activeServer))
            {
                return "UNKNOWN";
            }
             
            // Whole-string comparison, unlike the parent's list search: local "ex1" against active
            // "EX1" gives ACTIVE, and against "EX10" gives PASSIVE; a null localServer also gives
            // PASSIVE.
            if (activeServer.equalsIgnoreCase(localServer))
            {
                return "ACTIVE";
            }
            else
            {
                return "PASSIVE";
            }
        }
        
        public boolean isMounted()
        {
        	return mounted;
        }
    }
