/*
 * Turns SAX events from the system user file into user objects that the owning parser collects. A
 * user element starts a new user built from its attributes, and that user becomes the current one.
 * Any subUser, smtp-server, report-sender and interface-customization elements that follow add to
 * the current user. The end of the user element appends it to the owner's users collection.
 * Passwords not flagged as hashed are hashed here, and the owner's dirty flag is raised so the
 * owner writes the file back.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class SystemUserXmlHandler
extends DefaultHandler {

    /**
     * The user being built; it stays null until the first user element, so child elements seen
     * before it are ignored.
     */
    private BackupUser dm;
	final SystemUserXmlParser owner;

	/**
	 * Create a handler for parsing the system user XML file.
	 * @param anOwner the parser collecting the users
	 */
	public SystemUserXmlHandler(SystemUserXmlParser anOwner) {
		super();
		owner = anOwner;
		// Starts each parse with the flag cleared, so only a password hashed during this parse
		// marks the file for rewriting.
		owner.dirty = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
        // Element names are matched exactly on the local name, while attribute names are matched
        // case-insensitively on the qualified name. An absent attribute keeps its empty-string or
        // false default, and a repeated attribute keeps its last value.
        if ("user".equals(localName)) {
            String atName;
            String aUserName = "";
            String aPassword = "";
            String aRole = "";
            String aContactName = "";
            String aContactEmail = "";
            String aHostName = "";
            String uid = "";
            boolean hashedpwd = false;
            boolean enableSystemSmtp = false;
            for (int i = 0; atts != null && i < atts.getLength(); i++) {
                atName = atts.getQName(i);
                if ("name".equalsIgnoreCase(atName)) {
                    aUserName = atts.getValue(i);
                } else if ("password".equalsIgnoreCase(atName)) {
                    aPassword = atts.getValue(i);
                } else if ("hashed-pwd".equalsIgnoreCase(atName)) {
                	// Only Y or y counts as hashed; for example, hashed-pwd="N" or a missing
                	// attribute sends the password through the hashing step below.
                	hashedpwd = "Y".equalsIgnoreCase(atts.getValue(i));
                } 
            	if ("role".equalsIgnoreCase(atName)) {
            		aRole = atts.getValue(i);
            	} else if ("contact-name".equalsIgnoreCase(atName)) {
            	    aContactName = atts.getValue(i);
            	} else if ("contact-email".equalsIgnoreCase(atName)) {
            	    aContactEmail = atts.getValue(i);
            	} else if ("host-name".equalsIgnoreCase(atName)) {
            	    aHostName = atts.getValue(i);
            	} else if ("uid".equalsIgnoreCase(atName)) {
            	    uid = atts.getValue(i);
            	} else if ("enable-smtp-setting".equalsIgnoreCase(atName)) {
            	    enableSystemSmtp = "Y".equalsIgnoreCase(atts.getValue(i));
            	}
            }
            // a plain password is hashed and the file is marked for rewriting
            if (!hashedpwd) {
            	// This also runs for a user without a password attribute, hashing the empty
            	// string.
            	aPassword = StringUtil.hashPassword(aPassword);
            	owner.dirty = true;
            }
            dm = new BackupUser(aUserName, aPassword, aRole, aContactName, aContactEmail, 
            		aHostName, uid, enableSystemSmtp, new ArrayList(), new ArrayList(), false, "");
        }
        // sub user
        if ("subUser".equals(localName)) {
        	// Each name attribute adds one alias to the current user.
        	if(dm != null) {
        		String key;
        		String nodeName = "";
        		for(int x = 0; atts!=null && x < atts.getLength(); x++) {
        			key = atts.getQName(x);
        			if("name".equalsIgnoreCase(key)) {
        				nodeName = atts.getValue(x);
        				dm.addAlias(nodeName);
        			}
        		}
        	}
        }
        // smtp server
		if ("smtp-server".equals(localName)) {
			if(dm != null) {
				String key;
				String hostName = "";
				String username = "";
				String pwd = "";
				MailServer ms;
				for(int x = 0; atts != null && x < atts.getLength(); x++) {
					key = atts.getQName(x);
					if("host-name".equalsIgnoreCase(key)) {
						hostName = atts.getValue(x);
					}
					if("login-name".equalsIgnoreCase(key)) {
						username = atts.getValue(x);
					}
					if("password".equalsIgnoreCase(key)) {
						pwd = atts.getValue(x);
					}
				}
				// A server without a host-name is dropped; the login name and password default to
				// empty strings.
				if (!"".equals(hostName)) {
					ms = new MailServer(hostName, username, pwd, null);
					dm.addMailServer(ms);
				}
			}
		}
		// report sender
		if ("report-sender".equals(localName)) {
			if(dm != null) {
				String key;
				String sendername = "";
				String senderemail = "";
				boolean isObm = false;
				boolean isAcb = false;
				MailOptions kl;
				for (int x=0; atts!=null && x < atts.getLength(); x++) {
					key = atts.getQName(x);
					if ("name".equalsIgnoreCase(key)) {
						sendername = atts.getValue(x);
					}
					if ("email".equalsIgnoreCase(key)) {
						senderemail = atts.getValue(x);
					}
					if ("obm".equalsIgnoreCase(key)) {
						isObm = "Y".equalsIgnoreCase(atts.getValue(x));
					}
					if ("acb".equalsIgnoreCase(key)) {
						isAcb = "Y".equalsIgnoreCase(atts.getValue(x));
					}
				}
				// A sender is added only when it has an email address.
				if (!"".equals(senderemail)) {
					kl = new MailOptions(sendername, senderemail, isObm, isAcb);
					dm.addRecipient(kl);
				}
			}
		}
		// interface customize 
		
		if ("interface-customization".equals(localName)) {
			if (dm != null) {
				String key;
				boolean enable = false;
				for (int xyz=0; atts != null && xyz < atts.getLength(); xyz++) {
					key = atts.getQName(xyz);
					if("enable".equalsIgnoreCase(key)) {
						enable = "Y".equalsIgnoreCase(atts.getValue(xyz));
					}
				}
				
				// A policy is set each time the element appears, with enable false unless the
				// attribute is Y.
				ConfigFlag flag = new ConfigFlag(enable);
				dm.setPolicy(flag);
			}
		}
    }

    @Override
    public void endElement(String uri, String localname, String qName) {
    	// The finished user is added to the owner's collection at its end tag, after all its child
    	// elements have been applied.
    	if ("user".equals(localname)) {
            // add to collection
            owner.users.add(dm);
        }
    }
}
