/*
 * Upgrades the configuration under an application home directory, which is passed as the only
 * command-line argument. It rewrites the Tomcat property files, server.xml, context.xml, the two
 * ini files, the SSL certificate files and the pns folder layout. main runs the steps in a fixed
 * order, and each step rebuilds its paths from the same home string through the small path helpers
 * under logs and conf. The two property files go through replaceIfOutdated, which keeps a target
 * whose first line carries a version marker at or above the required one; otherwise it backs the
 * target up and installs embedded text with a fresh marker. Failures in the server.xml,
 * certificate and pns steps are printed and the run goes on. An IOException from the property
 * files or context.xml escapes main and ends the run.
 */
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbssvcIniEditor;
import com.ixdaria.cbs.RosIniEditor;
import com.ixdaria.cbs.ContextXmlEditor;
import com.ixdaria.cbs.ServerXmlConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * All members are static and the class keeps no fields, so every step receives the home path as a
 * string and derives its File objects from it on each call.
 */
public class MigrateV7
{
	
    private static File getLogsDir(String cbsHome)
    {
        // Paths are built without checking that they exist; a relative home string resolves
        // against the working directory of the JVM.
        return new File(cbsHome, "logs");
    }

    private static File getConfDir(String cbsHome)
    {
        // conf is the parent of every configuration file touched here: server.xml, context.xml,
        // both ini files, cbs.json, the two property files and the certificate files.
        return new File(cbsHome, "conf");
    }

    private static File getServerXmlFile(String cbsHome)
    {
        return new File(getConfDir(cbsHome), "server.xml");
    }

    private static File getContextXmlFile(String cbsHome)
    {
        // The file name comes from the UbsConfigFile constant rather than a literal, unlike the
        // sibling helpers.
        return new File(getConfDir(cbsHome), UbsConfigFile.CONTEXT_XML.getName());
    }

    private static File getCbssvcIniFile(String cbsHome)
    {
        return new File(getConfDir(cbsHome), "cbssvc.ini");
    }

    private static File getRosIniFile(String cbsHome)
    {
        return new File(getConfDir(cbsHome), "ros.ini");
    }

    private static void migrateContextXml(String cbsHome)
    throws IOException
    {
        // ContextXmlConfig -> built ContextXmlEditor (load = loadContext; initSaxBuilder = hasSaxBuilder: a SAX parser is there)
        ContextXmlEditor contextXml = new ContextXmlEditor();
        // An IOException from loading or saving propagates to main and ends the run before the
        // ini, certificate and pns steps.
        File cFile = getContextXmlFile(cbsHome);
        if (cFile.exists())
        {
            contextXml.loadContext(cFile);
        }

        // The save depends only on hasSaxBuilder, not on whether a file was loaded, so a missing
        // context.xml can still be written from the editor's state.
        if (contextXml.hasSaxBuilder())
        {
            System.out.println("Write context xml to '" + cFile.getAbsolutePath() + "'");
            contextXml.save(cFile);
        }
    }

    private static void migrateServerXml(String cbsHome)
    {
        // Every failure in this step, including runtime errors, is caught below and printed, so
        // main always goes on to the context.xml step.
        ServerXmlConfig serverXml = new ServerXmlConfig();
        File sFile = getServerXmlFile(cbsHome);
        try
        {
            // Load server.xml into memory
            if (sFile.exists())
            {
                // When server.xml is absent nothing is loaded, so a write happens only if a fresh
                // ServerXmlConfig already reports itself modified.
                serverXml.loadFile(sFile, true);
            }

            // isModified gates all four actions: the backup, the rewrite, the certificate copy and
            // the log rename. An unchanged file leaves all of them untouched.
            if (serverXml.isModified())
            {
                System.out.println("Write server xml to '" + sFile.getAbsolutePath() + "'");
                // The old file is moved aside to a name ending in .bak. plus the epoch
                // milliseconds, for example server.xml.bak.1700000000000. saveFile then writes a
                // new file at the original path. The File returned by getServerXmlFile is
                // concatenated through its toString, which is its path.
                sFile.renameTo(new File(getServerXmlFile(cbsHome) + ".bak." + System.currentTimeMillis()));
                serverXml.saveFile(sFile);

                // Add the ssl certificates from server.xml to cbs.json
                List certList = serverXml.getSslCertificates();
                // A null list and an empty list both skip cbs.json entirely, so that file is
                // neither read nor rewritten.
                if (certList != null && !certList.isEmpty())
                {
                    File cFile = new File(getConfDir(cbsHome), "cbs.json");
                    CbsConfig.readConfig(cFile); // cbs.json load/save = CbsConfig readConfig/writeConfig (as MigrateV6 copies the certificates)
                    // Certificates are appended to the collection CbsConfig holds after the read.
                    // This method does no duplicate check, so whether repeated entries are kept
                    // depends on the collection returned.
                    CbsConfig.getConfig().getSslCertificatesCol().addAll(certList);
                    // Writes back to the same cbs.json that was read, using the config CbsConfig
                    // holds after the addAll.
                    CbsConfig.writeConfig(cFile);
                    System.out.println("Updated SSL certificates to '" + cFile.getAbsolutePath() + "'");
                }

                // Remove the dot between the prefix and the date in the log file names
                renameLogFiles(cbsHome);
            }
        }
        catch (Throwable t)
        {
            System.out.println("[MigrateV7.migrateToV85Format] Unable to migrate server.xml to Tomcat v8.5 format");
            // The stack trace goes to stderr while the message above goes to stdout, so in a
            // combined log the two may appear apart or out of order.
            t.printStackTrace();
        }
    }

