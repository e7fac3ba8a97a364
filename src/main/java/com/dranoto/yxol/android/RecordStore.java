package com.dranoto.yxol.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;

/**
 * Record stores backed by SQLite: every store is its own table inside one database file under
 * s_sDataPath, and the table named by TABLE lists the names of the stores created through this
 * class.
 */
public class RecordStore {
	private static final String DATA_NAME = "rms.db";
	private static final String TABLE = "rms";
	private static final String TABLE_NAME = "name";
	private static final String ID = "id";
	private static String s_sDataPath = "sdcard/yxol";
	private static final String VALUE = "value";
	public static final int AUTHMODE_ANY = 0;
	public static final int AUTHMODE_PRIVATE = 1;
	private String m_sRmsName = null;
	private SQLiteDatabase m_oData = null;

	/**
	 * Construct a new rms.
	 * 
	 * @param sName
	 *            Name of rms.
	 * @param bCreate
	 *            Whether to create the rms when it does not exist.
	 */
	private RecordStore(String sName, boolean bCreate) throws Exception {
		// A null or empty name is rejected before any file or database is touched.
		if (sName == null || sName.length() <= 0) {
			throw new Exception();
		}
		// The directory must exist before openOrCreateDatabase, which does not create parent
		// directories.
		createDir();
		m_oData = SQLiteDatabase.openOrCreateDatabase(
				s_sDataPath + "/" + DATA_NAME, null);
		m_sRmsName = sName;
		// judge table TABLE exists or not, if not create it
		try {
			// The probe query only serves to see whether the table exists; the CREATE runs only
			// when the query throws.
			m_oData.rawQuery("SELECT * FROM " + TABLE, null);
		} catch (Exception E) {
			String sSql = "CREATE TABLE " + TABLE + " (" + TABLE_NAME
					+ " TEXT)";
			m_oData.execSQL(sSql);
		}
		// judge the entry of rms exists or not
		try {
			// The store name is concatenated into SQL as it stands, so it must be a valid SQLite
			// table name.
			m_oData.rawQuery("SELECT * FROM " + m_sRmsName, null);
		} catch (Exception E) {
			// Without bCreate a missing store is an error, and the database opened above stays
			// open.
			if (!bCreate) {
				throw new Exception();
			}
			// now create the entry of rms
			String sSql = "CREATE TABLE " + m_sRmsName + " (" + ID
					+ " INTEGER PRIMARY KEY," + VALUE + " COLLATE BINARY)";
			m_oData.execSQL(sSql);
			// The name goes into the list table only when the store table is created, so reopening
			// an existing store adds no duplicate entry.
			sSql = "INSERT INTO " + TABLE + "(" + TABLE_NAME
					+ ") VALUES('" + m_sRmsName + "')";
			m_oData.execSQL(sSql);
		}
	}

	public static RecordStore openRecordStore(String sName, boolean bCreate)
			throws Exception {
		RecordStore oRecord = new RecordStore(sName, bCreate);
		return oRecord;
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary,
            int authmode, boolean writable) {
			return null;
	}

	public static RecordStore openRecordStore(String recordStoreName, String vendorName,
            String suiteName) {
		return null;
	}
	/**
	 * Delete the rms.
	 * 
	 * @param sRecordStore
	 *            Name of rms which you want to delete.
	 */
	public static void deleteRecordStore(String sRecordStore) throws Exception {
		SQLiteDatabase oData = null;
		createDir();
		try {
			oData = SQLiteDatabase.openOrCreateDatabase(s_sDataPath + "/"
					+ DATA_NAME, null);
			// delete rms entry
			String sSql = "DROP TABLE " + sRecordStore;
			oData.execSQL(sSql);
			// delete information of rms in TABLE
			sSql = "DELETE FROM " + TABLE + " WHERE " + TABLE_NAME + "='"
					+ sRecordStore + "'";
			oData.execSQL(sSql);
		} catch (Exception E) {
			throw new Exception();
		} finally {
			if (oData != null) {
				oData.close();
			}
		}
	}

