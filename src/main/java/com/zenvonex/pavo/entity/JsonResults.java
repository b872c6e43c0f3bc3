/*
 * Carries the results part of a JSON reply, a file address and an md5 value, with constants naming
 * their JSON keys.
 */
package com.zenvonex.pavo.entity;

public class JsonResults {
    
    public static final String MD5 = "md5";
    public static final String FILE_ADDRESS = "fileAddress";
    
    private String fileAddress;
    private String md5;
    
    public String getFileAddress() {
        return fileAddress;
    }
    public String getMd5() {
        return md5;
    }
    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