    /**
     * Check whether a file starts with a line of "# version: x.x.x.x", where x.x.x.x is the version number, which >= the given last version number.
     *
     * @param aFile        A file to be checked
     * @param aLastVersion The version number to be compared with.
     * @return true if the given file has a version number >= the last version number.
     * @throws IOException
     */
    private static boolean isVersionAtLeast(File aFile, String aLastVersion)
    throws IOException
    {
        BufferedReader tBr = null;
        try
        {
            // Uses the platform default charset and reads only the first line. The marker must
            // therefore be the very first characters of the file; a leading blank line or a
            // byte-order mark makes startsWith fail.
            tBr = new BufferedReader(new InputStreamReader(new FileInputStream(aFile)));
            String str = tBr.readLine();
            // An empty file makes readLine return null, and it counts as outdated. So does any
            // first line lacking the exact prefix, including its trailing space.
            if (str == null || !str.startsWith("# version: "))
            {
                return false;
            }

            String tVersion = str.substring("# version: ".length());
            return SystemInfo.compareVersionNumber(tVersion, aLastVersion) >= 0;
        }
        finally
        {
            // Closing sits in finally so the early return for a missing marker also releases the
            // file handle.
            if (tBr != null)
            {
                tBr.close();
            }
        }
    }


    /**
     * Installs aContent with a version header at aTargetFile unless the target already carries
     * aVersion or later. The text is first written to aSrcFile and then renamed onto the target
     * path. Any outdated target has already been renamed to a timestamped backup by then.
     */
    private static void replaceIfOutdated(File aTargetFile, File aSrcFile, String aContent, String aVersion)
    throws IOException
    {
    	// A missing target skips both the version check and the backup and goes straight to
    	// writing.
    	if (FileUtil.exists(aTargetFile))
    	{
    		if(isVersionAtLeast(aTargetFile, aVersion))
    		{
				return;
    		}
    		// Back up the outdated target file
    		File targetFileBak = new File(aTargetFile.getAbsolutePath() + "." + System.currentTimeMillis() + ".bak");
    		// The epoch milliseconds come before .bak, for example
    		// catalina.properties.1700000000000.bak. A failed backup rename throws before the
    		// source is written, leaving the outdated target in place.
    		if (!FileUtil.renameTo(aTargetFile, targetFileBak))
    		{
    			throw new IOException(String.format("Unable to rename \"%s\" to \"%s\"", aTargetFile.getAbsolutePath(), targetFileBak.getAbsolutePath()));
    		}
    	}
    	
    	// Whatever aSrcFile held before is overwritten with the embedded content, so the text
    	// installed is always aContent and never a previously prepared .new file.
    	writeVersionedFile(aSrcFile, aContent, aVersion);
    	// If this rename fails after a backup was made, the target path holds no file, because the
    	// old one has already been moved away.
    	if (!FileUtil.renameTo(aSrcFile, aTargetFile))
    	{
    		// A source that still exists means the rename itself failed. A missing source means
    		// the write produced no file, which is the case when writeVersionedFile swallowed a
    		// FileNotFoundException.
    		if (FileUtil.exists(aSrcFile))
    		{
    			throw new IOException(String.format("Unable to rename \"%s\" to \"%s\"", aSrcFile.getAbsolutePath(), aTargetFile.getAbsolutePath()));
    		}
    		else
    		{
    			throw new IOException(String.format("The replacement file \"%s\" for \"%s\" is required", aTargetFile.getName(), aSrcFile.getAbsolutePath()));
    		}
    	}
    }

