// Stand-in game server (stubs/): not the real server. Answers the map's acts: positions and polls,
// doors, map changes, NPC talk, task help and auto-route, the nearby list, notices and the
// resource check.
package stubs;

public final class MapAnswers {

	MapAnswers(StandIn server) {
	}
}
