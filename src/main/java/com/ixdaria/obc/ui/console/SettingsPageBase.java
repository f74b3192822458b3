/*
 * Base class for console settings pages. buildSettingGroup stores the project, backup-set type,
 * default mode, update target and update flags, then calls createGroup, addFields and
 * addExtraFields in that order, so subclass hooks can read that context. buildFromPage passes the
 * same context to a nested page, which is how a parent page embeds child groups. The update target
 * and update flags can be read only through getters that throw while they are unset.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.core.ProjectInfo;

abstract class SettingsPageBase
{
    protected ProjectInfo project;
    protected BackupSetType profileType;

    protected boolean defaultMode;

    private UpdateTarget updateTarget;
    private UpdateFlags updateFlags;

    protected abstract KeyTemplate createGroup();
    protected abstract boolean isVisible();
    protected abstract boolean isReadOnly();
    protected abstract void addFields(KeyTemplate page);
    protected abstract void addExtraFields(KeyTemplate page);

    protected KeyTemplate buildSettingGroup(ProjectInfo _project, BackupSetType _profileType, boolean _defaultMode, UpdateTarget _updateTarget, UpdateFlags _updateFlags)
    {
        if (_project == null)
        {
            // Both checks run before any field is assigned, so a failed build leaves the previous
            // context untouched.
            throw new RuntimeException("Project info is not defined!");
        }

        if (_profileType == null)
        {
            throw new RuntimeException("BackupSet type handler is not defined!");
        }

        project = _project;
        profileType = _profileType;
        defaultMode = _defaultMode;
        updateTarget = _updateTarget;
        updateFlags = _updateFlags;
        // The context is assigned before createGroup because subclass overrides read project and
        // defaultMode while building the group and its fields.
        KeyTemplate template = createGroup();
        // When createGroup returns null, no fields are added and null is returned.
        if (template != null)
        {
            addFields(template);
            addExtraFields(template);
        }

        return template;
    }

    protected KeyTemplate buildFromPage(SettingsPageBase page)
    {
        // The nested page receives this page's current context, so buildSettingGroup must have run
        // on this page first; otherwise the null project makes the nested build throw.
        return page.buildSettingGroup(project, profileType, defaultMode, updateTarget, updateFlags);
    }

    protected ConsoleField createIdItem(String idLabel)
    {
        return new IdSettingItem("id", "ID", idLabel);
    }

    protected String getPasteHint(String name)
    {
        // Example: getPasteHint("destinations") gives "Copy and paste the whole <Key> to add more
        // destinations".
        return "Copy and paste the whole <Key> to add more " + name;
    }

    protected UpdateTarget getUpdateTarget()
    {
        if (updateTarget == null)
        {
            // This throws when the page was built with a null target, or when it is read before
            // buildSettingGroup has run.
            throw new RuntimeException("Update target is not defined.");
        }
        return updateTarget;
    }

    protected UpdateFlags getUpdateFlags()
    {
        if (updateFlags == null)
        {
            throw new RuntimeException("Update target is not defined.");
        }
        return updateFlags;
    }
}
