/*
 * Works out, from a restore command, whether the target uses the cache, whether it is verified or
 * trusted, and which target label to show. For the listed database, mail, virtualization and
 * bare-metal set types an alternate location counts as trusted; for every other type it instead
 * sets the verify flag used for the label.
 */
package com.ixdaria.sharepoint;

class ServerCheckState
{
    boolean usesCache;

    boolean verified;

    boolean trusted;

    String label;

    final AbstractRestoreCmd owner;

    ServerCheckState(AbstractRestoreCmd r)
    {
        this.owner = r;
        RestoreLocation3 loc = r.restoreJob.getRestoreLocation();
        // Original restores use the cache and start out trusted; alternate restores start out
        // verified.
        usesCache = r.isOriginal();
        trusted = usesCache;
        verified = r.isAlternate();

        // Only this local copy is widened below; the verified field keeps its value
        boolean shouldVerify = verified;
        String backupSetType = r.restoreJob.backupSetInfo.getType();

        if ("Microsoft Exchange Server".equals(backupSetType) || ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && "EWS".equals(r.restoreJob.backupSetInfo.getMailProtocol())) || "Microsoft SQL Server".equals(backupSetType) || "MySQL".equals(backupSetType) || "MariaDB".equals(backupSetType) || "Microsoft Windows Virtualization".equals(backupSetType) || "Office 365 Exchange Online".equals(backupSetType) || "PostgreSQL".equals(backupSetType) || "ShadowProtect Bare Metal".equals(backupSetType) || "Linux Bare Metal".equals(backupSetType))
        {
            // Example: a 'MySQL' set restored to an alternate location becomes trusted even though
            // it is not an original restore.
            trusted |= loc.isAlternate();
        }
        else
        {
            shouldVerify |= loc.isAlternate();
        }
        // The label uses the widened trusted flag and the local verify flag, not the verified
        // field.
        label = r.getTargetLabel(trusted, shouldVerify);
    }
}
