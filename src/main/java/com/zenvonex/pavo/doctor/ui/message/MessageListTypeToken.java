package com.zenvonex.pavo.doctor.ui.message;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.MessageInfo;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<MessageInfo> element type at runtime so Gson can build
 * MessageInfo objects instead of plain maps.
 */
class MessageListTypeToken extends TypeToken<List<MessageInfo>>{
  
  final LoadMessagesCallback parent;

  MessageListTypeToken(LoadMessagesCallback parent){
    this.parent = parent;
  }
  
}
