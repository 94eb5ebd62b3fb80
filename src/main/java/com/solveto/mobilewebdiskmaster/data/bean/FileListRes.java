package com.solveto.mobilewebdiskmaster.data.bean;

import java.util.List;

/** One page of a list by type (getFileListByType). */
public class FileListRes {
    private List<HomeFileListBean> content;

    public List<HomeFileListBean> getContent() {
        return content;
    }

    public void setContent(List<HomeFileListBean> content) {
        this.content = content;
    }
}