    private static void writeVersionedFile(File aFile, String aContent, String aVersion)
    throws IOException
    {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try
        {
            out = new FileOutputStream(aFile);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write("# version: ");
            writer.write(aVersion);
            writer.newLine();
            writer.newLine();
            writer.write(aContent);
            writer.newLine();
        }
        catch (FileNotFoundException e)
        {
            // A file that cannot be opened is only printed, not thrown, so the caller learns of it
            // only when its rename finds no source. Other IOExceptions from the writes still
            // propagate.
            e.printStackTrace();
        }
        finally
        {
            // Closing the writer flushes its buffer and also closes out. out is closed separately
            // for the case where the writer was never built; a second close on a FileOutputStream
            // does nothing.
            try
            {
                if (writer != null)
                {
                    writer.close();
                }
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                // Close failures, including a flush error, are printed and swallowed, so they do
                // not reach replaceIfOutdated.
                e.printStackTrace();
            }
        }
    }

    private static void migrateCatalinaProperties(String cbsHome)
    throws IOException
    {
    	File confDir = getConfDir(cbsHome);
    	File aSrcFile = new File(confDir, "catalina.properties.new");
    	File aTargetFile = new File(confDir, "catalina.properties");
    	// Holds the whole file body without the version header, which writeVersionedFile adds.
    	// Settings include the package access and definition lists and a common.loader over the
    	// lib folders of catalina.base and catalina.home. The server and shared loaders are empty,
    	// and the jar scan filter skips every jar except cbs.jar and the listed struts jars.
    	String headContent = new StringBuilder().append("# Licensed to the Apache Software Foundation (ASF) under one or more\n").append(
    			"# contributor license agreements.  See the NOTICE file distributed with\n").append(
    					"# this work for additional information regarding copyright ownership.\n").append("# The ASF licenses this file to You under the Apache License, Version 2.0\n")
    					.append("# (the \"License\"); you may not use this file except in compliance with\n").append(
    							"# the License.  You may obtain a copy of the License at\n").append("#\n").append(
    									"#     http://www.apache.org/licenses/LICENSE-2.0\n").append("#\n").append(
    											"# Unless required by applicable law or agreed to in writing, software\n")
    											.append("# distributed under the License is distributed on an \"AS IS\" BASIS,\n").append("# WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n")
    											.append("# See the License for the specific language governing permissions and\n").append("# limitations under the License.\n")
    											.append("\n").append("#\n").append("# List of comma-separated packages that start with or equal this string\n")
    											.append("# will cause a security exception to be thrown when\n").append("# passed to checkPackageAccess unless the\n")
    											.append("# corresponding RuntimePermission (\"accessClassInPackage.\"+package) has\n")
    											.append("# been granted.\n").append("package.access=sun.,org.apache.catalina.,org.apache.coyote.,org.apache.jasper.,org.apache.tomcat.").append("\n")
    											.append("#\n").append("# List of comma-separated packages that start with or equal this string\n")
    											.append("# will cause a security exception to be thrown when\n")
    											.append("# passed to checkPackageDefinition unless the\n")
    											.append("# corresponding RuntimePermission (\"defineClassInPackage.\"+package) has\n")
    											.append("# been granted.\n")
    											.append("#\n")
    											.append("# by default, no packages are restricted for definition, and none of\n")
    											.append("# the class loaders supplied with the JDK call checkPackageDefinition.\n")
    											.append("#\n").append("package.definition=sun.,java.,org.apache.catalina.,org.apache.coyote.,\\\n")
    											.append("org.apache.jasper.,org.apache.naming.,org.apache.tomcat.")
    											.append("\n")
    											.append("\n")
    											.append("#\n")
    											.append("#\n")
    											.append("# List of comma-separated paths defining the contents of the \"common\"\n")
    											.append("# classloader. Prefixes should be used to define what is the repository type.\n")
    											.append("# Path may be relative to the CATALINA_HOME or CATALINA_BASE path or absolute.\n")
    											.append("# If left as blank,the JVM system loader will be used as Catalina's \"common\"\n")
    											.append("# loader.\n").append("# Examples:\n")
    											.append("#     \"foo\": Add this folder as a class repository\n")
    											.append("#     \"foo/*.jar\": Add all the JARs of the specified folder as class\n")
    											.append("#                  repositories\n")
    											.append("#     \"foo/bar.jar\": Add bar.jar as a class repository\n")
    											.append("#\n")
    											.append("# Note: Values are enclosed in double quotes (\"...\") in case either the\n")
    											.append("#       ${catalina.base} path or the ${catalina.home} path contains a comma.\n")
    											.append("#       Because double quotes are used for quoting, the double quote character\n")
    											.append("#       may not appear in a path.\n")
    											.append("common.loader=\"${catalina.base}/lib\",\"${catalina.base}/lib/*.jar\",\"${catalina.home}/lib\",\"${catalina.home}/lib/*.jar\"")
    											.append("\n")
    											.append("\n")
    											.append("#\n")
    											.append("# List of comma-separated paths defining the contents of the \"server\"\n")
    											.append("# classloader. Prefixes should be used to define what is the repository type.\n")
    											.append("# Path may be relative to the CATALINA_HOME or CATALINA_BASE path or absolute.\n")
    											.append("# If left as blank, the \"common\" loader will be used as Catalina's \"server\"\n")
    											.append("# loader.\n").append("# Examples:\n")
    											.append("#     \"foo\": Add this folder as a class repository\n")
    											.append("#     \"foo/*.jar\": Add all the JARs of the specified folder as class\n")
    											.append("#                  repositories\n")
    											.append("#     \"foo/bar.jar\": Add bar.jar as a class repository\n")
    											.append("#\n")
    											.append("# Note: Values may be enclosed in double quotes (\"...\") in case either the\n")
    											.append("#       ${catalina.base} path or the ${catalina.home} path contains a comma.\n")
    											.append("#       Because double quotes are used for quoting, the double quote character\n")
    											.append("#       may not appear in a path.\n").append("server.loader=").append("\n").append("\n").append("#\n")
    											.append("# List of comma-separated paths defining the contents of the \"shared\"\n")
    											.append("# classloader. Prefixes should be used to define what is the repository type.\n")
    											.append("# Path may be relative to the CATALINA_BASE path or absolute. If left as blank,\n")
    											.append("# the \"common\" loader will be used as Catalina's \"shared\" loader.\n").append("# Examples:\n")
    											.append("#     \"foo\": Add this folder as a class repository\n")
    											.append("#     \"foo/*.jar\": Add all the JARs of the specified folder as class\n")
    											.append("#                  repositories\n")
    											.append("#     \"foo/bar.jar\": Add bar.jar as a class repository\n")
    											.append("# Please note that for single jars, e.g. bar.jar, you need the URL form\n")
    											.append("# starting with file:.\n").append("#\n").append("# Note: Values may be enclosed in double quotes (\"...\") in case either the\n")
    											.append("#       ${catalina.base} path or the ${catalina.home} path contains a comma.\n")
    											.append("#       Because double quotes are used for quoting, the double quote character\n")
    											.append("#       may not appear in a path.\n").append("shared.loader=").append("\n").append("\n")
    											.append("# Default list of JAR files that should not be scanned using the JarScanner\n")
    											.append("# functionality. This is typically used to scan JARs for configuration\n")
    											.append("# information. JARs that do not contain such information may be excluded from\n")
    											.append("# the scan to speed up the scanning process. This is the default list. JARs on\n")
    											.append("# this list are excluded from all scans. The list must be a comma separated list\n")
    											.append("# of JAR file names.\n")
    											.append("# The list of JARs to skip may be over-ridden at a Context level for individual\n")
    											.append("# scan types by configuring a JarScanner with a nested JarScanFilter.\n")
    											.append("# The JARs listed below include:\n").append("# - Tomcat Bootstrap JARs\n")
    											.append("# - Tomcat API JARs\n").append("# - Catalina JARs\n").append("# - Jasper JARs\n")
    											.append("# - Tomcat JARs\n").append("# - Common non-Tomcat JARs\n").append("# - Test JARs (JUnit, Cobertura and dependencies)\n")
    											.append("\n").append("tomcat.util.scan.StandardJarScanFilter.jarsToSkip=*.jar\n")
    											.append("\n")
    											.append("# Default list of JAR files that should be scanned that overrides the default\n")
    											.append("# jarsToSkip list above. This is typically used to include a specific JAR that\n")
    											.append("# has been excluded by a broad file name pattern in the jarsToSkip list.\n")
    											.append("# The list of JARs to scan may be over-ridden at a Context level for individual\n")
    											.append("# scan types by configuring a JarScanner with a nested JarScanFilter.\n")
    											.append("tomcat.util.scan.StandardJarScanFilter.jarsToScan=cbs.jar,struts-el-*.jar,struts-faces-*.jar,struts-taglib-*.jar,struts-tiles-*.jar")
    											.append("\n")
    											.append("\n")
    											.append("# String cache configuration.\n")
    											.append("tomcat.util.buf.StringCache.byte.enabled=true\n")
    											.append("#tomcat.util.buf.StringCache.char.enabled=true\n")
    											.append("#tomcat.util.buf.StringCache.trainThreshold=500000\n")
    											.append("#tomcat.util.buf.StringCache.cacheSize=5000\n")
    											.append("\n")
    											.append("# This system property is deprecated. Use the relaxedPathChars relaxedQueryChars\n")
    											.append("# attributes of the Connector instead. These attributes permit a wider range of\n")
    											.append("# characters to be configured as valid.\n")
    											.append("# Allow for changes to HTTP request validation\n")
    											.append("# WARNING: Using this option may expose the server to CVE-2016-6816\n")
    											.append("#tomcat.util.http.parser.HttpParser.requestTargetAllow=|\n")
    											.append("\n")
    											.append("org.apache.jasper.compiler.Parser.STRICT_QUOTE_ESCAPING=true\n")
    											.append("org.apache.jasper.runtime.BodyContentImpl.LIMIT_BUFFER=true\n").toString();
    	
    	replaceIfOutdated(aTargetFile, aSrcFile, headContent, "9.5.0.0");
    }

