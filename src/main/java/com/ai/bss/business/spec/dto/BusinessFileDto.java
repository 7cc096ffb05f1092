/*
 * Holds a stored file's id, name, path, URL and MD5 value as plain fields with no validation or
 * defaults, so each field stays null until it is set. It carries no persistence mapping, unlike
 * the BusinessFile entity, and keeps no bytes.
 */
package com.ai.bss.business.spec.dto;

public class BusinessFileDto {

    private Long fileId;

    private String fileName;

    private String filePath;

    private String fileUrl;

    private String fileMd5;

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
}
