/*
 * Names a file entry whose attribute is an ExchangeAttribute and exposes it as file info, node and
 * entity. Items are compared and sorted through that attribute, and buildDisplayPath turns a
 * stored folder path plus a subject into a readable path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

public class MailItemFile
	extends NamedFile
	implements ExchangeConstants2
{
	public static final Comparator COMPARATOR = new MailItemComparator();
	
	public MailItemFile(String sName, ExchangeAttribute fi)
	{
		super(sName, fi);
	}
	
	public void setName(String sName)
	{
		name = sName;
	}
	
	public ExchangeAttribute getFileInfo()
	{
		// The cast requires the attribute given at construction to be an ExchangeAttribute.
		ExchangeAttribute ea = (ExchangeAttribute) attribute;
		return ea;
	}

	@Override
	public String getEntryPath()
	{
		ExchangeAttribute ea = getFileInfo();
		IdentifiedType et = ea.getEntryType();
		// Takes the first label available: a StandardFolder's folder name, else the entry type's
		// name, else the folder class for directories or the possibly null item class for other
		// entries.
		String sPath = et != null ? ( et instanceof StandardFolder ? ((StandardFolder)et).getFolderName() : et.name() ) : isDir() ? ea.getFolderClass() : ea.getItemClassOrNull();
		return sPath;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (! (o instanceof MailItemFile))
			return false;
		
		if (! super.equals(o))
			return false;
		
		MailItemFile mif = (MailItemFile) o;
		// On top of the inherited equality, the attributes' getFirst values must match.
		if (! StringUtil.isEqual(getFileInfo().getFirst(), mif.getFileInfo().getFirst()))
			return false;
		
		return true;
	}
	
	@Override
	public int compareTo(File f)
	{
		if (! (f instanceof MailItemFile))
			return super.compareTo(f);
		
		MailItemFile mif = (MailItemFile) f;
		return compareItems(mif);
	}
	
	public int compareItems(MailItemFile mif)
	{
		ExchangeAttribute ea1 = getFileInfo();
		ExchangeAttribute ea2 = mif != null ? mif.getFileInfo() : null;
		// An entry without attribute data sorts after one that has it: null against non-null gives
		// 1, the reverse gives -1, and two nulls give 0.
		if (ea1 == null)
		{
			return ea2 == null ? 0 : 1;
		}
		else if (ea2 == null)
		{
			return -1;
		}
		else
		{
			return ea1.compareEntry(ea2);
		}
	}

	public static String buildDisplayPath(String sPath, String sSubject, Locale locale)
	{
		// Null or empty paths come back unchanged; with no subject only the decoded path is
		// returned.
		if (sPath == null || "".equals(sPath))
			return sPath;
		String sEncodedPath = ExchangeFolderUtil.decodeFolderName(sPath);
		
		if (sSubject == null || "".equals(sSubject))
			return sEncodedPath;
		
		// Otherwise the result is the parent path, then "/(", the localized subject label, "=",
		// the subject, ", ID=", the last path element and ")".
		ObsPath op = new ObsPath(sEncodedPath);
		StringBuilder lsb = new StringBuilder();
		lsb.append(op.getParentPath());
		lsb.append("/");
		lsb.append("(");
		lsb.append(Messages2.INSTANCE.getMessage("SUBJECT", locale));
		lsb.append("=");
		lsb.append(sSubject);
		lsb.append(", ");
		lsb.append("ID");
		lsb.append("=");
		lsb.append(op.getName());
		lsb.append(")");
		
		return lsb.toString();
	}
	
	@Override
	public FileEntryInfo getNode()
	{
		return this.getFileInfo();
	}
	
	@Override
	public FileAttribute getEntity()
	{
		return this.getFileInfo();
	}
}
