/*
 * Holds one generated report for mailing: its name, main file, optional extra files or mail
 * attachments, a description and a byte size. Every constructor passes through to the six-argument
 * one. That constructor marks the source ready and takes the size from the extra files when a file
 * list is given, and from the size argument otherwise.
 */
package com.ixdaria.cbs.core.rpt;

import com.ixdaria.afc.mail.AttachmentDataSource;

import java.io.File;
import java.util.ArrayList;

public class ReportSource
{
	private String name;
	
	private File file;
	
	/**
	 * When this list is set, size is the summed length of its files, and setFiles recomputes it.
	 */
	private ArrayList<File> files;
	
	private String description;
	
	private ArrayList<AttachmentDataSource> mailItems;
	
	private long size;
	
	private boolean ready;
	
	public ReportSource()
	{
		this("", new File(""), null, "");
	}
	
	public ReportSource(String name, File file)
	{
		this(name, file, null, "");
	}
	
	public ReportSource(String name, File file, ArrayList<File> files, String description)
	{
		this(name, file, files, description, null, 0);
	}
	
	public ReportSource(String name, File file, ArrayList<AttachmentDataSource> mailItems, long size)
	{
		this(name, file, null, "", mailItems, size);
	}
	
	public ReportSource(String name, File file, ArrayList<File> files, String description, ArrayList<AttachmentDataSource> mailItems, long size)
	{
		this.name = name;
		
		this.file = file;
		
		this.files = files;
		
		this.description = description;
		
		this.mailItems = mailItems;
		
		this.ready = true;
		
		// For example, two files of 100 and 250 bytes give 350; a file that does not exist adds 0,
		// since File.length returns 0 for it.
		this.size = files != null ? computeSize() : size;
	}
	
	private long computeSize()
	{
		long size = 0l;
		
		if (files != null)
		{
			for(File f : files)
			{
				size += f.length();
			}
		}
		
		return(size);
	}
	
	/** The name is the report's e-mail subject (ReportEmail.setSubject sets it). */
	public String getSubject() { return getName(); }

	public String getName()
	{
		return(name);
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public File getFile()
	{
		return (file);
	}
	
	public void setFile(File file)
	{
		this.file = file;
	}
	
	public ArrayList<File> getFiles()
	{
		return (files);
	}
	
	/**
	 * Passing null resets size to 0.
	 */
	public void setFiles(ArrayList<File> files)
	{
		this.files = files;
		
		this.size = computeSize();
	}
	
	public ArrayList<AttachmentDataSource> getMailItems()
	{
		return(mailItems);
	}
	
	public long getSize()
	{
		return(size);
	}

	public void setSize(long size) { this.size = size; }
	
	public boolean isReady()
	{
		return(ready);
	}
	
	public void setReady(boolean ready)
	{
		this.ready = ready;
	}
}
