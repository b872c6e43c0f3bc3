/*
 * Holds a decoded record response: a code, an untyped data value and a message, plus one nested
 * detail object with many fields. The detail class has two blocks of fields: price through extra
 * each have a getter and a setter, while amount through voip have getters only. No method here
 * assigns the getter-only fields, so they keep their initial values unless something writes fields
 * directly, such as a reflection-based parser. Apart from those accessors the classes hold no
 * logic and check nothing.
 */
package com.zenvonex.pavo.doctor.response;

/**
 * API返回结果。
 */
public class ApiRecord {
    /**
     * 结果码。
     */
    private int code;
    /**
     * Untyped payload; callers must check or cast it before use.
     */
    private Object data;
    /**
     * 服务系统说明。
     */
    private String message;
    /**
     * 详情
     */
    private RecordDetail detail;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RecordDetail getDetail() {
        return detail;
    }

    /**
     * The detail stays null until this is called, so any read through getDetail needs a null
     * check.
     */
    public void setDetail(RecordDetail detail) {
        this.detail = detail;
    }

    /**
     * Times appear in two forms here, startTime and endTime as String and createTime and
     * updateTime as long, so code comparing them must convert one form to the other.
     */
    public static class RecordDetail {
        /**
         * 价格
         */
        private double price;
        /**
         * 优惠
         */
        private Object discount;
        /**
         * 标题
         */
        private String title;
        /**
         * 副标题
         */
        private String subtitle;
        /**
         * 备注
         */
        private Object note;
        /**
         * 开始时间
         */
        private String startTime;
        /**
         * 结束时间
         */
        private String endTime;
        /**
         * 原因
         */
        private Object reason;
        /**
         * 备注
         */
        private Object remark;
        /**
         * 创建时间
         */
        private long createTime;
        /**
         * 状态
         */
        private int status;
        /**
         * 操作人
         */
        private Object operator;
        /**
         * 更新时间
         */
        private long updateTime;
        /**
         * 名称
         */
        private String name;
        /**
         * 额外信息
         */
        private Object extra;

        /**
         * price is a double while amount below is a String; the class keeps them apart and
         * converts neither into the other.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getOperator() {
            return operator;
        }

        public void setOperator(Object operator) {
            this.operator = operator;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        /**
         * From here on the fields have getters but no setters; each starts as null except
         * imageUrls.
         */
        private String amount;
        private String orderNum;
        private String time;
        private String patientName;
        private String patientInfo;
        /**
         * 逗号分隔的图片地址；没有时为 ""。
         */
        private String imageUrls = "";
        private String description;

        public String getAmount() {
        	return amount;
        }

        public String getOrderNum() {
        	return orderNum;
        }

        public String getTime() {
        	return time;
        }

        public String getPatientName() {
        	return patientName;
        }

        public String getPatientInfo() {
        	return patientInfo;
        }

        /**
         * Returns the stored string unchanged; since the field starts non-null, it is null only if
         * something writes null into it directly.
         */
        public String getImageUrls() {
        	return imageUrls;
        }

        public String getDescription() {
        	return description;
        }

        /**
         * 患者的即时通讯账号, the chat screen's recipient.
         */
        private String voip;

        /**
         * Read-only like the fields above and null until filled, so callers must check it before
         * use.
         */
        public String getVoip() {
        	return voip;
        }
    }
}
