// Stand-in for Yuntongxun ECSDK's VideoRatio, written for this project (stubs/sdk): the frame size
// of the other side's video.
package com.yuntongxun.ecsdk;

public class VideoRatio {

    private final int width;
    private final int height;

    public VideoRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
