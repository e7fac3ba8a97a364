// Stand-in game server (stubs/): not the real server. Answers chat: the lines it is sent, per
// channel, the chat list and attachments.
package stubs;

public final class ChatAnswers {

	ChatAnswers(StandIn server) {
	}
}
