package com.solveto.mobilewebdiskmaster.data.bean;

/** The space check's answer: code 200 when the files fit, else message says why. */
public class UploadFileRes {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
