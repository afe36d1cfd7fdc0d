/*
 * Reads one serialized object from an app-private file and returns it. It returns null when the
 * file is missing, the stream cannot be read, or the object's class is unknown, so callers must
 * cast the result and treat null as no data.
 */
package dk.meltatec.sponge.helpers;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class ObjectFileLoader {
  public static Object readObjectFile(final String fileName, final Context context) {
    FileInputStream filestream;
    try {
      filestream = context.openFileInput(fileName);
    } catch (final FileNotFoundException e1) {
      e1.printStackTrace();
      // A missing file returns null before any stream is built.
      return null;
    }
    Object readObject;
    // Closing the object stream also closes the buffer and file stream beneath it, also when
    // reading throws.
    try (final BufferedInputStream buffer = new BufferedInputStream(filestream);
        final ObjectInputStream objectstream = new ObjectInputStream(buffer)) {
      readObject = objectstream.readObject();
    } catch (final ClassNotFoundException e) {
      Log.e("deserializeObject", "class not found error", e);
      readObject = null;
    } catch (final IOException e) {
      Log.e("deserializeObject", "io error", e);
      readObject = null;
    }

    return readObject;
  }
}
