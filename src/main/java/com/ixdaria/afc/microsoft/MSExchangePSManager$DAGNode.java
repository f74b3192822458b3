/*
 * DAG node on the VSS node base that stores the server name, the member list and the witness
 * server, and builds the inherited selection path from display name and version. Its status is
 * UNKNOWN for an empty member list, ACTIVE when the server name appears in the list as a whole
 * word, and PASSIVE otherwise.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;

import java.util.regex.Pattern;

public class MSExchangePSManager$DAGNode extends IVSSBasic$Node
{
    private String memberServers = "";

    private String witnessServer = "";

    protected String serverName = "";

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
        String memServers;

        if ((memServers = getMemberServers()) == null || "".equals(memServers))
        {
            return "UNKNOWN";
        }
        else if (Pattern.compile("(?<![\\w-])" + Pattern.quote(serverName) + "(?![\\w-])",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(memServers).find())
        {
            // The lookarounds treat letters, digits, underscore and hyphen as part of a name, and
            // Pattern.quote makes dots literal: "ex1" matches "EX1,EX2" but not "EX10,EX2" or
            // "EX1-B". A null serverName makes Pattern.quote throw.
            return "ACTIVE";
        }
        else
        {
            return "PASSIVE";
        }
    }

    public MSExchangePSManager$DAGNode(String serverName, String verDisplayStr, String displayName,
        String memberServers, String witnessServer)
    {
        // Passes DAG_TYPE as the name argument, which the base constructor receives first.
        this(serverName, verDisplayStr, displayName, "DAG_TYPE", memberServers, witnessServer);
    }

    public MSExchangePSManager$DAGNode(String serverName, String verDisplayStr, String displayName,
        String name, String memberServers, String witnessServer)
    {
        super(name, verDisplayStr);
        this.serverName = serverName;
        this.memberServers = memberServers;
        this.witnessServer = witnessServer;
        // For example, display name "Exchange" and version "2010" give the path Exchange\2010.
        this.selectionPath = displayName + "\\" + verDisplayStr;
    }

}
