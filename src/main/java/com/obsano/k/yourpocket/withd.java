/*
 * Lets the signed-in user request a withdrawal from the balance stored under their Users entry,
 * and lists their earlier requests. onCreate attaches live listeners that copy the user's amount,
 * op4, date and addres values into string fields. The button handler reads those fields, checks
 * the typed amount against the balance and against a credit count that rises with each amount
 * band, then pushes a Pending record under appointment/<uid>. Only after that write succeeds are
 * op4 and amount lowered and a new screen started. A second listener on appointment/<uid> rebuilds
 * mUploads for the RecyclerView, onDeleteClick removes one record by its key, and onDestroy
 * detaches that listener.
 */
package com.obsano.k.yourpocket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.obsano.k.yourpocket.Adapter.UserAdapter;
import com.obsano.k.yourpocket.Adapter.appoiadaptor;
import com.obsano.k.yourpocket.Model.Chatlist;
import com.obsano.k.yourpocket.Model.Upload;
import com.obsano.k.yourpocket.Model.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Withdrawal request screen whose Firebase values live in instance fields filled by listeners in
 * onCreate, so the button handler relies on those listeners having delivered at least once before
 * a click does anything.
 */
public class withd extends AppCompatActivity {

    int[] users = {500, 1000, 1500, 2000, 2500};
    Button withdrawButton;
    EditText amountInput;
    TextView balanceView;
    FirebaseUser fuser;
    /**
     * Set to a fresh push() child of appointment/<uid> on every click, so each request gets its
     * own key that sorts by creation time; the reference alone writes nothing until setValue is
     * called on it.
     */
    DatabaseReference recordRef;
    /**
     * Points at Users/<uid>; it is read by the four field listeners and written after a successful
     * request to lower op4 and amount.
     */
    DatabaseReference userRef;
    private DatabaseReference mDatabaseRefz;
    /**
     * Latest Users/<uid>/amount as text; it stays null until its listener first delivers, and
     * while it is null a button press does nothing.
     */
    String balanceText;
    /**
     * Latest op4 value, used as the credit count that each amount band checks against; a click
     * also does nothing while this is null.
     */
    String creditText;
    /**
     * Filled from the user's date child and written into each request under the Bank Name key.
     */
    String bankName;
    String holderName;
    /**
     * Filled from the user's addres child and written into each request under the Account number
     * key.
     */
    String accountNumber;
    private FirebaseUser firebaseUser;
    private FirebaseAuth auth;
    private UserAdapter userAdapter;
    private List<User> mUsers;
    private List<Chatlist> usersList;
    private RecyclerView recyclerView;

