/*
 * Custom RongCloud message content carrying seven order-related string fields in two serialized
 * forms: a UTF-8 JSON byte array for sending through the kit, and an Android Parcel for passing
 * between components. encode writes the fields under JSON keys that differ from the field names,
 * and the byte[] constructor reads them back by the same keys. writeToParcel and the Parcel
 * constructor must keep one field order. CREATOR is how the Parcel framework rebuilds instances.
 */
package com.melsania.cold.activity.rongyun;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends MessageContent {
    //定义消息的自定义字段
    String tv_delivery;
    String tv_send;
    String tv_time;
    String tv_mOrderNum;
    String tv_mMoney;
    String tv_danType;
    String dingType;

    public CustomMessage(String headImage, String deliver,String address,String sentTime,String OrderNum,String money) {

    }


    //重写encode方法，返回二进制序列化数据（JSONObject）
    @Override
    public byte[] encode() {
        // A null field is left out of the JSON, since JSONObject.put with a null value removes the
        // key, so the receiving side keeps that field null as well.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("yundanNum", tv_mOrderNum);
            jsonObj.put("mxPrice", tv_mMoney);
            jsonObj.put("mxtime", tv_time);
            jsonObj.put("mxshouAddress",tv_send);
            jsonObj.put("mxFaAddress",tv_delivery);
            jsonObj.put("DanType",tv_danType);
            jsonObj.put("dingType",dingType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Returns null only if the platform rejects the UTF-8 charset name; a JSONException
            // above just skips the remaining puts, and whatever was already added is still
            // encoded.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    //重写该方法，不做处理
    @Override
    public int describeContents() {
        return 0;
    }

    //按 CustomMessage(Parcel) 读取的顺序写入字段
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values are written here and read back by position, so inserting or reordering a
        // field without the same change in the Parcel constructor shifts every later value into
        // the wrong field.
        ParcelUtils.writeToParcel(dest, tv_delivery);
        ParcelUtils.writeToParcel(dest, tv_send);
        ParcelUtils.writeToParcel(dest, tv_time);
        ParcelUtils.writeToParcel(dest, tv_danType);
        ParcelUtils.writeToParcel(dest, tv_mMoney);
        ParcelUtils.writeToParcel(dest, tv_mOrderNum);
        ParcelUtils.writeToParcel(dest, dingType);
    }

    //实现该构造方法，解析二进制数据
    public CustomMessage(byte[] data) {
        String jsonData = null;
        try {
            jsonData = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            // Each key is applied only if present, so a key absent from the payload leaves its
            // field null; optString turns a non-string JSON value into its string form.
            if (jsonObj.has("yundanNum"))
                setTv_mOrderNum(jsonObj.optString("yundanNum"));
            if (jsonObj.has("mxPrice"))
                setTv_mMoney(jsonObj.optString("mxPrice"));
            if (jsonObj.has("mxtime"))
                setTv_time(jsonObj.optString("mxtime"));
            if (jsonObj.has("mxshouAddress"))
                setTv_send(jsonObj.optString("mxshouAddress"));
            if (jsonObj.has("mxFaAddress"))
                setTv_delivery(jsonObj.optString("mxFaAddress"));
            if (jsonObj.has("DanType"))
                setTv_danType(jsonObj.optString("DanType"));
            if (jsonObj.has("dingType"))
                dingType = jsonObj.optString("dingType");
        } catch (JSONException e) {
            // Only the JSONObject constructor in this block can throw JSONException, so malformed
            // data is logged and yields a message with every field still null.
            Log.d("JSONException", e.getMessage());
        }
    }

    //readToPacel 方法，注意写入变量的顺序
    public CustomMessage(Parcel in) {
        setTv_delivery(ParcelUtils.readFromParcel(in));
        setTv_send(ParcelUtils.readFromParcel(in));
        setTv_time(ParcelUtils.readFromParcel(in));
        setTv_danType(ParcelUtils.readFromParcel(in));
        setTv_mMoney(ParcelUtils.readFromParcel(in));
        setTv_mOrderNum(ParcelUtils.readFromParcel(in));
        // dingType has no accessor, so it is assigned directly here and in the JSON constructor.
        dingType = ParcelUtils.readFromParcel(in);
    }

    //创建静态方法，获取消息中的实例
    public static CustomMessage obtain(String headImage, String deliver,String address,String sentTime,String OderNum,String money) {
        return new CustomMessage(headImage, deliver,address,sentTime,OderNum,money);
    }

    /**
     * Parcelable factory the framework calls to rebuild messages; createFromParcel goes through
     * the positional Parcel constructor.
     */
    public static final Creator<CustomMessage> CREATOR = new Creator<CustomMessage>() {
        @Override
        public CustomMessage createFromParcel(Parcel source) {
            return new CustomMessage(source);
        }

        @Override
        public CustomMessage[] newArray(int size) {
            return new CustomMessage[size];
        }
    };

    public void setTv_mOrderNum(String mOrderNum) {
        tv_mOrderNum = mOrderNum;
    }

    public String getTv_mOrderNum() {
        return tv_mOrderNum;
    }

    public void setTv_mMoney(String mMoney) {
        tv_mMoney = mMoney;
    }

    public String getTv_mMoney() {
        return tv_mMoney;
    }

    public void setTv_time(String mTime) {
        tv_time = mTime;
    }

    public String getTv_time() {
        return tv_time;
    }

    public void setTv_send(String mSend) {
        tv_send = mSend;
    }

    public String getTv_send() {
        return tv_send;
    }

    public void setTv_delivery(String mDelivery) {
        tv_delivery = mDelivery;
    }

    public String getTv_delivery() {
        return tv_delivery;
    }

    public void setTv_danType(String mDanType) {
        tv_danType = mDanType;
    }
    public String getTv_danType() {
        return tv_danType;
    }



}
