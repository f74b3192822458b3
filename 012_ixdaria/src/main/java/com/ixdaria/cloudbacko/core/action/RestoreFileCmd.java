/*
 * Builds the per-entry restore handlers and the start-of-restore log message for a restore job,
 * choosing the behaviour from the backup set's type string. createRestoreHandler forwards to
 * createRestoreFile, which picks a ShadowProtect, System State, Oracle or plain RestoreFile.
 * getRestoreStartMessage dispatches the type to one helper per product. Each helper reads the
 * job's restore location and branches on raw, alternate or original restore to fill a message
 * bundle key. For System State sets, restoreFiles does nothing and the callback from
 * createRestoreCallback filters out System State files.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.sharepoint.AbstractRestoreCmd;
import com.ixdaria.sharepoint.AbstractRestoreFile;
import com.ixdaria.sharepoint.AppMessages;
import com.ixdaria.sharepoint.ArchiveWriter;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.BackupSetType;
import com.ixdaria.sharepoint.CoreMessages;
import com.ixdaria.sharepoint.DisplayUtil;
import com.ixdaria.sharepoint.EntryFullException;
import com.ixdaria.sharepoint.LotusRestoreLocation;
import com.ixdaria.sharepoint.MariaDbRestoreLocation;
import com.ixdaria.sharepoint.MsvmAlternateSettings;
import com.ixdaria.sharepoint.MsvmRestoreLocation;
import com.ixdaria.sharepoint.MySqlRestoreLocation;
import com.ixdaria.sharepoint.OracleRestoreFile;
import com.ixdaria.sharepoint.OracleRestoreLocation;
import com.ixdaria.sharepoint.OracleSourceSettings;
import com.ixdaria.sharepoint.PostgreSqlRestoreLocation;
import com.ixdaria.sharepoint.RestoreCallback;
import com.ixdaria.sharepoint.RestoreDataSet;
import com.ixdaria.sharepoint.RestoreException;
import com.ixdaria.sharepoint.RestoreFile;
import com.ixdaria.sharepoint.RestoreHandler;
import com.ixdaria.sharepoint.RestoreItemInfo;
import com.ixdaria.sharepoint.RestoreLocation;
import com.ixdaria.sharepoint.ShadowProtectRestoreFile;
import com.ixdaria.sharepoint.SystemStateRestoreFile;
import com.ixdaria.sharepoint.SystemStateUtil;
import com.ixdaria.sharepoint.TiberoRestoreLocation;
import com.ixdaria.sharepoint.TiberoSnapshot;
import com.ixdaria.sharepoint.VMwareRestoreLocation;
import com.ixdaria.sharepoint.VssRestoreLocation;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Restore data in a backup set to a destination
 * directory.
 */
public class RestoreFileCmd extends AbstractRestoreCmd
{
    /**
     * The checks run in order, so a ShadowProtect set never reaches the System State test, and a
     * System State match wins over the Oracle test. The type string goes in as the first argument
     * of isSystemStateFile, whose parameter is named driverId. The System State handler is the
     * only one built without the two archive writers.
     */
    protected RestoreFile createRestoreFile(RestoreDataSet dsSet, File dstDir, String dstName, ArchiveWriter dsWriter, ArchiveWriter wtfWriter)
    {
        // restoreSet is inherited job state. Its backupSet must be non-null here, or this
        // dereference throws NullPointerException.
        String backupSetType = restoreSet.backupSet.getType();

        if ("ShadowProtect Bare Metal".equals(backupSetType))
        {
            return new ShadowProtectRestoreFile(restoreSet, dsSet, dstDir, dstName, dsWriter, wtfWriter);
        }
        else if (isSystemStateFile(backupSetType, dstDir))
        {
            return new SystemStateRestoreFile(restoreSet, dsSet, dstDir, dstName);
        }
        else if ("Oracle Database Server".equals(backupSetType))
        {
            return new OracleRestoreFile(restoreSet, dsSet, dstDir, dstName, dsWriter, wtfWriter);
        }
        else
        {
            // Any type not matched above gets the plain handler with both writers.
            return new RestoreFile(restoreSet, dsSet, dstDir, dstName, dsWriter, wtfWriter);
        }

    }

