/*
 * Stand-in for Tencent MMKV (com.tencent.mmkv), whose real implementation is native only and cannot
 * load under Robolectric: only the members this app calls (XApplication, CacheUtil) plus the
 * basic store operations. A small key-value store kept in memory and written through to one file
 * per store id under the directory given to initialize(), so values survive a restart of the app.
 * Each write replaces the file atomically (temp file + rename). Instances are shared per id and
 * their methods are synchronized.
 */
package com.tencent.mmkv;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.BufferedInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {

    /** Loads MMKV's native libraries in the real library; this stand-in has none to load. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static final int MAGIC = 0x4D4D4B31; // "MMK1"
    private static final byte TYPE_STRING = 1;
    private static final byte TYPE_BOOL = 2;

    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static volatile String rootDir;

    private final String mmapID;
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    /**
     * Sets the directory the stores are kept in (created if missing) and returns it. The loader is
     * accepted for compatibility and not called: there is no native library to load.
     */
    public static String initialize(String rootDir, LibLoader loader) {
        File dir = new File(rootDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create directory " + rootDir);
        }
        synchronized (INSTANCES) {
            if (!dir.getAbsolutePath().equals(MMKV.rootDir)) {
                INSTANCES.clear();
            }
            MMKV.rootDir = dir.getAbsolutePath();
        }
        return MMKV.rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    /** The store with this id (one file under the root directory), created on first use. */
    public static MMKV mmkvWithID(String mmapID) {
        if (mmapID == null || mmapID.isEmpty()) {
            throw new IllegalArgumentException("MMKV: mmapID must not be empty");
        }
        synchronized (INSTANCES) {
            String root = rootDir;
            if (root == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(root, fileName(mmapID)));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public String mmapID() {
        return mmapID;
    }

    // ---- write ----

    /** Stores the value (a null value removes the key). Returns false if it could not be written. */
    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    public synchronized boolean encode(String key, boolean value) {
        values.put(key, value);
        return save();
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    /** Same as removeValueForKey; returns this store. */
    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // ---- read ----

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    /**
     * A key holding a string gives the default here; real MMKV keeps no type per key and decodes
     * the stored bytes as a bool instead.
     */
    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    // ---- file ----

    private static String fileName(String mmapID) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mmapID.length(); i++) {
            char c = mmapID.charAt(i);
            boolean plain = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == '_';
            if (plain) {
                sb.append(c);
            } else {
                sb.append('%').append(String.format("%04x", (int) c));
            }
        }
        return sb.append(".kv").toString();
    }

    /** File layout: magic, entry count, then per entry: key, type byte, value (strings as UTF-8 length + bytes). */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != MAGIC) {
                return;
            }
            int count = in.readInt();
            Map<String, Object> read = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                byte type = in.readByte();
                if (type == TYPE_STRING) {
                    read.put(key, readString(in));
                } else if (type == TYPE_BOOL) {
                    read.put(key, in.readBoolean());
                } else {
                    throw new IOException("unknown value type " + type);
                }
            }
            values.putAll(read);
        } catch (EOFException e) {
            // A truncated file (e.g. a crash during the very first write): start empty.
        } catch (IOException e) {
            // Unreadable file: start empty; the next write replaces it.
        }
    }

    /**
     * Rewrites and syncs the whole file on every write, while real MMKV appends each change to a
     * memory-mapped file and rewrites it only when compacting.
     */
    private boolean save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(MAGIC);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    out.writeByte(TYPE_BOOL);
                    out.writeBoolean((Boolean) value);
                } else {
                    out.writeByte(TYPE_STRING);
                    writeString(out, (String) value);
                }
            }
            out.flush();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                bytes.writeTo(fos);
                fos.getFD().sync();
            }
            if (!tmp.renameTo(file)) {
                // Some file systems refuse to rename over an existing file.
                file.delete();
                if (!tmp.renameTo(file)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("bad length " + length);
        }
        byte[] b = new byte[length];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
