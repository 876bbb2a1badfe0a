package model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A response's data as the server sent it: Gson reads it whole and writes it back unchanged, so the
 * page gets every field.
 */
@JsonAdapter(ResponseData.Adapter.class)
public final class ResponseData {
   public final JsonElement json;

   public ResponseData(JsonElement json) {
      this.json = json;
   }

   public static final class Adapter extends TypeAdapter<ResponseData> {
      /**
       * The JSON is kept as a tree, not bound to classes, so fields the app has no model for still
       * reach the page.
       */
      private final TypeAdapter<JsonElement> elements = new Gson().getAdapter(JsonElement.class);

      @Override
      public void write(JsonWriter out, ResponseData value) throws IOException {
         this.elements.write(out, value.json);
      }

      @Override
      public ResponseData read(JsonReader in) throws IOException {
         return new ResponseData(this.elements.read(in));
      }
   }
}
