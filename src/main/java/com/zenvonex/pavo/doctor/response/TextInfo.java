package com.zenvonex.pavo.doctor.response;

/**
 * Title and description pair. Either field is null until it is set.
 */
public class TextInfo {
    /**
     * 标题
     */
    private String title;
    /**
     * 详情描述
     */
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
