/*
 * Static helpers for the social tests, with a private constructor so the class has no instances.
 * They read and type text in views, and lay out a RecyclerView to collect its rows. They also
 * install a fake contacts provider, put the chat state back to a post-login start, and search a
 * view tree for a text.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.adapter.MyOrderRvAdapter;
import com.melsania.cold.bean.UserBean;
import com.melsania.cold.helper.IMRongHelper;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** Helpers of the social part's tests. */
public final class SocialSupport {
    private SocialSupport() {
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Lays the list out on a phone-sized screen and gives its rows. */
    public static List<View> rows(RecyclerView list) {
        // The exact 1080x5000 size decides which rows exist: only rows laid out within 5000 px
        // become children, so rows past that are missing, and an empty adapter gives an empty
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The phone's contacts (name, number, name, number...) as the contacts provider answers for phone numbers. */
    public static void contacts(final String... nameAndNumber) {
        // Registered under ContactsContract.AUTHORITY, so later queries to that authority reach
        // this provider.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Uri, projection, selection and order are ignored; every query returns the same
                // two columns. Pairs are read at i and i+1, so ("A","1","B","2") gives two rows,
                // and an odd count throws on the last name.
                MatrixCursor rows = new MatrixCursor(new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
                for (int i = 0; i < nameAndNumber.length; i += 2) {
                    rows.addRow(new Object[]{nameAndNumber[i], nameAndNumber[i + 1]});
                }
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                // The other operations do nothing: no type, no insert, and 0 rows changed.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Chat as a fresh start after login leaves it: the user's IM token connected, the default extension module only, no order picked. */
    public static void freshChat(UserBean user) {
        // Works on the list that getExtensionModules returns, clearing it and leaving a single
        // DefaultExtensionModule in it.
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        modules.clear();
        modules.add(new DefaultExtensionModule());
        // The static order picked for chat is reset, so no order carries over from an earlier
        // test.
        MyOrderRvAdapter.mMsg = null;
        // The token is issued for this user id and stored on the user before the connect reads the
        // application.
        user.setImtoken(RongIMClient.issueToken(user.getUserId()));
        IMRongHelper.connectRongIM((AppContext) RuntimeEnvironment.getApplication());
    }

    /** The view under root that shows exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        // Depth-first, pre-order: a matching TextView is returned before any child is searched,
        // and the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
