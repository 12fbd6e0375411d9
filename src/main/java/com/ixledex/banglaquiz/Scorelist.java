package com.ixledex.banglaquiz;

/**
 * One row of a high-score list: the rank, the player's name and the score.
 */
public class Scorelist {

	String rank, name, score;

	public Scorelist(String rank, String name, String score) {
		this.rank = rank;
		this.name = name;
		this.score = score;
	}
}
