/*
 * Reads a user profile XML file from the db subfolder of a profile folder. It keeps the user's
 * login name, type, client type and owner, plus a list of backup set configurations. parse walks
 * the document with a cursor field, currentNode. parseUser reads the first child of ROOT as the
 * user element, then parseBackupSets walks the following siblings, and for each backup set
 * parseCdp scans its children for CDP elements. Upper-case and camel-case spellings of tags and
 * attributes are both accepted, and the cursor is cleared when parsing ends.
 */
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.Cdp;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;
import com.ixdaria.obs.core.dbs.DbsConstant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

class UserProfileReader
{
	private List<BackupSetConfig> backupSets = new ArrayList<BackupSetConfig>();
	private XmlElement2 currentNode;
	private String loginName;
	private String owner;
	private String type;
	private String clientType;
	
	public UserProfileReader(File userProfileFolder) throws FileNotFoundException
	{
		File dbFile = new File(userProfileFolder, "db");
		// The file is <profile folder>/db/<profile XML name>; a missing file makes the stream
		// throw FileNotFoundException.
		File xmlFile = new File(dbFile, DbsConstant.UserProfile.PROFILE_XML.getFileName());
		parse(new BufferedInputStream(new FileInputStream(xmlFile)));
	}
	
	public void parse(InputStream is)
	{
		// The root is the document's first child element, and it must be tagged ROOT.
		XmlElement2 root = (XmlElement2)XmlParser2.parse(is).getChildren().nextElement();
	    
	    XmlParser.checkTagName(root, "ROOT");
	    parseUser(root);
	    currentNode = null;
	}
	
	private void parseUser(XmlElement2 user)
	{
		Enumeration<? extends XmlElement2> en1 = user.getChildren();
		// The first child of ROOT is taken as the user element without checking its tag.
		XmlElement2 user0 = (XmlElement2)en1.nextElement();
		
		this.setLoginName(XmlParser.getAttribute(user0, ( "LOGIN_NAME")));
		this.setType(XmlParser.getAttribute(user0, ("TYPE")));
		String clientType = XmlParser.getAttribute(user0, "CLIENT_TYPE");
		// A missing or empty CLIENT_TYPE defaults to "OBM"; a missing OWNER becomes an empty
		// string.
		this.setClientType((clientType != null && !"".equals(clientType)) ? clientType : "OBM");
		
		String operator = XmlParser.getAttribute(user0, "OWNER");
		if(operator == null)
			this.setOwner("");
		else
			this.setOwner(operator);
		// Every sibling after the user element is treated as the start of the backup set list.
		// With no further siblings, the list stays the initially created empty one.
		if(en1.hasMoreElements()) 
		{
			currentNode = (XmlElement2)en1.nextElement();
			parseBackupSets(en1);
		}
	}
	
	private void parseBackupSets(Enumeration<? extends XmlElement2> en2)
	{
	    String bs = "BACKUP_SET";
	    BackupSetConfig backupSet;
	    List<BackupSetConfig> backupSets = new ArrayList<BackupSetConfig>();
	    Enumeration<? extends XmlElement2> en = en2;

	    // The tag spelling is picked from the first sibling: BACKUP_SET, or else BackupSet. Only
	    // siblings with that tag are read, and reading stops at the first sibling that differs.
	    if (!bs.equals(XmlParser.getTagName(currentNode)))
	    {
	      bs = "BackupSet";
	    }
	    while(XmlParser.getTagName(currentNode).equals(bs)) {
	      String id = XmlParser.getAttribute(currentNode, ("ID"));
	      if (id == null || "".equals(id))
	      {
	        id = XmlParser.getAttribute(currentNode, ("ID"));
	        if (id == null)
	        {
	          id = "";
	        }
	      }
	      // NAME and SCHEDULE_HOST fall back to their camel-case names when missing or empty, and
	      // to "" when both are absent.
	      String name = XmlParser.getAttribute(currentNode, ("NAME"));
	      if (name == null || "".equals(name))
	      {
	        name = XmlParser.getAttribute(currentNode, ("Name")); 
	        if (name == null)
	        {
	          name = "";
	        }
	      }
	      String scheduleHost = XmlParser.getAttribute(currentNode, ("SCHEDULE_HOST"));
	      if (scheduleHost == null || "".equals(scheduleHost))
	      {
	        scheduleHost = XmlParser.getAttribute(currentNode, ("ScheduleHost"));
	        if (scheduleHost == null)
	        {
	          scheduleHost = "";
	        }
	      }
	      Cdp cdp = new Cdp();
	      Enumeration<? extends XmlElement2> children = XmlParser.getChildren(currentNode);
	      // The cursor moves to the set's first child. parseCdp runs only when the set has more
	      // than one child; otherwise the default Cdp is kept.
	      currentNode = (XmlElement2)children.nextElement();
	      if (children.hasMoreElements())
	        cdp = parseCdp(cdp, children);
	      backupSet = new BackupSetConfig();
	      backupSet.setId(id);
	      backupSet.setName(name);
	      // The schedule host value is stored as the time zone, and the CDP computer name as the
	      // mirror host.
	      backupSet.setTimeZone(scheduleHost);
	      backupSet.setMirrorHost(cdp.getComputerName());
	      backupSets.add(backupSet);
	      // The loop ends when the siblings run out or the next sibling's tag differs. The
	      // collected list then replaces the field.
	      if (!en.hasMoreElements()) 
	    	  break;
	      currentNode = (XmlElement2)en.nextElement();
	    }
	    setBackupSets(backupSets);
	}
	
