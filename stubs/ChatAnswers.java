// Stand-in game server (stubs/): not the real server. Answers chat: keeps the lines it is sent
// (act 260) per channel, gives the latest with record 66 (act 66, and the chat poll on act 208 when
// there are new ones), an item to attach (act 67, record 68) and the page an attachment names (act 6600).
package stubs;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StandIn.Request;
import stubs.World.Player;

public final class ChatAnswers {

	/** One chat line as record 66 carries it; number counts the lines the server was sent. */
	private static final class Line {
		int number, channel, senderId, partType, partId;
		String name, time, content, partName;
	}

	/** The channels in the order of record 66's new-line flags: area, sect, trade, world. */
	private static final int[] CHANNELS = { 1, 4, 5, 0 };
	/** The lines a channel keeps: four channels fill the client's 40 rows. */
	private static final int KEPT = 10;
	/** The player's item that act 67 offers as an attachment (part type 1, an item). */
	public static final int PART_ITEM = 1, ITEM_ID = 3001;
	public static final String ITEM_NAME = "金创药", ITEM_TEXT = "恢复气血100点";
	/** The page act 6600 opens. */
	public static final int PAGE_PART = 6600;

	private final StandIn server;
	private final Map<Integer, List<Line>> lines = new HashMap<>();
	/** By user id: the number of the newest line the player has had. */
	private final Map<Integer, Integer> had = new HashMap<>();
	private int count;

	ChatAnswers(StandIn server) {
		this.server = server;
		for (int channel : CHANNELS) {
			lines.put(channel, new ArrayList<>());
		}
		server.on(260, this::say);
		server.on(66, (r, reply) -> latest(server.world.player(r), reply));
		server.on(208, this::news);
		server.on(67, this::attach);
		server.on(6600, this::part);
	}

	/** Act 260: keeps the line (channel, 0/1, 0, part type, part id, text, part name). */
	private void say(Request r, Reply reply) {
		Player p = server.world.player(r);
		if (p == null || p.role == null || !lines.containsKey(r.p[1])) {
			return;
		}
		Line line = new Line();
		line.number = ++count;
		line.channel = r.p[1];
		line.senderId = p.role.id;
		line.name = p.role.name;
		line.time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
		line.content = r.ps1;
		line.partType = r.p[4];
		line.partId = r.p[5];
		line.partName = r.ps2;
		List<Line> channel = lines.get(line.channel);
		channel.add(0, line);
		if (channel.size() > KEPT) {
			channel.remove(KEPT);
		}
	}

	/** Act 208 (position and chat poll): record 66 when there are lines the player hasn't had. */
	private void news(Request r, Reply reply) {
		Player p = server.world.player(r);
		if (p != null && had.getOrDefault(p.userId, 0) < count) {
			latest(p, reply);
		}
	}

	/** Record 66: flags for the channels with new lines, then each channel's lines, newest first. */
	private void latest(Player p, Reply reply) {
		if (p == null) {
			return;
		}
		int seen = had.getOrDefault(p.userId, 0), flags = 0;
		for (int i = 0; i < CHANNELS.length; i++) {
			List<Line> channel = lines.get(CHANNELS[i]);
			if (!channel.isEmpty() && channel.get(0).number > seen) {
				flags |= 1 << i;
			}
		}
		reply.rec(66).u8(flags).u8(0);
		for (int channel : CHANNELS) {
			for (Line line : lines.get(channel)) {
				reply.u16(line.channel).i32(line.senderId).s8(line.name).s8(line.time).s8(line.content)
						.u8(line.partType).i32(line.partId).s8(line.partName);
			}
		}
		had.put(p.userId, count);
	}

	/** Act 67: record 68 with the attachment, the player's item. */
	private void attach(Request r, Reply reply) {
		reply.rec(68).u8(PART_ITEM).i32(ITEM_ID).s8(ITEM_NAME);
	}

	/** Act 6600 (part type, part id): a small page with what the attachment names. */
	private void part(Request r, Reply reply) {
		if (r.p[1] != PART_ITEM || r.p[2] != ITEM_ID) {
			reply.box(0, 1, "物品不存在", "确定", 0, "", 0);
			return;
		}
		reply.rec(600).u16(PAGE_PART).s8(ITEM_NAME).u8(0).u8(0).sd(0).u8(1);
		reply.u8(0).u8(1).s8("物品").u8(0).u16(2);
		reply.u8(10).u8(0).s16(ITEM_NAME).u8(10).u8(1).s16(ITEM_TEXT);
	}
}
