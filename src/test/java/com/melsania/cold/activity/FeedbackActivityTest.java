/*
 * Opens the feedback screen and submits once with an empty field, which must be refused with a
 * toast and store nothing. It then submits written text, which must store exactly one feedback
 * record holding that text and a user id.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Feedback is refused when empty and reaches the backend as setFeedBack when written. */
public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void feedbackIsRefusedEmptyAndKeptWhenSent() {
        login();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity_.class).setup().get();
        assertEquals("意见反馈", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title_text)).getText().toString());

        activity.findViewById(R.id.btn_advice_submit).performClick();
        // An empty submission is refused locally, before any request is made, so nothing reaches
        // the feedbacks list.
        assertEquals("反馈内容不能为空", lastToast());
        assertEquals(0, st.list("feedbacks").size());

        EditText text = activity.findViewById(R.id.et_advice_feedback);
        text.setText("冷库温度波动太大");
        activity.findViewById(R.id.btn_advice_submit).performClick();
        // The send is asynchronous, so settle() lets the reply arrive before the toast and the
        // store are checked.
        settle();

        assertEquals("意见反馈成功", lastToast());
        assertEquals(1, st.list("feedbacks").size());
        JSONObject kept = st.list("feedbacks").getJSONObject(0);
        assertEquals("冷库温度波动太大", kept.getString("feedBack"));
        // The stored record is expected to be tied to the logged-in user.
        assertNotNull(kept.getString("userId"));
    }
}
