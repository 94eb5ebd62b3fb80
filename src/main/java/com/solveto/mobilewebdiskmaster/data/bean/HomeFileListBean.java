package com.solveto.mobilewebdiskmaster.data.bean;

import java.util.List;

/**
 * A file or folder of the disk. isFolder is "1" for a folder; contentType is "-1" for a folder,
 * else the file's type ("1" document, "2" image, "3" video, "4" audio, "5" other).
 * filePath is the OSS object key of a file, or the key prefix of a folder.
 * children / appNetFiles: the sub-folders / files of a folder (getCurrentFileList only).
 * isShow / isSelected are screen state only.
 */
public class HomeFileListBean {
    private String id;
    private String name;
    private String isFolder;
    private String sizeMb;
    private String createTime;
    private String filePath;
    private String contentType;
    private List<HomeFileListBean> children;
    private List<HomeFileListBean> appNetFiles;
    private transient boolean isShow;
    private transient boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Whether the name ends with suffix (".jpg", ".txt", ...). */
    public boolean nameEndsWith(String suffix) {
        return name != null && name.endsWith(suffix);
    }

    public String isFolder() {
        return isFolder;
    }

    public void setFolder(String isFolder) {
        this.isFolder = isFolder;
    }

    public String getSizeMb() {
        return sizeMb;
    }

    public void setSizeMb(String sizeMb) {
        this.sizeMb = sizeMb;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public List<HomeFileListBean> getChildren() {
        return children;
    }

    public void setChildren(List<HomeFileListBean> children) {
        this.children = children;
    }

    public List<HomeFileListBean> getAppNetFiles() {
        return appNetFiles;
    }

    public void setAppNetFiles(List<HomeFileListBean> appNetFiles) {
        this.appNetFiles = appNetFiles;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
