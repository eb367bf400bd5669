/*
 * Opens the message centre as the logged-in user and checks the order and read markers of the two
 * seeded messages. It then taps the speaker on the first one and checks the stored isShowed flag,
 * the row's marker and the text logged under the SpeechSynthesizer tag.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.rows;
import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The message centre lists the user's messages newest first; the speaker reads one out and marks it seen. */
public class NewsCenterActivityTest extends AppTestBase {

    @Test
    public void speakingAnUnreadMessageMarksItSeen() {
        login();
        NewsCenterActivity activity = Robolectric.buildActivity(NewsCenterActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCenterActivity_.class)).setup().get();
        // settle runs the pending work, so the list is filled before its rows are counted.
        settle();
        assertEquals("消息中心", text(activity, R.id.toolbar_title_text));
        RecyclerView list = activity.findViewById(R.id.rv_home_news);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("运单提醒", text(rows.get(0), R.id.tv_notice_title));
        assertEquals("您的运单已由司机接单，正在运输中", text(rows.get(0), R.id.tv_news_details));
        // The iv_round dot is visible on the unread first row and gone on the second.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_round).getVisibility());
        assertEquals("系统通知", text(rows.get(1), R.id.tv_notice_title));
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.iv_round).getVisibility());

        rows.get(0).findViewById(R.id.iv_message_vioce).performClick();
        settle();

        assertEquals(1, st.find("messages", "id", "M1002").getIntValue("isShowed"));
        // rows(list) is called again, rather than reusing the earlier list, so the check sees the
        // list as it is after the tap.
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.iv_round).getVisibility());
        // Only the end of the first logged message is compared, so any prefix before the message
        // text is allowed.
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg.endsWith("您的运单已由司机接单，正在运输中"));
    }
}
