package com.solveto.mobilewebdiskmaster.data.bean;

/** A file about to be uploaded, for the space check (doCheckUploadFile): its name and size in bytes. */
public class UploadFileBean {
    private String name;
    private long size;

    public UploadFileBean(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
