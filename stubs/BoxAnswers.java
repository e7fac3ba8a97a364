// Stand-in game server (stubs/): not the real server. Answers message boxes of each type, the
// popup menu, the update prompt, the more-games link and the VIP flag.
package stubs;

import stubs.StandIn.Request;

public final class BoxAnswers {

	/** The acts of the boxes' confirm and deny buttons and of the popup rows: p1 the box type (16 the popup), p2 the row. */
	public static final int ACT_YES = World.ACT_BOXES + 10, ACT_NO = World.ACT_BOXES + 11;
	/** The newest client version (-Dnewest.version): act 98 from an older client gets the update prompt (0: none). */
	public static int version = Integer.getInteger("newest.version", 0);

	private final StandIn server;

	BoxAnswers(StandIn server) {
		this.server = server;
		server.on(98, this::update);
		// Menu entries 提示 通知 确认 选择 三选 单键: a box of each type.
		int[] types = { 1, 9, 2, 3, 4, 5 };
		String[] texts = { "十秒后自动关闭", "点确定关闭", "是否接受任务？", "是否接受邀请？", "接受、拒绝还是稍后再说？", "领取今日奖励" };
		for (int i = 0; i < types.length; i++) {
			int type = types[i];
			String text = texts[i];
			server.on(World.ACT_BOXES + i, (r, reply) -> reply.rec(15).u16(0).u8(type).s16(text).s8(type == 5 ? "领取" : "接受")
					.sd(ACT_YES, type).s8("拒绝").sd(ACT_NO, type).i32(0));
		}
		server.on(World.ACT_BOXES + 6, this::popup);
		server.on(World.ACT_BOXES + 7, (r, reply) -> reply.rec(15000).s8("去看看更多游戏？").s8(server.url("/more")));
		server.on(World.ACT_BOXES + 8, (r, reply) -> reply.rec(15000).s8("").s8(server.url("/more")));
		server.on(World.ACT_BOXES + 9, (r, reply) -> reply.rec(360).u8(1).u8(3));
	}

	/** Act 98 from the title screen, p5 the client's version: an older one is told to update and exit. */
	private void update(Request r, Reply reply) {
		if (r.p[5] < version) {
			reply.rec(98).u8(1).s8("发现新版本，是否下载？").s8(server.url("/update"));
		}
	}

	/** Record 16, centred: three rows. */
	private void popup(Request r, Reply reply) {
		String[] rows = { "查看", "交易", "组队" };
		reply.rec(16).u16(0).u16(0).u8(rows.length);
		for (int i = 0; i < rows.length; i++) {
			reply.s8(rows[i]).sd(ACT_YES, 16, i + 1);
		}
	}
}
