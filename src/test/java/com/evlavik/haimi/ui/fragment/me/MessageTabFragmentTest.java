/*
 * Runs the conversations page of MainActivity's message tab for member 1, who is logged in to both
 * the stub backend and the chat client in setUp. Conversations are made before the page opens:
 * messageFrom appends a received message, or a group message is sent. conversations then opens the
 * page, page finds the MessageTabFragment nested in a tab fragment, and tapConversation taps a
 * list row. The tests check the system message header, which screen a tap opens with which extras,
 * and the toast for a chat with oneself.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.SystemDetailsActivity;
import com.evlavik.haimi.ui.activity.my.SystemMessageActivity;
import com.evlavik.haimi.utils.db.UserDao;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The conversations page of the messages tab of MainActivity, for seed member 1. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabFragmentTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The chat login uses member 1's phone, so conversations are keyed by phone numbers.
        TestHelper.logInToChat("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void messageFrom(String phone, String text) {
        // Addressed to member 1's phone with the sender set to phone. The third argument to
        // getConversation creates the conversation if it is missing.
        EMMessage message = EMMessage.createTxtSendMessage(text, "13800000001");
        message.setFrom(phone);
        EMClient.getInstance().chatManager().getConversation(phone, EMConversation.EMConversationType.Chat, true)
                .appendMessage(message);
    }

    /** The messages tab on its conversations page. */
    private MainActivity conversations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_message_tv);
        TestHelper.click(main, R.id.fd_dynamic_lyt);
        return main;
    }

    private View page(MainActivity main) {
        // The page is a child fragment of a top-level tab, so both fragment managers are searched.
        // A test fails if none holds it.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (fragment instanceof MessageTabFragment) {
                    return fragment.getView();
                }
            }
        }
        throw new AssertionError("no conversations page");
    }

    /** Taps a row of the conversation list (the list of the EaseUI page). */
    private void tapConversation(MainActivity main, int position) {
        ListView rows = TestHelper.findViewOfType(page(main), ListView.class);
        // Uses position as a child index too, which is valid only while the list is not scrolled.
        rows.performItemClick(rows.getChildAt(position), position, position);
    }

    @Test
    public void latestSystemMessageHeadsTheListAndOpensTheSystemMessagesWhoseRowOpensItsDetails() throws Exception {
        MainActivity main = conversations();
        TextView content = (TextView) page(main).findViewById(R.id.itb_content_tv);
        // The system header fills in asynchronously, so the test waits for its content text and
        // then checks the time and the hidden image.
        TestHelper.await(() -> "您的靓照已通过审核".equals(content.getText().toString()));
        assertEquals(View.VISIBLE, page(main).findViewById(R.id.fms_xtxx_ll).getVisibility());
        assertEquals("2024-03-03 09:00:00", ((TextView) page(main).findViewById(R.id.itb_time_tv)).getText()
                .toString());
        assertEquals(View.GONE, page(main).findViewById(R.id.itb_content_iv).getVisibility());

        page(main).findViewById(R.id.fms_xtxx_ll).performClick();

        Intent system = TestHelper.nextStartedScreenIntent(main, SystemMessageActivity.class);
        // Builds the started screen from its intent by hand, since Robolectric does not launch it.
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class, system).setup().get();
        RecyclerView list = messages.findViewById(R.id.fhc_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
        View row = TestHelper.rowViewAt(list, 0);
        // The row is tapped by sending a touch-down and a touch-up at its centre, 50 ms apart,
        // through the list's touch dispatch.
        long time = SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        SystemDetailsActivity details = TestHelper.next(messages);
        assertEquals("系统消息", TestHelper.textOf(details, R.id.ad_title_tv));
        assertEquals("2024-03-03 09:00:00", TestHelper.textOf(details, R.id.ad_time_tv));
        assertEquals("您的靓照已通过审核", TestHelper.textOf(details, R.id.ad_content_tv));
    }

    @Test
    public void aConversationOpensTheChatUnderThePeersName() throws Exception {
        messageFrom("13800000002", "在吗");
        MainActivity main = conversations();
        // Waits until the peer is saved as a contact, because the chat name comes from that
        // record.
        TestHelper.await(() -> new UserDao(main).getContact("13800000002") != null);

        tapConversation(main, 0);

        Intent chat = TestHelper.nextStartedScreenIntent(main, ConversationActivity.class);
        assertEquals("13800000002", chat.getStringExtra("userId"));
        assertEquals("13800000002", chat.getStringExtra("chatId"));
        assertEquals("阿强", chat.getStringExtra("chatName"));
        // A one-to-one chat passes the peer's phone as both userId and chatId, with chatType 1.
        assertEquals(1, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void aGroupConversationOpensTheGroupChat() throws Exception {
        EMMessage message = EMMessage.createTxtSendMessage("周六见", "group-gr1");
        message.setChatType(EMConversation.EMConversationType.GroupChat);
        // Sending the group message creates the group conversation that row 0 then shows.
        EMClient.getInstance().chatManager().sendMessage(message);
        MainActivity main = conversations();

        tapConversation(main, 0);

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("group-gr1", chat.getStringExtra("userId"));
    }

    @Test
    public void oneCannotChatWithOneself() throws Exception {
        // A message from member 1's own phone makes a conversation with oneself. Tapping it shows
        // a toast and starts nothing.
        messageFrom("13800000001", "备忘");
        MainActivity main = conversations();

        tapConversation(main, 0);

        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
