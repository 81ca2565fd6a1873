/*
 * Converts a MediaList to and from a JSON array by handing each element to the shared
 * MediaGsonAdapter. When reading, any element for which that adapter yields null is skipped, so
 * the list can be shorter than the array. Failures are reported and give a null list.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.Media;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/** Implementation of {@link TypeAdapter} to convert an {@link MediaList} to or from a JSON using <a href="https://github.com/google/gson">Gson</a>. */
public class MediaListGsonAdapter extends TypeAdapter<MediaList> {
  public static MediaListGsonAdapter instance;

  /**
   * Fetched once when this class is loaded, then reused for every element in both directions.
   */
  public static MediaGsonAdapter mediaGsonAdapter = MediaGsonAdapter.getInstance();

  /** Private constructor */
  private MediaListGsonAdapter() {}

  /** @return the unique instance of this class */
  public static MediaListGsonAdapter getInstance() {
    if (instance == null) {
      instance = new MediaListGsonAdapter();
    }
    return instance;
  }

  @Override
  public MediaList read(JsonReader in) throws IOException {
    try {
      if (in.peek() == JsonToken.NULL) {
        in.skipValue();
        return null;
      }

      MediaList medias = new MediaList();

      in.beginArray();
      while (in.hasNext()) {
        // Parsing the element into a tree first consumes all of it from the stream, so a failure
        // inside the media adapter cannot leave this reader partway through the element.
        Media media = mediaGsonAdapter.fromJsonTree(new JsonParser().parse(in));
        if (media != null) {
          medias.add(media);
        }
      }
      in.endArray();

      return medias;
    } catch (Exception e) {
      ExceptionsHandler.handle(e);
      return null;
    }
  }

  @Override
  public void write(JsonWriter out, MediaList models) throws IOException {
    try {
      if (models == null) {
        out.nullValue();
        return;
      }

      out.beginArray();
      for (Media media : models) {
        // A null entry is written as JSON null by the media adapter.
        mediaGsonAdapter.write(out, media);
      }
      out.endArray();
    } catch (Exception e) {
      ExceptionsHandler.handle(e);
    }
  }
}
