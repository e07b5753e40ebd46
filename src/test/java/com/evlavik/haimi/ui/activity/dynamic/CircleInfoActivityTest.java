/*
 * Exercises the circle detail screen against a backend seeded with circle c1, which member 1 owns
 * and member 2 belongs to. Each test logs in a seed member and starts the screen with the circle's
 * id and a create flag in its intent. It then waits for the circle's name to appear before acting,
 * because the details arrive only after the screen is set up. The create flag chooses between the
 * dissolve and leave actions and their confirmation texts, and the backend's answer decides
 * whether a leave succeeds. Dialogs, toasts and activity results are read through Robolectric
 * shadows.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleInfoActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so store contents never carry over from one
     * test to the next.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before seeding, because DynamicSupport.circle writes into its
        // store.
        backend = TestHelper.start();
        DynamicSupport.circle(backend);
        TestHelper.giveLocationFix(39.90, 116.40);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens circle c1 as the given member; create tells the screen that the member made it. */
    private CircleInfoActivity open(String memberId, boolean create) throws Exception {
        TestHelper.logInSeedMember(backend, memberId);
        return open("c1", "K歌圈", create);
    }

    /**
     * Takes an explicit name so it can also open a circle other than c1. It returns only once the
     * name view shows that name, so later asserts on the loaded fields don't run before the
     * circle's data has arrived.
     */
    private static CircleInfoActivity open(String groupId, String name, boolean create) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleInfoActivity.class)
                .putExtra("groupId", groupId).putExtra("create", create);
        // setup() drives the activity through create, start and resume, so the screen has already
        // issued its load by the time the wait below begins.
        CircleInfoActivity activity = Robolectric.buildActivity(CircleInfoActivity.class, intent).setup().get();
        TestHelper.await(() -> name.equals(TestHelper.textOf(activity, R.id.ai_name_tv)));
        return activity;
    }

    @Test
    public void newCirclesHeadShows() throws Exception {
        // Creates its own circle through the create screen instead of using c1, because c1 is
        // seeded with an empty imgUrl and so has no head picture to show.
        TestHelper.logInSeedMember(backend, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)
                .putExtra("friends", new ArrayList<FriendListResponseParam>());
        CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class, intent).setup().get();
        TestHelper.typeText(create, R.id.ac_name_et, "周末K歌");
        TestHelper.click(create, R.id.ac_head_img);
        TestHelper.answerPicturePicker(create, TestHelper.createLocalFile(".jpg", "head"));
        TestHelper.click(create, R.id.ac_create_tv);
        TestHelper.await(create::isFinishing);

        // The new circle's id is read back from the store by its name, so that name must be unique
        // among circles. The circle is opened with create=true because member 1 made it.
        CircleInfoActivity activity = open(backend.store.find("circles", "name", "周末K歌").getString("groupId"), "周末K歌", true);
        ImageView head = activity.findViewById(R.id.ai_head_Img);
        // Glide shows the picture it loaded from the URL; the placeholder icon_default_head shows until then or on failure.
        TestHelper.await(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.icon_default_head);
    }

    /**
     * Expects the screen to have shown an alert dialog. It compares that dialog's message exactly
     * with the given text and then presses its positive button, which is what sends the request.
     */
    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        TestHelper.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void circleShowsItsCreatorAndMembersAndTheCreatorOpensTheirPage() throws Exception {
        // Member 1 is c1's owner. The member text joins the two members' names with a comma, and
        // the count "成员(2)" reflects the same two rows.
        CircleInfoActivity activity = open("1", true);

        assertEquals("小美", TestHelper.textOf(activity, R.id.ai_create_name_tv));
        assertEquals("小美,阿强", TestHelper.textOf(activity, R.id.ai_member_tv));
        assertEquals("成员(2)", TestHelper.textOf(activity, R.id.ai_member_num_tv));
        // Tapping the owner's name must start the member detail screen with the owner's id, here
        // "1".
        TestHelper.click(activity, R.id.ai_create_name_tv);
        Intent next = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("1", next.getStringExtra("memberId"));
    }

    @Test
    public void creatorDissolvesTheCircleAfterConfirming() throws Exception {
        // With create=true, the exit view offers dissolving. Confirming finishes the screen with
        // RESULT_OK so the caller can refresh.
        CircleInfoActivity activity = open("1", true);
        assertEquals("解散圈子", TestHelper.textOf(activity, R.id.ai_exit_tv));
        TestHelper.click(activity, R.id.ai_exit_tv);
        confirm("您确定要解散金圈");
        TestHelper.await(activity::isFinishing);

        assertEquals("已解散", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Dissolving removes the circle row itself, not just a membership.
        assertNull(backend.store.find("circles", "groupId", "c1"));
    }

    @Test
    public void memberLeavesTheCircleAfterConfirming() throws Exception {
        // Member 2 opens c1 without the create flag, so the same view offers leaving, with its own
        // confirmation text.
        CircleInfoActivity activity = open("2", false);
        assertEquals("退出圈子", TestHelper.textOf(activity, R.id.ai_exit_tv));
        TestHelper.click(activity, R.id.ai_exit_tv);
        confirm("您确定要退出金圈");
        TestHelper.await(activity::isFinishing);

        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        // Only member 2's membership row is gone, and member 1's row keeps the circle populated.
        assertFalse(DynamicSupport.inCircle(backend, "2"));
        assertTrue(DynamicSupport.inCircle(backend, "1"));
    }

    @Test
    public void creatorCannotLeaveAndStays() throws Exception {
        // Member 1 owns c1 but is opened with create=false, so the screen offers leaving. The
        // refusal comes back as a toast after the request, which is why this test waits on the
        // toast text instead of asserting it directly.
        CircleInfoActivity activity = open("1", false);
        TestHelper.click(activity, R.id.ai_exit_tv);
        confirm("您确定要退出金圈");
        TestHelper.await(() -> "圈主不能退出圈子，请解散圈子".equals(ShadowToast.getTextOfLatestToast()));

        // After the refusal, the screen stays open and the owner's membership is untouched.
        assertFalse(activity.isFinishing());
        assertTrue(DynamicSupport.inCircle(backend, "1"));
    }
}
