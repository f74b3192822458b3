/*
 * Shared settings for continuous data protection: a thread group named "CDP", two debug flags read
 * once from system properties (true only for "true" in any case), and shared file comparators.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.Comparator;

public interface CdpConstants
{
	ThreadGroup cdpThreadGroup = new ThreadGroup("CDP");
	final boolean cdpFileListDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.cdp.CDPFileList.debug"));
	final boolean cdpDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.cdp.debug"));
	Comparator lastModifiedComparator = new LastModifiedComparator();
	Comparator fileNameComparator = new FileNameComparator();
}
