/*
 * Robolectric tests of the gift screen for a given member, opened with a memberId while seed
 * member 2 is logged in. Gifts are split into a normal grid and a members-only grid, and each row
 * shows a title and the count received. The tests wait for rows from the stub and check the titles
 * and counts. They then change a stored count and pull to refresh. A last test checks that an
 * unknown member gets the refusal toast and no rows.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnyMemberGiftActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "2");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private AnyMemberGiftActivity open(String memberId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnyMemberGiftActivity.class).putExtra("memberId", memberId);
        return Robolectric.buildActivity(AnyMemberGiftActivity.class, intent).setup().get();
    }

    @Test
    public void normalAndMembersOnlyGiftsFillTheirGridsWithTheNumbersReceived() throws Exception {
        AnyMemberGiftActivity activity = open("1");
        RecyclerView normal = activity.findViewById(R.id.ag_gift_list);
        RecyclerView vip = activity.findViewById(R.id.hy_gift_list);
        // Rows load asynchronously. Rows in the normal grid are taken as the sign that the answer
        // has arrived, and the members-only grid is read after that.
        TestHelper.await(() -> TestHelper.countDataRows(normal) > 0);

        assertEquals(Arrays.asList("玫瑰", "麦克风"), TestHelper.textsOfDataRows(normal, R.id.ig_title_tv));
        // The counts follow the order of the titles: 3 roses received and no microphone.
        assertEquals(Arrays.asList("3", "0"), TestHelper.textsOfDataRows(normal, R.id.ig_title_num));
        assertEquals(Arrays.asList("跑车"), TestHelper.textsOfDataRows(vip, R.id.ig_title_tv));
    }

    @Test
    public void pullingAgainShowsEachGiftOnce() throws Exception {
        AnyMemberGiftActivity activity = open("1");
        RecyclerView normal = activity.findViewById(R.id.ag_gift_list);
        TestHelper.await(() -> TestHelper.countDataRows(normal) > 0);
        // The first giftSends row is raised to 5, so after the refresh the rose count must read 5.
        backend.store.table("giftSends").get(0).put("num", 5);

        TestHelper.pullToRefresh(activity.findViewById(R.id.ag_refresh_lyt));
        TestHelper.await(() -> TestHelper.countDataRows(normal) > 0);

        // Exactly two rows with the new count show that the refresh replaced the list instead of
        // adding the same gifts again.
        assertEquals(Arrays.asList("5", "0"), TestHelper.textsOfDataRows(normal, R.id.ig_title_num));
    }

    @Test
    public void unknownMemberIsRefused() throws Exception {
        AnyMemberGiftActivity activity = open("99");
        TestHelper.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // After the refusal the normal grid holds no rows.
        assertEquals(0, TestHelper.countDataRows(activity.findViewById(R.id.ag_gift_list)));
    }
}
