package json;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/**
 * The JSON body of a server call, built up one field at a time.
 */
public final class JsonParams {
   private static final Gson GSON = new Gson();
   /**
    * A LinkedHashMap keeps fields in the order they were first put.
    */
   private final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

   /**
    * Value comes first, key second. A repeated key keeps its first position but takes the new
    * value.
    */
   public final void put(Object value, String key) {
      this.fields.put(key, value);
   }

   public final String toJsonString() {
      return GSON.toJson(this.fields);
   }
}
