/*
 * Carries one attachment entry. The two-argument constructor is for a file known to the server;
 * the one-argument one leaves key null.
 */
package com.dalsaren.humanos.models;

import java.io.Serializable;

/**
 * One attached file shown by AttachFilesFragment. key is the server id of a file that already
 * exists (null for a new one); isNeedUpload marks files picked on the device that still have to
 * be sent.
 */
public class AttachFileItem implements Serializable {
    private String key;
    private String fileName;
    /**
     * Public and mutable, unlike the other fields; false until set after construction.
     */
    public boolean isNeedUpload;

    public AttachFileItem(String key, String fileName) {
        this.key = key;
        this.fileName = fileName;
    }

    public AttachFileItem(String fileName) {
        this.fileName = fileName;
    }

    public String getKey() {
        return key;
    }

    public String getFileName() {
        return fileName;
    }
}
