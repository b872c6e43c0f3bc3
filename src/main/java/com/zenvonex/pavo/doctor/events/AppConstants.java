package com.zenvonex.pavo.doctor.events;

/**
 * 免费咨询详情页（ConsultDetailActivity）当前的回复对象。
 * ConsultReplyAdapter 点击回复图标或二级回复时写入，提交回复时读取，
 * 键盘收起或回复成功后恢复成默认值（回复咨询本身）。
 */
public class AppConstants {

    /** 回复类型（提交参数 solutionType）："1" 回复咨询，"2" 回复某条解答 */
    public static String replyType = "1";

    /** 被回复解答的 id（提交参数 replyToSolutionId），回复咨询时为 "" */
    public static String replyToSolutionId = "";

    /** 被回复解答的作者 id（提交参数 replyToSolutionUserId），回复咨询时为 "" */
    public static String replyToSolutionUserId = "";

    /** 回复能否带图片：只有回复咨询本身时可以 */
    public static boolean replyImageEnabled = true;
}
