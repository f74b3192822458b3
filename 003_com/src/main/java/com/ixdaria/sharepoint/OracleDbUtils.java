/*
 * Runs Oracle command-line tools and scans running processes for Oracle instances and listeners.
 * executeCmd is the single path to the operating system: it turns an environment list into an
 * array, runs the command through ProcessRunner, copies the output lines into the caller's list
 * and maps a zero exit code to true. checkVersion builds the environment for sqlplus -v from the
 * stored variables, SID and home. getExistInstances and isListenerExist parse the output of net
 * start on Windows or ps -ef on Linux, and throw on other platforms. Failures inside executeCmd
 * are rethrown unchecked through sneakyThrow.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper functions for Oracle DA.
 */

public class OracleDbUtils
{
    /**
     * Environment variable names that checkVersion sets for the child process.
     */
    private static String m_ORACLE_SID_NAME = "ORACLE_SID";
    private static String m_ORACLE_HOME_NAME = "ORACLE_HOME";

    /**
     * m_sid is passed as ORACLE_SID only when it is non-empty.
     */
    private String m_sid = null;
    private String m_user = null;
    private String m_password = null;
    private String m_listener = null;
    private String m_service = null;
    private int m_version = -1;

    /**
     * Extra environment variables. LinkedHashMap keeps insertion order, so the envp strings come
     * out in a stable order, and SID or home entries replace same-named keys in place.
     */
    private Map m_vEnv = new LinkedHashMap();

    private final OracleConfig _oracleConfig = new OracleConfig();

    private SqlPlusTool _sqlplus = new SqlPlusTool();

    private RmanTool _rman = new RmanTool();

    /**
     * Instances are created through create() only
     */
    private OracleDbUtils()
    {

    }

    public static OracleDbUtils create()
    {
        return new OracleDbUtils();
    }

    /**
     * Asks SqlPlusTool for the Oracle home; any exception is swallowed and yields null, just as a
     * home that cannot be found does.
     */
    public String getSqlPlusHome()
    {
        String oracleHome = null;
        try {
            oracleHome = _sqlplus.findOracleHome();
        }
        catch (Exception e) {}
        
        return oracleHome;
    }

    /**
     * A null or empty command returns true without running anything, and a null or empty
     * environment list becomes a null envp. The output replaces, rather than extends, the contents
     * of pOutput; e.g. exit code 0 gives true and exit code 1 gives false.
     */
    private static boolean executeCmd(String sCmdLine, ArrayList vEnvp, File workDir, String sInputString, ArrayList pOutput)
    {
        boolean result = true;
        if (sCmdLine == null || "".equals(sCmdLine))
            return result;

        OracleDbUtil.log("[OracleDBUtils.Command.executeCmd] sCmdLine='" + sCmdLine + "' ");

        try {
            // execute
            String[] envp = null;
            if (vEnvp != null && vEnvp.size() != 0) {
                envp = (String[])vEnvp.toArray(new String[vEnvp.size()]);
            }
            ProcessResult processResult = ProcessRunner.run(sCmdLine, envp, workDir, true, sInputString);

            // collect output
            if (pOutput != null) {
                pOutput.clear();
                for (Object line : processResult.getOutput()) {
                    pOutput.add(line.toString());
                }
            }

            // get return code
            int exitCode = processResult.getExitCode();
            OracleDbUtil.log("[OracleDBUtils.Command.finishCmd] Return Code : " + exitCode);

            if (exitCode != 0) {
                result = false;
            }
        } catch (Throwable t) {
            // Any Throwable, errors included, is wrapped in a checked Exception that names the
            // command and message, then thrown unchecked through sneakyThrow, so callers get it
            // without a throws clause.
            String errMsg = "[OracleDBUtils.Command.executeCmd] Unexpected LineCommand exception while executing '" + sCmdLine
                + "'. Error=" + t.getMessage();
            throw sneakyThrow(new Exception(errMsg, t));
        }

        return result;
    }

