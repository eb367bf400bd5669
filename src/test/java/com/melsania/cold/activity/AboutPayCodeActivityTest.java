/*
 * Exercises the pay-password screen, which the helpers reach by clicking the pay-code row of the
 * personal centre and following the started intent. The helpers then fill every field and request
 * an SMS code, whose value is read back from the smsCodes store. One test covers the success path.
 * The others check which mistakes are refused on screen before any request and which are refused
 * by the backend's reply, each time confirming that the stored payPwd stays 123456.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The pay password is changed with two questions, the password twice and the SMS code. */
public class AboutPayCodeActivityTest extends AppTestBase {

    /**
     * Going through the personal centre checks that its row starts this activity. The same intent,
     * with whatever extras it carries, is then used to build the screen under test.
     */
    private AboutPayCodeActivity openFromPersonCenter() {
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity_.class).setup().get();
        center.findViewById(R.id.rl_pay_code).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(AboutPayCodeActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AboutPayCodeActivity_.class, intent).setup().get();
    }

    /**
     * The two questions and answers always get the same fixed values; only the password, its
     * repeat and the code vary. All seven fields are overwritten on each call, so a test can
     * refill the form between attempts.
     */
    private void fill(AboutPayCodeActivity a, String pwd, String again, String code) {
        ((EditText) a.findViewById(R.id.et_question)).setText("我的小学");
        ((EditText) a.findViewById(R.id.et_answer)).setText("实验小学");
        ((EditText) a.findViewById(R.id.et_question2)).setText("我的家乡");
        ((EditText) a.findViewById(R.id.et_answer2)).setText("济南");
        ((EditText) a.findViewById(R.id.et_paycode)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_re_paycode)).setText(again);
        ((EditText) a.findViewById(R.id.et_security_code)).setText(code);
    }

    /**
     * After the send click settles, the issued code is looked up by the phone number shown on the
     * screen, so the test uses the real code rather than a guess.
     */
    private String sendSms(AboutPayCodeActivity a) {
        a.findViewById(R.id.tv_send).performClick();
        settle();
        return st.find("smsCodes", "telephone", "13800138000").getString("code");
    }

    @Test
    public void payPasswordIsChanged() {
        login();
        AboutPayCodeActivity activity = openFromPersonCenter();
        assertEquals("修改支付密码", text(activity, R.id.toolbar_title_text));
        assertEquals("13800138000", text(activity, R.id.et_phone_num));

        fill(activity, "654321", "654321", sendSms(activity));
        activity.findViewById(R.id.bt_true).performClick();
        settle();

        assertEquals("设置密码成功", lastToast());
        assertTrue(activity.isFinishing());
        assertEquals("654321", seedUser().getString("payPwd"));
        assertEquals("实验小学", seedUser().getJSONArray("payQuestions").getJSONObject(0).getString("answer"));
    }

    @Test
    public void differentPasswordsOrNoCodeAreRefusedOnScreen() {
        login();
        AboutPayCodeActivity activity = openFromPersonCenter();

        // Mismatched passwords are caught before the code matters, so any non-empty code works
        // here. The toast is read without settle because it comes straight from the click.
        fill(activity, "654321", "654322", "123456");
        activity.findViewById(R.id.bt_true).performClick();
        assertEquals("两次密码不正确", lastToast());

        fill(activity, "654321", "654321", "");
        activity.findViewById(R.id.bt_true).performClick();
        settle();
        assertEquals("请输入验证码", lastToast());
        assertFalse(activity.isFinishing());
        assertEquals("123456", seedUser().getString("payPwd"));
    }

    @Test
    public void wrongCodeOrShortPasswordIsRefusedByTheBackend() {
        login();
        AboutPayCodeActivity activity = openFromPersonCenter();
        String code = sendSms(activity);

        // Picks a six-digit value that always differs from the issued code, for example 111111
        // when 000000 was issued, so the wrong-code reply is reached whatever code was sent.
        fill(activity, "654321", "654321", code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.bt_true).performClick();
        settle();
        assertEquals("验证码错误", lastToast());

        // With the correct code the backend still checks the length: a five-digit password gets
        // its own message and the stored password is unchanged.
        fill(activity, "65432", "65432", code);
        activity.findViewById(R.id.bt_true).performClick();
        settle();
        assertEquals("支付密码须为6位数字", lastToast());
        assertFalse(activity.isFinishing());
        assertEquals("123456", seedUser().getString("payPwd"));
    }
}
