/*
 * Runs after a Hyper-V file is restored. On Windows alternate-location restores, it rewrites VM
 * configuration XML so that the VM name, IDs, data roots and disk paths point at the restored VM,
 * then widens the file's ACL. Original-location restores fall back to the parent task's run, and
 * other platforms do nothing. Every replacement value comes from the HyperVVmNode that the
 * HyperVRestoreLocation holds for vmId. Because the constructor checks the location type, a
 * wrongly configured task fails when it is created rather than partway through run.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.PostRestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PostRestoreHyperVTask
  extends PostRestoreFileTask
{
  public String vmName = "";
  public String vmId = "";
  
  public PostRestoreHyperVTask(RestoreContext context, DownloadFileSet fs, String tempFilePath, File localFile, String vmName, String vmId)
  {
    super(context, fs, tempFilePath, localFile, null);
    this.vmName = vmName;
    this.vmId = vmId;
    // The return value is discarded. The call exists only to throw a RuntimeException early when
    // the context lacks a HyperVRestoreLocation.
    getMsvmLocation();
  }
  
  protected HyperVRestoreLocation getMsvmLocation()
  {
    // A null context is handled the same way as a location of the wrong type.
    RestoreLocation restoreLocation = this.context != null ? this.context.getRestoreLocation() : null;
    if ((restoreLocation instanceof HyperVRestoreLocation)) {
      return (HyperVRestoreLocation)restoreLocation;
    }
    throw new RuntimeException("[PostRestoreHyperVTask.getMSVMRestoreLocation] RestoreLocation.MSVM is required.");
  }
  
  /**
   * The node is looked up again by vmId on every call. fixXmlConfig and fixNode call this once for
   * each value they rewrite.
   */
  protected HyperVVmNode restoreMacResourceData()
  {
    HyperVRestoreLocation msvmLocation = getMsvmLocation();
    return msvmLocation.getVmNode(this.vmId);
  }
  
  @Override
  public void run()
  {
    if (SystemInfo.isWindows) {
      if (getMsvmLocation().isAlternate())
      {
        String releaseFileName = this.localFile.getName();
        // Only names ending in .XML, in any case, are rewritten, and components.xml and
        // writers.xml are excluded ignoring case. For example, "Vm1.xml" is rewritten but
        // "WRITERS.XML" is skipped.
        if ((releaseFileName.toUpperCase().endsWith(".XML")) && (!releaseFileName.equalsIgnoreCase("components.xml")) && (!releaseFileName.equalsIgnoreCase("writers.xml"))) {
          fixXmlConfig(this.localFile);
        }
        // A failure to set the ACL is swallowed, so the post-restore step still completes.
        try
        {
          ProjectInfo.getWinFileUtil().setFileACL(this.localFile.getAbsolutePath(), "Everyone", 268435456, 1);
        }
        catch (Exception e) {}
      }
      else
      {
        super.run();
      }
    }
  }
  
  /**
   * The document is parsed, edited in memory and written back to the same file. Parse,
   * configuration, transform and I/O errors are printed and swallowed, never passed to the caller.
   * A file that fails validation or parsing is left unmodified.
   */
  private void fixXmlConfig(File file)
  {
    try
    {
      DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
      // The configuration file comes from the backup; external entities are not resolved.
      documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      documentFactory.setExpandEntityReferences(false);
      DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
      Document document = documentBuilder.parse(file);
      
      String typeID = "";
      
      // This takes the document's first child node. A comment or processing instruction placed
      // before the root element would therefore fail the name check below.
      Node rootNode = document.getFirstChild();
      if (!"configuration".equalsIgnoreCase(rootNode.getNodeName()))
      {
        String eMsg = ObcRes.resources.getMessage("NOT_A_VALID_VM_XML_FILE", file.getAbsolutePath());
        // The message comes from the resource table. The IOException is caught at the end of this
        // method, so the file is left as it was.
        throw new IOException(eMsg);
      }
      // Only the first properties element anywhere in the document is examined.
      Node propertiesNode = document.getElementsByTagName("properties").item(0);
      if (propertiesNode != null)
      {
        NodeList childNodeList = propertiesNode.getChildNodes();
        Node nameNode = null;
        // Only direct children are scanned. If name or type_id appears more than once, the last
        // occurrence wins.
        for (int i = 0; i < childNodeList.getLength(); i++)
        {
          Node currentNode = childNodeList.item(i);
          String nodeName = currentNode.getNodeName();
          if ("name".equalsIgnoreCase(nodeName))
          {
            nameNode = currentNode;
          }
          else if ("type_id".equalsIgnoreCase(nodeName))
          {
            typeID = currentNode.getTextContent();
          }
        }
        // The name is replaced only when the type_id text equals "Virtual Machines" ignoring case.
        // Surrounding whitespace in that text would prevent the match.
        if ("Virtual Machines".equalsIgnoreCase(typeID)) {
          if (nameNode != null) {
            nameNode.setTextContent(restoreMacResourceData().getNewVmName());
          }
        }
      }
      Node savedstateNode = document.getElementsByTagName("savedstate").item(0);
      if (savedstateNode != null)
      {
        // The savedstate element must be a direct child of the root. A deeper one makes
        // removeChild throw a DOMException, and none of the catch blocks below handle that type.
        rootNode.removeChild(savedstateNode);
      }
      Node snapshotsNode = document.getElementsByTagName("snapshots").item(0);
      if (snapshotsNode != null)
      {
        NodeList snapChildNodeList = snapshotsNode.getChildNodes();
        for (int i = 0; i < snapChildNodeList.getLength(); i++)
        {
          Node currentNode = snapChildNodeList.item(i);
          // This match is case-sensitive. A data_root with empty text stays empty, while any other
          // value is replaced by the new data root.
          if ("data_root".equals(currentNode.getNodeName())) {
            if (!"".equals(currentNode.getTextContent())) {
              currentNode.setTextContent(restoreMacResourceData().getDataRoot());
            }
          }
        }
      }
      Node slpNode = document.getElementsByTagName("slp_data_root").item(0);
      if (slpNode != null) {
        // Unlike data_root, slp_data_root is replaced even when its text is empty.
        slpNode.setTextContent(restoreMacResourceData().getDataRoot());
      }
      // A whole-tree pass runs after the targeted edits, handling paths and IDs in every element
      // typed as a string.
      fixNode(rootNode);
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      DOMSource source = new DOMSource(document);
      // The output charset is the declared encoding, then the encoding the parser detected, and
      // finally UTF-8. The file is therefore written back in the charset it was read with.
      String encoding = document.getXmlEncoding();
      if (encoding == null) {
        encoding = document.getInputEncoding() != null ? document.getInputEncoding() : "UTF-8";
      }
      // Opening the stream truncates the file. By this point the edited document is held entirely
      // in memory.
      FileOutputStream fos = new FileOutputStream(file);
      Writer writer;
      try
      {
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
        // The file stream is closed before the exception is rethrown so the handle is not left
        // open.
        writer = new OutputStreamWriter(fos, encoding);
      }
      catch (IOException e)
      {
        fos.close();
        throw e;
      }
      try
      {
        StreamResult result = new StreamResult(writer);
        transformer.transform(source, result);
      }
      finally
      {
        // Closing the writer also closes the underlying file stream.
        writer.close();
      }
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    catch (TransformerException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Walks the tree depth-first. Only elements whose type attribute is exactly "string" are
   * rewritten, but the children of every node are visited.
   */
  private void fixNode(Node node)
  {
    if (node == null) {
      return;
    }
    if (node.hasAttributes())
    {
      NamedNodeMap attrbuteMap = node.getAttributes();
      Node typeNode = attrbuteMap != null ? attrbuteMap.getNamedItem("type") : null;
      String type = typeNode != null ? typeNode.getNodeValue() : null;
      if ("string".equals(type))
      {
        String nodeName = node.getNodeName();
        String nodeValue = node.getTextContent();
        // A pathname is split into folder and file name. When the mapped folder differs from the
        // original, ignoring case, the value becomes the new folder plus the mapped file name. For
        // example, "C:\VMs\disk.vhdx" with target folder "D:\R" becomes "D:\R\" followed by the
        // mapped name for "disk.vhdx".
        if ("pathname".equalsIgnoreCase(nodeName))
        {
          String targetPathName = FileUtil.getParent(nodeValue);
          String targetFileName = FileUtil.getFileName(nodeValue);
          // When getParent gives null, such as for a bare file name, the value is left unchanged.
          if (targetPathName != null)
          {
            String targetQueryFolder = restoreMacResourceData().getTargetFolder(targetPathName, targetFileName);
            if (!targetPathName.equalsIgnoreCase(targetQueryFolder))
            {
              // A trailing backslash is added only when it is missing, so "D:\R" and "D:\R\" both
              // produce the prefix "D:\R\".
              String newFolderName = !targetQueryFolder.endsWith("\\") ? targetQueryFolder + "\\" : targetQueryFolder;
              
              node.setTextContent(newFolderName + restoreMacResourceData().getTargetFileName(targetFileName));
            }
          }
        }
        else if (MSVMManager.VMNode.isValidID(nodeValue))
        {
          String newNodeName = restoreMacResourceData().getNewId(nodeValue);
          if (newNodeName != null) {
            node.setTextContent(newNodeName);
          }
        }
      }
    }
    // Children are still visited after a rewrite. setTextContent has replaced them with a single
    // text node, which has no attributes and so changes nothing.
    NodeList childNodeList = node.getChildNodes();
    for (int i = 0; i < childNodeList.getLength(); i++)
    {
      Node currentNode = childNodeList.item(i);
      fixNode(currentNode);
    }
  }
}
