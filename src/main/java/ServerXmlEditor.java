/*
 * Builds a server configuration file from up to three inputs and writes it to an output path. The
 * constructor records the paths and loads them at once into one ServerConfigStore, in the order
 * default properties, source file, mask properties, so each step acts on what the earlier ones
 * set. exportConfig then saves that store. A missing or unreadable input is reported on standard
 * output and skipped rather than thrown.
 */
import com.ixdaria.cbs.ServerConfigStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ServerXmlEditor
{
	private File sFile;

	private File oFile;

	/**
	 * mFile and dFile stay null when their paths are not given, and loadSettings then skips them.
	 */
	private File mFile;

	private File dFile;

	/**
	 * Every input is loaded into this one store, and exportConfig writes exactly its state.
	 */
	private ServerConfigStore configStore = new ServerConfigStore();

	private Properties mprop;

	private Properties dprop;

	public ServerXmlEditor(String sourcePath, String outputPath, String maskPath, String defaultPath)
	{
		this.sFile = new File(sourcePath);
		this.oFile = new File(outputPath);
		if (maskPath != null)
		{
			this.mFile = new File(maskPath);
		}
		if (defaultPath != null)
		{
			this.dFile = new File(defaultPath);
		}
		// Loading runs inside the constructor, so by the time exportConfig can be called all
		// inputs have been applied or reported.
		loadSettings();
	}

	public ServerXmlEditor(String sourcePath, String outputPath, String maskPath)
	{
		this(sourcePath, outputPath, maskPath, null);
	}

	public ServerXmlEditor(String sourcePath, String outputPath)
	{
		this(sourcePath, outputPath, null, null);
	}

	private void loadSettings()
	{
		if (this.dFile != null)
		{
			// isFile is already false for a missing path, so the exists test adds nothing.
			if ((this.dFile.isFile()) && (this.dFile.exists()))
			{
				this.dprop = new Properties();

				try
				{
					FileInputStream stream = new FileInputStream(this.dFile);
					try
					{
						this.dprop.load(stream);
						// Default properties reach only the server and system sections, not the
						// store's top level.
						this.configStore.getServerSection().applyProperties(this.dprop);
						this.configStore.getSystemSection().applyProperties(this.dprop);
						System.out.println("Using default property [" + canonicalPathOf(this.dFile) + "]");
					}
					finally
					{
						// The stream is closed in finally even when loading or applying throws.
						stream.close();
					}
				}
				catch (IOException ex)
				{
					System.out.println("Failed to parse default values from file : " + canonicalPathOf(this.dFile));
					System.out.println("Reason: " + ex.getMessage());
				}
			}
			else
			{
				System.out.println("Given default setting file path does not exist or not a file : " + canonicalPathOf(this.dFile));
			}
		}
		if (this.sFile != null)
		{
			if ((this.sFile.exists()) && (this.sFile.isFile()))
			{
				try
				{
					this.configStore.load(this.sFile);
					System.out.println("Using input reference  [" + canonicalPathOf(this.sFile) + "]");
				}
				catch (Exception ex)
				{
					System.out.println("Failed to read from " + canonicalPathOf(this.sFile));
					System.out.println("Reason: " + ex.getMessage());
				}
			}
			else
			{
				System.out.println("Given source file path does not exist or not a file : " + canonicalPathOf(this.sFile));
			}
		}
		if (this.mFile != null)
		{
			if ((this.mFile.exists()) && (this.mFile.isFile()))
			{
				this.mprop = new Properties();

				try
				{
					FileInputStream stream = new FileInputStream(this.mFile);
					try
					{
						this.mprop.load(stream);
						// Unlike the defaults, the mask is applied to the store's top level as
						// well as to both sections.
						this.configStore.applyProperties(this.mprop);
						this.configStore.getServerSection().applyProperties(this.mprop);
						this.configStore.getSystemSection().applyProperties(this.mprop);
						System.out.println("Using mask property    [" + canonicalPathOf(this.mFile) + "]");
					}
					finally
					{
						stream.close();
					}
				}
				catch (IOException ex)
				{
					System.out.println("Failed to parse mask values from file : " + canonicalPathOf(this.mFile));
					System.out.println("Reason: " + ex.getMessage());
				}
			}
			else
			{
				System.out.println("Given mask file path does not exist or not a file : " + canonicalPathOf(this.mFile));
			}
		}
	}

	/**
	 * Used only for messages: falls back to the absolute path when canonical resolution fails, so
	 * logging never throws.
	 */
	private String canonicalPathOf(File file)
	{
		String path = "";
		try
		{
			path = file.getCanonicalPath();
		}
		catch (Exception ex)
		{
			path = file.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Creates the output file if it is absent, then saves the store. An IOException propagates to
	 * the caller.
	 */
	public void exportConfig()
		throws IOException
	{
		if (!this.oFile.exists())
		{
			this.oFile.createNewFile();
		}
		this.configStore.save(this.oFile);
		System.out.println("Exported server config [" + canonicalPathOf(this.oFile) + "]");
	}

	public static void main(String[] args)
	{
		// Two arguments give source and output, three add the mask and four add the default file.
		// Any count above four takes the last branch and uses only the first two arguments, for
		// example five arguments behave like two.
		if (args.length >= 2)
		{
			ServerXmlEditor editor;
			try
			{
				if (args.length == 4)
				{
					editor = new ServerXmlEditor(args[0], args[1], args[2], args[3]);

					editor.exportConfig();
				}
				else if (args.length == 3)
				{
					editor = new ServerXmlEditor(args[0], args[1], args[2]);

					editor.exportConfig();
				}
				else
				{
					editor = new ServerXmlEditor(args[0], args[1]);

					editor.exportConfig();
				}
			}
			catch (IOException ex)
			{
				System.out.println("Failed to migrate configuration file");

				ex.printStackTrace();
			}
		}
		else
		{
			System.out.println("Usage: SourceFile OutputFile");
			System.out.println("Usage: SourceFile OutputFile MaskPropertyFile");
			System.out.println("Usage: SourceFile OutputFile MaskPropertyFile DefaultPropertyPath");
		}
	}
}