	/**
	 * This method adds a new rms record.
	 * 
	 * @param bzData
	 *            Record which you want to add.
	 * @param wOffset
	 *            Offset of record.
	 * @param wNumBytes
	 *            Number of bytes which you want to add.
	 */
	public int addRecord(byte[] bzData, int wOffset, int wNumBytes)
			throws Exception {
		if (m_oData == null) {
			throw new Exception();
		}
		// Stays -1 when wOffset is negative or wNumBytes is zero or less; nothing is inserted
		// then.
		int wId = -1;
		// if arguments is right
		if (wOffset >= 0 && wNumBytes > 0) {
			byte[] bzMid = null;
			// The whole-array case stores the caller's array without copying; any other range is
			// copied out.
			if (wOffset == 0 && wNumBytes == bzData.length) {
				bzMid = bzData;
			} else {

				bzMid = new byte[wNumBytes];
				for (int i = 0; i < wNumBytes; ++i) {
					bzMid[i] = bzData[wOffset + i];
				}
			}
			ContentValues oValues = new ContentValues();
			oValues.put(VALUE, bzMid);
			try {
				m_oData.insert(m_sRmsName, null, oValues);
				// now get id of record inserted
				Cursor oCursor = m_oData.rawQuery(
						"SELECT * FROM " + m_sRmsName, null);
				oCursor.moveToLast();
				wId = oCursor.getInt(oCursor.getColumnIndex(ID));
			} catch (Exception Er) {
				throw new Exception();
			}
		}
		return wId;
	}

	/**
	 * This method sets the data in a rms record.
	 * 
	 * @param wRecordId
	 * @param bzData
	 * @param wOffset
	 * @param wNumBytes
	 * @throws Exception
	 */
	public void setRecord(int wRecordId, byte[] bzData, int wOffset,
			int wNumBytes) throws Exception {
		if (m_oData == null) {
			throw new Exception();
		}
		// Bad arguments leave the record unchanged without error. Only the wNumBytes bytes from
		// wOffset are written.
		if (bzData == null || wOffset < 0 || wNumBytes <= 0) {
			return;
		}

		ContentValues oValues = new ContentValues();
		oValues.put(VALUE, Arrays.copyOfRange(bzData, wOffset, wOffset + wNumBytes));
		// An id with no row updates nothing and raises no error.
		m_oData.update(m_sRmsName, oValues, ID + "=" + wRecordId, null);
	}

	/**
	 * This method closes a rms record, when you not use it, you must call the
	 * method.
	 */
	public void closeRecordStore() {
		if (m_oData == null) {
			return;
		}
		m_oData.close();
		// Cleared so that later calls raise an exception and a second close does nothing.
		m_oData = null;
	}

	/**
	 * This method deletes the specified rms record.
	 */
	public void deleteRecord(int wRecordId) throws Exception {
		if (m_oData == null) {
			throw new Exception();
		}
		try {
			String sSql = "DELETE FROM " + m_sRmsName + " WHERE " + ID + "="
					+ wRecordId;
			m_oData.execSQL(sSql);
		} catch (Exception E) {
			throw new Exception();
		}
	}

	/**
	 * This method returns the recordId that can be used when addRecord function
	 * is called next time.
	 * 
	 * @return Next record ID.
	 * @throws Exception
	 */
	public int getNextRecordID() throws Exception {
		if (m_oData == null) {
			throw new Exception();
		}
		try {
			Cursor oCursor = m_oData.rawQuery("SELECT * FROM " + m_sRmsName,
					null);
			// Gives last id + 1; with no rows it gives 1. For example, ids 1, 2 and 5 give 6.
			if (oCursor.moveToLast()) {
				return oCursor.getInt(oCursor.getColumnIndex(ID)) + 1;
			}
		} catch (Exception E) {
			throw new Exception();
		}
		return 1;
	}

	/**
	 * This method returns the number of records currently in the database.
	 * 
	 * @return Number of records.
	 * @throws Exception
	 */
	public int getNumRecords() throws Exception {
		if (m_oData == null) {
			throw new Exception();
		}
		Cursor oCursor = null;
		try {
			oCursor = m_oData.rawQuery("SELECT * FROM " + m_sRmsName, null);
			return oCursor.getCount();
		} catch (Exception E) {
			throw new Exception();
		} finally {
			try {
				// oCursor is null if rawQuery threw; the NullPointerException is swallowed here.
				oCursor.close();
			} catch (Exception E) {

			}
		}
	}

	/**
	 * This method returns the specified record.
	 * 
	 * @param wRecordId
	 *            Record ID.
	 * @return Record which you want to get.
	 * @throws Exception
	 */
	public byte[] getRecord(int wRecordId) throws Exception {
		byte[] bzBuf = null;
		Cursor oCursor = null;
		if (m_oData == null) {
			throw new Exception();
		}
		// Record ids start at 1, so zero or a negative id is an error rather than a miss.
		if (wRecordId <= 0) {
			throw new Exception();
		}
		try {
			oCursor = m_oData.rawQuery("SELECT * FROM " + m_sRmsName + " WHERE "
					+ ID + "=" + wRecordId, null);
			if (oCursor.moveToFirst()) {
				bzBuf = oCursor.getBlob(oCursor.getColumnIndex(VALUE));
			}
		} catch (Exception E) {
			throw new Exception();
		} finally {
			try {
				oCursor.close();
			} catch (Exception E) {
			}

		}
		// Null when no row has this id.
		return bzBuf;
	}

