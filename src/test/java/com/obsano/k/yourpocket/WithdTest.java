/*
 * Drives the withd screen under Robolectric against the in-memory Firebase database. Each test
 * seeds a user record and opens the activity as that user. It then submits an amount and checks
 * the stored values, the history list, toasts, dialogs and the next activity. Reads go through
 * read(), which depends on listeners being called during addValueEventListener.
 */
package com.obsano.k.yourpocket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdTest {
    /**
     * JUnit builds a new instance for each test, so each test takes the next number and works
     * under its own Users and appointment paths.
     */
    private static int users;
    private final String uid = "user" + ++users;
    private final DatabaseReference user = FirebaseDatabase.getInstance().getReference("Users").child(uid);
    private final DatabaseReference history = FirebaseDatabase.getInstance().getReference("appointment").child(uid);

    /**
     * Seeds the user's record and launches withd for that user; date and addres hold the bank name
     * and account number that a withdrawal copies into its record as Bank Name and Account number.
     */
    private withd open(String amount, String op4) {
        Map<String, String> record = new HashMap<>();
        record.put("amount", amount);
        record.put("op4", op4);
        record.put("date", "First Bank");
        record.put("addres", "0123456789");
        user.setValue(record);
        // Set before the activity is built, so the stubbed FirebaseAuth reports this test's uid as
        // the signed-in user.
        System.setProperty("firebase.auth.uid", uid);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName("com.obsano.k.yourpocket", withd.class.getName());
        withd activity = Robolectric.buildActivity(withd.class, launch).setup().get();
        // Runs whatever startup posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Types the amount, clicks the withdraw button and drains the main looper, so the click's
     * outcome is applied when this returns.
     */
    private static void request(withd activity, String amount) {
        ((EditText) activity.findViewById(R.id.edtwith)).setText(amount);
        activity.findViewById(R.id.btnwith).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the value the listener received during addValueEventListener; this works only
     * because the in-memory database calls it before returning, and a missing path yields null.
     */
    private static Object read(DatabaseReference reference) {
        Object[] value = new Object[1];
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return value[0];
    }

    private void pushRecord(String shortnote) {
        Map<String, String> record = new HashMap<>();
        record.put("shortnote", shortnote);
        record.put("mainnot", "Pending");
        // push keys grow with creation time, so a record pushed later sorts after an earlier one.
        history.push().setValue(record);
    }

    // the rows from top to bottom, as the screen shows them
    private static List<String> rows(withd activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            children.add(list.getChildAt(i));
        }
        // Child index need not match screen position, so rows are ordered by y to compare what the
        // user sees.
        children.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        List<String> rows = new ArrayList<>();
        for (View row : children) {
            // Each row becomes shortnote|mainnot, for example R200 newer|Pending.
            rows.add(((TextView) row.findViewById(R.id.shortnote)).getText() + "|" + ((TextView) row.findViewById(R.id.mainnot)).getText());
        }
        return rows;
    }

    /**
     * An empty history path reads as null because the database drops empty maps; no started
     * activity means withd neither moved on nor restarted.
     */
    private void assertNothingHappened(withd activity, String amount, String op4) {
        assertEquals(amount, read(user.child("amount")));
        assertEquals(op4, read(user.child("op4")));
        assertNull(read(history));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void balanceShowsAndFollowsTheStoredAmount() {
        withd activity = open("1200", "5");
        TextView balance = activity.findViewById(R.id.balance);
        assertEquals("1200", balance.getText().toString());

        // The in-memory database notifies listeners inside setValue, so the balance updates
        // without idling the looper.
        user.child("amount").setValue("700");
        assertEquals("700", balance.getText().toString());
    }

    @Test
    public void withdrawalUnder500LowersCreditAndBalanceStoresARecordAndOpensWithdAgain() {
        // With credit 3 and balance 1000, withdrawing 100 should leave credit 1 and balance 900.
        withd activity = open("1000", "3");
        ((EditText) activity.findViewById(R.id.edtwith)).setText("100");
        View button = activity.findViewById(R.id.btnwith);
        button.performClick();
        // nothing is taken, nor can the user tap again, until the record is stored
        assertEquals("1000", read(user.child("amount")));
        assertFalse(button.isEnabled());
        // Only after the looper runs are the new balance, credit and record expected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", read(user.child("op4")));
        assertEquals("900", read(user.child("amount")));
        Map<?, ?> records = (Map<?, ?>) read(history);
        assertEquals(1, records.size());
        Map<?, ?> record = (Map<?, ?>) records.values().iterator().next();
        assertTrue(((String) record.get("shortnote")).startsWith("R100 \nDate :"));
        assertEquals("Pending", record.get("mainnot"));
        assertEquals("First Bank", record.get("Bank Name"));
        assertEquals("0123456789", record.get("Account number"));
        assertNotNull(record.get("date"));
        assertNotNull(record.get("time"));
        assertEquals(withd.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawalOf500OrMoreOpensMainActivity() {
        withd activity = open("1000", "3");
        request(activity, "500");

        // At 500, credit 3 drops to 0 and balance 1000 to 500, and MainActivity opens instead of
        // withd.
        assertEquals("0", read(user.child("op4")));
        assertEquals("500", read(user.child("amount")));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooLittleCreditForTheTierShowsTheNotice() {
        // Credit 2 is too little for a 500 withdrawal, which the previous test shows costs 3, so
        // only the notice appears.
        withd activity = open("1000", "2");
        request(activity, "500");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("NOTICE!!!!", shadowOf(dialog).getTitle().toString());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        assertNothingHappened(activity, "1000", "2");
    }

    @Test
    public void under50ToastsTooLess() {
        withd activity = open("1000", "5");
        // 49 is just under the minimum of 50.
        request(activity, "49");

        assertEquals("sorry,trsaction is too less", ShadowToast.getTextOfLatestToast());
        assertNothingHappened(activity, "1000", "5");
    }

    @Test
    public void from3000ToastsTheDailyLimit() {
        withd activity = open("5000", "9");
        // The limit applies at exactly 3000, not only above it.
        request(activity, "3000");

        assertEquals("sorry,you cant make more than R3000 daily ", ShadowToast.getTextOfLatestToast());
        assertNothingHappened(activity, "5000", "9");
    }

    @Test
    public void overTheBalanceOrAnEmptyFieldChangesNothing() {
        withd activity = open("1000", "5");
        // 1001 is one over the balance of 1000, and 10000000000 is beyond the int range; neither
        // of them, nor an empty field, may show a toast or dialog or change data.
        request(activity, "1001");
        request(activity, "10000000000");
        request(activity, "");

        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNothingHappened(activity, "1000", "5");
    }

    @Test
    public void historyListsRecordsNewestOnTopAndFollowsNewOnes() {
        // Both are pushed before launch, so the list must show both at startup, with the later key
        // on top.
        pushRecord("R100 older");
        pushRecord("R200 newer");
        withd activity = open("1000", "5");
        assertEquals(List.of("R200 newer|Pending", "R100 older|Pending"), rows(activity));

        // A 60 withdrawal passes every rule here, and its new record must appear at the top of
        // this activity's list.
        request(activity, "60");
        List<String> rows = rows(activity);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).startsWith("R60 \nDate :"));
    }

    @Test
    public void deleteButtonRemovesTheRecord() {
        pushRecord("R100 older");
        pushRecord("R200 newer");
        withd activity = open("1000", "5");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Adapter position 0 is the older record even though the screen shows it at the bottom, so
        // the list keeps stored order and is drawn newest on top.
        View older = list.findViewHolderForAdapterPosition(0).itemView;
        older.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Deleting shows a toast, removes the record from the database and drops its row from the
        // screen.
        assertEquals("Item deleted", ShadowToast.getTextOfLatestToast());
        Map<?, ?> records = (Map<?, ?>) read(history);
        assertEquals(1, records.size());
        assertEquals("R200 newer", ((Map<?, ?>) records.values().iterator().next()).get("shortnote"));
        assertEquals(List.of("R200 newer|Pending"), rows(activity));
    }
}