    private DatabaseReference mDatabaseRef;
    /**
     * Backing list shared with the adapter; it is cleared and refilled on every change under
     * appointment/<uid>, so the adapter always sees the full current set.
     */
    private List<Upload> mUploads;
    DatabaseReference reference;
    private FirebaseStorage mStorage;
    /**
     * Kept in a field so onDestroy can detach exactly this listener.
     */
    private ValueEventListener mDBListener;
    private RecyclerView mRecyclerView;
    private appoiadaptor mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withd);

        balanceView = findViewById(R.id.balance);
        amountInput = findViewById(R.id.edtwith);
        withdrawButton = findViewById(R.id.btnwith);
        // getCurrentUser returns null when nobody is signed in, and getUid on null would throw, so
        // this screen expects a signed-in user.
        fuser = FirebaseAuth.getInstance().getCurrentUser();
        userRef = FirebaseDatabase.getInstance().getReference("Users").child(fuser.getUid());

        // A value listener fires once with the current value and again on every change, so
        // balanceView and balanceText follow the stored amount, including the deduction written
        // after a request. The amount is read as a String and only parsed to an int when the
        // button is pressed.
        userRef.child("amount").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                balanceText = dataSnapshot.getValue(String.class);
                balanceView.setText(balanceText);

            }

            // On a cancelled read balanceText keeps its last value, or stays null if none arrived.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // Stays attached, so the lowered credit written after a request is picked up here before
        // the next click.
        userRef.child("op4").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                creditText = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // Copies the date child into bankName; unlike balance and credit, the click handler does
        // not wait for this value to arrive.
        userRef.child("date").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                bankName = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // Copies the addres child into accountNumber; the click handler does not wait for this one
        // either.
        userRef.child("addres").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                accountNumber = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The handler does the whole request in one pass: read the typed text, parse the three
        // numbers, choose the amount band, check credit, then write the record and, after success,
        // the deductions.
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amountText =
                        amountInput.getText().toString();
                recordRef = FirebaseDatabase.getInstance().getReference("appointment").child(fuser.getUid()).push();

                // These three nested checks turn a click into a no-op until both listener values
                // have arrived and some text was typed; no message is shown in those cases.
                if (balanceText != null){
                if (creditText != null) {
                    if (!amountText.isEmpty()) {


                        int balance, amount, credit;
                        // All three strings must parse as whole numbers; any failure logs the
                        // stack trace and ends the click with nothing written and no message to
                        // the user.
                        try {
                            balance = Integer.parseInt(balanceText);
                            amount = Integer.parseInt(amountText);
                            credit = Integer.parseInt(creditText);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }


                        // The amount may not exceed the balance. With balance 800 and amount 900,
                        // no branch below runs and the click ends with no message.
                        if (balance >= amount) {

                            // Bands are tested in order, so each else-if only sees amounts at or
                            // above the previous limit: under 50 is refused, 50–499 needs 2
                            // credits, 500–999 needs 3, 1000–1499 needs 4, 1500–1999 needs 5,
                            // 2000–2499 needs 6, 2500–2999 needs 7, and 3000 up to 9999998 is
                            // refused with a toast. A negative amount also lands here, since it is
                            // below 50.
                            if (amount < 50) {
                                Toast.makeText(withd.this, "sorry,trsaction is too less", Toast.LENGTH_SHORT).show();

                            } else if (amount < 500) {

                                // Band 50–499. With credit 2 and amount 200 the request is written
                                // and credit drops to 0; with credit 1 the notice dialog is shown
                                // instead.
                                if (credit >= 2) {


                                    try {


                                        // Seconds since the epoch, stored as text in the time
                                        // field.
                                        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);

                                        // Month name, day and four-digit year followed by a space;
                                        // the same text goes into both shortnote and date.
                                        CharSequence today = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        // A String-to-String map; shortnote joins an R prefix and
                                        // the amount, a newline and the date, and mainnot starts
                                        // as Pending.
                                        Map<String, String> record = new HashMap<String, String>();
                                        record.put("shortnote", "R" + amount + " \nDate :" + today);
                                        record.put("date", String.valueOf(today));
                                        record.put("Bank Name", bankName);
                                        record.put("Bank Holder Name", holderName);
                                        record.put("Account number", accountNumber);
                                        record.put("time", currentTime);
                                        record.put("mainnot", "Pending");




                                        // Balance and credit are lowered only inside the
                                        // completion callback, after the record is stored, so a
                                        // failed write leaves both unchanged. The callback uses
                                        // the balance, amount and credit parsed at click time, not
                                        // values re-read from the database.
                                        recordRef.setValue(record).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    // Written back as strings to match how the listeners
                                                    // read them. Example: credit 5, balance 1000, amount
                                                    // 300 gives op4 "3" and amount "700".
                                                    userRef.child("op4").setValue(String.valueOf(credit - 2));
                                                    userRef.child("amount").setValue(String.valueOf(balance - amount));
                                                    // In this band a successful request restarts this
                                                    // same activity and finishes the current one, so the
                                                    // user lands on a fresh withdrawal screen.
                                                    Intent intent = new Intent(withd.this, withd.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    // Re-enabled so the user can try again; the toast
                                                    // text comes from the failed task's exception.
                                                    withdrawButton.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        // This runs right after the write starts and before the
                                        // completion callback, which arrives later on the main
                                        // thread. The button therefore stays disabled while the
                                        // write is in flight, which blocks a second request.
                                        withdrawButton.setEnabled(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Not enough credit: the dialog lists the credit needed per
                                    // amount level and the credit earned per referral class; every
                                    // band shows this same text.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(withd.this);
                                    builder.setMessage("Sorry ,your credit is less to make this transaction,please Refer users to earn more credit.\nR500  needs 2 Credit\nR1000 needs 3 Credit\nR1500 needs 4 Credit\nR2000 needs 5 Credit\nR2500 needs 6 Credit\nR3000 needs 7 Credit\n\nCredit On Each Referrals \nFirst Class = 1\nSecond Class = 2\nThird Class =3\n");
                                    builder.setIcon(R.mipmap.logs_round);
                                    builder.setTitle("NOTICE!!!!");
                                    builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The single Okay button only closes the dialog, and
                                            // nothing is written.
                                            dialog.cancel();
                                        }
                                    });

                                    builder.create().show();

                                }

                            } else if (amount < 1000) {
                                // Band 500–999 needs 3 credits. With balance 1200, amount 700 and
                                // credit 4, the record is written, then op4 becomes "1" and amount
                                // becomes "500".
                                if (credit >= 3) {
                                    try {



                                        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);

                                        CharSequence today = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> record = new HashMap<String, String>();
                                        record.put("shortnote", "R" + amount + " \nDate :" + today);
                                        record.put("date", String.valueOf(today));
                                        record.put("Bank Name", bankName);
                                        record.put("Bank Holder Name", holderName);
                                        record.put("Account number", accountNumber);
                                        record.put("time", currentTime);
                                        record.put("mainnot", "Pending");
                                        recordRef.setValue(record).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    userRef.child("op4").setValue(String.valueOf(credit - 3));
                                                    userRef.child("amount").setValue(String.valueOf(balance - amount));
                                                    // From this band upward, success opens MainActivity
                                                    // and finishes this screen.
                                                    Intent intent = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    withdrawButton.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        // The button is disabled here for the same in-flight
                                        // reason as in the first band.
                                        withdrawButton.setEnabled(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(withd.this);
                                    builder.setMessage("Sorry ,your credit is less to make this transaction,please Refer users to earn more credit.\nR500  needs 2 Credit\nR1000 needs 3 Credit\nR1500 needs 4 Credit\nR2000 needs 5 Credit\nR2500 needs 6 Credit\nR3000 needs 7 Credit\n\nCredit On Each Referrals \nFirst Class = 1\nSecond Class = 2\nThird Class =3\n");
                                    builder.setIcon(R.mipmap.logs_round);
                                    builder.setTitle("NOTICE!!!!");
                                    builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    builder.create().show();


                                }

                            } else if (amount < 1500) {



                                // Band 1000–1499 needs 4 credits, so amount 1000 with credit 3
                                // gets the dialog, even though 3 credits would cover 999.
                                if (credit >= 4) {
                                    try {


                                        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                                        CharSequence today = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> record = new HashMap<String, String>();

                                        record.put("shortnote", "R" + amount + " \nDate :" + today);
                                        record.put("date", String.valueOf(today));
                                        record.put("Bank Name", bankName);
                                        record.put("Bank Holder Name", holderName);
                                        record.put("Account number", accountNumber);
                                        record.put("time", currentTime);
                                        record.put("mainnot", "Pending");
                                        recordRef.setValue(record).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    // Example: credit 6 with amount 1200 leaves op4 "2".
                                                    userRef.child("op4").setValue(String.valueOf(credit - 4));
                                                    userRef.child("amount").setValue(String.valueOf(balance - amount));
                                                    Intent intent = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    withdrawButton.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        withdrawButton.setEnabled(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(withd.this);
                                    builder.setMessage("Sorry ,your credit is less to make this transaction,please Refer users to earn more credit.\nR500  needs 2 Credit\nR1000 needs 3 Credit\nR1500 needs 4 Credit\nR2000 needs 5 Credit\nR2500 needs 6 Credit\nR3000 needs 7 Credit\n\nCredit On Each Referrals \nFirst Class = 1\nSecond Class = 2\nThird Class =3\n");
                                    builder.setIcon(R.mipmap.logs_round);
                                    builder.setTitle("NOTICE!!!!");
                                    builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    builder.create().show();


                                }
                            } else if (amount < 2000) {
                                // Band 1500–1999 needs 5 credits, and 5 are deducted after a
                                // successful write.
                                if (credit >= 5) {
                                    try {


                                        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                                        CharSequence today = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> record = new HashMap<String, String>();
                                        record.put("shortnote", "R" + amount + " \nDate :" + today);
                                        record.put("date", String.valueOf(today));
                                        record.put("Bank Name", bankName);
                                        record.put("Bank Holder Name", holderName);
                                        record.put("Account number", accountNumber);
                                        record.put("time", currentTime);
                                        record.put("mainnot", "Pending");
                                        recordRef.setValue(record).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    userRef.child("op4").setValue(String.valueOf(credit - 5));
                                                    userRef.child("amount").setValue(String.valueOf(balance - amount));
                                                    Intent intens = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intens);
                                                    finish();
                                                } else {
                                                    withdrawButton.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        withdrawButton.setEnabled(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(withd.this);
                                    builder.setMessage("Sorry ,your credit is less to make this transaction,please Refer users to earn more credit.\nR500  needs 2 Credit\nR1000 needs 3 Credit\nR1500 needs 4 Credit\nR2000 needs 5 Credit\nR2500 needs 6 Credit\nR3000 needs 7 Credit\n\nCredit On Each Referrals \nFirst Class = 1\nSecond Class = 2\nThird Class =3\n");
                                    builder.setIcon(R.mipmap.logs_round);
                                    builder.setTitle("NOTICE!!!!");
                                    builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    builder.create().show();


                                }
                            } else if (amount < 2500) {
                                // Band 2000–2499 needs 6 credits. With balance 2400, amount 2400
                                // and credit 6, both amount and op4 end at "0".
                                if (credit >= 6) {
                                    try {


                                        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                                        CharSequence today = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> record = new HashMap<String, String>();
                                        record.put("shortnote", "R" + amount + " \nDate :" + today);
                                        record.put("date", String.valueOf(today));
                                        record.put("Bank Name", bankName);
                                        record.put("Bank Holder Name", holderName);
                                        record.put("Account number", accountNumber);
                                        record.put("time", currentTime);
                                        record.put("mainnot", "Pending");
                                        recordRef.setValue(record).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    userRef.child("op4").setValue(String.valueOf(credit - 6));
                                                    userRef.child("amount").setValue(String.valueOf(balance - amount));
                                                    Intent intens = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intens);
                                                    finish();
                                                } else {
                                                    withdrawButton.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        withdrawButton.setEnabled(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(withd.this);
                                    builder.setMessage("Sorry ,your credit is less to make this transaction,please Refer users to earn more credit.\nR500  needs 2 Credit\nR1000 needs 3 Credit\nR1500 needs 4 Credit\nR2000 needs 5 Credit\nR2500 needs 6 Credit\nR3000 needs 7 Credit\n\nCredit On Each Referrals \nFirst Class = 1\nSecond Class = 2\nThird Class =3\n");
                                    builder.setIcon(R.mipmap.logs_round);
                                    builder.setTitle("NOTICE!!!!");
                                    builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    builder.create().show();


                                }
                            } else if (amount < 3000) {
                                // Band 2500–2999 needs 7 credits; it is the highest band that
                                // writes a request.
                                if (credit >= 7) {
                                    try {


                                        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                                        CharSequence today = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> record = new HashMap<String, String>();
                                        record.put("shortnote", "R" + amount + " \nDate :" + today);
                                        record.put("date", String.valueOf(today));
                                        record.put("Bank Name", bankName);
                                        record.put("Bank Holder Name", holderName);
                                        record.put("Account number", accountNumber);
                                        record.put("time", currentTime);
                                        record.put("mainnot", "Pending");
                                        recordRef.setValue(record).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    userRef.child("op4").setValue(String.valueOf(credit - 7));
                                                    userRef.child("amount").setValue(String.valueOf(balance - amount));
                                                    Intent intens = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intens);
                                                    finish();
                                                } else {
                                                    withdrawButton.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        withdrawButton.setEnabled(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(withd.this);
                                    builder.setMessage("Sorry ,your credit is less to make this transaction,please Refer users to earn more credit.\nR500  needs 2 Credit\nR1000 needs 3 Credit\nR1500 needs 4 Credit\nR2000 needs 5 Credit\nR2500 needs 6 Credit\nR3000 needs 7 Credit\n\nCredit On Each Referrals \nFirst Class = 1\nSecond Class = 2\nThird Class =3\n");
                                    builder.setIcon(R.mipmap.logs_round);
                                    builder.setTitle("NOTICE!!!!");
                                    builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    builder.create().show();


                                }

                            } else if (amount < 9999999) {
                                // Amounts from 3000 to 9999998 only get this toast. An amount of
                                // 9999999 or more matches no branch.
                                Toast.makeText(withd.this, "sorry,you cant make more than R3000 daily ", Toast.LENGTH_SHORT).show();

                            }


                        }
                        }
                    }
                }
            }
        });

        // Reverse layout with stacking from the end shows the last entry of mUploads, the most
        // recently pushed request, at the top.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setReverseLayout(true);
        llm.setStackFromEnd(true);

        // initializing recycler view
        mRecyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to its items do not change its own size, so it skips
        // relayout of the view itself on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(llm);

        // initializing list and adapter
        mUploads = new ArrayList<>();
        // The adapter holds the same list instance that the listener refills, so
        // notifyDataSetChanged is enough to refresh it.
        mAdapter = new appoiadaptor(this, mUploads);
        mRecyclerView.setAdapter(mAdapter);


        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // intializing firebase stuff
        mStorage = FirebaseStorage.getInstance();
        // appointment/<uid> is the same path the button pushes to, so a new request appears in the
        // list through this listener without extra code.
        mDatabaseRef = FirebaseDatabase.getInstance()
                .getReference("appointment")
                .child(firebaseUser.getUid());
        mDatabaseRefz = FirebaseDatabase.getInstance().getReference("withd");


        // displaying all the balanceText
        mDBListener = mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Clearing first rebuilds the list from scratch, so removed records disappear and
                // existing ones are not added twice.
                mUploads.clear();

                for (DataSnapshot post : snapshot.getChildren()) {
                    // Each child is mapped onto Upload; setKey keeps the push key, which is the
                    // node's name rather than one of its fields and is what onDeleteClick needs.
                    Upload upload = post.getValue(Upload.class);
                    upload.setKey(post.getKey());
                    mUploads.add(upload);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A failed read is reported in a toast, and the list keeps whatever it last
                // showed.
                Toast.makeText(withd.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void hi() {

    }

    // for dellete items
    public void onDeleteClick(int position) {
        // position must be a valid index into mUploads, the list the adapter displays; its key
        // names the child under appointment/<uid>.
        String key = mUploads.get(position).getKey();
        // The removal fires the value listener, which rebuilds mUploads and refreshes the adapter,
        // so the list is not edited here. The toast is shown right away, without waiting for the
        // removal to finish.
        mDatabaseRef.child(key).removeValue();
        Toast.makeText(this, "Item deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the appointment listener registered in onCreate, so it stops refilling mUploads
        // after the activity is gone.
        mDatabaseRef.removeEventListener(mDBListener);
    }


}
