package com.ixledex.scoremanager;

/**
 * One entry of a high-score list as the score server sends it.
 */
public class Score {

	String name, score, mode;

	public Score(String name, String score, String mode) {
		this.name = name;
		this.score = score;
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}
}
