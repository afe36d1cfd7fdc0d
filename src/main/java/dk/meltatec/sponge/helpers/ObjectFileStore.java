/*
 * Saves and loads a single Serializable per file in the app's private storage, using the
 * application context so callers need no Context. Unlike ObjectFileLoader, failures reach the
 * caller as exceptions rather than as a null result.
 */
package dk.meltatec.sponge.helpers;

import android.content.Context;

import dk.meltatec.sponge.MainApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The object store.
 */
public final class ObjectFileStore {
  public static void saveObject(final String fileName, final Serializable object)
      throws IOException {
    final Context context = MainApplication.getAppContext();

    // Closing the object stream flushes its buffered bytes to the file; both streams close also
    // when writing throws.
    try (final FileOutputStream fileStream =
        context.openFileOutput(fileName, Context.MODE_PRIVATE);
        final ObjectOutputStream objectStream = new ObjectOutputStream(fileStream)) {
      // Writes the whole object graph. Any earlier file contents are replaced, since MODE_PRIVATE
      // does not append.
      objectStream.writeObject(object);
    }
  }

  public static Serializable loadObject(final String fileName) throws IOException,
      ClassNotFoundException {
    final Context context = MainApplication.getAppContext();

    // A missing file throws FileNotFoundException, which is an IOException.
    try (final FileInputStream fileStream = context.openFileInput(fileName);
        final ObjectInputStream objectStream = new ObjectInputStream(fileStream)) {
      return (Serializable) objectStream.readObject();
    }
  }
}
