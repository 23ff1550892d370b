/*
 * Turns the one row that matches a level and sub-level into a Puzzle. Each load opens its own
 * read-only connection and closes it again, so nothing is held between calls; the file must
 * therefore be installed before the first call.
 */
package com.calvera.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvera.model.Puzzle;

/**
 * Reads puzzles from calvera.db, which MainMenuActivity installs in the app's files folder.
 */
public class PuzzleLoader {
	static final String DB_NAME = "calvera.db";

	private final Context context;

	public PuzzleLoader(Context context) {
		this.context = context;
	}

	static SQLiteDatabase openDatabase(Context context) {
		// DB_NAME is resolved inside the app's files folder, and opening fails if the file is not
		// there yet.
		return SQLiteDatabase.openDatabase(context.getFileStreamPath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * The puzzle of level (1 to 9) at the zero-based subLevel, or null when there is none.
	 */
	public Puzzle load(int level, int subLevel) {
		SQLiteDatabase db = openDatabase(context);
		Cursor c = db.rawQuery("SELECT puzzle_id, calvera, answer, alt_answer1, alt_answer2, alt_answer3,"
				+ " alt_answer4, alt_answer5, answer_count, explanation, image_name FROM puzzle"
				+ " WHERE level = ? AND sub_level = ?",
				new String[] {String.valueOf(level), String.valueOf(subLevel)});
		Puzzle puzzle = null;
		// Only the first matching row is read, and the column indexes below follow the order of
		// the SELECT list.
		if (c.moveToFirst()) {
			puzzle = new Puzzle();
			puzzle.puzzleId = c.getInt(0);
			puzzle.calvera = c.getString(1);
			puzzle.answer = c.getString(2);
			puzzle.altAnswer1 = c.getString(3);
			puzzle.altAnswer2 = c.getString(4);
			puzzle.altAnswer3 = c.getString(5);
			puzzle.altAnswer4 = c.getString(6);
			puzzle.altAnswer5 = c.getString(7);
			puzzle.answerCount = c.getInt(8);
			puzzle.explanation = c.getString(9);
			puzzle.imageName = c.getString(10);
		}
		c.close();
		db.close();
		return puzzle;
	}
}
