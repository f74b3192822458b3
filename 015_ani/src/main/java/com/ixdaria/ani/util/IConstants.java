/*
 * Three-character tags for operating systems and CPU architectures, grouped by the NATIVE_LIB_OS_
 * and NATIVE_LIB_CPU_ prefixes. The interface holds only constants, so a class gets unqualified
 * access to them by implementing it. Every tag has three characters starting with a capital
 * letter, and all twenty values differ, so one string comparison identifies a tag.
 */
package com.ixdaria.ani.util;

public interface IConstants
{
   public static final String NATIVE_LIB_OS_AIX_TAG = "Aix";

   public static final String NATIVE_LIB_OS_FREEBSD_TAG = "Fbd";

   public static final String NATIVE_LIB_OS_HPUX_TAG = "Hpx";

   public static final String NATIVE_LIB_OS_LINUX_TAG = "Lin";

   public static final String NATIVE_LIB_OS_MAC_TAG = "Mac";

   public static final String NATIVE_LIB_OS_NETBSD_TAG = "Nbd";

   public static final String NATIVE_LIB_OS_OPENBSD_TAG = "Obd";

   public static final String NATIVE_LIB_OS_SOS_TAG = "Sos";

   public static final String NATIVE_LIB_OS_WIN_TAG = "Win";

   /**
    * All is the only CPU tag that is not named for a single architecture.
    */
   public static final String NATIVE_LIB_CPU_ALL_TAG = "All";

   public static final String NATIVE_LIB_CPU_ARM_TAG = "Arm";

   public static final String NATIVE_LIB_CPU_ARM_HF_TAG = "Ahf";

   public static final String NATIVE_LIB_CPU_AARCH64_TAG = "A64";

   public static final String NATIVE_LIB_CPU_IA64_TAG = "I64";

   public static final String NATIVE_LIB_CPU_PPC_TAG = "Ppc";

   public static final String NATIVE_LIB_CPU_PPC64_TAG = "P64";

   public static final String NATIVE_LIB_CPU_SPARC_TAG = "Spc";

   public static final String NATIVE_LIB_CPU_SPARCV9_TAG = "Sp9";

   public static final String NATIVE_LIB_CPU_X86_TAG = "X86";

   public static final String NATIVE_LIB_CPU_X64_TAG = "X64";

}
