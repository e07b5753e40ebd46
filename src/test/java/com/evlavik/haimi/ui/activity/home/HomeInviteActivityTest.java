/*
 * Tests the invite deck that MainActivity opens. setUp seeds two waiting invites (state "0") to
 * member 1: i1 from member 2 and i2 from member 3. It also gives member 3 a nickname, then starts
 * MainActivity and takes the HomeInviteActivity it starts. The tests like, dislike or tap cards,
 * and then check two things: the invite rows in the stub store, and which card names are still
 * shown. The activity is expected to close once the last card has been answered.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.InvitationDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeInviteActivityTest {
    private BackendStub backend;
    private HomeInviteActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The tests read this nickname to tell which card is still left in the deck.
        backend.store.find("members", "memberId", "3").put("nickName", "小新");
        // i1 has the later createDate, and the tests expect its card to be answered first.
        invite("i1", "2", "2024-03-06 20:00:00");
        invite("i2", "3", "2024-03-05 20:00:00");
        // The home tab asks for the member's waiting invites and opens the deck with them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The invites request is asynchronous, so the test waits until MainActivity has actually
        // started the next screen.
        TestHelper.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        activity = TestHelper.next(main);
        // Runs the posted main-thread work so the deck's adapter is filled before the tests count
        // its items.
        ShadowLooper.shadowMainLooper().idle();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** A waiting invite from member memberId to the logged-in member 1. */
    private void invite(String id, String memberId, String createDate) {
        JSONObject row = new JSONObject();
        row.put("inviteId", id);
        row.put("memberId", memberId);
        row.put("beInvitedId", "1");
        row.put("shopName", "星光KTV");
        row.put("actGold", 100);
        row.put("state", "0");
        row.put("createDate", createDate);
        backend.store.insert("invites", row);
    }

    /**
     * Reads the state of invite id from the store, which the activity changes only through backend
     * calls.
     */
    private String state(String id) {
        return backend.store.find("invites", "inviteId", id).getString("state");
    }

    @Test
    public void likeThenDislikeAnswersEachCardInTurnAndCloses() throws Exception {
        RecyclerView deck = activity.findViewById(R.id.fh_recyclerView);
        assertEquals(2, deck.getAdapter().getItemCount());

        // Liking the top card moves i1 from "0" to "1". Member 3's card stays and the screen stays
        // open.
        TestHelper.click(activity, R.id.like_img);
        TestHelper.await(() -> "1".equals(state("i1")));
        assertEquals(Arrays.asList("小新"), TestHelper.textsOfShownRows(deck, R.id.ih_name_tv));
        assertFalse(activity.isFinishing());

        // Disliking the last card sets i2 to "4". With the deck now empty, the activity finishes.
        TestHelper.click(activity, R.id.dislike_img);
        TestHelper.await(() -> "4".equals(state("i2")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedCardOpensTheInvitersPage() {
        // Tapping member 2's card opens InvitePeopleDetailActivity with memberId "2" and actId
        // "i1". The card leaves the deck, but the invite itself stays at "0".
        TestHelper.clickRowShowingText(activity.findViewById(R.id.fh_recyclerView), "阿强");

        Intent details = TestHelper.nextStartedScreenIntent(activity, InvitePeopleDetailActivity.class);
        assertEquals("2", details.getStringExtra("memberId"));
        assertEquals("i1", details.getStringExtra("actId"));
        assertEquals(Arrays.asList("小新"), TestHelper.textsOfShownRows(activity.findViewById(R.id.fh_recyclerView), R.id.ih_name_tv));
        assertEquals("0", state("i1"));
    }

    @Test
    public void cardsDetailsOpenTheInviteAndTheCardLeavesTheDeck() {
        RecyclerView deck = activity.findViewById(R.id.fh_recyclerView);
        // Lays out the list so its row views exist and can be searched.
        TestHelper.layOutList(deck);
        // Finds the row of member 2's card and taps only that row's details link.
        for (int i = 0; i < deck.getChildCount(); i++) {
            if (TestHelper.findShownViewWithText(deck.getChildAt(i), "阿强") != null) {
                TestHelper.click(deck.getChildAt(i), R.id.ih_detail_tv);
                break;
            }
        }

        // The details link opens InvitationDetailActivity for i1. The card is removed, yet the
        // deck screen stays open.
        Intent details = TestHelper.nextStartedScreenIntent(activity, InvitationDetailActivity.class);
        assertEquals("i1", details.getStringExtra("actId"));
        assertEquals(Arrays.asList("小新"), TestHelper.textsOfShownRows(deck, R.id.ih_name_tv));
        assertFalse(activity.isFinishing());
    }
}
