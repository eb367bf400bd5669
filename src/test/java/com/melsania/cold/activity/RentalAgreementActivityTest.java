/*
 * Fills party B on the rent agreement and checks that submitting unsigned is refused with nothing
 * stored. It then draws a signature and makes a seal on their own screens, hands each result back
 * and submits again. The kept agreement must hold party B plus the exact signature and seal
 * strings those screens returned, and the user's WAggreement becomes "2".
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** The rent agreement: party A shown, refused unsigned, signed and sealed, then kept. */
public class RentalAgreementActivityTest extends WarehouseSupport {

    /**
     * Sends one stroke to the signature pad: down, move and up at three points 10 ms apart, all
     * sharing one down time. This gives the pad something drawn before its OK is pressed.
     */
    private void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
    }

    @Test
    public void anAgreementIsKeptOnceSignedAndSealed() {
        login();
        RentalAgreementActivity agreement = open(RentalAgreementActivity_.class, intent(RentalAgreementActivity_.class));
        assertEquals("上海美鲜冷链仓储有限公司", text(agreement, R.id.tv_a_company_name));
        assertEquals("王五", text(agreement, R.id.tv_a_legal_name));
        ((EditText) find(agreement, R.id.tv_b_company_name)).setText("张三冷链有限公司");
        ((EditText) find(agreement, R.id.tv_b_company_site)).setText("济南市历下区经十路100号");
        ((EditText) find(agreement, R.id.tv_b_legal_name)).setText("张三");
        click(agreement, R.id.btn_ok);
        assertEquals("请进行电子签名", lastToast());
        assertEquals(0, st.list("warehouseAggreements").size());

        click(agreement, R.id.layout_e_signature);
        E_SignatureActivity sign = openNext(agreement, E_SignatureActivity_.class);
        draw(((ViewGroup) find(sign, R.id.layout_canvas)).getChildAt(0));
        click(sign, R.id.btn_ok);
        // Each image is read from the result intent before answer() runs, so it can be compared
        // with what the agreement stores.
        String signature = shadowOf(sign).getResultIntent().getStringExtra("bitBase64");
        answer(agreement, sign);
        assertEquals("已签名", text(agreement, R.id.tv_e_signature));
        click(agreement, R.id.layout_e_seal);
        E_SealActivity seal = openNext(agreement, E_SealActivity_.class);
        ((EditText) find(seal, R.id.et_seal_name)).setText("张三冷链有限公司");
        click(seal, R.id.btn_ok);
        String sealImage = shadowOf(seal).getResultIntent().getStringExtra("bitBase64");
        answer(agreement, seal);

        click(agreement, R.id.btn_ok);
        // A kept agreement moves on to the contract screen. next() yields the started intent
        // without opening that screen.
        next(agreement, SignContractActivity_.class);
        JSONObject kept = st.list("warehouseAggreements").getJSONObject(0);
        assertEquals("张三冷链有限公司", kept.getJSONObject("partyB").getString("company"));
        assertEquals("张三", kept.getJSONObject("partyB").getString("legalPerson"));
        // the signature and the seal each kept, the seal not in the signature's place
        assertEquals(signature, kept.getString("signature"));
        assertEquals(sealImage, kept.getString("seal"));
        assertEquals("2", user().getString("WAggreement"));
    }
}
