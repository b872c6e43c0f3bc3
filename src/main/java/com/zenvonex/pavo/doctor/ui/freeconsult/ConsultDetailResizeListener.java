/*
 * Runs when the layout grows taller, which the existing note reads as the keyboard closing, and
 * only while the shared AppConstants reply type is "2". It then resets the reply state in
 * AppConstants and the activity's input to defaults: type "1", empty reply target ids, the default
 * hint and picture icon, and images enabled. Shrinking or unchanged height does nothing.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.events.AppConstants;
import com.zenvonex.pavo.doctor.view.ResizeLayout;

/**
 * resize layout
 * 
 */
class ConsultDetailResizeListener implements ResizeLayout.ResizeListener {
	final ConsultDetailActivity activity;

	ConsultDetailResizeListener(ConsultDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onResize(int w, int h, int oldw, int oldh) {

		if (h > oldh) {// 高度变大了，说明键盘消失了
			// 回复标志
			if ("2".equals(AppConstants.replyType)) {
				// 清空输入框
				activity.replyEditText.setText("");
				// 恢复回复标志
				AppConstants.replyType = "1";
				AppConstants.replyToSolutionId = "";
				AppConstants.replyToSolutionUserId = "";
				// 初始化提示语
				activity.replyEditText.setHint(R.string.consult_detail_click_reply);
				AppConstants.replyImageEnabled = true;
				//设置默认表情
				activity.replyPictureView.setImageResource(R.drawable.icon_picture);
			}

		}

	}
}
