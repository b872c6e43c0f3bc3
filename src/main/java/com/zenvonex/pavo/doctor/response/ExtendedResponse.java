/*
 * Extends BaseResponse with one metrics object carrying a label, a ratio, min, max and average
 * values, a date range and a category, plus a second group of order fields and a status. Metrics
 * can be reached both through the public field and through its getter and setter, so code may
 * bypass the accessors. The first group of metric fields is package-private and settable; the
 * order group is private and has getters only.
 */
package com.zenvonex.pavo.doctor.response;

public class ExtendedResponse  extends BaseResponse{
        /**
         * Public and mutable, so any class can replace it without the setter; null until assigned.
         */
        public MetricsData metrics;
        public MetricsData getMetrics() {
                return metrics;
        }
        public void setMetrics(MetricsData metrics) {
                this.metrics = metrics;
        }

        /**
         * min, max and avg are Number, so each may hold any numeric subclass or null and callers
         * must pick a conversion such as intValue or doubleValue; ratio is a primitive float that
         * reads 0 when unset.
         */
        public static class MetricsData{
                String label;
                float ratio;
                Number min;
                Number max;
                Number avg;


                /**
                 * Dates are plain strings; nothing here parses them, checks their format or checks
                 * that startDate comes before endDate.
                 */
                String startDate;
                String endDate;
                String category;

                public String getEndDate() {
                        return endDate;
                }
                public void setEndDate(String endDate) {
                        this.endDate = endDate;
                }
                public float getRatio() {
                        return ratio;
                }
                public void setRatio(float ratio) {
                        this.ratio = ratio;
                }
                public String getStartDate() {
                        return startDate;
                }
                public void setStartDate(String startDate) {
                        this.startDate = startDate;
                }
                public String getCategory() {
                        return category;
                }
                public void setCategory(String category) {
                        this.category = category;
                }
                public Number getMax() {
                        return max;
                }
                public void setMax(Number max) {
                        this.max = max;
                }
                public Number getMin() {
                        return min;
                }
                public void setMin(Number min) {
                        this.min = min;
                }
                public Number getAvg() {
                        return avg;
                }
                public void setAvg(Number avg) {
                        this.avg = avg;
                }
                public String getLabel() {
                        return label;
                }
                public void setLabel(String label) {
                        this.label = label;
                }

                /**
                 * Getter-only fields: no method here assigns them, so they stay null unless
                 * written directly, for example by reflection.
                 */
                private Number status;
                private String orderTime;
                private String amount;
                private String orderNo;
                private String bankName;
                private String applyTime;
                private String arrivalTime;

                /**
                 * status is a Number rather than an int, so it can be null and must be checked
                 * before unboxing.
                 */
                public Number getStatus() {
                        return status;
                }

                public String getOrderTime() {
                        return orderTime;
                }

                public String getAmount() {
                        return amount;
                }

                public String getOrderNo() {
                        return orderNo;
                }

                public String getBankName() {
                        return bankName;
                }

                public String getApplyTime() {
                        return applyTime;
                }

                public String getArrivalTime() {
                        return arrivalTime;
                }

        }
}
