/*
 * A plain holder that PuzzleLoader fills field by field from one database row; nothing checks the
 * values, so a field is null wherever its column is NULL.
 */
package com.calvera.model;

/**
 * One puzzle: the idiom that its picture stands for and the answers that count as right.
 */
public class Puzzle {
	public int puzzleId;
	/** 成语 */
	public String calvera;
	public String answer;
	public String altAnswer1;
	public String altAnswer2;
	public String altAnswer3;
	public String altAnswer4;
	public String altAnswer5;
	/** How many answer fields the answer check reads: 1 reads two, 2 four, more all six. */
	public int answerCount;
	/** 成语解释 */
	public String explanation;
	/** The picture's file in assets/. */
	public String imageName;
}
