// Stand-in for Yuntongxun ECSDK's ECMeetingManager, written for this project (stubs/sdk): only the
// meeting-parameter builder the voice screen creates. This stand-in holds no meetings.
package com.yuntongxun.ecsdk;

public class ECMeetingManager {

    public static class ECCreateMeetingParams {

        public static class Builder {
        }
    }
}
