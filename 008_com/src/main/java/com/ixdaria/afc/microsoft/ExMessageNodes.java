package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.B;
import com.ixdaria.afc.util.WindowsUtil;

import java.util.Vector;

/**
 * This class stores the results from a search. Each result contains
 * information regarding a node, which can be either a domain, mailbox,
 * user or message file.
 * This class extends <code>java.util.Vector</code>.
 *
 */
public class ExMessageNodes
    extends Vector {
  /**
   * Public so callers can swap it; the add methods for public and folder nodes dereference it, so
   * it must not be null when they run.
   */
  public ExDomainPathMgr domainPathMgr = null;
  public ExMessageNodes(ExDomainPathMgr domainPathMgr) {
    // Initial capacity 64, growing by 64 each time the Vector is full.
    super(64, 64);
    this.domainPathMgr = domainPathMgr;
  }

  public ExMessageNodes(int size,ExDomainPathMgr domainPathMgr) {
    super(size, size);
    this.domainPathMgr = domainPathMgr;
  }

  /**
   * Adds a domain node when FullName is empty, otherwise a user mailbox node
   * whose path depends on the installed Exchange Server version.
   */
  public void addNode(String domain, String FullName) throws
      MSExMessageExpt {
    ExMessageNodes$ExNode node;
    String domainName;
    String mailBoxName;
    String parent;
    // Registry value read to tell Exchange 2000 (60) from 2003 (65); any other value makes addNode
    // throw.
    String lpath = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Exchange\\Setup\\Services Version";
    long EXCHANGE_VERSION_2000 = 60;
    long EXCHANGE_VERSION_2003 = 65;
    // An empty or null FullName means a domain node, whose path is the domain name itself.
    if (FullName == null || "".equals(FullName)) { // Null values? Then must be domain
      if (domain == null || "".equals(domain))
         throw new MSExMessageExpt("[ExMessageNodes.addNode]Fail to add null Node");
      node = new ExMessageNodes$ExNode(this, domain, domain, "DOMAIN_TYPE",
                        true);
      add(node);
    }
    else {
      // FullName is the mailbox address, i.e. mailbox name and domain separated by '@'
      WindowsUtil WU = new WindowsUtil();
      String KeyPath = null;
      long version = WU.getRegistryDWORD(lpath);
      if (version == EXCHANGE_VERSION_2000) {
        // A FullName without '@' makes lastIndexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        mailBoxName = FullName.substring(0, FullName.lastIndexOf('@'));
        domainName = FullName.substring(FullName.lastIndexOf('@') + 1,
                                        FullName.length());
        // On 2000 the mailbox path always uses the passed domain, e.g. "dom/MBX/user" for
        // "user@other".
        parent = domain + "/" +
            "MBX" +
            "/" + mailBoxName;
        node = new ExMessageNodes$ExNode(this, domain, parent, "USER_TYPE",
                          true);
        add(node);
      }
      else if (version == EXCHANGE_VERSION_2003) {
        mailBoxName = FullName.substring(0, FullName.lastIndexOf('@'));
        domainName = FullName.substring(FullName.lastIndexOf('@') + 1,
                                        FullName.length());
        // On 2003, when the address domain differs, the short mailbox path is probed first; if it
        // is absent, the full address is used, e.g. "dom/MBX/user@other".
        if (domainName.equals(domain)) {
          parent = domain + "/" +
              "MBX" +
              "/" + mailBoxName;
          node = new ExMessageNodes$ExNode(this, domain, parent, "USER_TYPE",
                            true);
        }else{
          parent = domain + "/" +
              "MBX" +
              "/" + mailBoxName;
          String tmpPath = "file://./backofficestorage/" + parent;
          MSExchangeMessageBackupManager manager = MSExchangeMessageBackupManager.
              getInstance(new MSExchangeMessageBackupEvent());
          if (manager.pathExist(tmpPath, tmpPath)) {
            parent = domain + "/" +
                "MBX" +
                "/" + mailBoxName;
          }else{
            parent = domain + "/" +
                "MBX" +
                "/" + FullName;
          }

          node = new ExMessageNodes$ExNode(this, domain, parent, "USER_TYPE",
                            true);
        }
        add(node);
      }
      else {
        throw new MSExMessageExpt(
            "[addNode] Error - Invalid Exchange Server Version");
      }
    }
  }
  /**
   * Adds the MBX and Public Folders nodes under the given domain.
   * @param type
   */
 public void addTypeNode(String type){
   // Both nodes take the given value as their domain name, so type is expected to be a domain,
   // e.g. "dom/MBX" and "dom/Public Folders".
   ExMessageNodes$ExNode node;
   node = new ExMessageNodes$ExNode(this,
                     type,
                     type +
                     "/" +
                     "MBX",
                     "MBX",
                     true);
   add(node);

   node = new ExMessageNodes$ExNode(this,
                     type,
                     type +
                     "/" +
                     "Public Folders",
                     "Public Folders",
                     true);
  add(node);
}

/**
   * Adds a public folder node whose path uses the AD domain
   * @param domain String
   * @param Parent String
   * @param isDir boolean
   * @param id String
   * @param contentClass String
   */
  public void addPublicNode(String domain, String Parent, boolean isDir,
                            String id, String contentClass) {
    ExMessageNodes$ExMessageNode node;
    // convert the path to match the AD domain
    int len = "file://./backofficestorage/".length();
    String adDomain = domainPathMgr.getADDomain();
    String topDomain = Parent.substring(len);
    String elmt2 = topDomain.substring(topDomain.indexOf("/"), topDomain.length());
    String path = adDomain+elmt2;
    node = new ExMessageNodes$ExMessageNode(this, adDomain, "", "PUBLIC_FILE_TYPE",
                             path,
                             isDir, id, contentClass);
    add(node);
  }

  /**
   * Adds a public folder message node whose path uses the AD domain
   * @param domain String
   * @param Parent String
   * @param isDir boolean
   * @param id String
   * @param contentClass String
   */
  public void addPublicMessageNode(String domain, String Parent,
                                   boolean isDir,
                                   String id, String contentClass,
                                   String subject, String from,
                                   String receivedDate,
                                   String sendDate, String to,
                                   boolean hasAtt) {
    ExMessageNodes$ExMessageMailNode node;
    // convert the path to match the AD domain
    int len = "file://./backofficestorage/".length();
    String adDomain = domainPathMgr.getADDomain();
    String topDomain = Parent.substring(len);
    String elmt2 = topDomain.substring(topDomain.indexOf("/"), topDomain.length());
    String path = adDomain+elmt2;
    node = new ExMessageNodes$ExMessageMailNode(this, adDomain, "", "PUBLIC_FILE_TYPE",
                                 path,
                                 isDir, id, contentClass, subject,
                                 from, receivedDate, sendDate, to, hasAtt);
    add(node);
  }

  /**
   * Adds a folder node; nothing is added when isDir is false.
   */
  public void addNode(String domain, String user, String Parent,
                      boolean isDir, String id,
                      String contentClass) throws MSExMessageExpt{
    ExMessageNodes$ExMessageNode node;
    // Same rewrite as addPublicNode: the storage prefix and the first path element are replaced by
    // the AD domain.
    int len = "file://./backofficestorage/".length();
    String adDomain = domainPathMgr.getADDomain();
    String topDomain = Parent.substring(len);
    String elmt2 = topDomain.substring(topDomain.indexOf("/"), topDomain.length());
    String path = adDomain+elmt2;

    if (isDir) { //Folder
      String[] elmt = B.c(path, String.valueOf('/'));
      String mailboxType = "USR_ITEM_TYPE";
      // Four elements with "MBX" second, e.g. "dom/MBX/user/Inbox", is a folder directly under a
      // mailbox, so its type is asked of the manager.
      if (elmt.length == 4 && elmt[1].equals("MBX")) {
        MSExchangeMessageBackupManager manager = MSExchangeMessageBackupManager.
            getInstance(new MSExchangeMessageBackupEvent());
        mailboxType = manager.getMailboxType(path);
        // "OTHERS" is stored as USR_ITEM_TYPE, so only the named mailbox types reach the node.
        if ("OTHERS".equals(mailboxType)) {
          mailboxType = "USR_ITEM_TYPE";
          node = new ExMessageNodes$ExMessageNode(this, adDomain, user, mailboxType, path,
                                   isDir, id, contentClass);
        }
        else { //Mailbox type
          node = new ExMessageNodes$ExMessageNode(this, adDomain, user, mailboxType, path,
                                   isDir, id, contentClass);
        }
      }
      else { //Normal Folder
        node = new ExMessageNodes$ExMessageNode(this, adDomain, user, mailboxType, path, isDir,
                                 id,
                                 contentClass);
      }
      add(node);
    }
  }

  public void addNode(String domain, String user, String Parent,
                      boolean isDir, String id,
                      String contentClass, String subject,
                      String from, String receivedDate,
                      String sendDate, String to,
                      boolean hasAtt){
    ExMessageNodes$ExMessageMailNode node;
    // Unlike the folder overload, this always adds a node, whatever isDir is.
    int len = "file://./backofficestorage/".length();
    String adDomain = domainPathMgr.getADDomain();
    String topDomain = Parent.substring(len);
    String elmt2 = topDomain.substring(topDomain.indexOf("/"), topDomain.length());
    String path = adDomain+elmt2;
    node = new ExMessageNodes$ExMessageMailNode(this, adDomain, user, "USR_ITEM_TYPE", path,
                                 isDir, id,
                                 contentClass, subject, from, receivedDate,
                                 sendDate, to, hasAtt);
    add(node);
  }

} //end ExMessageNodes
