/*
 * Marker interface that adds nothing beyond what it inherits from FileSystemLoader.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.cloud.FileSystemLoader;

public interface IConstant extends FileSystemLoader
{
}
