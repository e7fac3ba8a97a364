/*
 * Stores byte arrays under string keys on top of two record stores: one holds the values, and the
 * other, named after it with "idx" appended, holds a single record, id 1, listing each key with
 * the record id of its value. That list is read into cacheKey when the object is built, and every
 * lookup afterwards uses that in-memory copy. Methods that change keys rewrite the index record
 * from the cache. The static helpers each open a store, do one operation and close it again. They
 * use RMS_DB_RES for file contents and RMS_DB_KV for string settings.
 */
package com.dranoto.yxol.android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class RmsDb {
	
	public static final String RMS_DB_RES = "xyol_res_";
	public static final String RMS_DB_KV = "xyol_kv";
	
	private boolean isReadOnly = false;
	private RecordStore table;
	private RecordStore index;
	/**
	 * Key to record id in table; it is the only source of key lookups once loaded, so it must stay
	 * in step with the index record.
	 */
	private Hashtable<String, Integer> cacheKey;
	private long lastAccessTime;

	/**
	 * The index store has to be open before loadIndex runs, because loadIndex reads it through the
	 * index field.
	 */
	public RmsDb(String tableName, boolean readOnly) throws Exception {
		table = RecordStore.openRecordStore(tableName, true);
		index = RecordStore.openRecordStore(tableName + "idx", true);
		cacheKey = loadIndex(tableName);
		isReadOnly = readOnly;
		lastAccessTime = System.currentTimeMillis();
	}

	public RmsDb(String tableName) throws Exception {
		this(tableName, false);
	}
	

	public void setLastAccess(){
		lastAccessTime = System.currentTimeMillis();
	}
	
	public long getLastAcccessTime(){
		return lastAccessTime;
	}
		
	/**
	 * 
	 * @param fileName
	 * @return
	 */
	public final static byte[] readFile(String fileName) {
		// Returns null when the key is unknown, the record cannot be read or the store cannot be
		// opened.
		RmsDb rmsDB = null;
		byte[] fileData = null;
		try {
			rmsDB = open(RmsDb.RMS_DB_RES);
			fileData = rmsDB.getByKey(fileName);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// If open returned null, the read fails and there is nothing to close.
			if (rmsDB != null) rmsDB.close();
		}
		return fileData;
	}

	/**
	 * 
	 * @param fileName
	 * @param file_date
	 * @return
	 */
	public final static int saveFile(String fileName, byte[] file_date) {
		// Returns 0 whether or not the save succeeded; failures are only printed.
		RmsDb rmsDB = null;
		try {
			rmsDB = open(RmsDb.RMS_DB_RES);
			rmsDB.save(fileName, file_date);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (rmsDB != null) rmsDB.close();
		}
		return 0;
	}

	public final static boolean fileState(String filename) {
		RmsDb rmsDB = null;
		boolean isContains =false;
		try {
			rmsDB = open(RmsDb.RMS_DB_RES);
			 isContains = rmsDB.isContains(filename);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (rmsDB != null) rmsDB.close();
		}
		return isContains;
	}

	/**
	 * 返回指定KEY的数据
	 * 
	 * @param key
	 * @return
	 */
	public final static String getDataByKey(String key) {
		// Bytes are decoded with the platform default charset, matching setDataKV, which encodes
		// with it.
		String str = null;
		RmsDb rmsDB = null;
		try {
			rmsDB = open(RmsDb.RMS_DB_KV);
			byte[] db = rmsDB.getByKey(key);
			if (db != null) {
				str = new String(db);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (rmsDB != null) rmsDB.close();
		}

		return str;
	}

	/**
	 * 保存或修改数据
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public final static boolean setDataKV(String key, String value) {
		// Returns true even when opening or saving failed.
		RmsDb rmsDB = null;
		try {
			rmsDB = open(RmsDb.RMS_DB_KV);
			rmsDB.table.getSizeAvailable();
			rmsDB.save(key, value.getBytes());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (rmsDB != null) rmsDB.close();
		}
		return true;
	}

	/**
	 * open rms
	 * 
	 * @param tableName
	 * @return
	 */
	public final static RmsDb open(String tableName) {
		return open(tableName, false);
	}

	/**
	 * open rms, try to open a rms exists or create it; returns null on failure
	 * 
	 * @param tableName
	 * @param isReadOnly
	 * @return
	 */
	public final static RmsDb open(String tableName, boolean isReadOnly) {
		// Any failure while opening either store is dropped and gives null, so callers must check
		// the result.
		RmsDb db = null;
		try {
			db = new RmsDb(tableName, isReadOnly);
		} catch (Exception ex) {
		}
		return db;
	}

	/**
	 * 
	 * @param tableName
	 */
	public final static void empty(String tableName) {
		try {
			RecordStore.deleteRecordStore(tableName);
		} catch (Exception ex) {
		}
	}

	/**
	 * get size of the database file in bytes
	 * 
	 * @return
	 */
	public final long getSize() {
		// RecordStore.getSize measures the one rms.db file that all stores share, so this is not
		// the size of this table alone.
		long l=0;
		try {
			l = table.getSize();
		} catch (Exception ex) {
		}
		return l;
	}

	public final int getVersion() {
		int i =0;
		try {
			i = table.getVersion();
		} catch (Exception ex) {
		}
		return i;
	}

	public final int getRecords() {
		int i = 0;
		try {
			i = table.getNumRecords();
		} catch (Exception ex) {
		}
		return i;
	}

	/**
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public final int add(String key, byte[] value) throws Exception {
		// Unlike save, this always adds a new record; if the key already existed, its old record
		// stays in table but is no longer reachable by key.
		if(isReadOnly) isReadOnly = false;
		int rid = table.addRecord(value, 0, value.length);
		cacheKey.put(key, new Integer(rid));
		saveIndex();
		return rid;
	}

	/**
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public final int save(String key, byte[] value) throws Exception {
		if(isReadOnly) isReadOnly = false;
		int rid ;
		// A known key has its record overwritten in place, keeping its id. If that throws, the key
		// is dropped, the index is written, and the value is added as a new record under a new id.
		if (cacheKey.containsKey(key)) {
			try {
				Integer oid = (Integer) cacheKey.get(key);
				rid = oid.intValue();
				table.setRecord(rid, value, 0, value.length);
			} catch (Exception ex) {
				cacheKey.remove(key);
				saveIndex();
				rid = table.addRecord(value, 0, value.length);
				cacheKey.put(key, new Integer(rid));
				// isReadOnly was cleared on entry, so this check passes and the index is written.
				if (!isReadOnly){
					saveIndex();
				}
			}
		} else {
			rid = table.addRecord(value, 0, value.length);
			cacheKey.put(key, new Integer(rid));
			if (!isReadOnly){
				saveIndex();
			}
		}
		return rid;
	}

	/**
	 * 
	 * @param key
	 * @param value
	 * @throws Exception
	 */
	public final void update(String key, byte[] value) throws Exception {
		if(isReadOnly) isReadOnly = false;
		if(!cacheKey.containsKey(key)) {
			throw new IllegalArgumentException(key + " Record not exists!");
		}
		// The record id is unchanged, so the index is not rewritten.
		int rid = ((Integer)cacheKey.get(key)).intValue();
		table.setRecord(rid, value, 0, value.length);
	}

	/**
	 * 
	 * @param key
	 * @throws Exception
	 */
	public final void delete(String key) throws Exception {
		if(isReadOnly) isReadOnly = false;
		if(!cacheKey.containsKey(key)) {
			throw new IllegalArgumentException(key + " Record not exists!");
		}
		int rid = ((Integer)cacheKey.get(key)).intValue();
		table.deleteRecord(rid);
		cacheKey.remove(key);
		saveIndex();
	}
	
	/**
	 * delete the record with the given id and drop its key from the index
	 * @param id
	 * @throws Exception
	 */
	public final void delete(int id) throws Exception {
		if(isReadOnly) isReadOnly = false;
		table.deleteRecord(id);
		// Only the first key found with this id is removed; any other key mapped to it stays in
		// the cache.
		Enumeration<String> e = cacheKey.keys();
		while( e.hasMoreElements() ){
			String key = (String) e.nextElement();
			Integer data = (Integer) cacheKey.get(key);
			if(data.intValue() == id){
				cacheKey.remove(key);
				break;
			}
		}
		saveIndex();
	}

	/**
	 * 
	 * @throws Exception
	 */
	public final void deleteAll() throws Exception {
		// Dropping the value store must succeed or this throws; a failure to drop the index store
		// is ignored. cacheKey is not cleared.
		RecordStore.deleteRecordStore(table.getName());
		try {
			RecordStore.deleteRecordStore(table.getName() + "idx");
		} catch (Exception ex) {
		}
	}

	/**
	 *  close rms
	 */
	public final void close() {
		try {
			table.closeRecordStore();
			index.closeRecordStore();
		} catch (Exception ex) {
		}
	}

	/**
	 * judge the key exists or not
	 * 
	 * @param key
	 * @return
	 */
	public final boolean isContains(String key) {
		return cacheKey.containsKey(key);
	}

	/**
	 * 
	 * @param key
	 * @return
	 */
	public final byte[] getByKey(String key) {
		byte[] byId = null;
		// Unknown keys give null without touching the store.
		if (cacheKey.containsKey(key)) {
			int rid = cacheKey.get(key).intValue();
			byId = getById(rid);
		}
		return byId;
	}

	/**
	 * get id According to key
	 * 
	 * @param key
	 * @return
	 */
	public final int getRidByKey(String key) {
		int result = -1;
		if (cacheKey.containsKey(key)) {
			int rid = cacheKey.get(key).intValue();
			result = rid;
		}
		return result;
	}

	/**
	 * 
	 * @param key
	 * @param h
	 */
	public final void getV(String key, Hashtable<String, byte[]> h) {
		try {
			if (h != null) {
				byte[] body = getByKey(key);
				if (body != null) {
					ByteArrayInputStream bais = new ByteArrayInputStream(
							body);
					DataInputStream dis = new DataInputStream(bais);
					// Entry format: a short count, then for each entry a UTF name, an int length
					// and that many bytes, as written by saveV. Any exception stops reading, and
					// entries already put stay in h.
					int count = dis.readShort();
					for (int i = 0; i < count; i++) {
						String name = dis.readUTF();
						int size = dis.readInt();
						byte[] v = new byte[size];
						dis.read(v);
						h.put(name, v);
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 
	 * @param key
	 * @param h
	 */
	public final void saveV(String key, Hashtable h) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// The count written is h.size(), taken before the loop; an entry that fails inside the
			// loop is skipped.
			dos.writeShort(h.size());
			byte[] imageV;
			String imageKey;
			Enumeration images = h.keys();
			while (images.hasMoreElements()) {
				try {
					imageKey = (String) images.nextElement();
					imageV = (byte[]) h.get(imageKey);
					dos.writeUTF(imageKey);
					dos.writeInt(imageV.length);
					dos.write(imageV, 0, imageV.length);
				} catch (Exception e) {
				}
			}
			dos.flush();
			byte[] data = baos.toByteArray();
			save(key, data);
		} catch (Exception ex) {
		}
	}

	
	/**
	 * 
	 * @param id
	 * @return
	 */
	public final byte[] getById(int id) {
		byte[] data = null;
		try {
			data = table.getRecord(id);
		} catch (Exception ex) {
		}
		return data;
	}

	/**
	 * @param tableName
	 * @return
	 */
	private Hashtable<String, Integer> loadIndex(String tableName) {
		Hashtable<String, Integer> cache = new Hashtable<String, Integer>();
		try {
			// Record 1 holds a short count followed by pairs of UTF key and short record id. On
			// any exception the pairs read so far are still returned; with no index record the
			// cache starts empty.
			if (index.getNumRecords() > 0) {
				byte[] body = index.getRecord(1);
				if (body != null) {
					ByteArrayInputStream bais = new ByteArrayInputStream(body);
					DataInputStream dis = new DataInputStream(bais);
					int count = dis.readShort();
					for (int i = 0; i < count; i++) {
						String key = dis.readUTF();
						int rid = dis.readShort();
						cache.put(key, new Integer(rid));
					}
					dis.close();
					bais.close();
				}
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
		} catch (Exception ex) {
		}
		return cache;
	}

	// Writes the key-to-record-id index into record 1 of the index store.
	private final void saveIndex() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(cacheKey.size());
			String key;
			Integer rid;
			Enumeration<String> en = cacheKey.keys();
			while (en.hasMoreElements()) {
				key = (String) en.nextElement();
				rid = (Integer) cacheKey.get(key);
				dos.writeUTF(key);
				dos.writeShort(rid.intValue());
			}
			dos.flush();
			byte[] data = baos.toByteArray();
			// The first save adds the index record, which becomes record 1 in an empty store;
			// later saves overwrite record 1. Errors are swallowed, so the stored index can lag
			// behind cacheKey.
			if (index.getNumRecords() == 0) {
				index.addRecord(data, 0, data.length);
			} else {
				index.setRecord(1, data, 0, data.length);
			}
		} catch (Exception ex) {
		}
	}


}
