/*
 * Exercises the library's helpers from one live activity under Robolectric: share, email and SMS
 * intents, date, price and bitmap-size helpers, the list, expandable and pager adapters, the soft
 * keyboard helper and the progress dialog fragment. Each test calls a helper and then reads what
 * the shadowed framework recorded: started intents, the latest alert dialog, keyboard visibility
 * and fragment state. Some helpers post their work to the main looper, so the tests advance its
 * clock with idle before asserting.
 */
package com.torbevel.avm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.torbevel.avm.base.adapter.*;
import com.torbevel.avm.dialog.ProgressDialogFragment;
import com.torbevel.avm.share.*;
import com.torbevel.avm.utils.*;
import com.torbevel.avm.utils.scaling.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** The library's utilities as a screen uses them. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * setup() takes the activity through create, start and resume, so its fragment manager and
     * setContentView are usable in every test.
     */
    final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Advances the paused main looper's clock by the given milliseconds, running every task posted
     * with a delay up to then; without it, asserts would see the state before the posted keyboard,
     * pager and dialog work ran.
     */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void socialShareSendsOrAlertsWhenAppMissing() {
        // No activity is registered for this share type's package in the shadow package manager,
        // so the call is expected to show an alert rather than start an intent.
        ShareAction.socialShare(activity, ShareType.FACEBOOK, "Result", "Won 24-20");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry", shadowOf(alert).getTitle().toString());
        assertEquals("App not found!", shadowOf(alert).getMessage().toString());

        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Start");
        // Registering the component and a MAIN/LAUNCHER filter for it makes the package appear
        // installed to the shadow package manager, so the second share goes through.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(twitter);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(twitter, launcher);
        ShareAction.socialShare(activity, ShareType.TWITTER, "Result", "Won 24-20");
        // getNextStartedActivity removes the oldest recorded start, so each check consumes exactly
        // the intent that the preceding call launched.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals("Won 24-20", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void chooserEmailAndSmsIntents() throws Exception {
        // simpleShare starts a chooser whose EXTRA_INTENT holds the send intent, and the markup is
        // expected to be stripped from the text: "<b>Won</b> at home" becomes "Won at home".
        ShareAction.simpleShare(activity, "Result", "<b>Won</b> at home");
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Won at home", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // The expectations below take the chooser title from the third argument and the recipient
        // from the fourth, with an empty subject and one stream entry per attached file.
        ShareAction.sendEmail(activity, new ShareAction.EmailSettings(null, "Full time", "Send with", "club@example.com")
                .setFiles(Arrays.asList(File.createTempFile("report", ".txt"))));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"club@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, email.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        ShareAction.createSms(activity, "Come on");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS intent carries the bare smsto: URI with no number and puts the text under the
        // "sms_body" extra.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Come on", sms.getStringExtra("sms_body"));
        // A tablet without an SMS app.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With activity checking on, nothing resolves smsto:, and the check below passes only if
        // createSms neither throws nor records a start.
        ShareAction.createSms(activity, "Come on");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void datesPricesAndScaling() {
        // The input is parsed with the second pattern and written with the third.
        assertEquals("01.03.2015 18:30", DateUtils.getStringToCorrectFormat("2015-03-01 18:30:00", "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm"));
        Calendar kickOff = DateUtils.dateFromString("2015-03-01 18:30", "yyyy-MM-dd HH:mm");
        // Adding 47 hours to 18:30 gives 17:30 two calendar days later, yet the range is 1, so
        // only whole 24-hour spans are counted (47 / 24 truncates to 1).
        assertEquals(1, DateUtils.getRangeDatesInDays(DateUtils.convertFromLong(kickOff.getTimeInMillis() + 47 * 3600000L), kickOff));

        // Worked example for USD: symbol, a space, spaces between thousands and two decimals with
        // a dot, so 1234.5 becomes "$ 1 234.50".
        assertEquals("$ 1 234.50", PriceManager.getPriceFormat(PriceManager.CurrencyCode.USD, 1234.5));
        // The char argument sets the thousands separator and the currency is given as a code
        // string: 1234567 becomes "£ 1,234,567.00".
        assertEquals("£ 1,234,567.00", PriceManager.getPriceFormat("GBP", 1234567, ','));

        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Only the width is given, so the height follows the aspect ratio: 300 * 200 / 400 = 150.
        Bitmap scaled = ScaleUtils.scaleBitmap(photo, new SizeImage(200, null));
        assertEquals(200, scaled.getWidth());
        assertEquals(150, scaled.getHeight());
        ImageView view = new ImageView(activity);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), photo));
        SizeImage wide = new SizeImage(view);
        // The target comes from the view holding the 400x300 bitmap; for 1600x900 the result 4
        // matches the width ratio 1600 / 400, while the height ratio would be 3.
        assertEquals(4, ScaleUtils.calculateDecreaseSizeCoefficient(1600, 900, wide));
        try {
            // A SizeImage with neither dimension is expected to make scaleBitmap throw
            // IllegalStateException.
            ScaleUtils.scaleBitmap(photo, new SizeImage(null, null));
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void adaptersKeyboardAndProgressDialog() {
        // getView is stubbed because only the collection handling and change notifications are
        // under test.
        BaseListAdapter<String> list = new BaseListAdapter<String>() {
            @Override public View getView(int position, View convertView, ViewGroup parent) { return null; }
        };
        // A one-element array lets the anonymous observer increment a counter that the enclosing
        // method still reads.
        int[] changes = {0};
        list.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { changes[0]++; }
        });
        list.setCollection(Arrays.asList("News", "Fixtures"));
        list.addCollection(Arrays.asList("Results"));
        assertTrue(list.removeItem("News"));
        // Index 5 is past the end of the two-item list, and removeItem is expected to return false
        // rather than throw.
        assertFalse(list.removeItem(5));
        assertEquals(Arrays.asList("Fixtures", "Results"), list.getCollection());
        // Four calls, three of which changed the list, must give exactly three notifications; any
        // change to when the adapter notifies shows up here.
        assertEquals(3, changes[0]);

        // The subclass inflates through the inherited mInflater, and the group list is passed in
        // as a mutable ArrayList.
        com.torbevel.avm.base.adapter.BaseExpandableListAdapter<String> squad = new com.torbevel.avm.base.adapter.BaseExpandableListAdapter<String>(new ArrayList<>(Arrays.asList("Backs"))) {
            @Override public int getChildrenCount(int group) { return 0; }
            @Override public Object getChild(int group, int child) { return null; }
            @Override public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
                return mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            @Override public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) { return null; }
            @Override public boolean hasStableIds() { return false; }
            @Override public boolean isChildSelectable(int group, int child) { return false; }
        };
        // A real parent is passed so that inflate with attachToRoot false can take layout params
        // from it.
        assertNotNull(squad.getGroupView(0, false, null, new FrameLayout(activity)));

        ViewPager pager = new ViewPager(activity);
        // The pager needs an id before a fragment adapter can add page fragments into it.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        BasePageFragmentAdapter<String, Fragment> pages = new BasePageFragmentAdapter<String, Fragment>(
                activity.getSupportFragmentManager(), Arrays.asList("a", "b", "c"), pager) {
            @Override public Fragment getIndexFragment(int index) { return new Fragment(); }
        };
        // The adapter's setup of the pager runs from the looper, so the clock is advanced before
        // it is checked.
        idle(50);
        // With three pages, a limit of 2 keeps every page besides the current one alive, so
        // getFragment(2) returns a fragment for the last page.
        assertEquals(2, pager.getOffscreenPageLimit());
        assertNotNull(pages.getFragment(2));

        EditText input = new EditText(activity);
        input.setText("Sexton");
        activity.setContentView(input);
        // The keyboard helper works on the activity's focused view, which has to be set by hand
        // under Robolectric.
        shadowOf(activity).setCurrentFocus(input);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftKeyboardControl.show(activity);
        idle(100);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Showing the keyboard also moves the cursor to the end of the six-character text.
        assertEquals(6, input.getSelectionStart());
        SoftKeyboardControl.hide(activity);
        idle(100);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        ProgressDialogFragment progress = ProgressDialogFragment.createInstance("Sending");
        progress.show(activity.getSupportFragmentManager());
        idle(50);
        // The text passed to createInstance is expected in the dialog's progress text view once
        // the dialog has been shown.
        assertEquals("Sending", ((TextView) progress.getDialog().findViewById(R.id.dialog_act_progress_text_view)).getText().toString());
        progress.dismiss();
        idle(50);
        // Dismissing removes the fragment from the manager after the looper runs.
        assertFalse(progress.isAdded());
    }
}
