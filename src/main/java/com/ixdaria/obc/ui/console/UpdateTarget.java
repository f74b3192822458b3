/*
 * Pairs the backup set being updated with a list of names; a null list is replaced by an empty
 * one, so names is not null after construction.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;

public class UpdateTarget
{
    protected BackupSet backupSet;
    protected ArrayList<String> names;

    protected UpdateTarget(BackupSet _backupSet, ArrayList<String> _names)
    {
        backupSet = _backupSet;
        names = _names == null? new ArrayList<String>() : _names;
    }
}
