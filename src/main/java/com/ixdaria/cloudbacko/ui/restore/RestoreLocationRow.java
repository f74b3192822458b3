/*
 * Field-only holder grouping a FileNameField, a path chooser and a path string.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.FileNameField;

class RestoreLocationRow
{
   FileNameField location = null;

   com.ixdaria.cloudbacko.uicomponent.PathChooserPanel field = null;

   String path = null;
}
