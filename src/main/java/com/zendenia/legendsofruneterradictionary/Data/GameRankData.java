package com.zendenia.legendsofruneterradictionary.Data;

/**
 * RankAPIData's name for a leaderboard row: the same thing as Player.
 */
public class GameRankData extends Player {
}