	/**
	 * This method copies a record, starting at wOffset, into the start of a
	 * given buffer.
	 * 
	 * @param wRecordId
	 *            ID of the record to access.
	 * @param bzBuf
	 *            The byte array in which the data will be copied.
	 * @param wOffset
	 *            The index into the record where copying starts.
	 */
	public int getRecord(int wRecordId, byte[] bzBuf, int wOffset)
			throws Exception {
		if (bzBuf == null) {
			throw new Exception();
		}
		if (wOffset < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// A missing record gives null here, and the length check below then throws
		// NullPointerException.
		byte[] bzMid = getRecord(wRecordId);
		int wCount = bzBuf.length;
		// Copies at most bzBuf.length bytes and returns the count copied. For example, a 10-byte
		// record, wOffset 4 and a 16-byte buffer copy 6 bytes.
		if (wCount > (bzMid.length - wOffset)) {
			wCount = (bzMid.length - wOffset);
		}
		for (int i = 0; i < wCount; i++) {
			bzBuf[i] = bzMid[wOffset + i];
		}
		return wCount;
	}

	/**
	 * This method returns the size (in bytes) of the record.
	 * 
	 * @param wRecordId
	 *            ID of the record to access.
	 * @throws Exception
	 */
	public int getRecordSize(int wRecordId) throws Exception {
		byte[] bzBuf = null;
		bzBuf = getRecord(wRecordId);
		if (bzBuf != null) {
			return bzBuf.length;
		} else {
			return 0;
		}
	}

	/**
	 * This method returns the amount of space, in bytes, that the record store
	 * occupies.
	 * 
	 * @return The size of database in bytes.
	 */
	public long getSize() throws Exception {
		if (m_oData == null) {
			throw new Exception();
		}
		// This is the length of the whole shared database file, which holds every store, not only
		// this one.
		File oFile = new File(s_sDataPath + "/" + DATA_NAME);
		return oFile.length();
	}

	/**
	 * This method returns the amount of additional room (in bytes) available
	 * for this record store to grow.
	 * 
	 * @return The sizeAvailable of database.
	 * @throws Exception
	 */
	public long getSizeAvailable() throws Exception {
		if (m_oData == null) {
			throw new Exception();
		}
		return m_oData.getMaximumSize();
	}

	/**
	 * This method returns the version of database.
	 * 
	 * @return The version of database.
	 */
	public int getVersion() {
		if (m_oData != null) {
			return m_oData.getVersion();
		} else {
			return -1;
		}
	}

	/**
	 * This method returns the name of rms.
	 * 
	 * @return Name of rms,
	 */
	public String getName() {
		return m_sRmsName;
	}

	/**
	 * This method create the directory of where rms.db lie in when it does not
	 * exist.
	 */
	private static void createDir() {

		try {
			File oFile = new File(s_sDataPath);
			if (!oFile.exists()) {
				oFile.mkdirs();
			}
		} catch (Exception E) {
			E.printStackTrace();
		}
	}

	/**
	 * This method returns an array of the names of all record stores.
	 */
	public static String[] listRecordStores() throws Exception {
		createDir();
		String[] szBuf = null;
		SQLiteDatabase oData = null;
		Cursor oCursor = null;
		try {
			oData = SQLiteDatabase.openOrCreateDatabase(s_sDataPath + "/"
					+ DATA_NAME, null);
			oCursor = oData.rawQuery("SELECT * FROM " + TABLE, null);
			if (oCursor.getCount() > 0) {
				szBuf = new String[oCursor.getCount()];
				int i = 0;
				if (oCursor.moveToFirst()) {
					do {
						szBuf[i++] = oCursor.getString(oCursor
								.getColumnIndex(TABLE_NAME));
					} while (oCursor.moveToNext());
				}
			}
		} catch (Exception Er) {
			throw Er;
		} finally {
			if (oData != null) {
				// The database is closed before the cursor.
				oData.close();
			}
			if (oCursor != null) {
				oCursor.close();
			}
		}
		// Null, not an empty array, when no store is listed.
		return szBuf;
	}

}
