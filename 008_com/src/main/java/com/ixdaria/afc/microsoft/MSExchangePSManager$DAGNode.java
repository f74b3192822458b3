/*
 * Node for a database availability group that holds the local server, the group's member server
 * list and its witness server, and derives the ACTIVE, PASSIVE or UNKNOWN status that the base
 * class's isActive, isPassive and isUnknown read. The status compares the local server against the
 * member list, never against the witness server.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangePSManager$DAGNode extends MSExchangeBackupManager$Node
    {
        protected String memberServers = "";

        protected String witnessServer = "";
        
        protected String localServer = "";

        public MSExchangePSManager$DAGNode(final String localServer, final String name, final String memberServers, final String witnessServer)
        {
            // The four-argument form fixes the type to DAG_TYPE; the name goes to the base node,
            // where equality and hashing use it.
            this(localServer, name, "DAG_TYPE", memberServers, witnessServer);
        }

        public MSExchangePSManager$DAGNode(final String localServer, final String name, final String type, final String memberServers, final String witnessServer)
        {
            super(type, name);

            this.localServer = localServer;
            this.memberServers = memberServers;
            this.witnessServer = witnessServer;
        }

        public String getMemberServers()
        {
            return memberServers;
        }

        public String getWitnessServer()
        {
            return witnessServer;
        }

        @Override
        public String getStatus()
        {
            final String memberServers = getMemberServers();
            // A null or empty member list returns UNKNOWN before any pattern is built, so such a
            // node never reports PASSIVE.
            if (memberServers == null || "".equals(memberServers))
            {
                return "UNKNOWN";
            }
            
            // Case-insensitive whole-name match: "EX1" does not match "EX10,EX2". A null
            // localServer throws here.
            if (java.util.regex.Pattern.compile("(?<![\\w-])" + java.util.regex.Pattern.quote(localServer) + "(?![\\w-])",
                java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE).matcher(memberServers).find())
            {
                return "ACTIVE";
            }
            else
            {
                return "PASSIVE";
            }
        }
    }
