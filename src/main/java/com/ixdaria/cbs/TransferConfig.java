/*
 * Pairs a transfer buffer size with an UploadSettings object, and exposes both through getters and
 * a buffer size setter.
 */
package com.ixdaria.cbs;

public class TransferConfig {
    private int bufferSize;
    private UploadSettings settings;

    public TransferConfig() {
        // 128 << 10 equals 128 × 1024 = 131072. That is the default buffer size, and it is paired
        // with a default UploadSettings.
        this(128 << 10, new UploadSettings());
    }

    public TransferConfig(int bufferSize, UploadSettings settings) {
        this.bufferSize = bufferSize;
        this.settings = settings;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public UploadSettings getSettings() {
        return settings;
    }
}
