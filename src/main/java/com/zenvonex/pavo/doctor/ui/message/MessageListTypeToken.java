package com.zenvonex.pavo.doctor.ui.message;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.MessageListData;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<MessageListData> element type at runtime so Gson can build
 * MessageListData objects instead of plain maps.
 */
class MessageListTypeToken extends TypeToken<List<MessageListData>>{
  
  final LoadMessagesCallback parent;

  MessageListTypeToken(LoadMessagesCallback parent){
    this.parent = parent;
  }
  
}