    @Override
    protected String getRestoreStartMessage(String driverId, String backupSetName, String backupSetType, String buildVersion, String licenseId)
    {
        String startMessage;

        if ("Lotus Domino".equals(backupSetType))
        {
            startMessage = getLotusDominoStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("Lotus Notes".equals(backupSetType))
        {
            startMessage = getLotusNotesStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("Microsoft Exchange Server".equals(backupSetType))
        {
            startMessage = getMsExchangeStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
        {
            startMessage = getHyperVStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("Microsoft SQL Server".equals(backupSetType))
        {
            startMessage = getMsSqlStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("Microsoft Windows System Backup".equals(backupSetType))
        {
            startMessage = getWindowsSystemBackupStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("System State".equals(backupSetType))
        {
            startMessage = getSystemStateStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("MySQL".equals(backupSetType))
        {
            startMessage = getMySqlStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("MariaDB".equals(backupSetType))
        {
            startMessage = getMariaDbStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("Oracle Database Server".equals(backupSetType))
        {
            startMessage = getOracleStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("PostgreSQL".equals(backupSetType))
        {
            startMessage = getPostgreSqlStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("Tibero Database Server".equals(backupSetType))
        {
            startMessage = getTiberoStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("ShadowProtect Bare Metal".equals(backupSetType))
        {
            startMessage = getShadowProtectStartMsg(driverId, backupSetName, buildVersion, licenseId);
        }
        else if ("VMware Virtualization".equals(backupSetType))
        {
            // isVMwareBackupSet on the sub type selects the vSphere helper, which requires a
            // VMwareRestoreLocation. Otherwise the plain VMware helper is used, which needs only
            // the base RestoreLocation methods.
            if (BackupSetType.isVMwareBackupSet(restoreSet.backupSet.getSubType()))
            {
                startMessage = getVMwareVSphereStartMsg(driverId, backupSetName, buildVersion, licenseId);
            }
            else
            {
                startMessage = getVMwareStartMsg(driverId, backupSetName, buildVersion, licenseId);
            }
        }
        else
        {
            // Types with no product-specific wording use the base class message.
            startMessage = super.getRestoreStartMessage(driverId, backupSetName, backupSetType, buildVersion, licenseId);
        }

        return startMessage;
    }

    /**
     * Requires a LotusRestoreLocation. Any other location, or one that reports none of raw,
     * alternate or original restore, raises a RuntimeException. Raw is tested first, so a location
     * that reports both raw and alternate gets the raw message.
     */
    private String getLotusDominoStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof LotusRestoreLocation)
        {
            LotusRestoreLocation resore = ((LotusRestoreLocation)rs);

            if (resore.isRawRestore())
            {
                // Raw restore names only the destination, through the CoreMessages key shared by
                // every product helper.
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, resore.getDestination());
            }
            else if (resore.isAlternateRestore())
            {
                // The Domino alternate message lists the selected entries, the location's title,
                // and the database map rendered as "name: path" pairs by joinEntriesByValue.
                return AppMessages.bundle.getMessage("RESTORE_START_DOMINO_ALT_DB", driverId, backupSetName, buildVersion, licenseId, DisplayUtil.toDisplayString(resore.getEntries()), resore.getTitle(), joinEntriesByValue(resore.getDatabaseMap()));
            }
            else if (resore.isOriginalRestore())
            {
                // Original restore reports the recursive flag and the selected entries, both
                // formatted by DisplayUtil.toDisplayString.
                return AppMessages.bundle.getMessage("RESTORE_START_DOMINO_ORI_DB", driverId, backupSetName, buildVersion, licenseId, DisplayUtil.toDisplayString(resore.isRecursive()), DisplayUtil.toDisplayString(resore.getEntries()));
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getLotusDominoRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getLotusDominoRestoreStartMsg] RestoreLocation.Lotus is required.");
        }
    }

    /**
     * Uses the same type checks and raw-first order as the Domino helper, but with Notes message
     * keys.
     */
    private String getLotusNotesStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof LotusRestoreLocation)
        {
            LotusRestoreLocation resore = ((LotusRestoreLocation)rs);

            if (resore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, resore.getDestination());
            }
            else if (resore.isAlternateRestore())
            {
                // Unlike Domino, the Notes alternate message omits the selected entries and
                // carries only the title and the joined database map.
                return AppMessages.bundle.getMessage("RESTORE_START_NOTES_ALT_DB", driverId, backupSetName, buildVersion, licenseId, resore.getTitle(), joinEntriesByValue(resore.getDatabaseMap()));
            }
            else if (resore.isOriginalRestore())
            {
                // The Notes original message carries only the recursive flag, not the entries.
                return AppMessages.bundle.getMessage("RESTORE_START_NOTES_ORI_DB", driverId, backupSetName, buildVersion, licenseId, DisplayUtil.toDisplayString(resore.isRecursive()));
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getLotusNotesRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getLotusNotesRestoreStartMsg] RestoreLocation.Lotus is required.");
        }
    }

    /**
     * Joins a map whose keys are paths and whose values are names into "name: path" pairs
     * separated by ", ", in the map's iteration order. For example, one entry "/data/a.nsf" -> "A"
     * gives toDisplayName("A") + ": " + toDisplayPath("/data/a.nsf"). A null or empty map gives
     * "". Keys and values must be Strings, or the casts throw ClassCastException.
     */
    private String joinEntriesByValue(Map entries)
    {
        String rtnString = "";

        if (entries != null && !entries.isEmpty())
        {
            for (Iterator it = entries.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry)it.next();
                // The separator is skipped only while the result is still empty. Each piece
                // contains ": ", so the result is non-empty after the first entry and every later
                // entry is preceded by ", ".
                rtnString += (("".equals(rtnString)) ? "" : ", ") + FileUtil.toDisplayName((String)entry.getValue()) + ": " + FileUtil.toDisplayPath((String)entry.getKey());
            }
        }

        return rtnString;
    }

    /**
     * Requires a VssRestoreLocation and throws RuntimeException for any other location or when no
     * restore mode matches. Alternate restore lists every RestoreItemInfo as "description: name"
     * after the target path. Original restore uses the shared RESTORE_START_ORI key with the
     * lowercased word for database.
     */
    private String getMsExchangeStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof VssRestoreLocation)
        {
            VssRestoreLocation vssRestore = ((VssRestoreLocation)rs);

            if (vssRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, vssRestore.getDestination());
            }
            else if (vssRestore.isAlternateRestore())
            {
                String rtnStr = "";

                // The values are cast to RestoreItemInfo without a check, and their order follows
                // the info map's iteration.
                for (RestoreItemInfo info : (Collection<RestoreItemInfo>) vssRestore.getInfoMap().values())
                {
                    // Same empty-check separator rule as joinEntriesByValue: two items give "d1:
                    // n1, d2: n2".
                    rtnStr += (("".equals(rtnStr)) ? "" : ", ") + info.getDescription() + ": " + info.getName();
                }

                return AppMessages.bundle.getMessage("RESTORE_START_MSEX_SERVER_ALT_DB", driverId, backupSetName, buildVersion, licenseId, vssRestore.getTargetPath(), rtnStr);
            }
            else if (vssRestore.isOriginalRestore())
            {
                // The noun comes from the AppMessages key DATABASE and is lowercased so it reads
                // inside the sentence.
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("DATABASE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getMSExServerRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getMSExServerRestoreStartMsg] RestoreLocation.VSS is required.");
        }
    }

    /**
     * Requires an MsvmRestoreLocation. Alternate restore has two forms. Restoring the whole
     * virtual machine to another location uses the generic RESTORE_START_ALT message. The per-file
     * form lists the .xml path and the VHD items.
     */
    private String getHyperVStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof MsvmRestoreLocation)
        {
            MsvmRestoreLocation msvmRestore = ((MsvmRestoreLocation)rs);

            if (msvmRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, msvmRestore.getDestination());
            }
            else if (msvmRestore.isAlternateRestore())
            {
                // This flag is checked only after isAlternateRestore is true, so it splits the
                // alternate case and never overrides raw or original.
                if (msvmRestore.isAlternateLocationRestore())
                {
                    return CoreMessages.bundle.getMessage("RESTORE_START_ALT", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("VIRTUAL_MACHINE").toLowerCase());
                }
                else
                {
                    // altDB
                    MsvmAlternateSettings vmAlt = ((MsvmRestoreLocation) rs).getSoleEntry();
                    // alt_xml stays "" when findInfo returns no .xml item, so the message then
                    // carries an empty path.
                    String alt_xml = "";
                    String alt_vhd = "";

                    RestoreItemInfo xmlAlt = vmAlt.findInfo(".xml");
                    if(xmlAlt != null)
                    {
                        alt_xml = FileUtil.toDisplayPath(xmlAlt.getName());
                    }

                    for (RestoreItemInfo info : (Collection<RestoreItemInfo>) vmAlt.getInfoMap().values()) // vhd entries only
                    {
                        // The test uses the item's description, not its name, to decide whether
                        // the item is a disk.
                        if (!MSVMManager.isVhdFile(info.getDescription()))
                        {
                            continue;
                        }

                        // Builds "description: name" pairs for disks only, e.g. two disks give
                        // "d1: n1, d2: n2".
                        alt_vhd += (("".equals(alt_vhd)) ? "" : ", ") + info.getDescription() + ": " + info.getName();
                    }

                    // The arguments after licenseId are, in order, the target path, the .xml path,
                    // the return value of vmAlt.reset() and the VHD list.
                    return AppMessages.bundle.getMessage("RESTORE_START_MSVM_ALT_DB", driverId, backupSetName, buildVersion, licenseId, vmAlt.getTargetPath(), alt_xml, vmAlt.reset(), alt_vhd);
                }
            }
            else if (msvmRestore.isOriginalRestore())
            {
                // Original restore uses the lowercased VIRTUAL_MACHINE noun, the same as the
                // generic alternate-location message above.
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("VIRTUAL_MACHINE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getMSHyperVRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getMSHyperVRestoreStartMsg] RestoreLocation.MSVM is required.");
        }
    }

    /**
     * Same structure and checks as the Exchange helper. Only the alternate message key and the
     * exception text differ.
     */
    private String getMsSqlStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof VssRestoreLocation)
        {
            VssRestoreLocation vssRestore = ((VssRestoreLocation)rs);

            if (vssRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, vssRestore.getDestination());
            }
            else if (vssRestore.isAlternateRestore())
            {
                String rtnStr = "";

                // Lists every info item, with no filtering, in the info map's iteration order.
                for (RestoreItemInfo info : (Collection<RestoreItemInfo>) vssRestore.getInfoMap().values())
                {
                    rtnStr += (("".equals(rtnStr)) ? "" : ", ") + info.getDescription() + ": " + info.getName();
                }

                return AppMessages.bundle.getMessage("RESTORE_START_MSSQL_ALT_DB", driverId, backupSetName, buildVersion, licenseId, vssRestore.getTargetPath(), rtnStr);
            }
            else if (vssRestore.isOriginalRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("DATABASE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getMSSQLRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getMSSQLRestoreStartMsg] RestoreLocation.VSS is required.");
        }
    }

    /**
     * There is no type or mode check: the message always names rs.getDestination(), whatever the
     * restore mode. A null location throws NullPointerException.
     */
    private String getWindowsSystemBackupStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();
        return AppMessages.bundle.getMessage("RESTORE_START_MS_WIN_SYS", driverId, backupSetName, buildVersion, licenseId, rs.getDestination());
    }

    /**
     * Same as the Windows System Backup helper, but with the System State message key.
     */
    private String getSystemStateStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();
        return AppMessages.bundle.getMessage("RESTORE_START_MS_WIN_SYS_STATE", driverId, backupSetName, buildVersion, licenseId, rs.getDestination());
    }

    /**
     * Requires a MySqlRestoreLocation. The alternate message gives the target name, host, port and
     * username, then the literal "*****" in the password position, so no password from the
     * location reaches the message.
     */
    private String getMySqlStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof MySqlRestoreLocation)
        {
            MySqlRestoreLocation mysqlRestore = (MySqlRestoreLocation)rs;

            if (mysqlRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, mysqlRestore.getDestination());
            }
            else if (mysqlRestore.isAlternateRestore())
            {
                return AppMessages.bundle.getMessage("RESTORE_START_ALT_DB", driverId, backupSetName, buildVersion, licenseId, mysqlRestore.getTargetName(), mysqlRestore.getHost(), mysqlRestore.getPort(), mysqlRestore.getUsername(), "*****");
            }
            else if (mysqlRestore.isOriginalRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("DATABASE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getMySQLRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getMySQLRestoreStartMsg] RestoreLocation.MySQL is required.");
        }
    }

    /**
     * Mirrors the MySQL helper with a MariaDbRestoreLocation and its own exception texts. It
     * shares the RESTORE_START_ALT_DB key.
     */
    private String getMariaDbStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof MariaDbRestoreLocation)
        {
            MariaDbRestoreLocation mariaDbRestore = (MariaDbRestoreLocation)rs;

            if (mariaDbRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, mariaDbRestore.getDestination());
            }
            else if (mariaDbRestore.isAlternateRestore())
            {
                return AppMessages.bundle.getMessage("RESTORE_START_ALT_DB", driverId, backupSetName, buildVersion, licenseId, mariaDbRestore.getTargetName(), mariaDbRestore.getHost(), mariaDbRestore.getPort(), mariaDbRestore.getUsername(), "*****");
            }
            else if (mariaDbRestore.isOriginalRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("DATABASE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getMariaDBRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getMariaDBRestoreStartMsg] RestoreLocation.MariaDB is required.");
        }
    }

    /**
     * Requires an OracleRestoreLocation. The alternate message is the only one needing fourteen
     * arguments, so they are collected in an array.
     */
    private String getOracleStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof OracleRestoreLocation)
        {
            OracleRestoreLocation restore = (OracleRestoreLocation) rs;

            if (restore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, restore.getDestination());
            }
            else if (restore.isAlternateRestore())
            {
                OracleSourceSettings source = restore.getSourceSettings();
                // The array holds the four identifying values, then target name, host, port,
                // username and the literal "*****" from getSourceSettings, then the restore mode
                // name. Next come the data, control and log file maps, each requested with false
                // and joined by joinEntriesByKey. The recovery mode name comes last.
                Object[] inputs = {
                        driverId,
                        backupSetName,
                        buildVersion,
                        licenseId,
                        source.getTargetName(),
                        source.getHost(),
                        source.getPort(),
                        source.getUsername(),
                        "*****",
                        restore.getRestoreMode().getName(),
                        joinEntriesByKey(restore.getDataFileMap(false)),
                        joinEntriesByKey(restore.getControlFileMap(false)),
                        joinEntriesByKey(restore.getLogFileMap(false)),
                        restore.getRecoveryMode().getName()
                };
                return AppMessages.bundle.getMessage("RESTORE_START_ORACLE_ALT_DB", inputs);
            }
            else if (restore.isOriginalRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("DATABASE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getOracleRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getOracleRestoreStartMsg] RestoreLocation.Oracle is required.");
        }
    }

    /**
     * The mirror of joinEntriesByValue: the key is shown as the name and the value as the path.
     * For example, entry "a" -> "/x/a" gives toDisplayName("a") + ": " + toDisplayPath("/x/a"). A
     * null or empty map gives "", and non-String keys or values throw ClassCastException.
     */
    private String joinEntriesByKey(Map entries)
    {
        String rtnString = "";

        if (entries != null && !entries.isEmpty())
        {
            for (Iterator it = entries.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry)it.next();
                rtnString += (("".equals(rtnString)) ? "" : ", ") + FileUtil.toDisplayName((String)entry.getKey()) + ": " + FileUtil.toDisplayPath((String)entry.getValue());
            }
        }

        return rtnString;
    }

    /**
     * Mirrors the MySQL helper with a PostgreSqlRestoreLocation and the shared
     * RESTORE_START_ALT_DB key.
     */
    private String getPostgreSqlStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof PostgreSqlRestoreLocation)
        {
            PostgreSqlRestoreLocation postgreSqlRestore = (PostgreSqlRestoreLocation)rs;

            if (postgreSqlRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, postgreSqlRestore.getDestination());
            }
            else if (postgreSqlRestore.isAlternateRestore())
            {
                return AppMessages.bundle.getMessage("RESTORE_START_ALT_DB", driverId, backupSetName, buildVersion, licenseId, postgreSqlRestore.getTargetName(), postgreSqlRestore.getHost(), postgreSqlRestore.getPort(), postgreSqlRestore.getUsername(), "*****");
            }
            else if (postgreSqlRestore.isOriginalRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("DATABASE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getPostgreSQLRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getPostgreSQLRestoreStartMsg] RestoreLocation.PostgreSQL is required.");
        }
    }

    /**
     * Requires a TiberoRestoreLocation. For alternate restore, the connection fields come from
     * getSnapshot rather than from the location itself.
     */
    private String getTiberoStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof TiberoRestoreLocation)
        {
            TiberoRestoreLocation tiberoRestore = (TiberoRestoreLocation)rs;

            if (tiberoRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, tiberoRestore.getDestination());
            }
            else if (tiberoRestore.isAlternateRestore())
            {
                TiberoSnapshot source = tiberoRestore.getSnapshot();
                // Nine arguments: the four identifying values, then target name, host, port and
                // username, with "*****" in place of a password.
                Object[] inputs = {
                        driverId,
                        backupSetName,
                        buildVersion,
                        licenseId,
                        source.getTargetName(),
                        source.getHost(),
                        source.getPort(),
                        source.getUsername(),
                        "*****"
                };
                return AppMessages.bundle.getMessage("RESTORE_START_TIBERO_ALT_DB", inputs);
            }
            else if (tiberoRestore.isOriginalRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("DATABASE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getTiberoRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getTiberoRestoreStartMsg] RestoreLocation.Tibero is required.");
        }
    }

    /**
     * There is no instanceof check. Only the base RestoreLocation flags are used, so any location
     * type is accepted. Alternate restore names the destination volume, and original restore uses
     * the lowercased VOLUME noun.
     */
    private String getShadowProtectStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs.isRawRestore())
        {
            return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, rs.getDestination());
        }
        else if (rs.isAlternateRestore())
        {
            return AppMessages.bundle.getMessage("RESTORE_START_SHADOW_PROTECT_ALT_VOL", driverId, backupSetName, buildVersion, licenseId, rs.getDestination());
        }
        else if (rs.isOriginalRestore())
        {
            return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("VOLUME").toLowerCase());
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getShadowProtectRestoreStartMsg] Unknown restore type.");
        }
    }

    /**
     * Requires a VMwareRestoreLocation. Alternate restore to a new location uses the generic
     * RESTORE_START_ALT message. Otherwise the message lists the location's name followed by its
     * primary, secondary, tertiary and quaternary names.
     */
    private String getVMwareVSphereStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs instanceof VMwareRestoreLocation)
        {
            VMwareRestoreLocation vmwareRestore = (VMwareRestoreLocation)rs;

            if (vmwareRestore.isRawRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, vmwareRestore.getDestination());
            }
            else if (vmwareRestore.isAlternateRestore())
            {
                if (vmwareRestore.isAlternateLocationRestore())
                {
                    return CoreMessages.bundle.getMessage("RESTORE_START_ALT", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("VIRTUAL_MACHINE").toLowerCase());
                }
                else
                {
                    return AppMessages.bundle.getMessage("RESTORE_START_VMWARE_ALT_DB", driverId, backupSetName, buildVersion, licenseId, vmwareRestore.getName(), vmwareRestore.getPrimaryName(), vmwareRestore.getSecondaryName(), vmwareRestore.getTertiaryName(), vmwareRestore.getQuaternaryName());
                }
            }
            else if (vmwareRestore.isOriginalRestore())
            {
                return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("VIRTUAL_MACHINE").toLowerCase());
            }
            else
            {
                throw new RuntimeException("[RestoreFileCmd.getVMwareVSphereRestoreStartMsg] Unknown restore type.");
            }
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getVMwareVSphereRestoreStartMsg] RestoreLocation.VMware is required.");
        }
    }

    /**
     * Uses only base RestoreLocation flags. Alternate and raw restore are tested together, so both
     * produce the raw message naming the destination. Original restore uses the VIRTUAL_MACHINE
     * noun.
     */
    private String getVMwareStartMsg(String driverId, String backupSetName, String buildVersion, String licenseId)
    {
        RestoreLocation rs = restoreSet.getRestoreLocation();

        if (rs.isAlternateRestore() || rs.isRawRestore())
        {
            return CoreMessages.bundle.getMessage("RESTORE_START_RAW", driverId, backupSetName, buildVersion, licenseId, rs.getDestination());
        }
        else if (rs.isOriginalRestore())
        {
            return CoreMessages.bundle.getMessage("RESTORE_START_ORI", driverId, backupSetName, buildVersion, licenseId, AppMessages.bundle.getMessage("VIRTUAL_MACHINE").toLowerCase());
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getVMwareRestoreStartMsg] Unknown restore type.");
        }
    }

    @Override
    protected boolean isSystemStateFile(String driverId, File path)
    {
        // createRestoreFile passes the backup set type as driverId and the destination directory
        // as path.
        return SystemStateUtil.isSystemStateFile(driverId, path);
    }

    @Override
    protected String getImageBackupPath(String protocol)
    {
        // Returns the absolute path of a WindowsImageBackup folder under the given parent. For
        // example, "/restore" gives "/restore/WindowsImageBackup". A relative parent is resolved
        // against the current working directory by getAbsolutePath.
        return new File(protocol, "WindowsImageBackup").getAbsolutePath();
    }

    @Override
    protected void restoreFiles(RestoreHandler handler, BackupFile backupFile, boolean isDir) throws EntryFullException, RestoreException, IOException, InterruptedException, SQLException
    {
        // Files of System State backup sets are not restored here
        String backupSetType = restoreSet.backupSet.getType();
        // The test is on the set type, not on each file, so every other type goes to the base
        // class unchanged.
        if ("System State".equals(backupSetType))
        {
            return;
        }

        super.restoreFiles(handler, backupFile, isDir);
    }

    @Override
    protected RestoreCallback createRestoreCallback()
    {
        // Skips System State files of System State backup sets
        return new SystemStateFilter(this, restoreSet);

    }

    @Override
    protected AbstractRestoreFile createRestoreHandler(RestoreDataSet dataSet, File dstDir, String dstName, ArchiveWriter dsWriter, ArchiveWriter wtfWriter)
    {
        // Routes the base class's handler factory through createRestoreFile, so an override of
        // createRestoreFile, such as the one in SessionRestoreCmd, decides which handler is built.
        return createRestoreFile(dataSet, dstDir, dstName, dsWriter, wtfWriter);
    }


}
