/*
 * Builds a server XML config by layering up to three sources onto one ServerXmlConfig and then
 * writing it to the output path. First come default properties, then the source XML, then mask
 * properties, so the mask is always applied last. The constructor runs loadSettings, so the
 * layering happens once per instance, and export only saves the result. A missing file or a read
 * error in a layer is printed, and the next layer still runs.
 */
import com.ixdaria.cbs.ServerXmlConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ServerXmlEditor
{
	private File              sourceFile;
	private File              outputFile;
	/**
	 * Null when no mask path was given, which skips the mask layer.
	 */
	private File						  maskFile;
	/**
	 * Null when no default path was given, which skips the default layer.
	 */
	private File							defaultFile;
	private ServerXmlConfig   configStore;
	private Properties        maskProperties;
	private Properties				defaultProperties;
		
	public ServerXmlEditor(String srcFileName, String outFileName, String maskFileName, String defaultFileName)
	{		
		configStore = new ServerXmlConfig();
		sourceFile = new File(srcFileName);
		outputFile = new File(outFileName);
		
		if (maskFileName != null)
		{
			maskFile = new File(maskFileName);
		}
		
		if (defaultFileName != null)
		{
			defaultFile = new File(defaultFileName);
		}
		
		loadSettings();
	}
	
	public ServerXmlEditor(String srcFileName, String outFileName, String maskFileName)
	{
		// A null default path means the default layer is skipped.
		this(srcFileName, outFileName, maskFileName, null);
	}
	
	public ServerXmlEditor(String srcFileName, String outFileName)
	{
		// Both optional layers are skipped, so only the source XML is copied.
		this(srcFileName, outFileName, null, null);
	}
	
	private void loadSettings()
	{
		// get default value from specified file path
		if (defaultFile != null)
		{
			// The path must name an existing regular file; a directory or a missing path is
			// reported and skipped.
			if (defaultFile.isFile() && defaultFile.exists())
			{
				defaultProperties = new Properties();
				
				try
				{
					FileInputStream in = new FileInputStream(defaultFile);
			    try
			    {
				    defaultProperties.load(in);
				    // The same defaults go to both the HTTP and the HTTPS connector before the
				    // source XML is loaded.
				    configStore.getHttpConnector().applyProperties(defaultProperties);
				    configStore.getHttpsConnector().applyProperties(defaultProperties);
				    System.out.println("Using default property [" + canonicalPathOf(defaultFile) + "]");
			    }
			    finally
			    {
			      // The stream is closed even when load or apply throws. Only IOException is
			      // caught below, so other exceptions leave the constructor.
			      in.close();
			    }
				}
				catch (IOException e)
				{
					System.out.println("Failed to parse default values from file : " + canonicalPathOf(defaultFile));
					System.out.println("Reason: " + e.getMessage());
				}
			}
			else
			{
				System.out.println("Given default setting file path does not exist or not a file : " + canonicalPathOf(defaultFile));
			}
		}

		// read from source
		if (sourceFile != null)
		{
			if (sourceFile.exists() && sourceFile.isFile())
			{
				try
				{
			     // Unlike the property layers, any Exception is caught here, so a bad source file
			     // is reported and the mask step still runs.
			     configStore.loadServerXml(sourceFile);
			     System.out.println("Using input reference  [" + canonicalPathOf(sourceFile) + "]");
				}
				catch (Exception e)
				{
					System.out.println("Failed to read from " + canonicalPathOf(sourceFile));
					System.out.println("Reason: " + e.getMessage());
				}
			}
			else
			{
				System.out.println("Given source file path does not exist or not a file : " + canonicalPathOf(sourceFile));
			}
		}
		
		// get mask value from specified file path
		if (maskFile != null)
		{
			if (maskFile.exists() && maskFile.isFile())
			{
				maskProperties = new Properties();
				
				try
				{
					FileInputStream in = new FileInputStream(maskFile);
			    try
			    {
				    maskProperties.load(in);
				    // Only the mask layer calls setPortFromProperties, in addition to applying its
				    // properties to both connectors.
				    configStore.setPortFromProperties(maskProperties);
				    configStore.getHttpConnector().applyProperties(maskProperties);
				    configStore.getHttpsConnector().applyProperties(maskProperties);
				    System.out.println("Using mask property    [" + canonicalPathOf(maskFile) + "]");
			    }
			    finally
			    {
			      in.close();
			    }
				}
				catch (IOException e)
				{
					System.out.println("Failed to parse mask values from file : " + canonicalPathOf(maskFile));
					System.out.println("Reason: " + e.getMessage());
				}
			}
			else
			{
				System.out.println("Given mask file path does not exist or not a file : " + canonicalPathOf(maskFile));
			}
		}
	}
	
	/**
	 * Falls back to the absolute path when canonical resolution throws, so messages always show a
	 * path. The initial empty string is overwritten on both paths.
	 */
	private String canonicalPathOf(File file)
	{
		String canPath = "";
		
		try
		{
			canPath = file.getCanonicalPath();
		}
		catch (Exception e)
		{
			canPath = file.getAbsolutePath();
		}
		
		return canPath;
	}
	
	public void export() throws IOException
	{
		// If createNewFile fails, its IOException propagates to the caller.
		if (!outputFile.exists())
		{
			outputFile.createNewFile();
		}
		
		// Saves whatever state loadSettings reached, even if some layers failed.
		configStore.saveServerXml(outputFile);
		System.out.println("Exported server config [" + canonicalPathOf(outputFile) + "]");
	}
	
	public static void main(String[] args) 
	{
		// Counts above four fall through to the two-argument form, e.g. five arguments use only
		// the source and output paths.
		if (args.length < 2)
		{
			System.out.println("Usage: SourceFile OutputFile");
			System.out.println("Usage: SourceFile OutputFile MaskPropertyFile");
			System.out.println("Usage: SourceFile OutputFile MaskPropertyFile DefaultPropertyPath");
		}
		else
		{
			try
			{
				if (args.length == 4)
					new ServerXmlEditor(args[0], args[1], args[2], args[3]).export();
				else if (args.length == 3)
					new ServerXmlEditor(args[0], args[1], args[2]).export();
				else 
					new ServerXmlEditor(args[0], args[1]).export();
			}
			catch (IOException ex)
			{
				// Only IOException from construction or export is caught here.
				System.out.println("Failed to migrate configuration file");
				ex.printStackTrace();
			}
		}
	}
}
