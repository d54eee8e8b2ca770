/*
 * Keeps a size-bounded LRU cache of file groups on disk: each key maps to valueCount clean files,
 * written by an editor as dirty files and swapped in on commit. open loads or rebuilds the
 * journal, edit and completeEdit bracket every write, get opens the clean files as a snapshot, and
 * remove and trimToSize drop entries. The public operations synchronize on the cache, and eviction
 * and journal rebuilds are queued as CleanupTask on one background thread.
 */
package com.stone.myapplication.interfaces;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Files kept under one directory, valueCount per key, up to maxSize bytes; the least recently
 * read entries go first. A journal keeps the state across runs, one line per operation:
 * "DIRTY key" when an edit starts, "CLEAN key lengths..." when it is committed, "REMOVE key" when
 * an entry goes and "READ key" on each read. When it holds too many lines that no longer count,
 * CleanupTask writes it anew.
 */
public final class DiskCache {

    /**
     * First header line; readJournal rejects a journal whose header differs.
     */
    static final String JOURNAL_HEADER = "stone.DiskCache";

    final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    final int valueCount;
    private final long maxSize;
    /**
     * Sum of the recorded lengths of all committed files, compared with maxSize to decide
     * eviction.
     */
    private long size;
    Writer journalWriter;
    /**
     * Journal lines beyond one per live entry; READ, superseded CLEAN and REMOVE lines all add to
     * it.
     */
    int redundantOpCount;
    /**
     * Stored on the entry at each successful commit and passed into every snapshot; counting
     * restarts at zero with each opened cache.
     */
    private long nextSequenceNumber;
    // Access order: the first entry is the least recently used.
    private final LinkedHashMap<String, DiskCacheEntry> lruEntries =
            new LinkedHashMap<String, DiskCacheEntry>(0, 0.75f, true);
    /**
     * No core threads and at most one worker, so queued tasks run one at a time in order and the
     * thread ends after 60 idle seconds.
     */
    private final ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 1, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
    }

    /**
     * Reads the journal in the directory, or starts an empty cache there when there is none or it
     * can't be read (another app version, a broken line).
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.journalWriter = cache.newJournalWriter(true);
                return cache;
            } catch (IOException e) {
                // Any read failure deletes every file in the directory, cache files or not, and
                // starts over with a fresh instance so no half-read entries or sizes remain.
                File[] files = directory.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    files[i].delete();
                }
                cache = new DiskCache(directory, appVersion, valueCount, maxSize);
            }
        }
        directory.mkdirs();
        // Writes a journal holding only the header, since the fresh cache has no entries.
        cache.rebuildJournal();
        return cache;
    }

    private Writer newJournalWriter(boolean append) throws IOException {
        // Appending targets the journal itself; otherwise journal.tmp is truncated and written, to
        // be renamed later.
        return new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(append ? journalFile : journalFileTmp, append), "US-ASCII"));
    }

    private String header() {
        // Four lines: e.g. appVersion 3 and valueCount 2 give "stone.DiskCache\n3\n2\n\n", the
        // last line empty.
        return JOURNAL_HEADER + "\n" + appVersion + "\n" + valueCount + "\n\n";
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(journalFile));
        try {
            StringBuilder head = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                // A journal shorter than four lines appends "null" here and fails the comparison.
                head.append(reader.readLine()).append('\n');
            }
            if (!head.toString().equals(header())) {
                throw new IOException("unexpected journal header: " + head);
            }
            int lineCount = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lineCount++;
            }
            // E.g. 12 lines leaving 4 entries give 8 redundant lines.
            redundantOpCount = lineCount - lruEntries.size();
        } finally {
            closeQuietly(reader);
        }
        // An edit the journal shows unfinished is dropped with its files.
        journalFileTmp.delete();
        for (Iterator<DiskCacheEntry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            DiskCacheEntry entry = i.next();
            // Only committed entries count toward size.
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    entry.getCleanFile(t).delete();
                    entry.getDirtyFile(t).delete();
                }
                i.remove();
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        if (parts[0].equals("REMOVE") && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        // The get or put also moves the key to the most recent end of the access order, so
        // replayed READ lines restore recency.
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(this, key);
            lruEntries.put(key, entry);
        }
        if (parts[0].equals("CLEAN")) {
            entry.readable = true;
            entry.currentEditor = null;
            entry.setLengths(Arrays.copyOfRange(parts, 2, parts.length));
        } else if (parts[0].equals("DIRTY") && parts.length == 2) {
            // Marks the entry as being edited; if no later CLEAN or REMOVE line follows,
            // readJournal drops it.
            entry.currentEditor = new DiskCacheEditor(this, entry);
        } else if (!parts[0].equals("READ") || parts.length != 2) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Writes a journal holding only the current entries, in place of the old one.
     */
    synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        Writer writer = newJournalWriter(false);
        try {
            writer.write(header());
            // Values of the access-ordered map come least recent first, so the rebuilt journal
            // keeps the LRU order.
            for (DiskCacheEntry entry : lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write("DIRTY " + entry.key + '\n');
                } else {
                    writer.write("CLEAN " + entry.key + entry.formatLengths() + '\n');
                }
            }
        } finally {
            writer.close();
        }
        // The old journal is replaced only once the new one is fully written and closed.
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("can't rename " + journalFileTmp);
        }
        journalWriter = newJournalWriter(true);
    }

    /**
     * Returns null when there is no readable entry for the key.
     */
    public synchronized DiskCacheSnapshot get(String key) throws IOException {
        // The lookup itself marks the key as most recently used.
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // A file removed behind the cache's back.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        redundantOpCount++;
        // Appended without a flush; flush or a later flushed write pushes it out.
        journalWriter.append("READ " + key + '\n');
        if (journalRebuildRequired()) {
            executorService.submit(new CleanupTask(this));
        }
        return new DiskCacheSnapshot(this, key, entry.sequenceNumber, ins);
    }

    /**
     * Returns null while another edit of the key is under way.
     */
    public synchronized DiskCacheEditor edit(String key) throws IOException {
        DiskCacheEntry entry = lruEntries.get(key);
        // A new key gets an entry that stays unreadable until its first successful commit.
        if (entry == null) {
            entry = new DiskCacheEntry(this, key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        DiskCacheEditor editor = new DiskCacheEditor(this, entry);
        entry.currentEditor = editor;
        // The DIRTY line is flushed before the editor is handed out, so a crash mid-edit leaves it
        // unmatched and the next open drops the entry.
        journalWriter.write("DIRTY " + key + '\n');
        journalWriter.flush();
        return editor;
    }

    synchronized void completeEdit(DiskCacheEditor editor, boolean success) throws IOException {
        DiskCacheEntry entry = editor.entry;
        // Only the entry's current editor may finish it, and only once, since currentEditor is
        // cleared below.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            // A value the editor never wrote keeps its old clean file; e.g. lengths [100, 50] with
            // value 0 rewritten to 120 bytes raise size by 20 and give [120, 50].
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                clean.delete();
                dirty.renameTo(clean);
                size += clean.length() - entry.lengths[i];
                entry.lengths[i] = clean.length();
            } else {
                dirty.delete();
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        // A failed edit of an already readable entry leaves it as it was and still writes CLEAN; a
        // failed first edit removes the key. Only a success takes a new sequence number.
        if (entry.readable || success) {
            entry.readable = true;
            journalWriter.write("CLEAN " + entry.key + entry.formatLengths() + '\n');
            if (success) {
                entry.sequenceNumber = nextSequenceNumber++;
            }
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write("REMOVE " + entry.key + '\n');
        }
        journalWriter.flush();
        // Eviction and journal rebuilds run on the background thread, not in the caller.
        if (size > maxSize || journalRebuildRequired()) {
            executorService.submit(new CleanupTask(this));
        }
    }

    /**
     * The journal is written anew once it has 2000 lines that no longer count, and more of them
     * than entries.
     */
    boolean journalRebuildRequired() {
        // E.g. 2500 redundant lines with 3000 entries wait; with 100 entries they trigger a
        // rebuild.
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /**
     * Returns false when there is no such entry or it is being edited.
     */
    public synchronized boolean remove(String key) throws IOException {
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            entry.getCleanFile(i).delete();
            // Each value's length is subtracted and zeroed, so size stays the sum over live
            // entries.
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append("REMOVE " + key + '\n');
        lruEntries.remove(key);
        if (journalRebuildRequired()) {
            executorService.submit(new CleanupTask(this));
        }
        return true;
    }

    public synchronized void flush() throws IOException {
        // Evicts down to maxSize, then pushes out journal lines appended without a flush.
        trimToSize();
        journalWriter.flush();
    }

    void trimToSize() throws IOException {
        while (size > maxSize) {
            Map.Entry<String, DiskCacheEntry> eldest = lruEntries.entrySet().iterator().next();
            // If the eldest entry is being edited, remove returns false and trimming stops rather
            // than looping on it.
            if (!remove(eldest.getKey())) {
                break;
            }
        }
    }

    static void closeQuietly(Closeable closeable) {
        // Null is skipped and close failures are ignored.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
