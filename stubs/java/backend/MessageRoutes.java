package backend;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * Messages: the list, marking one or all read, and the unread tip.
 */
public class MessageRoutes {

    static void register(BackendServer s) {
        // 我的消息，新的在前
        s.authRoute("GET", "app/message/sysmessage/v1.0/list", ex -> {
            List<Model.Message> mine = ex.store().model.messagesOf(ex.user().id);
            JsonArray data = new JsonArray();
            for (Model.Message m : ex.page(mine)) {
                data.add(Exchange.obj("id", m.id, "type", m.type, "content", m.content,
                        "createTime", String.valueOf(m.createTime), "status", m.read ? 1 : -1));
            }
            ex.ok(Exchange.obj("data", data, "total", String.valueOf(mine.size())));
        });

        // 读一条
        s.authRoute("PUT", "app/message/sysmessage/v1.0/read", ex -> {
            Model.Message m = ex.store().model.messages.get(ex.param("id"));
            if (m == null || !m.toUserId.equals(ex.user().id)) {
                ex.fail("消息不存在");
                return;
            }
            m.read = true;
            ex.okMsg("success");
        });

        // 全部已读
        s.authRoute("PUT", "app/message/sysmessage/v1.0/read/all", ex -> {
            for (Model.Message m : ex.store().model.messagesOf(ex.user().id)) {
                m.read = true;
            }
            ex.okMsg("success");
        });

        // 未读数；follow 是关于新粉丝的未读消息
        s.authRoute("GET", "app/message/sysmessage/v1.0/getTip", ex -> {
            Model model = ex.store().model;
            String me = ex.user().id;
            ex.ok(Exchange.obj("message", model.unread(me, null), "follow", model.unread(me, "follow")));
        });
    }
}
