/*
 * Checked exception whose message is an Oracle error code string. The static fields hold the code
 * strings, so a caller can throw new OracleException(OracleException.dbShutdown) and a handler
 * then gets "ORA_DB_SHUTDOWN" back from getMessage. Each code is fixed text with an ORA_ prefix,
 * and the exception stores no other data.
 */
package com.ixdaria.cloud;

public class OracleException extends Exception
{
    /**
     * These fields are public, static and not final, so any code can reassign them; the values
     * shown hold only if nothing changes them at run time.
     */
    public static String platformNotSupport = "ORA_PLATFORM_NOT_SUPPORT";
    public static String commandNotSupport = "ORA_COMMAND_NOT_SUPPORT";
    public static String homeNotDefine = "ORA_HOME_NOT_DEFINE";
    public static String err01244 = "ORA_ERR_01244";
    public static String dbCfgNotFound = "ORA_DBCFG_NOT_FOUND";
    public static String usrCfgNotFound = "ORA_USRCFG_NOT_FOUND";
    public static String cloneInfoUniName = "ORA_CLONEINFO_UNINAME";
    public static String cloneInfoSid = "ORA_CLONEINFO_SID";
    public static String cloneInfoSidExist = "ORA_CLONEINFO_SID_EXIST";
    public static String cloneInfoPwd = "ORA_CLONEINFO_PWD";
    public static String cloneInfoLocalhost = "ORA_CLONEINFO_LOCALHOST";
    public static String fileNotFound = "ORA_FILE_NOT_FOUND";
    public static String cloneInfoMissing = "ORA_CLONEINFO_MISSING";
    public static String dbShutdown = "ORA_DB_SHUTDOWN";
    public static String dbVersionNotMatch = "ORA_DB_VERSION_NOT_MATCH";
    public static String dbVersionNotSupport = "ORA_DB_VERSION_NOT_SUPPORT";
    public static String dbMount = "ORA_DB_MOUNT";
    public static String dbSetPara = "ORA_DB_SET_PARA";
    public static String dbResetlogs = "ORA_DB_RESETLOGS";
    public static String dbOpen = "ORA_DB_OPEN";
    public static String dbRecover = "ORA_DB_RECOVER";
    public static String dbDatafile = "ORA_DB_DATAFILE";
    public static String dbNewPwd = "ORA_DB_NEW_PWD";
    public static String dbNewWinService = "ORA_DB_NEW_WIN_SERVICE";
    public static String dbEditWinService ="ORA_DB_EDIT_WIN_SERVICE";
    public static String dbSetPrivilege = "ORA_DB_SET_PRIVILEGE";
    public static String dbSetGlobalname = "ORA_DB_SET_GLOBALNAME";
    public static String dbFileNotComplete = "ORA_DB_FILE_NOT_COMPLETE";
    public static String dbTablespaceNotFound = "ORA_DB_TABLESPACCE_NOT_FOUND";
    public static String dbNotExist = "ORA_DB_NOT_EXIST";
    public static String hostNotSupport = "ORA_HOST_NOT_SUPPORT";

    /**
     * The code becomes the exception message; for example, new
     * OracleException(OracleException.fileNotFound).getMessage() returns "ORA_FILE_NOT_FOUND".
     */
    public OracleException(String errorCode)
    {
        super(errorCode);
    }

}
