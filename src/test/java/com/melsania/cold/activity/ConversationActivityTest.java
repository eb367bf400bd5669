/*
 * Starts a chat through Rong IM's own start calls, takes the intent they launch and builds
 * ConversationActivity from it. In a private chat the order plugin opens the order list with sType
 * 2. Picking a row there finishes the list, and the order number is sent when the chat resumes.
 * Plugin buttons and chat lines are found by their visible text anywhere in the window.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.freshChat;
import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static com.melsania.cold.activity.SocialSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A chat opened by Rong IM shows its plugins; an order picked from the order list is sent as "订单号：<no>". */
public class ConversationActivityTest extends AppTestBase {

    /**
     * A title of 在线客服 starts a customer-service chat and any other title a private chat; the
     * launched intent is read from the application, because no activity has started it.
     */
    private Intent chatWith(String targetId, String title) {
        freshChat(login());
        if ("在线客服".equals(title)) {
            RongIM.getInstance().startCustomerServiceChat(RuntimeEnvironment.getApplication(), targetId, title, null);
        } else {
            RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), targetId, title);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pickedOrderIsSentToTheFriend() {
        ActivityController<ConversationActivity_> controller = Robolectric.buildActivity(ConversationActivity_.class,
                chatWith("U2002", "王芳")).setup();
        ConversationActivity activity = controller.get();
        assertEquals("王芳", text(activity, R.id.tv_title));
        View root = activity.getWindow().getDecorView();
        assertNotNull(viewWithText(root, "好友订单"));
        assertNotNull(viewWithText(root, "运单列表"));

        viewWithText(root, "订单列表").performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity_.class.getName(), orders.getComponent().getClassName());
        // The order list must be opened with sType 2; in that mode the row click below finishes
        // the list.
        assertEquals(2, orders.getIntExtra("sType", 0));
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity_.class, orders).setup().get();
        settle();
        View row = rows((RecyclerView) list.findViewById(R.id.rv_my_order)).get(0);
        String number = text(row, R.id.item__tv_my_order_num);
        row.findViewById(R.id.lin_layout).performClick();
        assertTrue(list.isFinishing());

        // Pausing and resuming the chat is what leads to the send of the picked order. The test
        // then reads the private history with U2002 and expects the last message to be the order
        // text, marked SENT and shown in the chat as "我：" plus that text.
        controller.pause().resume();
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "U2002");
        Message last = sent.get(sent.size() - 1);
        assertEquals("订单号：" + number, ((TextMessage) last.getContent()).getContent());
        assertEquals(Message.SentStatus.SENT, last.getSentStatus());
        assertNotNull(viewWithText(root, "我：订单号：" + number));
        int count = sent.size();
        // A second pause and resume must not send it again, so the history keeps the same size.
        controller.pause().resume();
        assertEquals(count, RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "U2002").size());

        // The waybill plugin opens the friend's waybill list for the same target id.
        viewWithText(root, "运单列表").performClick();
        Intent waybills = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendWaybillListActivity_.class.getName(), waybills.getComponent().getClassName());
        assertEquals("U2002", waybills.getStringExtra("mTargetId"));
    }

    @Test
    public void customerServiceChatHasTheServicePluginsOnly() {
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity_.class,
                chatWith("KEFU001", "在线客服")).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("在线客服", text(activity, R.id.tv_title));
        // A customer-service chat keeps the order and waybill plugins but drops 好友订单.
        assertNotNull(viewWithText(root, "订单列表"));
        assertNotNull(viewWithText(root, "运单列表"));
        assertNull(viewWithText(root, "好友订单"));
    }
}
