/*
 * Stores session events as text files in per-session directories of a RemoteSource, trims each
 * session's event files to the configured maximum, and lists, reads and deletes report files.
 * persistEvent encodes an event, writes it under a counter-based name, then deletes the
 * first-sorting surplus files. The other methods work on the RemoteSource's directory fields.
 * writeFile and readFile both use UTF_8, so text written by one reads back unchanged through the
 * other.
 */
package app.crashlytics;

import android.util.Log;

import app.compare.IndexedComparator;
import app.config.SettingsProvider;
import app.files.IndexedFileFilter;
import app.files.Lock;
import app.limits.SessionSettings;
import app.report.SessionEvent;
import app.serialization.ReportSerializer;
import app.strings.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/** A class to manage event files of sessions. */
public final class EventStore {
  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final ReportSerializer ENCODER = new ReportSerializer();

  public static final int MAX_FILES = 15;
  public final Lock lock;
  public final RemoteSource fileStore;
  public final SettingsProvider settings;

  /**
   * Counter used to avoid writing files with the same name.
   */
  public final AtomicInteger counter = new AtomicInteger(0);

  public static final IndexedComparator FILE_COMPARATOR = new IndexedComparator(16);

  public static final IndexedFileFilter SIZE_FILTER = new IndexedFileFilter(2);

  public EventStore(RemoteSource remoteSource, SettingsProvider settings, Lock lock) {
    this.fileStore = remoteSource;
    this.settings = settings;
    this.lock = lock;
  }

  /** Persists an event of a session to storage and trims the session's event files. */
  public final void persistEvent(SessionEvent event, String sessionId, boolean isHighPriority) {

    final SessionSettings sessionSettings = settings.getSettings().sessionSettings;

    final String text = ReportSerializer.JSON_ENCODER.encode(event);

    // The name joins "event", the counter zero-padded to ten digits, and "_" for high priority:
    // counter 42 gives event0000000042 or event0000000042_. getAndIncrement keeps names distinct
    // across threads sharing this instance.
    final String eventFileName =
        Strings.concat(
            "event",
            String.format(Locale.US, "%010d", counter.getAndIncrement()),
            isHighPriority ? "_" : "");

    try {
      final File eventFile = fileStore.getSessionFile(sessionId, eventFileName);
      writeFile(eventFile, text);
    } catch (IOException e) {
      // A failed write is only logged; the trim below still runs.
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
    }

    // Remove files beyond the configured limit.
    final IndexedFileFilter eventFilter = new IndexedFileFilter(3);
    final File sessionDir = new File((File) fileStore.sessionsDir, sessionId);
    // Makes sure sessionsDir/sessionId exists, since File.listFiles returns null for a path that
    // is not a directory.
    sessionDir.mkdirs();
    final List<File> eventFiles = RemoteSource.toList(sessionDir.listFiles(eventFilter));
    Collections.sort(eventFiles, new IndexedComparator(17));
    int count = eventFiles.size();

    for (final File eventFile : eventFiles) {
      // Deletes from the front of the sorted list while more than maxSessionEvents remain: 10
      // files with a limit of 8 lose the first two, then the loop stops.
      if (count > sessionSettings.maxSessionEvents) {
        RemoteSource.deleteFile(eventFile);
        count--;
      } else {
        break;
      }
    }
  }

  public final NavigableSet listSessionIds() {
    // Entry names come back in reverse natural string order: "a", "c", "b" are returned as c, b,
    // a.
    return new TreeSet(RemoteSource.toList(((File) fileStore.sessionsDir).list())).descendingSet();
  }

  public static void writeFile(File file, String content) throws IOException {
    try (OutputStreamWriter writer =
        new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
      writer.write(content);
    }
  }

  /**
   * Returns the report files of all report folders, each group sorted.
   *
   * @return a list of report files.
   */
  public final ArrayList listAllFiles() {
    final ArrayList allFiles = new ArrayList();
    final RemoteSource store = fileStore;

    allFiles.addAll(RemoteSource.toList(((File) store.priorityReportsDir).listFiles()));
    allFiles.addAll(RemoteSource.toList(((File) store.nativeReportsDir).listFiles()));
    final IndexedComparator comparator = FILE_COMPARATOR;
    // Priority and native report files are sorted together as one group.
    Collections.sort(allFiles, comparator);

    final List reportFiles = RemoteSource.toList(((File) store.reportsDir).listFiles());
    Collections.sort(reportFiles, comparator);
    // Plain report files are sorted on their own and appended, so they always follow the first
    // group.
    allFiles.addAll(reportFiles);
    return allFiles;
  }

  public static void deleteFiles(List files) {
    for (final File file : (List<File>) files) {
      // Each file's delete is attempted once; its boolean result is not checked, and the loop goes
      // on either way.
      file.delete();
    }
  }

  public static String readFile(File file) throws IOException {
    final byte[] bytes = new byte[8192];
    final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try (FileInputStream in = new FileInputStream(file)) {
      int read;
      while ((read = in.read(bytes)) > 0) {
        buf.write(bytes, 0, read);
      }

      // Bytes gather until read returns -1; decoding the whole buffer at once keeps UTF-8
      // characters that are split across 8192-byte reads intact.
      return new String(buf.toByteArray(), UTF_8);
    }
  }
}
