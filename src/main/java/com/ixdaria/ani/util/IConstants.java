package com.ixdaria.ani.util;

/**
 * <pre>
 * Constants used for different purposes
 * </pre>
 */
public interface IConstants {
    /**
     * Three letter tags for the operating system part of a native library name.
     */
    public static final String NATIVE_LIB_OS_FREEBSD_TAG = "Fbd";
    public static final String NATIVE_LIB_OS_HPUX_TAG = "Hpx";
    public static final String NATIVE_LIB_OS_LINUX_TAG = "Lin";
    public static final String NATIVE_LIB_OS_MAC_TAG = "Mac";
    public static final String NATIVE_LIB_OS_NETBSD_TAG = "Nbd";
    public static final String NATIVE_LIB_OS_OPENBSD_TAG = "Obd";
    public static final String NATIVE_LIB_OS_SOS_TAG = "Sos";
    public static final String NATIVE_LIB_OS_WIN_TAG = "Win";

    /**
     * The native library will be used across all CPU.
     */
    public static final String NATIVE_LIB_CPU_ALL_TAG = "All";

    /**
     * The native library will be used for ARM embedded system.
     */
    public static final String NATIVE_LIB_CPU_ARM_TAG = "Arm";

    /**
     * The native library will be used for hardware floating point ARM system.
     */
    public static final String NATIVE_LIB_CPU_ARM_HF_TAG = "Ahf";

    /**
     * The native library will be used for AArch64, a.k.a ARM64.
     */
    public static final String NATIVE_LIB_CPU_AARCH64_TAG = "A64";

    /**
     * The native library will be used for IA64 CPU.
     */
    public static final String NATIVE_LIB_CPU_IA64_TAG = "I64";

    /**
     * The native library will be used for PowerPC CPU.
     */
    public static final String NATIVE_LIB_CPU_PPC_TAG = "Ppc";

    /**
     * The native library will be used for PowerPC 64 bit CPU.
     */
    public static final String NATIVE_LIB_CPU_PPC64_TAG = "P64";

    /**
     * The native library will be used for SPARC CPU.
     */
    public static final String NATIVE_LIB_CPU_SPARC_TAG = "Spc";

    /**
     * The native library will be used for SPARC V9 CPU.
     */
    public static final String NATIVE_LIB_CPU_SPARCV9_TAG = "Sp9";

    /**
     * The native library will be used for x86 CPU.
     */
    public static final String NATIVE_LIB_CPU_X86_TAG = "X86";

    /**
     * The native library will be used for x86_64 CPU.
     */
    public static final String NATIVE_LIB_CPU_X64_TAG = "X64";
}
