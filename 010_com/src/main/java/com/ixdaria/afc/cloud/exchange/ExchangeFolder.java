/*
 * Cloud folder with a folder name, comparable to other Exchange folders.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudFolder;

public interface ExchangeFolder extends CloudFolder, Comparable<ExchangeFolder>
{
    public String getFolderName();
}
