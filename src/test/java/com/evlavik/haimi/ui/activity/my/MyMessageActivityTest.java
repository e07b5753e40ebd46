/*
 * Checks that the messages screen builds its conversation list from the chat SDK's local
 * conversations. The list is refreshed when an EaseEvent is posted on the default EventBus, and
 * tapping an entry opens the chat. No member is signed in here, because the data comes only from
 * messages sent through the SDK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.widget.ListView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void conversationsRefreshOnChatEventsAndOpenTheChat() {
        // Sent before the screen is built, so the first load finds exactly one conversation.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "13800000002"));
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = TestHelper.findViewOfType(activity.findViewById(R.id.am_content_lyt), EaseConversationList.class);
        assertEquals(1, list.getAdapter().getCount());

        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", "13800000003"));
        // A second conversation alone does not change the list. Posting the event is what makes
        // the screen reload, and the count is read straight after because the reload is expected
        // to happen synchronously.
        EventBus.getDefault().post(new EaseEvent());
        assertEquals(2, list.getAdapter().getCount());

        String chatId = ((EMConversation) list.getAdapter().getItem(1)).conversationId();
        // Clicks position 1 with no view; the id argument is also 1. The conversation id is read
        // from the adapter before the click, so the assertion does not depend on how the adapter
        // orders entries.
        list.performItemClick(null, 1, 1);
        Intent chat = TestHelper.nextStartedScreenIntent(activity, ConversationActivity.class);
        // chatType 1 is the value the screen is expected to send for a one-to-one chat.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals(chatId, chat.getStringExtra("chatId"));
    }
}
