// Stand-in game server (stubs/): not the real server. Builds one reply in the client's wire format:
// two 16-bit header fields, then records [u16 id][i32 len][payload], big-endian, GB2312 strings.
package stubs;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public final class Reply {

	static final Charset GB2312 = Charset.forName("GB2312");

	private final ByteArrayOutputStream all = new ByteArrayOutputStream();
	private ByteArrayOutputStream record;
	private int recordId;
	private boolean endsWait;

	public Reply() {
		write(all, 0, 2);
		write(all, 0, 2);
	}

	private static void write(ByteArrayOutputStream out, long value, int bytes) {
		for (int i = bytes - 1; i >= 0; i--) {
			out.write((int) (value >> (8 * i)) & 0xff);
		}
	}

	private void end() {
		if (record != null) {
			write(all, recordId, 2);
			write(all, record.size(), 4);
			all.write(record.toByteArray(), 0, record.size());
			record = null;
		}
	}

	/** Starts a record; the fields written next are its payload. */
	public Reply rec(int id) {
		end();
		recordId = id;
		// Records 66, 120, 200, 220 and 310 leave the client waiting; any other ends the wait.
		endsWait |= id != 66 && id != 120 && id != 200 && id != 220 && id != 310;
		record = new ByteArrayOutputStream();
		return this;
	}

	public Reply u8(int v) {
		write(record, v, 1);
		return this;
	}

	public Reply u16(int v) {
		write(record, v, 2);
		return this;
	}

	public Reply i32(int v) {
		write(record, v, 4);
		return this;
	}

	/** A string with a one-byte length. */
	public Reply s8(String s) {
		byte[] b = s.getBytes(GB2312);
		u8(b.length);
		record.write(b, 0, b.length);
		return this;
	}

	/** A string with a two-byte length. */
	public Reply s16(String s) {
		byte[] b = s.getBytes(GB2312);
		u16(b.length);
		record.write(b, 0, b.length);
		return this;
	}

	/** An action the client sends back when its element is used: act id and p1..p5. */
	public Reply sd(int act, int... p) {
		u16(act);
		for (int i = 0; i < 5; i++) {
			i32(i < p.length ? p[i] : 0);
		}
		return this;
	}

	/** The plain acknowledgement, a record that ends the client's wait. */
	public Reply ack() {
		return rec(51);
	}

	/** A message box: identifying, type, text, OK label and action, cancel label and action. */
	public Reply box(int identifying, int type, String text, String ok, int okAct, String cancel, int cancelAct) {
		return rec(15).u16(identifying).u8(type).s16(text).s8(ok).sd(okAct).s8(cancel).sd(cancelAct).i32(0);
	}

	public boolean endsWait() {
		return endsWait;
	}

	public byte[] bytes() {
		end();
		return all.toByteArray();
	}
}
