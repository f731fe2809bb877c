import javax.microedition.rms.RecordStore;

// The best moves of each level, kept in a MIDP record store: record 1 marks
// the store as written, records 2 to 6 hold the bests of levels 1 to 5.
public class database {
	RecordStore mRs;

	database() {
		try {
			mRs = RecordStore.openRecordStore("hanoi", true);
		} catch (Exception e) {
		}
	}

	/**
	 * Also 0 when the store could not be opened, since the null store throws into the catch.
	 */
	int READ_db() {
		try {
			return mRs.getNumRecords();
		} catch (Exception e) {
			return 0;
		}
	}

	void INSERT_db(String str) {
		try {
			byte[] b = str.getBytes();
			mRs.addRecord(b, 0, b.length);
		} catch (Exception e) {
		}
	}

	/**
	 * The five zero bests take the next record IDs, so they land on records 2 to 6 only after
	 * record 1 exists.
	 */
	void writeScore() {
		for (int i = 0; i < 5; i++) {
			INSERT_db("0");
		}
	}

	/**
	 * Level 0 reads record 2; a missing record or one that is not a number reads as 0.
	 */
	int Read_Score(int level) {
		try {
			return Integer.parseInt(new String(mRs.getRecord(level + 2)));
		} catch (Exception e) {
			return 0;
		}
	}

	void Update_Score(int moves, int level) {
		try {
			byte[] b = String.valueOf(moves).getBytes();
			mRs.setRecord(level + 2, b, 0, b.length);
		} catch (Exception e) {
		}
	}
}
