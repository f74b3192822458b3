/*
 * Represents a link record kept as comma-separated text: parseLink splits and checks it into
 * fields, toCsv writes them back, and toSafeCsv chains the two to drop the flag column. The path
 * column is URL-decoded on reading and encoded again on writing, so the object holds the decoded
 * path.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.codec.UrlEncoder;

import lombok.SneakyThrows;

public class BackupLink
{
	/**
	 * encodedPath holds the path after parseLink has decoded it; toCsv encodes it once more.
	 */
	protected String dataHome, backupSetId, encodedPath, checksum;
	
	private boolean flagged = false; // true for flagged link, false for deflagged link
    
	public BackupLink(String dataHome, String backupSetId, String encodedPath, String checksum, boolean flagged)
	{
        this.dataHome = dataHome;
        this.backupSetId = backupSetId;
        this.encodedPath = encodedPath;
        this.checksum = checksum;
        
        this.flagged = flagged;
    }
    
    /**
     * Lombok's SneakyThrows lets InvalidTargetException reach callers without a throws clause.
     */
    @SneakyThrows
    public static BackupLink parseLink(String sLink)
    {
        if (BackupSetBasic.DEBUG)
        {
        	System.out.println("[BackupFileSystem.parseLink] Parsing Link ... " + sLink);
        }
        
        if (sLink == null)
        {
            throw new InvalidTargetException("[BackupFileSystem.Link.parseLink] sLink is null");
        }
        else if ("".equals(sLink))
        {
            throw new InvalidTargetException("[BackupFileSystem.Link.parseLink] sLink is empty");
        }
        String[] links = StringUtil.split(sLink, ",");
        // Exactly four or five columns are accepted: "h,12,p,c" gives an unflagged link,
        // "h,12,p,c,Y" a flagged one, and a sixth column throws.
        if ((links.length != 4) && (links.length != 5)) // the fifth column is the optional flagged flag
        {
            throw new InvalidTargetException("[BackupFileSystem.Link.parseLink] sLink doesn't split into 4 or 5 columns, sLink = " + sLink);
        }
    	
        String dataHome = links[0];
        String backupSetId = links[1];
        String encodedPath = UrlEncoder.decode(links[2]);
        String checksum = links[3];
        
        // optional flagged flag
        boolean flagged = false;
        if(links.length > 4)
        {
        	// Only the exact text Y flags the link; N, y or any other value leaves it unflagged.
        	if("Y".equals(links[4]))
        		flagged = true;
        }
        
        return new BackupLink(dataHome, backupSetId, encodedPath, checksum, flagged);
    }
    
    public String getDataHome() { return dataHome; } 
    
    public String getBackupSetId() { return backupSetId; } 
    
    public String getEncodedPath() { return encodedPath; }
    
    public String getChecksum() { return checksum; }
    
    public boolean isFlagged() { return flagged; }
    
    public void setFlagged(boolean pFlagged) { flagged = pFlagged; }
    
    /**
     * This method converts an link into comma separated values (CSV) without the flagged flag.
     *
     * @return The comma separated value (CSV) representation of the link.
     */
    public String toCsvWithoutFlag()
    {
    	return toCsv( true );
    }
    
    /**
     * pWithoutFlag set to true omits the fifth column, giving the four-column form that parseLink
     * also accepts.
     */
    public String toCsv(boolean pWithoutFlag)
    {
        // The 4096-character capacity only presizes the buffer; longer records still grow it.
        StringBuffer buffer = new StringBuffer(1024 * 4);
        
        // Format: <Data Home>,<Backup Set ID>,<encoded Path>,<checksum>(,<flagged>)
        
        buffer.append(dataHome);
        buffer.append(",");

        buffer.append(backupSetId);
        buffer.append(",");
        
        buffer.append(UrlEncoder.encode(encodedPath));
        buffer.append(",");
        
        buffer.append(checksum);
        
    	if(!pWithoutFlag)
    	{
	    	buffer.append(",");
	    	buffer.append(flagged?"Y":"N");
    	}
        
        return buffer.toString();
    }
    
    public static String toSafeCsv(String pLink)
    {
    	// Null or empty input gives an empty string instead of the exception parseLink would
    	// throw; any other text must parse, so a malformed link still throws.
    	if (pLink != null && !"".equals(pLink) )
    	{
    		BackupLink bl = BackupLink.parseLink(pLink);
    		return bl.toCsvWithoutFlag();
    	}
    	else
    	{
    		return "";
    	} 
    } 
}
