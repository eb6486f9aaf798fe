package com.zendenia.legendsofruneterradictionary.Data;

/**
 * The game leaderboard answer: RankAPIData's players list, whose GameRankData rows are Players.
 */
public class Players extends RankAPIData {
}
