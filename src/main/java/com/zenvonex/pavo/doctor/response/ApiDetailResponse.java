/*
 * Holds a decoded detail response: a result code, an untyped data value, a message and a nested
 * payload. The payload keeps two lists, one of flat entries and one of groups, and each group has
 * its own list of sub-items, so the object forms a three-level tree. Every class here is a plain
 * bean with a no-argument constructor and a getter and setter per field, with no checks and no
 * logic. Primitive fields read 0 and object fields read null until something sets them.
 */
package com.zenvonex.pavo.doctor.response;

import java.util.List;

/**
 * Top-level envelope; payload stays null until setPayload is called, so callers must check it
 * before reaching the groups or entries.
 */
public class ApiDetailResponse {
    private int code;
    /**
     * Declared as Object, so its runtime type depends on whatever fills it, and callers must check
     * or cast before use.
     */
    private Object data;
    private String message;
    private DetailPayload payload;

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

    public DetailPayload getPayload() {
        return payload;
    }

    public void setPayload(DetailPayload payload) {
        this.payload = payload;
    }

    /**
     * Container for the two lists; neither list is created here, so each stays null until set, and
     * an empty list and a missing one are different states.
     */
    public static class DetailPayload {

        private List<DetailGroup> groups;
        private List<DetailEntry> entries;

        public List<DetailGroup> getGroups() {
            return groups;
        }

        /**
         * Keeps the caller's list reference as given, so later changes to that list show through
         * this payload.
         */
        public void setGroups(List<DetailGroup> groups) {
            this.groups = groups;
        }

        public List<DetailEntry> getEntries() {
            return entries;
        }

        public void setEntries(List<DetailEntry> entries) {
            this.entries = entries;
        }

        /**
         * One flat entry; value is an untyped Object like data above, while count and time are
         * primitives that read 0 when never set.
         */
        public static class DetailEntry {
            private String name;

            private Object value;

            private String remark;

            private int count;
            private long time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getValue() {
                return value;
            }

            public void setValue(Object value) {
                this.value = value;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }

        /**
         * One group with a timestamp, three int bounds named start, end and step, and its own
         * sub-item list; no method here relates the bounds to each other or to the size of the
         * list.
         */
        public static class DetailGroup {

            private long timestamp;
            private int start;
            private int end;
            private int step;

            private List<DetailSubItem> items;

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }

            public List<DetailSubItem> getItems() {
                return items;
            }

            /**
             * Stores the reference given, so the group and the caller share one list.
             */
            public void setItems(List<DetailSubItem> items) {
                this.items = items;
            }

            /**
             * Leaf record of the tree; startMillis and endMillis are long while duration is int,
             * and nothing here derives one from the others, so all three must be set separately to
             * stay consistent.
             */
            public static class DetailSubItem {

                private int index;
                private String label;
                private long startMillis;
                private int duration;
                private long endMillis;
                private String text;
                private String icon;
                private int level;
                private int weight;

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public long getStartMillis() {
                    return startMillis;
                }

                public void setStartMillis(long startMillis) {
                    this.startMillis = startMillis;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public long getEndMillis() {
                    return endMillis;
                }

                public void setEndMillis(long endMillis) {
                    this.endMillis = endMillis;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

            }
        }
    }

}
