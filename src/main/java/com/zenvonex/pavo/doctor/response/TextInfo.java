package com.zenvonex.pavo.doctor.response;

/**
 * Patient name and price of a video call. Either field is null until it is set.
 */
public class TextInfo {
    /**
     * 患者姓名
     */
    private String patientName;
    /**
     * 价格
     */
    private String price;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
