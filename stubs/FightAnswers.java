// Stand-in game server (stubs/): not the real server. Answers fights: the start, each round from
// the fight command, the result and the way back to the map.
package stubs;

public final class FightAnswers {

	FightAnswers(StandIn server) {
	}
}
