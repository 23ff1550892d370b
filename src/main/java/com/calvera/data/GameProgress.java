/*
 * Stores progress in a private preferences file named "progress". Per-level values live under a
 * prefix plus the level number, such as "solved_1" for level 1's count; notes, gold and the two
 * switches live under fixed keys. Every setter writes one key and commits it at once, so any other
 * GameProgress instance reads the new value straight away. The puzzle count is the only value
 * taken from the puzzle database rather than passed in by a caller.
 */
package com.calvera.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The player's state, kept in SharedPreferences so that it survives a restart. A new player has 0
 * of everything and every flag off.
 */
public class GameProgress {
	private final SharedPreferences prefs;
	private final Context context;

	public GameProgress(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("progress", Context.MODE_PRIVATE);
	}

	private int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	private void putInt(String key, int value) {
		// commit() writes synchronously before it returns, so a value set just before an activity
		// starts is already stored when that activity reads it.
		prefs.edit().putInt(key, value).commit();
	}

	private boolean getFlag(String key) {
		return prefs.getBoolean(key, false);
	}

	private void putFlag(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/** 已答对的题数 */
	public int getSolvedCount(int level) {
		return getInt("solved_" + level);
	}

	public void setLevelProgress(int level, int solvedCount) {
		// Overwrites the stored count rather than adding to it.
		putInt("solved_" + level, solvedCount);
	}

	/** 过关奖励已领取 */
	public boolean isLevelRewarded(int level) {
		return getFlag("rewarded_" + level);
	}

	public void setLevelRewarded(int level) {
		putFlag("rewarded_" + level, true);
	}

	/** 积分解锁 */
	public boolean isLevelUnlocked(int level) {
		return getFlag("unlocked_" + level);
	}

	public void setLevelUnlocked(int level, boolean unlocked) {
		putFlag("unlocked_" + level, unlocked);
	}

	/** 反馈奖励已领取 */
	public boolean isFeedbackRewarded(int level) {
		return getFlag("feedback_" + level);
	}

	public void setFeedbackRewarded(int level) {
		putFlag("feedback_" + level, true);
	}

	/** 小纸条 */
	public int getItemCount() {
		return getInt("items");
	}

	public void setItemCount(int count) {
		putInt("items", count);
	}

	/** 金币 */
	public int getGold() {
		return getInt("gold");
	}

	public void setGold(int gold) {
		putInt("gold", gold);
	}

	public boolean isAdRemoved() {
		return getFlag("ads_removed");
	}

	public void removeAds() {
		putFlag("ads_removed", true);
	}

	public boolean isAlwaysUnlocked() {
		return getFlag("always_unlocked");
	}

	public void setAlwaysUnlocked(boolean alwaysUnlocked) {
		putFlag("always_unlocked", alwaysUnlocked);
	}

	/** The puzzle count that the installed database was copied for. */
	public int getCalveraCount() {
		return getInt("calvera_count");
	}

	/** Records the number of puzzles in the installed database. */
	public void updateCalveraCount() {
		// The database file must already be installed, since it is opened read-only from the files
		// folder; the puzzle table's row count is narrowed to int.
		SQLiteDatabase db = PuzzleLoader.openDatabase(context);
		putInt("calvera_count", (int) DatabaseUtils.queryNumEntries(db, "puzzle"));
		db.close();
	}
}
