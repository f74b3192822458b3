/*
 * Holds a path and file specification pair and converts it to and from one FILE_DESCRIPTOR XML
 * element, written with MSVMManager.getAttrib and read back from an XmlNodeReader.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.XmlNodeReader;

import java.io.IOException;

public class MSVMManager$FileDescriptor
{
    private String path = "";
    private String fileSpec = "";

    public MSVMManager$FileDescriptor()
    {
	}

    public MSVMManager$FileDescriptor(String sPath, String sFileSpec)
    {
        path = sPath;
        fileSpec = sFileSpec;
    }

    public String getPath()
    {
        return path;
    }

    public String getFileSpec()
    {
        return fileSpec;
    }

	public String generateXML()
	{
		String xml = "";
		// For path "C:\vm" and spec "*.vhd" this yields <FILE_DESCRIPTOR PATH="C:\vm"
		// FILE_SPEC="*.vhd"/>.
		xml += "<";
		xml += "FILE_DESCRIPTOR";
		xml += MSVMManager.getAttrib("PATH", path);
		xml += MSVMManager.getAttrib("FILE_SPEC", fileSpec);
		xml += "/>";

		return xml;
	}

	public void load(XmlNodeReader reader) throws IOException
	{
		String sTag = reader.getTagName();

		// Any other tag aborts the load with IOException before either field changes.
		if (!"FILE_DESCRIPTOR".equals(sTag))
		{
			throw new IOException("[ComponentNode.load] Tag='" + sTag + "' encountered.");
		}

	    path = reader.getAttribute("PATH");
	    fileSpec = reader.getAttribute("FILE_SPEC");
	}
}
