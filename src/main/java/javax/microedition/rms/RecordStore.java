/*
 * Keeps each store as a list of byte arrays in memory and rewrites its whole file after every add
 * or set. The file holds a record count, then each record as its length followed by its bytes,
 * read and written with DataInputStream and DataOutputStream. A static map keyed by file path
 * shares one instance between opens of the same name, and a per-instance open count lets
 * closeRecordStore drop it from the map once the last opener closes.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.midlet.Host;

/**
 * A named list of records kept in a file of the app's private storage. Record ids start at 1 and
 * follow the order records were added. Each change is written to the file at once.
 */
public class RecordStore {
  /** The stores open now, by file. */
  private static final Map<String, RecordStore> open = new HashMap<String, RecordStore>();

  private final String name;
  private final File file;
  private final List<byte[]> records = new ArrayList<byte[]>();
  private int openCount;

  private RecordStore(String name, File file) {
    this.name = name;
    this.file = file;
  }

  private static File fileOf(String name) {
    return new File(Host.get().recordStoreDir(), name);
  }

  /** Opens a store; without createIfNecessary a missing store throws. */
  public static synchronized RecordStore openRecordStore(String name, boolean createIfNecessary)
      throws IOException {
    File file = fileOf(name);
    // An instance already open under this path is reused, so two openers see the same records and
    // the file is read only once.
    RecordStore rs = open.get(file.getPath());
    if (rs == null) {
      rs = new RecordStore(name, file);
      if (file.exists()) {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
          // The count comes first, then that many length-prefixed records; a file that ends early
          // throws EOFException out of this loop, and the store is never put in the map.
          for (int n = in.readInt(); n > 0; n--) {
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            rs.records.add(data);
          }
        } finally {
          in.close();
        }
      } else if (createIfNecessary) {
        // A new store is written at once as a file holding just a zero count, so a later open
        // without createIfNecessary finds it.
        rs.save();
      } else {
        throw new FileNotFoundException("no record store " + name);
      }
      open.put(file.getPath(), rs);
    }
    rs.openCount++;
    return rs;
  }

  public static synchronized void deleteRecordStore(String name) throws IOException {
    File file = fileOf(name);
    // The map entry goes first, so a later open reads from disk instead of reusing an instance
    // whose file was deleted.
    open.remove(file.getPath());
    if (!file.delete()) {
      throw new FileNotFoundException("no record store " + name);
    }
  }

  public void closeRecordStore() {
    synchronized (RecordStore.class) {
      // The identity check stops an older instance, left open across a delete and reopen, from
      // removing the newer instance now registered under the same path.
      if (--openCount <= 0 && open.get(file.getPath()) == this) {
        open.remove(file.getPath());
      }
    }
  }

  public synchronized int addRecord(byte[] data, int offset, int numBytes) throws IOException {
    records.add(copy(data, offset, numBytes));
    save();
    // Ids are list positions plus one, so the new record's id is the new size: adding to a store
    // of 2 records returns 3.
    return records.size();
  }

  public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes)
      throws IOException {
    check(recordId);
    records.set(recordId - 1, copy(newData, offset, numBytes));
    save();
  }

  /** A copy of the record's data, or null for an empty record. */
  public synchronized byte[] getRecord(int recordId) throws IOException {
    check(recordId);
    byte[] data = records.get(recordId - 1);
    return data.length == 0 ? null : data.clone();
  }

  public synchronized int getNumRecords() {
    return records.size();
  }

  private void check(int recordId) throws IOException {
    // Valid ids run from 1 to getNumRecords(); id 0 or one past the end throws IOException instead
    // of an index error.
    if (recordId < 1 || recordId > records.size()) {
      throw new IOException("no record " + recordId + " in " + name);
    }
  }

  private static byte[] copy(byte[] data, int offset, int numBytes) {
    byte[] out = new byte[numBytes];
    // Skipping arraycopy when numBytes is 0 lets a caller pass a null array for an empty record.
    if (numBytes > 0) {
      System.arraycopy(data, offset, out, 0, numBytes);
    }
    return out;
  }

  private void save() throws IOException {
    // FileOutputStream truncates the file, so each save writes the whole store again, count first.
    DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
    try {
      out.writeInt(records.size());
      for (byte[] data : records) {
        out.writeInt(data.length);
        out.write(data);
      }
    } finally {
      out.close();
    }
  }
}