	private Cdp parseCdp(Cdp previous, Enumeration<? extends XmlElement2> en)
	{
		String cdp = "CDP";
	    // Advances the cursor, starting from the set's first child, until it sits on a CDP element
	    // or the children run out.
	    while (!(cdp.equals(XmlParser.getTagName(currentNode))) && en.hasMoreElements()) 
	    {
	        currentNode = (XmlElement2)en.nextElement();
	    }

	    Cdp newCdp = previous;
	    // Each consecutive CDP element builds a new Cdp, so only the last one is returned. If no
	    // CDP element is found, the passed-in Cdp comes back unchanged.
	    while(cdp.equals(XmlParser.getTagName(currentNode))) {
	      boolean enableCdp = false;
	      // ENABLED_CDP is used when it is non-empty, otherwise EnableCDP; only the value "Y"
	      // enables CDP.
	      String cdpEnabled = XmlParser.getAttribute(currentNode, ("ENABLED_CDP"));
	      if (cdpEnabled == null || "".equals(cdpEnabled))
	      {
	        enableCdp = "Y".equals(XmlParser.getAttribute(currentNode, ("EnableCDP")));
	      }
	      else
	      {
	        enableCdp = "Y".equals(XmlParser.getAttribute(currentNode, ("ENABLED_CDP")));
	      }
	      String computerName = readAttribute(currentNode, ("CDP_COMPUTER_NAME"), ("CdpComputerName"));
	      // Only the enable flag and the computer name come from the XML. Every other Cdp setting
	      // is a fixed zero, empty or false value.
	      int qTime = 0;
	      int holdUploadInterval = 0;
	      String userPassword = "";
	      List vcdpList = new ArrayList();
	      List exclvcdpList = new ArrayList();
	      boolean enablePbsMode = false;
	      long quotaLimit = 0;
	      boolean enableQuota = false;
	      long holdPeriod = 0;
	      boolean enableHold = false;
	      int schedSpan = 0;
	      
	      newCdp = new Cdp(enableCdp, qTime, holdUploadInterval, userPassword, enablePbsMode, vcdpList, exclvcdpList, computerName, enableQuota, quotaLimit, enableHold, holdPeriod, false, schedSpan);
	      if (en.hasMoreElements())
	        currentNode = (XmlElement2)en.nextElement();
	      else
	    	  break;
	    }
	    return (newCdp);
	}
	
	/**
	 * Returns key1's value, or key2's value when key1 is missing or empty, or "" when key2 is also
	 * missing. For example, CDP_COMPUTER_NAME="" with CdpComputerName="pc1" gives "pc1".
	 */
	private String readAttribute(XmlElement2 xe, String key1, String key2)
	{
	    String value = XmlParser.getAttribute(xe, (key1));
	    if (value == null || "".equals(value)) 
	    {
	      value = XmlParser.getAttribute(xe, (key2));
	      if(value == null)
	      {
	        value = "";
	      }
	    }
	    return value;
	}
	
	public List<BackupSetConfig> getBackupSets() {
		return backupSets;
	}

	public void setBackupSets(List<BackupSetConfig> backupSets) {
		this.backupSets = backupSets;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
}
