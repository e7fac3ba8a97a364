// Stand-in game server (stubs/): not the real server. Answers the server-described pages: player
// info, attribute points, arming set, bag, world map and stamp page.
package stubs;

public final class PageAnswers {

	PageAnswers(StandIn server) {
	}
}
