/*
 * Maps the compression names used in configuration to constants, including the empty string for
 * none. parse turns a name back into its constant by exact, case-sensitive match.
 */
package com.ixdaria.afc.io;

/**
 * Stores the supported compression algorithm for Encryption Stream.
 */
enum CompressionAlgorithm {
    GZIP_DEFAULT_COMPRESSION("GzipDefaultCompression"),
    GZIP_BEST_SPEED_COMPRESSION("GzipBestSpeedCompression"),
    SNAPPY_DEFAULT_COMPRESSION("SnappyDefaultCompression"),
    NO_COMPRESSION("");

    private final String configName;

    /**
     * Returns a copy, so callers can change the array without affecting the enum.
     */
    public static CompressionAlgorithm[] getAll() {
        return CompressionAlgorithm.values().clone();
    }

    CompressionAlgorithm(String compressionMethod) {
        this.configName = compressionMethod;
    }

    public String getValue() {
        return this.configName;
    }

    /**
     * A null or unknown name throws IllegalArgumentException, while the empty string yields
     * NO_COMPRESSION.
     */
    public static CompressionAlgorithm parse(String value) {
        if (value != null) {
            for (CompressionAlgorithm compressionAlgorithm: getAll()) {
                if (value.equals(compressionAlgorithm.getValue())) {
                    return compressionAlgorithm;
                }
            }
        }
        throw new IllegalArgumentException("[SupportedCompressionAlgorithm.parse] Encryption Compression Algorithm value " + value + " not supported");
    }
}
