package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.blockdb.XmlNode;
import com.ixdaria.blockdb.XmlParser;
import com.ixdaria.blockdb.XmlUtil;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * A VSS component read from its XML description
 */
public class VSSComponent extends VSSDatabaseItem
{
	/**
	 * The component XML that is parsed to populate this component
	 */
	protected String xmlData = "";
	
	/**
	 * Stays null when URL_ENCODE is not TRUE and BACKUP_TIMESTAMP is absent, because it has no
	 * null check.
	 */
	protected String backupTimestamp = "";
	
	protected String ownerServers = "";
	
	/** ArrayList<DatabaseNode> */
	protected ArrayList databases = new ArrayList();

	/** ArrayList<FileDescriptorNode> */
	protected ArrayList fileDescriptors = new ArrayList();
	
	protected String fullBackupTime = "";
	
	protected String diffBackupTime = "";
	
	protected String logBackupTime = "";
	
	/**
	 * Parsing runs inside the constructor, so a subclass override of parseXml runs before the
	 * subclass's own fields are set.
	 */
	public VSSComponent(String itemName, String volumePath, String fullPathName, String xmlData) {
		super(itemName, volumePath, fullPathName);
		this.xmlData = xmlData;
		this.loadFromSource();
	}
	
	/** 
	 * Return the list of FileDescriptorNode
	 * 
	 * @return the list of FileDescriptorNode
	 */
	public ArrayList getFileDescriptors() {
		return fileDescriptors;
	}

	// ------------------------------------------------------------------------

	// Implementation of VSSComponent Methods

	/**
	 * Load the Component IO XML String if any
	 */
	private void loadFromSource() {
		// A null xmlData is passed on to parseXml, whose failure is logged there and rethrown.
		if (!"".equals(xmlData)) {
			this.parseXml(xmlData);
		}
	}

	/**
	 * Parse the Component IO XML String 
	 * @param backupSourceXmlData The Component IO XML String
	 */
	protected void parseXml(String backupSourceXmlData) {
		if ("".equals(backupSourceXmlData)) {
			return;
		}
		XmlNode componentNode;
		
		try {
			// Only the first child of the document root is read; any later root children are
			// ignored.
			Enumeration docRootNodeEnum = XmlParser.parse(backupSourceXmlData).getChildren();
			componentNode = (XmlNode) docRootNodeEnum.nextElement();
			XmlUtil.checkTagName(componentNode, "COMPONENT");
			// URL decoding applies only when URL_ENCODE is exactly "TRUE"; "true" leaves values as
			// they are.
			boolean urlEncode = false;
			String elemAttr = componentNode.getAttribute("URL_ENCODE");
			if (elemAttr != null) {
				urlEncode = "TRUE".equals(elemAttr);
			}
			elemAttr = componentNode.getAttribute("NAME");
			if (elemAttr != null) {
				this.itemName = urlEncode ? UrlEncoder.decode(elemAttr) : elemAttr;	
			}
			// Without a null check, a missing attribute gives null, or fails the decode when
			// URL_ENCODE is TRUE.
			this.backupTimestamp = urlEncode ? UrlEncoder.decode(componentNode.getAttribute("BACKUP_TIMESTAMP")) : componentNode.getAttribute("BACKUP_TIMESTAMP");
			this.ownerServers = urlEncode ? UrlEncoder.decode(componentNode.getAttribute("OWNER_SERVERS")) : componentNode.getAttribute("OWNER_SERVERS");
			elemAttr = componentNode.getAttribute("FULL_BACKUP_TIME");
			if (elemAttr != null) {
				this.fullBackupTime = urlEncode ? UrlEncoder.decode(elemAttr) : elemAttr;	
			}
			elemAttr = componentNode.getAttribute("DIFF_BACKUP_TIME");
			if (elemAttr != null) {
				this.diffBackupTime = urlEncode ? UrlEncoder.decode(elemAttr) : elemAttr;	
			}
			elemAttr = componentNode.getAttribute("LOG_BACKUP_TIME");
			if (elemAttr != null) {
				this.logBackupTime = urlEncode ? UrlEncoder.decode(elemAttr) : elemAttr;	
			}
			
			XmlNode child;
			Enumeration children = componentNode.getChildren();
			// Unknown child tags are skipped, and the lists keep the order of the XML.
			while (children.hasMoreElements()) {
				child = (XmlNode) children.nextElement();
				String tag = child.getName();
				if ("FILE_DESCRIPTOR".equals(tag)) {
					FileDescriptorNode fileDescriptor = new FileDescriptorNode();
					fileDescriptor.load(child);
					this.fileDescriptors.add(fileDescriptor);
				}
				else if ("DATABASE".equals(tag)) {
					DatabaseNode database = new DatabaseNode();
					database.load(child);
					this.databases.add(database);
				}
			}
		}
		catch (Exception e) {
			System.out.println("Fail to read xml, error = " + e.getMessage());
			throw new IllegalArgumentException("Fail to read xml, error = " + e.getMessage(), e);
		}
	}
	
	/**
	 * Set the Full Backup Time attribute
	 * @param fullBackupTime The time when the data is backed up full backup
	 */
	public void setFullBackupTime(String fullBackupTime) {
		this.fullBackupTime = fullBackupTime;
	}
	
	/**
	 * Set the Differential Backup Time attribute
	 * @param diffBackupTime The time when the data is backed up differential backup
	 */
	public void setDiffBackupTime(String diffBackupTime) {
		this.diffBackupTime = diffBackupTime;
	}
	
	/**
	 * Set the Log Backup Time attribute
	 * @param logBackupTime The time when the data is backed up log backup
	 */
	public void setLogBackupTime(String logBackupTime) {
		this.logBackupTime = logBackupTime;
	}
}
