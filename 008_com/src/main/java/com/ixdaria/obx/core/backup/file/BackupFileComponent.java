/*
 * Declares a BaseComponent subclass that adds no fields or methods of its own.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.backup.cmd.BaseComponent;

public class BackupFileComponent extends BaseComponent {
}
