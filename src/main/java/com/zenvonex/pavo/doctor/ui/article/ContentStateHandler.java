package com.zenvonex.pavo.doctor.ui.article;

/** 内容状态处理接口 */
public interface ContentStateHandler {
  /** 显示列表内容 */
  public void showContent();

  /** 显示错误信息 */
  public void showError();
}
