package com.ixdaria.afc.microsoft;

import com.ixdaria.blockdb.XmlNode;
import com.ixdaria.blockdb.XmlParser;
import com.ixdaria.blockdb.XmlUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VssFileDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Contains VSS Writer component information.
 */
public class VssComponent extends WindowsVirtualization
{
    private final static Pattern guidPattern = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
    /**
     * List of files in this component.
     */
    ArrayList files = new ArrayList();
    private ArrayList fileDescriptors = new ArrayList();
    /**
     * VSS Writer Component group
     */
    private String group;
    /**
     * VHDSet resource contained in this component
     */
    private boolean containsVhdSetFiles = false;
    /**
     * Denotes the origin of this backup object, it can be null
     */
    private String origin = null;

    /**
     * Create an instance from VSS Writer component.
     *
     * @param name
     *            name of component
     * @param path
     *            path of a drive of component
     * @param root
     *            backup root path of drive of component
     */
    public VssComponent(String name, String path, String root)
    {
        this(name, path, root, "");
    }

    public VssComponent(String name, String path, String root, String xml)
    {
        this(name, "VM_TYPE", path, root, xml);
    }

    public VssComponent(String name, String type, String path, String root, String xml)
    {
        this.rootPath = removeFirstPathElement(root);
        this.subPath = path.startsWith(File.separator) ?
                        path.substring(path.lastIndexOf(File.separator) + 1) : path;
        this.subPath = FileUtil.getFileName(this.subPath);
        this.type = type;
        parseXml(xml);
        buildName(name);
    }

    public String getOrigin()
    {
        return this.origin;
    }

    public void setOrigin(String origin)
    {
        this.origin = origin;
    }

    /**
     * Add a file to the component.
     *
     * @param volume
     *            volume name of the file
     * @param path
     *            path of the file
     * @param size
     *            size of the file in bytes
     * @param modified
     *            last modification time of the file
     * @param isLastWriter
     *            denotes if the file belongs to last writer
     */
    public void addFile(String volume, String path, long size, long modified, boolean isLastWriter)
    {
        if (isLastWriter) {
            if (path == null || !MSVMManager.isVirtualDiskFile(path)) return;
            String name = FileUtil.getFileName(path);
            String oBackupPath = "F";
            ComponentFile file = new ComponentFile(this.root, oBackupPath, volume, name, path, size, modified);
            files.add(file);
        }
    }

    public static boolean isGuid(String name)
    {
        if (name == null) return false;
        if ("".equals(name.trim())) return false;
        return guidPattern.matcher(name.trim()).matches();
    }

    public void setGroup(String group)
    {
        this.group = group;
    }
    public String getGroup()
    {
        return this.group;
    }

    /**
     * 
     * @param s
     *            string representation: 'componentFileName;logicalPath;fullPath
     */
    public void addFileDescriptor(String s)
    {
        this.fileDescriptors.add(new VssFileDescriptor(FileUtil.extractFileName(s),   // componentFileName
                                                       FileUtil.extractFullPath(s))); // fullPath
    }

    private void parseXml(String xml)
    {
        if (xml == null || "".equals(xml)) return;
        try {
            XmlNode componentNode = (XmlNode) XmlParser.parse(xml).getChildren().nextElement();
            XmlUtil.checkTagName(componentNode, "COMPONENT");
            this.group = componentNode.getAttribute("GROUP");
            String contains = componentNode.getAttribute("CONTAINS_VHDSET_FILES");
            if (contains != null) this.containsVhdSetFiles = "TRUE".equals(contains) ? true : false;
            Enumeration n = componentNode.getChildren();
            while (n.hasMoreElements()) {
                XmlNode childNode = (XmlNode) n.nextElement();
                String name = childNode.getName();
                if ("FILE_DESCRIPTOR".equals(name)) {
                    VssFileDescriptor fileDescriptor = new VssFileDescriptor();
                    fileDescriptor.load((childNode));
                    fileDescriptors.add(fileDescriptor);
                }
            }
        }
        catch (Exception e) {
            throw new IllegalArgumentException("Fail to read xml, error = " + e.getMessage(), e);
        }
    }

    @Override
    public String toXml()
    {
        String xml = "";
        xml += "<" + "COMPONENT";
        xml += MSVMManager.appendXmlAttribute("NAME", getName());
        xml += MSVMManager.appendXmlAttribute("GROUP", getGroup());
        xml += MSVMManager.appendXmlAttribute("CONTAINS_VHDSET_FILES", isContainsVhdSetFiles() ? "TRUE" : "FALSE");
        xml += ">";
        for (Iterator i = fileDescriptors.iterator(); i.hasNext();) {
            VssFileDescriptor fileDescriptor = (VssFileDescriptor) i.next();
            xml += fileDescriptor.toXml();
        }
        xml += "</" + "COMPONENT" + ">";
        return xml;
    }

    public static String removeFirstPathElement(String path)
    {
        String p = path.startsWith(File.separator) ? path.substring(1) : path;
        if (p.length() > 0) p = p.substring(p.indexOf(File.separator) + 1);
        return p;
    }

    public ArrayList getFiles()
    {
        return this.files;
    }

    public boolean isContainsVhdSetFiles()
    {
        return this.containsVhdSetFiles;
    }

    public void setContainsVhdSetFiles(boolean containsVhdSetFiles)
    {
        this.containsVhdSetFiles = containsVhdSetFiles;
    }
}
