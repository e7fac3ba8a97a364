// Stand-in game server (stubs/): not the real server. Answers message boxes of each type, the
// popup menu, the update prompt, the more-games link and the VIP flag.
package stubs;

public final class BoxAnswers {

	BoxAnswers(StandIn server) {
	}
}