    /**
     * To check the SQL*Plus version (output version info to pOutput)
     * 
     * @param sqlPlusHome
     * @param pOutput
     * @return true if the command returned 0
     */
    public boolean checkVersion(String sqlPlusHome, ArrayList pOutput)
    {
        // A missing executable under <home>/bin is reported by an exception that the method does
        // not declare.
        File f = _sqlplus.getExecutable(sqlPlusHome);
        if (f == null) {
            throw sneakyThrow(new Exception("'" + _sqlplus.getExecutableName() + "' not found under '" + sqlPlusHome + "'"));
        }
        String cmd = f.getAbsolutePath() + " -v";
        ArrayList envp = new ArrayList();

        // The environment is passed only if the SID or the home was added. With m_vEnv empty, SID
        // "ORCL" and home "/u01/app", envp is ["ORACLE_SID=ORCL", "ORACLE_HOME=/u01/app"]. When
        // neither is set, the stored m_vEnv entries are not passed either.
        int iOracleEnvExist = 0;
        Map env = new LinkedHashMap();
        env.putAll(m_vEnv);
        if (m_sid != null && !"".equals(m_sid)) {
            iOracleEnvExist++;
            env.put(m_ORACLE_SID_NAME, m_sid);
        }
        if (sqlPlusHome != null && !"".equals(sqlPlusHome)) {
            iOracleEnvExist++;
            env.put(m_ORACLE_HOME_NAME, sqlPlusHome);
        }
        if (iOracleEnvExist > 0 && env.size() > 0) {
            Iterator it = env.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry mEnv = (Map.Entry)it.next();
                envp.add(mEnv.getKey() + "=" + mEnv.getValue());
            }
        }

