/*
 * Builds a server configuration from up to three files and writes it out. The constructor stores
 * the paths and calls loadSettings at once. loadSettings first applies a default properties file
 * to the HTTP and HTTPS connectors, then loads the source file into the ServerConfig, and last
 * applies a mask properties file to the port and both connectors. A missing, non-regular or
 * unreadable file is reported on standard output and its step is skipped, so construction does not
 * fail on file content. exportConfig then saves the ServerConfig to the output path, and main
 * chooses the constructor by argument count.
 */
import com.ixdaria.cbs.ServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ServerXmlEditor {

	private File sourceFile;

	private File outputFile;

	private File maskFile;

	private File defaultFile;

	private ServerConfig settings;

	private Properties maskProperties;

	private Properties defaultProperties;

	/**
	 * A null mask or default path leaves that File field null, which makes loadSettings skip the
	 * matching step. The input and output paths are always wrapped, and File throws a
	 * NullPointerException for a null path.
	 */
	public ServerXmlEditor(String inputFilePath, String outputFilePath, String maskFilePath, String defaultValFilePath) {
		settings = new ServerConfig();
		this.sourceFile = new File(inputFilePath);
		this.outputFile = new File(outputFilePath);
		if (maskFilePath != null) {
			maskFile = new File(maskFilePath);
		}
		if (defaultValFilePath != null) {
			defaultFile = new File(defaultValFilePath);
		}
		loadSettings();
	}

	public ServerXmlEditor(String inputFilePath, String outputFilePath, String maskFilePath) {
		this(inputFilePath, outputFilePath, maskFilePath, null);
	}

	public ServerXmlEditor(String inputFilePath, String outputFilePath) {
		this(inputFilePath, outputFilePath, null, null);
	}

	private void loadSettings() {

		if (defaultFile != null) {
			if (defaultFile.isFile() && defaultFile.exists()) {
				defaultProperties = new Properties();
				try {
					FileInputStream fin = new FileInputStream(defaultFile);
					try {
						defaultProperties.load(fin);
						// Defaults reach the connectors only; unlike the mask step, no port is
						// configured here.
						settings.getHttpConnector().applyProperties(defaultProperties);
						settings.getHttpsConnector().applyProperties(defaultProperties);
						System.out.println("Using default property [" + canonicalPathOf(defaultFile) + "]");
					}
					finally {
						fin.close();
						fin = null;
					}
				}
				catch (IOException e) {
					System.out.println("Failed to parse default values from file : " + canonicalPathOf(defaultFile));
					System.out.println("Reason: " + e.getMessage());
				}
			}
			else {
				System.out.println("Given default setting file path does not exist or not a file : " + canonicalPathOf(defaultFile));
			}
		}

		if (sourceFile != null) {
			if (sourceFile.exists() && sourceFile.isFile()) {
				try {
					// Any exception from loading is caught and printed, so a broken source does
					// not stop the mask step or a later export.
					settings.load(sourceFile);
					System.out.println("Using input reference  [" + canonicalPathOf(sourceFile) + "]");
				}
				catch (Exception e) {
					System.out.println("Failed to read from " + canonicalPathOf(sourceFile));
					System.out.println("Reason: " + e.getMessage());
				}
			}
			else {
				System.out.println("Given source file path does not exist or not a file : " + canonicalPathOf(sourceFile));
			}
		}

		if (maskFile != null) {
			if (maskFile.exists() && maskFile.isFile()) {
				maskProperties = new Properties();
				try {
					FileInputStream fin = new FileInputStream(maskFile);
					try {
						maskProperties.load(fin);
						// The mask is the last layer applied, and the only one that also calls
						// configurePort.
						settings.configurePort(maskProperties);
						settings.getHttpConnector().applyProperties(maskProperties);
						settings.getHttpsConnector().applyProperties(maskProperties);
						System.out.println("Using mask property    [" + canonicalPathOf(maskFile) + "]");
					}
					finally {
						fin.close();
						fin = null;
					}
				}
				catch (IOException e) {
					System.out.println("Failed to parse mask values from file : " + canonicalPathOf(maskFile));
					System.out.println("Reason: " + e.getMessage());
				}
			}
			else {
				System.out.println("Given mask file path does not exist or not a file : " + canonicalPathOf(maskFile));
			}
		}

	}

	/**
	 * Used only for log messages; if canonical resolution throws, the absolute path is printed
	 * instead.
	 */
	private String canonicalPathOf(File file) {
		String path = "";
		try {
			path = file.getCanonicalPath();
		}
		catch (Exception e) {
			path = file.getAbsolutePath();
		}
		return path;
	}

	public void exportConfig() throws IOException {
		// A missing output file is created first, and an IOException from creating it propagates
		// to the caller, where main catches it.
		if (!outputFile.exists()) {
			outputFile.createNewFile();
		}
		settings.save(outputFile);
		System.out.println("Exported server config [" + canonicalPathOf(outputFile) + "]");
	}

	public static void main(String[] args) {
		// Exactly 4 arguments add the mask and defaults, and exactly 3 add the mask. Any other
		// count of 2 or more uses only the first two, so 5 arguments run the two-argument form.
		if (args.length >= 2) {
			try {
				if (args.length == 4) {
					ServerXmlEditor migrator = new ServerXmlEditor(args[0], args[1], args[2], args[3]);
					migrator.exportConfig();
				}
				else if (args.length == 3) {
					ServerXmlEditor migrator = new ServerXmlEditor(args[0], args[1], args[2]);
					migrator.exportConfig();
				}
				else {
					ServerXmlEditor migrator = new ServerXmlEditor(args[0], args[1]);
					migrator.exportConfig();
				}
			}
			catch (IOException e) {
				System.out.println("Failed to migrate configuration file");
				e.printStackTrace();
			}
		}
		else {
			System.out.println("Usage: SourceFile OutputFile");
			System.out.println("Usage: SourceFile OutputFile MaskPropertyFile");
			System.out.println("Usage: SourceFile OutputFile MaskPropertyFile DefaultPropertyPath");
		}
	}

}
