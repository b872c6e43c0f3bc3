/*
 * Builds one shared Gson lazily with customized String handling, so null strings serialize as ""
 * instead of JSON null, and offers toJson2/fromJson2 wrappers that log failures and return null
 * instead of throwing. getGson uses double-checked locking on a volatile field, so concurrent
 * first callers share one instance. NullStringFactory sits in front of the StringAdapter
 * registered for String.class and replaces null with "" before delegating to it.
 */
package com.zenvonex.pavo.doctor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/** 各种json转化工具类
 * 封装了全局Gson。没有特殊要求建议直接调用getGson()使用
 */
public class GsonUtils {
    /**
     * volatile ensures that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile Gson gson;
    /** 
     * 生成默认的Gson实例 
     */ 
    public static Gson getGson() { 
        if(gson==null){
            LogUtils.warning("GsonUtils.instance is null.");
            synchronized(GsonUtils.class){
                // Checked again under the lock because another thread may have built the instance
                // while this one waited.
                if(gson==null){
                    GsonBuilder gsonBuild = new GsonBuilder();
                    gsonBuild.registerTypeAdapter(String.class, new StringAdapter());
                    gsonBuild.registerTypeAdapterFactory(new NullStringFactory());
                    gson = gsonBuild.create();
                }
            }
        }
        return gson;
    }

    /** 
     * 将对象转换为json字符串 
     */  
    public static String toJson2(Object object) {  
        String jsonData=null;  
        try {  
            jsonData = getGson().toJson(object);  
        } catch (Exception e) {  
            e.printStackTrace();  
        } 
        return jsonData;  
    }  

    /** 
     * 将json字符串转换为对象 
     */  
    public static <T> T fromJson2(String jsonData, Class<T> type) {  
        T t = null;  
        try {  
            // Malformed JSON is caught and also yields null, so callers cannot tell a bad document
            // from a null result.
            t = (T) getGson().fromJson(jsonData, type); 
        } catch (Exception e) {  
            e.printStackTrace();  
        } 
        return t;  
    }

    /**
     * Gson skips a registered serializer for a null value, so this hands a null string on to
     * StringAdapter as the empty string. Reading is left to StringAdapter.
     */
    static class NullStringFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so other types keep
            // their usual adapters.
            if (type.getRawType() != String.class) {
                return null;
            }
            // getDelegateAdapter skips this factory when looking up the String adapter, so the
            // wrapper never resolves to itself.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value == null ? (T) "" : value);
                }

                public T read(JsonReader in) throws IOException {
                    return delegate.read(in);
                }
            };
        }
    }

    /**
     * 字符串适配器，null 字符串序列化为空串
     */
    public static class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
        public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // Any JSON primitive is read as its string form, so 12 becomes "12" and true becomes
            // "true"; an object or array makes getAsJsonPrimitive throw IllegalStateException.
            return json.getAsJsonPrimitive().getAsString();
        }

        public JsonElement serialize(String value, Type type, JsonSerializationContext jsonSerializationContext) {
            if (value == null) {
                return new JsonPrimitive("");
            }
            return new JsonPrimitive(value.toString());
        }
    }
}
