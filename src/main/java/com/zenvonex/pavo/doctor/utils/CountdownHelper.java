package com.zenvonex.pavo.doctor.utils;

import android.os.CountDownTimer;

/**
 * （验证码）倒计时工具类
 */
public class CountdownHelper extends CountDownTimer {
    private TickListener listener;
    private int secondsLeft = -1;
    public static final int ONE_MINUTE = 60 * 1000;
    public static final int ONE_SECOND = 1000;
    public interface TickListener{
        public void onFinish();
        public void onTick(final long millisUntilFinished, final int secondsLeft);
    }
    /**
     *
     * @param millisCountdown
     *            The number of millis in the future from the call to
     *            {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     * @param millisInterval
     *            The interval along the way to receive {@link #onTick(long)}
     *            callbacks.
     */
    public CountdownHelper(final long millisCountdown, final long millisInterval) {
        super(millisCountdown, millisInterval);
    }
    /**
     * @see android.os.CountDownTimer#onFinish()
     */
    @Override
    public void onFinish(){
        if(listener != null) listener.onFinish();
    }
    /**
     * @see android.os.CountDownTimer#onTick(long)
     */
    @Override
    public void onTick(long millisUntilFinished){
        // Integer division truncates: 59,999 ms left gives 59.
        secondsLeft = (int)(millisUntilFinished/ONE_SECOND);
        if (listener != null)
            listener.onTick(millisUntilFinished, secondsLeft);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }
    public boolean isFinished(){
        // True once the last tick reported 1 second or less. Also true before any tick, since
        // secondsLeft starts at -1; onFinish does not change it.
        int left = secondsLeft - 1;
        if(left <= 0) return true;//判断要-1
        return false;
    }
}