    /**
     * Same pattern as migrateCatalinaProperties, applied to logging.properties with its own
     * threshold.
     */
    private static void migrateLoggingProperties(String cbsHome)
    throws IOException
    {
    	File confDir = getConfDir(cbsHome);
    	File aSrcFile = new File(confDir, "logging.properties.new");
    	File aTargetFile = new File(confDir, "logging.properties");
    	// Defines eight numbered juli FileHandlers plus a console handler, each writing to
    	// ${tc.log.path} with a prefix ending in an underscore. New logs are therefore named like
    	// rps_context_2016-08-09.log, the same form renameLogFiles gives older files. Each web
    	// context is bound to its own handler.
    	String headContent = new StringBuilder().append("handlers = 1catalina.org.apache.juli.FileHandler, \\\n")
    			.append("           2localhost.org.apache.juli.FileHandler, \\\n").append("           3ROOT.org.apache.juli.FileHandler, \\\n")
    			.append("           4obs.org.apache.juli.FileHandler, \\\n").append("           5rps.org.apache.juli.FileHandler, \\\n")
    			.append("           6rdr.org.apache.juli.FileHandler, \\\n").append("           7cbs.org.apache.juli.FileHandler, \\\n")
    			.append("           8pns.org.apache.juli.FileHandler, \\\n").append("           java.util.logging.ConsoleHandler\t   \n")
    			.append("\n").append(".handlers = 1catalina.org.apache.juli.FileHandler").append("\n").append("\n")
    			.append("############################################################").append("\n").append("# Handler specific properties.").append("\n")
    			.append("# Describes specific configuration info for Handlers.").append("\n")
    			.append("############################################################").append("\n").append("\n")
    			.append("1catalina.org.apache.juli.FileHandler.level = INFO").append("\n")
    			.append("1catalina.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("1catalina.org.apache.juli.FileHandler.prefix = catalina_").append("\n").append("\n")
    			.append("2localhost.org.apache.juli.FileHandler.level = INFO").append("\n")
    			.append("2localhost.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("2localhost.org.apache.juli.FileHandler.prefix = localhost_").append("\n").append("\n")
    			.append("3ROOT.org.apache.juli.FileHandler.level = INFO").append("\n").append("3ROOT.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("3ROOT.org.apache.juli.FileHandler.prefix = ROOT_context_").append("\n").append("\n")
    			.append("4obs.org.apache.juli.FileHandler.level = INFO").append("\n").append("4obs.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("4obs.org.apache.juli.FileHandler.prefix = obs_context_").append("\n").append("\n")
    			.append("5rps.org.apache.juli.FileHandler.level = INFO").append("\n").append("5rps.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("5rps.org.apache.juli.FileHandler.prefix = rps_context_").append("\n").append("\n")
    			.append("6rdr.org.apache.juli.FileHandler.level = INFO").append("\n").append("6rdr.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("6rdr.org.apache.juli.FileHandler.prefix = rdr_context_").append("\n").append("\n")
    			.append("7cbs.org.apache.juli.FileHandler.level = INFO").append("\n").append("7cbs.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("7cbs.org.apache.juli.FileHandler.prefix = cbs_context_").append("\n").append("\n")
    			.append("8pns.org.apache.juli.FileHandler.level = INFO").append("\n").append("8pns.org.apache.juli.FileHandler.directory = ${tc.log.path}").append("\n")
    			.append("8pns.org.apache.juli.FileHandler.prefix = pns_context_").append("\n").append("\n")
    			.append("java.util.logging.ConsoleHandler.level = INFO").append("\n")
    			.append("java.util.logging.ConsoleHandler.formatter = java.util.logging.SimpleFormatter").append("\n").append("\n")
    			.append("############################################################").append("\n").append("# Facility specific properties.").append("\n")
    			.append("# Provides extra control for each logger.").append("\n")
    			.append("############################################################").append("\n").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].level = INFO").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].handlers = \\").append("\n")
    			.append("   2localhost.org.apache.juli.FileHandler").append("\n").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/ROOT].level = INFO").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/ROOT].handlers = \\").append("\n")
    			.append("   3ROOT.org.apache.juli.FileHandler").append("\n").append("   \n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/obs].level = INFO").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/obs].handlers = \\").append("\n")
    			.append("   4obs.org.apache.juli.FileHandler   ").append("\n").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/rps].level = INFO").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/rps].handlers = \\").append("\n")
    			.append("   5rps.org.apache.juli.FileHandler   ").append("\n").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/rdr].level = INFO").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/rdr].handlers = \\").append("\n")
    			.append("   6rdr.org.apache.juli.FileHandler   ").append("\n").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/cbs].level = INFO").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/cbs].handlers = \\").append("\n")
    			.append("   7cbs.org.apache.juli.FileHandler   ").append("\n").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/pns].level = INFO").append("\n")
    			.append("org.apache.catalina.core.ContainerBase.[Catalina].[localhost].[/pns].handlers = \\").append("\n")
    			.append("   8pns.org.apache.juli.FileHandler   ").append("\n").append("\n")
    			.append("java.util.logging.ConsoleHandler.level = INFO").append("\n")
    			.append("java.util.logging.ConsoleHandler.formatter = java.util.logging.SimpleFormatter").append("\n").append("\n")
    			.append("# For example, to log debug messages in ContextConfig and HostConfig").append("\n")
    			.append("# classes and to log only warnings and errors in other").append("\n")
    			.append("# org.apache.catalina.** classes, uncomment these lines:").append("\n").append("#").append("\n")
    			.append("# org.apache.catalina.startup.ContextConfig.level = INFO").append("\n")
    			.append("# org.apache.catalina.startup.HostConfig.level = INFO").append("\n")
    			.append("# org.apache.catalina.level = WARNING").append("\n").append("\n").toString();
    	
    	replaceIfOutdated(aTargetFile, aSrcFile, headContent, "9.0.0.0");
    }

    private static void removeCbssvcIni(String cbsHome)
    {
        // Delegates entirely to CbssvcIniEditor.migrateCbssvcIni, which decides what happens to
        // the file. No checked exception is declared, so main goes on to the next step unless an
        // unchecked one is thrown.
        CbssvcIniEditor.migrateCbssvcIni(getCbssvcIniFile(cbsHome));
    }

    private static void removeRosIni(String cbsHome)
    {
        // Delegates entirely to RosIniEditor.migrateRosIni, which decides what happens to ros.ini.
        RosIniEditor.migrateRosIni(getRosIniFile(cbsHome));
    }

    /**
     * Gathers pns data under home/pns: cbase/logs becomes pns/logs and home/db becomes pns/db, and
     * an empty pns/db is created when there is nothing to move. Each move is skipped once its
     * destination exists, so a rerun moves nothing again.
     */
    private static void migratePnsDirectory(String cbsHome) throws IOException
    {
        // The canonical form resolves relative paths and symbolic links before the folders are
        // built. It can throw IOException, which main catches and prints.
        File homeDir = new File(cbsHome).getCanonicalFile();

        File cBaseDir = new File(homeDir, "cbase");
        File pnsDir = new File(homeDir, "pns");
        if (!FileUtil.exists(pnsDir))
        {
            // Failure to create pns stops the method before any move is attempted.
            if (!FileUtil.mkdir(pnsDir, true))
            {
                throw new IOException("Unable to create '" + pnsDir.getAbsolutePath() + "'");
            }
        }

        // Move logs from $HOME/cbase/logs to $HOME/pns/logs
        File cBaseLogsDir = new File(cBaseDir, "logs");
        File pnsLogsDir = new File(pnsDir, "logs");
        // Runs only when pns/logs is absent and cbase/logs exists. After the move, cbase itself is
        // passed to FileUtil.delete.
        if (!FileUtil.exists(pnsLogsDir) && FileUtil.exists(cBaseLogsDir))
        {
            FileUtil.renameTo(cBaseLogsDir, pnsLogsDir);
            FileUtil.delete(cBaseDir);
        }

        // Move pns db from $HOME/db to $HOME/pns/db
        File cBaseDbDir = new File(homeDir, "db");
        File pnsDbDir = new File(pnsDir, "db");
        // The whole db block is skipped when pns/db already exists, and any home/db then stays
        // where it is.
        if (!FileUtil.exists(pnsDbDir))
        {
            // A home/db that exists but cannot be moved throws here, so no empty pns/db is created
            // next to it.
            if (FileUtil.exists(cBaseDbDir) && !FileUtil.renameTo(cBaseDbDir, pnsDbDir))
            {
                throw new IOException(String.format("Unable to move db directory from \"%s\" to \"%s\"", cBaseDbDir.getAbsolutePath(), pnsDbDir.getAbsolutePath()));
            }

            // Reached with nothing moved when there was no home/db; the new pns/db starts empty.
            if (!FileUtil.exists(pnsDbDir) && !FileUtil.mkdir(pnsDbDir, true))
            {
                throw new IOException("Unable to create new db directory.");
            }
        }
    }

    /**
     * Puts aSrcFile in place of aTargetFile by deleting the target and then renaming the source. A
     * missing source is a silent no-op that keeps the target. Any other outcome than a successful
     * rename, including exceptions from FileUtil, becomes one IOException naming both paths. By
     * then the target may already be deleted.
     */
    private static void replaceFile(File aTargetFile, File aSrcFile)
    throws IOException
    {
        try
        {
            if (!FileUtil.exists(aSrcFile))
            {
                return;
            }

            // Remove the existing file
            FileUtil.delete(aTargetFile);

            // Rename the new file to the target name
            if (FileUtil.renameTo(aSrcFile, aTargetFile))
            {
                // Only this return and the missing-source return avoid the IOException below.
                return;
            }
        }
        catch (Throwable t)
        {
            // Handle exception below
        }

        throw new IOException("Unable to replace '" + aTargetFile.getAbsolutePath() + "' with '" + aSrcFile.getAbsolutePath() + "'.");
    }

    /**
     * For keystore, ca.crt and the ssl.crt and ssl.key pair, an existing file is kept and its .new
     * sibling deleted; otherwise the .new file is moved into place. Setting the system property
     * cert.enforce.replace to true, in any letter case, forces replacement even when the file
     * exists.
     */
    private static void updateSslCertificates(String cbsHome) throws IOException
    {
        File confDir = getConfDir(cbsHome);

        // An unset property or any value other than true gives false, and existing files are kept.
        boolean isReplace = "true".equalsIgnoreCase(System.getProperty("cert.enforce.replace"));

        // Update the keystore
        File keystoreFile = new File(confDir, "keystore");
        File newKeystoreFile = new File(confDir, "keystore.new");
        if (keystoreFile.exists() && !isReplace)
        {
            // Delete keystore.new
            FileUtil.delete(newKeystoreFile);
        }
        else
        {
            // Reached when keystore is absent or replacement is forced. A missing keystore.new
            // then leaves keystore as it is.
            replaceFile(keystoreFile, newKeystoreFile);
        }

        // Update the ca.crt
        File caCrtFile = new File(confDir, "ca.crt");
        File newCaCrtFile = new File(confDir, "ca.crt.new");
        if (caCrtFile.exists() && !isReplace)
        {
            // Delete ca.crt.new
            FileUtil.delete(newCaCrtFile);
        }
        else
        {
            replaceFile(caCrtFile, newCaCrtFile);
        }

        // Update the ssl certificate and key files
        File sslCrtFile = new File(confDir, "ssl.crt");
        File newSslCrtFile = new File(confDir, "ssl.crt.new");
        File sslKeyFile = new File(confDir, "ssl.key");
        File newSslKeyFile = new File(confDir, "ssl.key.new");
        // The pair is decided by ssl.crt alone. If ssl.crt exists, ssl.key.new is discarded as
        // well, even when ssl.key is absent.
        if (sslCrtFile.exists() && !isReplace)
        {
            // Delete ssl.crt.new and ssl.key.new
            FileUtil.delete(newSslCrtFile);
            FileUtil.delete(newSslKeyFile);
        }
        else
        {
            replaceFile(sslCrtFile, newSslCrtFile);
            // An IOException from the crt replacement leaves this method before the key is
            // replaced.
            replaceFile(sslKeyFile, newSslKeyFile);
        }
    }

    /**
     * Renames dated logs in home/logs from prefix_.yyyy-mm-dd.log to prefix_yyyy-mm-dd.log. It
     * runs only from migrateServerXml after server.xml was rewritten.
     */
    private static void renameLogFiles(String cbsHome)
    {
        File logsDir = getLogsDir(cbsHome);
        File[] files = logsDir.listFiles(new FileFilter() {
			// matches needs the whole name to fit: text ending in an underscore, a dot, a date of
			// four, two and two digits, and .log. For example, catalina_.2016-08-09.log matches
			// but catalina.2016-08-09.log does not.
			@Override
			public boolean accept(File aFile) {
				// Match the file base name
				return aFile.isFile() && aFile.getName().matches("(.*_)\\.(\\d{4}-\\d{2}-\\d{2}\\.log)");
			}
		});

        // listFiles returns null when logs is missing, is not a directory or cannot be read.
        if (files == null)
        {
            // The logs directory could not be listed
            return;
        }

        for (File aFile : files)
        {
            // Remove the dot in front of the date

            // Example: rps_context_.2016-08-09.log => rps_context_2016-08-09.log
            String tNewLogFileName = aFile.getName();
            // The last 15 characters are the dot, the ten-character date and .log, so idx lands on
            // the dot. In rps_context_.2016-08-09.log (27 characters) idx is 12, and joining
            // substring(0, 12) with substring(13) drops it.
            final int idx = tNewLogFileName.length() - 15;
            File newLogFile = new File(aFile.getParent(), tNewLogFileName.substring(0, idx) + tNewLogFileName.substring(idx + 1));
            // An existing file with the new name is never overwritten; the dotted file stays and
            // is reported.
            if (FileUtil.exists(newLogFile))
            {
                System.out.println("Log file '" + newLogFile.getName() + "' already exists");
                continue;
            }
            // A failed rename is only printed, and the loop moves on to the next file.
            if (FileUtil.renameTo(aFile, newLogFile))
            {
                System.out.println("Renamed log file '" + aFile.getName() + "' to '" + newLogFile.getName() + "'");
            }
            else
            {
                System.out.println("Failed to rename log file '" + aFile.getName() + "' to '" + newLogFile.getName() + "'");
            }
        }
    }

    /**
     * Runs every step against one home directory in a fixed order: the property files first, then
     * server.xml and context.xml, the ini files, the certificates and last the pns folders.
     */
    public static void main(String[] args)
    throws IOException
    {
        // System.exit ends the JVM here, so args[0] below is read only when it is present.
        if (args.length < 1)
        {
            System.err.println("Usage: java MigrateV7 <cbs_home>");
            System.exit(1);
        }

        String cbsHome = args[0];
        // An empty first argument gets the same usage message and exit code 1.
        if (cbsHome == null || "".equals(cbsHome))
        {
            System.err.println("Usage: java MigrateV7 <cbs_home>");
            System.exit(1);
        }

        // Set the tomcat base property to the cbs home
        System.setProperty("catalina.base", cbsHome);
        // catalina.base is set before any step runs. An IOException from the property files or
        // context.xml escapes main from here on and skips the remaining steps.
        System.out.println("CBS Application Home='" + cbsHome + "'");

        // Migrate the catalina.properties to version 9.5
        migrateCatalinaProperties(cbsHome);

        // Migrate the logging.properties to version 9.0
        migrateLoggingProperties(cbsHome);

        // Migrate the server.xml to Tomcat v8.5 format
        migrateServerXml(cbsHome);

        // Migrate the context.xml
        migrateContextXml(cbsHome);

        // Process the cbssvc.ini
        removeCbssvcIni(cbsHome);

        // Process the ros.ini
        removeRosIni(cbsHome);

        // Update the SSL certificates
        try
        {
            // Wrapped so a certificate failure is printed and the pns step still runs. Only the
            // message is shown, without the exception class or stack.
            updateSslCertificates(cbsHome);
        }
        catch (Throwable t)
        {
            System.out.println("Unable to update SSL certificate, Error ='" + t.getMessage() + "'.");
        }

        // Move the pns logs and db folders to $HOME/pns
        try
        {
            // Last step. A failure here is printed, and main still returns normally.
            migratePnsDirectory(cbsHome);
        }
        catch (Throwable t)
        {
            System.out.println("Unable to migrate pns, Error ='" + t.getMessage() + "'.");
        }
    }

}
