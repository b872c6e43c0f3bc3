/*
 * Parses a page of replies, each with optional nested second replies, and appends them to the
 * detail screen's solutions list. It then updates the pull-to-refresh list and the loading views.
 * The two flags pick the mode: refresh, load-more or a plain first load. stateCode is raised after
 * successful loads that leave replies in the list, and later decides whether a failure shows the
 * full-screen failed state (at 0) or only a toast.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.SecondReplyItem;
import com.zenvonex.pavo.doctor.entity.ConsultReplyItem;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复列表加载结果回调
 *
 */

class ConsultListCallback implements HttpManager.HttpCallback {

  /**
   * isRefresh is checked before isLoadMore, so when both are true the refresh path wins.
   */
  ConsultListCallback(ConsultDetailActivity activity, boolean isRefresh, boolean isLoadMore) {
    this.activity = activity;
    this.isRefresh = isRefresh;
    this.isLoadMore = isLoadMore;
  }
  
  final ConsultDetailActivity activity;
  
  final boolean isRefresh;
  
  final boolean isLoadMore;

  @Override
  public void onSuccess(String result) {
    try {
      JSONObject jsonObj = new JSONObject(result);
      int code = jsonObj.optInt("code");
      // 成功
      if (1 == code) {
        List<ConsultReplyItem> cards = new ArrayList<ConsultReplyItem>();
        // results may come back as JSON null or as empty. optString turns null into the text
        // "null", so both cases count as no replies and cards stays empty.
        if (!"null".equals(jsonObj.optString("results")) && !"".equals(jsonObj.optString("results"))) {
          JSONArray cardArray = jsonObj.getJSONArray("results");
          for (int idx = 0, n = cardArray.length(); idx < n; idx++) {
            ConsultReplyItem cp = new ConsultReplyItem();
            JSONObject jsonObjItem = cardArray.getJSONObject(idx);
            cp.setUserHeadImg(jsonObjItem.optString("userHeadImg"));
            cp.setUserName(jsonObjItem.optString("solutionUserName"));
            cp.setCreateTime(jsonObjItem.optString("solutionDate"));
            cp.setTitle(jsonObjItem.optString("solutionContent"));
            cp.setImgUrls(jsonObjItem.optString("solutionImgUrls"));
            // Same guard for nested replies. The second replies stay unset when there are none.
            if (!"null".equals(jsonObjItem.optString("replys")) && !"".equals(jsonObjItem.optString("replys"))) {
              JSONArray cardArracy2 = jsonObjItem.getJSONArray("replys");
              ArrayList<SecondReplyItem> card2s = new ArrayList<SecondReplyItem>();
              for (int idx2 = 0, m = cardArracy2.length(); idx2 < m; idx2++) {
                SecondReplyItem cp2 = new SecondReplyItem();
                JSONObject jsonObjItem2 = cardArracy2.getJSONObject(idx2);
                cp2.setUserName(jsonObjItem2.optString("solutionUserName"));
                cp2.setContent(jsonObjItem2.optString("solutionContent"));
                cp2.setReplyToSolutionId(jsonObjItem2.optString("replyToSolutionId"));
                cp2.setReplyToSolutionUserId(jsonObjItem2.optString("replyToSolutionUserId"));
                cp2.setReplyToSolutionUserName(jsonObjItem2.optString("replyToSolutionUserName"));
                cp2.setSolutionUserId(jsonObjItem2.optString("solutionUserId"));
                card2s.add(cp2);
              }
              // One list is built for each reply and set only when the nested array is present.
              cp.setSecondReply(card2s);
            }
            cp.setSolutionId(jsonObjItem.optString("solutionId"));
            cp.setSolutionUserId(jsonObjItem.optString("solutionUserId"));
            cards.add(cp);
          }
        }

        // The size before appending is the index of the first new reply, which load-more scrolls
        // to. For example, with the header and 10 replies it is 11, so the list scrolls to
        // position 11.
        int beforeAdd = activity.solutions.size();
        activity.solutions.addAll(cards);
        
        if (isRefresh) {
          activity.pullListView.onPullDownRefreshComplete();
          // When the list is empty after a refresh, the loading container stays visible and shows
          // the empty state instead.
          if (null != activity.solutions && activity.solutions.size() > 0) {
            activity.adapter.notifyDataSetChanged();
            activity.loadingContainer.setVisibility(View.GONE);
            // 加载回复列表成功后更新状态码
            if (activity.solutions.size() > 1) {
              // A list of a single item, such as only the header from the detail load, does not
              // raise stateCode.
              activity.stateCode++;
            }
          } else {
            activity.adapter.notifyDataSetChanged();
            activity.loadingContainer.setVisibility(View.VISIBLE);
            activity.loadingLayout.showEmpty();
          }
        } else if (isLoadMore) {
          activity.pullListView.onPullUpRefreshComplete();
          // An empty page means there is nothing more to load, so only the list-end toast is shown
          // and stateCode is unchanged.
          if (null != cards && cards.size() > 0) {
            activity.adapter.notifyDataSetChanged();
            activity.listView.smoothScrollToPosition(beforeAdd);
            activity.stateCode++;
          } else {
            ToastUtil.showListEnd(activity.context);
          }
        } else {
          // 加载回复列表成功后更新状态码
          if (activity.stateCode == 0 && null != activity.solutions && activity.solutions.size() > 0) {
            // This is reached only in a plain load with stateCode 0 and a non-empty list; later
            // plain loads append to solutions without a notify here.
            activity.adapter.notifyDataSetChanged();
            activity.loadingContainer.setVisibility(View.GONE);

            if (activity.solutions.size() > 1) {
              activity.stateCode++;
            }
          }
        }
      }
      // 请求成功,但失败
      else {
        // The server's message is shown first, and then the mode decides how the list reports the
        // failure.
        ToastUtil.showToast(activity.context, jsonObj.optString("message"));

        if (isRefresh) {
          activity.pullListView.onPullDownRefreshComplete();
          ToastUtil.showListLoadFailed(activity.context);
        } else {
          if (isLoadMore) {
            activity.pullListView.onPullUpRefreshComplete();
          }
          // stateCode 0 means no load has succeeded yet, so the whole screen shows the failed
          // state; after that, a toast keeps the loaded list visible.
          if (activity.stateCode == 0) {
            activity.loadingLayout.showFailed();
          } else {
            ToastUtil.showListLoadFailed(activity.context);
          }
        }
      }

    } catch (JSONException e) {
      // Parse errors, including a results value that is not an array, take the same paths as a
      // non-1 code after the JSON error toast.
      e.printStackTrace();
      ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));

      if (isRefresh) {
        activity.pullListView.onPullDownRefreshComplete();
        ToastUtil.showListLoadFailed(activity.context);
      } else {
        if (isLoadMore) {
          activity.pullListView.onPullUpRefreshComplete();
        }
        if (activity.stateCode == 0) {
          activity.loadingLayout.showFailed();
        } else {
          ToastUtil.showListLoadFailed(activity.context);
        }
      }
    }
  }

  @Override
  public void onFailure(String strMsg) {
    ToastUtil.showToast(activity.context, strMsg, activity.getResources().getString(R.string.msg_http_error_operate_failure));
    if (isRefresh) {
      activity.pullListView.onPullDownRefreshComplete();
      ToastUtil.showListLoadFailed(activity.context);
    } else {
      // Here the pull-up footer is completed only when stateCode is nonzero; at 0 the failed state
      // is shown instead.
      if (activity.stateCode == 0) {
        activity.loadingLayout.showFailed();
      } else {
        activity.pullListView.onPullUpRefreshComplete();
        ToastUtil.showListLoadFailed(activity.context);
      }
    }
  }
  
}
