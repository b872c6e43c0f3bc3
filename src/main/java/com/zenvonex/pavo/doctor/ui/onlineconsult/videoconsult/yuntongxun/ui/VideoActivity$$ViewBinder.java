/*
 * Copies views from an inflated VideoActivity layout into the activity's fields through the
 * ButterKnife finder, and clears them again. bind looks up each of eleven ids with
 * findRequiredView, which fails with the quoted field description when the view is absent, then
 * casts the result to the field's declared type. unbind sets the same eleven fields back to null
 * so the activity no longer references its views.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

/**
 *
 * 视频通话界面
 */
public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The one view variable is reused for every lookup; each pair first finds by id and then
		// casts, so a missing id or a view of an incompatible type stops binding at that field.
		View view;
		view = (View) finder.findRequiredView(source, R.id.flay_left, "field 'flayLeft'");
		target.flayLeft = finder.castView(view, R.id.flay_left, "field 'flayLeft'");
		view = (View) finder.findRequiredView(source, R.id.flay_middle, "field 'flayMiddle'");
		target.flayMiddle = finder.castView(view, R.id.flay_middle, "field 'flayMiddle'");
		view = (View) finder.findRequiredView(source, R.id.flay_right, "field 'flayRight'");
		target.flayRight = finder.castView(view, R.id.flay_right, "field 'flayRight'");
		view = (View) finder.findRequiredView(source, R.id.rlay_btn_show_time, "field 'rlayBtnShowTime'");
		target.rlayBtnShowTime = finder.castView(view, R.id.rlay_btn_show_time, "field 'rlayBtnShowTime'");
		view = (View) finder.findRequiredView(source, R.id.tx_showtime, "field 'txShowtime'");
		target.txShowtime = finder.castView(view, R.id.tx_showtime, "field 'txShowtime'");
		view = (View) finder.findRequiredView(source, R.id.video_call_tips, "field 'videoCallTips'");
		target.videoCallTips = finder.castView(view, R.id.video_call_tips, "field 'videoCallTips'");
		view = (View) finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
		target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
		view = (View) finder.findRequiredView(source, R.id.video_botton_begin, "field 'videoBottonBegin'");
		target.videoBottonBegin = finder.castView(view, R.id.video_botton_begin, "field 'videoBottonBegin'");
		view = (View) finder.findRequiredView(source, R.id.video_call_in_ly, "field 'videoCallInLy'");
		target.videoCallInLy = finder.castView(view, R.id.video_call_in_ly, "field 'videoCallInLy'");
		// This id ends in an underscore and must match the layout id exactly, otherwise the
		// required lookup fails.
		view = (View) finder.findRequiredView(source, R.id.btn_show_timer_, "field 'btnShowTimer'");
		target.btnShowTimer = finder.castView(view, R.id.btn_show_timer_, "field 'btnShowTimer'");
		view = (View) finder.findRequiredView(source, R.id.video_botton_ly, "field 'videoBottonLy'");
		target.videoBottonLy = finder.castView(view, R.id.video_botton_ly, "field 'videoBottonLy'");
	}

	@Override
	public void unbind(T target) {
		// Each field assigned in bind is cleared here, so after unbind any use of these fields
		// sees null.
		target.flayLeft = null;
		target.flayMiddle = null;
		target.flayRight = null;
		target.rlayBtnShowTime = null;
		target.txShowtime = null;
		target.videoCallTips = null;
		target.seekBar = null;
		target.videoBottonBegin = null;
		target.videoCallInLy = null;
		target.btnShowTimer = null;
		target.videoBottonLy = null;
	}
}