        // The SQL*Plus home is also used as the working directory of the child process.
        return executeCmd(cmd, envp, new File(sqlPlusHome), null, pOutput);
    }

    /**
     * get all running process names in one batch
     * 
     * @return certain platform list of running process
     */
    private static ArrayList getRunningProcesses()
    {
        // Picks net start on Windows or ps -ef on Linux and returns its output lines; the exit
        // status is ignored, so a failed command still yields whatever output it produced.
        ArrayList pOutput = new ArrayList();

        String cmd = "";
        if (SystemInfo.isWindows)
            cmd = "net start";
        else if (SystemInfo.isLinux)
            cmd = "ps -ef";
        else
            throw new RuntimeException("[OracleDBUtils] getRunningProcess: Unknown platform");

        executeCmd(cmd, null, null, null, pOutput);

        return pOutput;
    }

    /**
     * Get all exist Oracle Instances (High speed)
     * 
     * @return: list of existed instances
     */
    public static ArrayList getExistInstances()
    {
        ArrayList result = getRunningProcesses();
        ArrayList instances = new ArrayList();
        int dbIndex = 0;

        // On Windows, each service line that starts with ORACLESERVICE after trimming and
        // upper-casing contributes the rest of the line as the SID; e.g. "OracleServiceORCL" gives
        // "ORCL".
        if (SystemInfo.isWindows) {
            /**
             * Start name is "OracleService" and Service name format shall be OracleService<SID Name>
             */

            String strSearch = "OracleService".toUpperCase();

            for (Iterator i = result.iterator(); i.hasNext();) {
                String serviceName = ((String)i.next()).trim().toUpperCase();
                if (serviceName.startsWith(strSearch)) {
                    instances.add(StringUtil.substringAfter(serviceName, strSearch).toUpperCase());
                }
            }
        }
        else if (SystemInfo.isLinux) {
            /**
             * The format of process name is db_pmon_<Instances Name> or ora_pmon_<Instances Name>
             */

            String process_pattern = "db_pmon_".toUpperCase();
            // On Linux the SID is the text after DB_PMON_ wherever it appears in the upper-cased
            // ps line; e.g. a line ending in "db_pmon_orcl" gives "ORCL".
            for (Iterator i = result.iterator(); i.hasNext();) {
                String process = ((String)i.next()).trim().toUpperCase();
                if (process.contains(process_pattern)) {
                    dbIndex = process.indexOf(process_pattern);
                    instances.add(StringUtil.substringAfter(process.substring(dbIndex), process_pattern).toUpperCase());
                }
            }

            // ORA_PMON_ is tried only when no DB_PMON_ process was found, so one call never mixes
            // results from the two patterns.
            if (instances.isEmpty()) {
                process_pattern = "ora_pmon_".toUpperCase();
                for (Iterator i = result.iterator(); i.hasNext();) {
                    String process = ((String)i.next()).trim().toUpperCase();
                    if (process.contains(process_pattern)) {
                        dbIndex = process.indexOf(process_pattern);
                        instances.add(StringUtil.substringAfter(process.substring(dbIndex), process_pattern).toUpperCase());
                    }
                }
            }

        }
        else
            throw new RuntimeException("[OracleDBUtils] getExistInstance: Unknown platform");

        OracleDbUtil.sortErrors(instances);

        return instances;
    }

    /**
     * In effect the match ignores case, since both sides are upper-cased; each call runs the
     * process scan again. E.g. "orcl" matches an instance found as "ORCL".
     */
    public static boolean isInstanceExist(String instance)
    {
        ArrayList instances = getExistInstances();
        return instances.contains(instance.toUpperCase());
    }

    public static boolean isListenerExist()
    {
        ArrayList result = getRunningProcesses();

        if (SystemInfo.isWindows) {
            // A Windows service matches when its whole trimmed name starts with Oracle and later
            // contains TNSListener, ignoring case; e.g. "OracleOraDb11g_home1TNSListener".
            Pattern p = Pattern.compile("^Oracle.+TNSListener.*", Pattern.CASE_INSENSITIVE);

            for (Iterator i = result.iterator(); i.hasNext();) {
                String cmd = (String)i.next();

                if (OracleDbUtil.isDebug())
                    OracleDbUtil.log("[OracleDBUtils] Running service = " + cmd);

                Matcher m = p.matcher(cmd.trim());
                if (m.matches())
                    return true;
            }
        }
        else if (SystemInfo.isLinux) {
            // The listener process may be running with more arguments after tnslsnr
            for (Iterator i = result.iterator(); i.hasNext();) {
                String cmd = (String)i.next();

                if (OracleDbUtil.isDebug())
                    OracleDbUtil.log("[OracleDBUtils] Running service = " + cmd);

                // Both sides are upper-cased. Because the pattern ends in a space and the line is
                // trimmed first, /tnslsnr must be followed by more text on the line to count.
                if (cmd.trim().toUpperCase().contains("/tnslsnr ".toUpperCase()))
                    return true;
            }
        }
        else
            throw new RuntimeException("[OracleDBUtils] isListenerExist: Unknown platform");

        return false;
    }

    /**
     * Throws OracleException with the localized command-not-supported message plus a (SQL) or
     * (RMAN) suffix naming the tool missing under <home>/bin; sqlplus is checked first.
     */
    public static void checkTools(String sqlPlusHome) throws OracleException
    {
        // Check $ORACLE_HOME/bin/sqlplus exist
        if (!new SqlPlusTool().isValidHome(sqlPlusHome))
            throw new OracleException(MessageResources.RESOURCES.getMessage(OracleException.commandNotSupport) + " (SQL)");

        // Check $ORACLE_HOME/bin/rman exist
        if (!new RmanTool().isValidHome(sqlPlusHome))
            throw new OracleException(MessageResources.RESOURCES.getMessage(OracleException.commandNotSupport) + " (RMAN)");
    }

    /**
     * To get the Oracle version code from the SQL*Plus banner
     */
    public static int getVersionCode(String sqlplusPath)
    {
        // Get the SQL*Plus banner line
        String oracleBanner = SqlPlusVersionFinder.findSqlPlusLine(sqlplusPath);
        // When no banner line is found, findSqlPlusLine returns null and that null is what gets
        // parsed.
        int versionCode = OracleDbSession.parseVersionFromBanner(oracleBanner);

        return versionCode;
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at call sites, lets a checked
     * exception escape undeclared. It never returns normally; the return type only lets callers
     * write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
