/*
 * Converts a PhotoList to and from a JSON array by handing each element to the shared
 * PhotoGsonAdapter. Unlike the media list, every element is added, so a JSON null or a photo that
 * failed to parse becomes a null entry. A failure on the array itself is reported and gives a null
 * list.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/** Implementation of {@link TypeAdapter} to convert an {@link PhotoList} to or from a JSON using <a href="https://github.com/google/gson">Gson</a>. */
public class PhotoListGsonAdapter extends TypeAdapter<PhotoList> {
  public static PhotoListGsonAdapter instance;

  /**
   * Fetched once at class load and shared by read and write.
   */
  public static PhotoGsonAdapter photoGsonAdapter = PhotoGsonAdapter.getInstance();

  /** Private constructor */
  private PhotoListGsonAdapter() {}

  /** @return the unique instance of this class */
  public static PhotoListGsonAdapter getInstance() {
    if (instance == null) {
      instance = new PhotoListGsonAdapter();
    }
    return instance;
  }

  @Override
  public PhotoList read(JsonReader in) throws IOException {
    try {
      if (in.peek() == JsonToken.NULL) {
        in.skipValue();
        return null;
      }

      PhotoList photos = new PhotoList();

      in.beginArray();
      while (in.hasNext()) {
        // Parsing into a tree first consumes the whole element, so an error inside the photo
        // adapter still leaves this reader on the next element.
        photos.add(photoGsonAdapter.fromJsonTree(new JsonParser().parse(in)));
      }
      in.endArray();

      return photos;
    } catch (Exception e) {
      ExceptionsHandler.handle(e);
      return null;
    }
  }

  @Override
  public void write(JsonWriter out, PhotoList models) throws IOException {
    try {
      if (models == null) {
        out.nullValue();
        return;
      }

      out.beginArray();
      for (Photo photo : models) {
        photoGsonAdapter.write(out, photo);
      }
      out.endArray();
    } catch (Exception e) {
      ExceptionsHandler.handle(e);
    }
  }
}
