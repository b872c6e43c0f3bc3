/*
 * Keeps consultation chat messages in one process-wide list reached through a lazily created
 * singleton. Each add method appends a ChatConsultMeassage, tells the given adapter that its data
 * changed, then scrolls the given list view to the adapter's last position. clearInstance drops
 * the singleton, so the next getInstance starts with an empty list.
 */
package com.zenvonex.pavo.doctor.events;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.adapter.ChatConsultAdapter;
import com.zenvonex.pavo.doctor.ui.onlineconsult.ChatConsultMeassage;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.ArrayList;

/**
 * ChatConsultCache
 * 图文咨询聊天的缓存
 * */
public class ChatConsultCache {

  /**
   * volatile makes the fully built object visible to other threads before they can see a non-null
   * reference; without it, the double-checked lock in getInstance could hand out a
   * half-constructed cache.
   */
  private static volatile ChatConsultCache instance;

  /**
   * The first null check skips locking once the instance exists; the second, inside the lock,
   * stops two threads that both saw null from each creating a cache, which would lose one set of
   * messages.
   */
  public static ChatConsultCache getInstance() {
    if (ChatConsultCache.instance == null) {
      synchronized (ChatConsultCache.class) {
        if (ChatConsultCache.instance == null) {
          ChatConsultCache.instance = new ChatConsultCache();
        }
      }
    }
    return ChatConsultCache.instance;
  }

  /**
   * static synchronized locks ChatConsultCache.class, the same monitor getInstance uses, so
   * clearing cannot interleave with creation; anyone still holding the old instance keeps its
   * list.
   */
  public static synchronized void clearInstance() {
    if (ChatConsultCache.instance != null) {
      ChatConsultCache.instance = null;
    }
  }

  /**
   * Public, mutable and unsynchronized: messages stay in insertion order, and access from more
   * than one thread needs outside locking.
   */
  public ArrayList<ChatConsultMeassage> messages = new ArrayList<>();

  /**
   * Notifies and scrolls after the append; getCount() - 1 is the adapter's last position, so with
   * 5 items row 4 is selected, and an adapter reporting no items gives -1. These view calls belong
   * on the Android main thread.
   */
  public void addTextMessage(int type, String msg, ChatConsultAdapter adapter, ListView listView) {
    messages.add(new ChatConsultMeassage(type, msg));
    adapter.notifyDataSetChanged();
    listView.setSelection(adapter.getCount() - 1);
  }

  /**
   * Same steps as addTextMessage, but this ChatConsultMeassage constructor takes the text first,
   * then the type, then the sender, unlike the method's own parameter order.
   */
  public void addTextMessageWithSender(int type, String msg, String sender, ChatConsultAdapter adapter, ListView listView) {
    messages.add(new ChatConsultMeassage(msg, type, sender));
    adapter.notifyDataSetChanged();
    listView.setSelection(adapter.getCount() - 1);
  }

  public void addEcMessage(int type, ECMessage msgs, ChatConsultAdapter adapter, ListView listView) {
    // The cast assumes a text body; any other body type throws ClassCastException before anything
    // is added, so the list and view stay unchanged.
    ECTextMessageBody emTextMessageBody = (ECTextMessageBody) msgs.getBody();
    messages.add(new ChatConsultMeassage(type, emTextMessageBody.getMessage()));

    adapter.notifyDataSetChanged();
    listView.setSelection(adapter.getCount() - 1);
  }
}
