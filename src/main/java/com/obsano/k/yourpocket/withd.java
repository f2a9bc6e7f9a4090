package com.obsano.k.yourpocket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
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

public class withd extends AppCompatActivity {

    int[] users = {500, 1000, 1500, 2000, 2500};
    Button eithdd;
    EditText edtwithh;
    TextView balanceView;
    FirebaseUser fuser;
    DatabaseReference rootRef;
    DatabaseReference rootRef1;
    private DatabaseReference mDatabaseRefz;
    String value;
    String value1;
    String bnkcde;
    String bnknme;
    String bnknum;
    private FirebaseUser firebaseUser;
    private FirebaseAuth auth;
    private UserAdapter userAdapter;
    private List<User> mUsers;
    private List<Chatlist> usersList;
    private RecyclerView recyclerView;

    private DatabaseReference mDatabaseRef;
    private List<Upload> mUploads;
    DatabaseReference reference;
    private FirebaseStorage mStorage;
    private ValueEventListener mDBListener;
    private RecyclerView mRecyclerView;
    private appoiadaptor mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withd);

        balanceView = findViewById(R.id.balance);
        edtwithh = findViewById(R.id.edtwith);
        eithdd = findViewById(R.id.btnwith);
        fuser = FirebaseAuth.getInstance().getCurrentUser();
        rootRef1 = FirebaseDatabase.getInstance().getReference("Users").child(fuser.getUid());

        rootRef1.child("amount").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                value = dataSnapshot.getValue(String.class);
                AppCompatTextView exampleTextView = (AppCompatTextView) findViewById(R.id.textView4);
                balanceView.setText(value.toString());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        rootRef1.child("op4").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                value1 = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        rootRef1.child("date").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                bnkcde = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        rootRef1.child("addres").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                bnknum = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        eithdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String value4 =
                        edtwithh.getText().toString();
                rootRef = FirebaseDatabase.getInstance().getReference("appointment").child(fuser.getUid()).push();

                if (value != null){
                if (value1 != null) {
                    if (!value4.isEmpty()) {


                        int result, result2, result3;
                        try {
                            result = Integer.parseInt(value);
                            result2 = Integer.parseInt(value4);
                            result3 = Integer.parseInt(value1);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }


                        if (result >= result2) {


                            int difffx = (Integer.parseInt(value) - Integer.parseInt(value4));

                            Toast.makeText(withd.this, "" + difffx, Toast.LENGTH_SHORT).cancel();
                            if (result2 < 50) {
                                Toast.makeText(withd.this, "sorry,trsaction is too less", Toast.LENGTH_SHORT).show();

                            } else if (result2 < 500) {

                                if (result3 >= 2) {


                                    try {


                                        String currentTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();

                                        CharSequence result1 = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> Chatting = new HashMap<String, String>();
                                        Chatting.put("shortnote", String.valueOf("R" + result2) + " \nDate :" + result1);
                                        Chatting.put("date", String.valueOf(result1));
                                        Chatting.put("Bank Name", bnkcde);
                                        Chatting.put("Bank Holder Name", bnknme);
                                        Chatting.put("Account number", bnknum);
                                        Chatting.put("time", String.valueOf(currentTime));
                                        Chatting.put("mainnot", "Pending");




                                        rootRef.setValue(Chatting).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    rootRef1.child("op4").setValue(String.valueOf(result3 - 2));
                                                    rootRef1.child("amount").setValue(String.valueOf(result - result2));
                                                    Intent intenta = new Intent(withd.this, withd.class);
                                                    startActivity(intenta);
                                                    finish();
                                                } else {
                                                    eithdd.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        eithdd.setEnabled(false);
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

                            } else if (result2 < 1000) {
                                if (result3 >= 3) {
                                    try {



                                        String currentTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();

                                        CharSequence result21 = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> Chattingq = new HashMap<String, String>();
                                        Chattingq.put("shortnote", String.valueOf("R" + result2) + " \nDate :" + result21);
                                        Chattingq.put("date", String.valueOf(result21));
                                        Chattingq.put("Bank Name", bnkcde);
                                        Chattingq.put("Bank Holder Name", bnknme);
                                        Chattingq.put("Account number", bnknum);
                                        Chattingq.put("time", String.valueOf(currentTime));
                                        Chattingq.put("mainnot", "Pending");
                                        rootRef.setValue(Chattingq).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    rootRef1.child("op4").setValue(String.valueOf(result3 - 3));
                                                    rootRef1.child("amount").setValue(String.valueOf(result - result2));
                                                    Intent intent = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    eithdd.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        eithdd.setEnabled(false);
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

                            } else if (result2 < 1500) {



                                if (result3 >= 4) {
                                    try {


                                        String currentTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                                        CharSequence result1 = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> Chatting1 = new HashMap<String, String>();

                                        Chatting1.put("shortnote", String.valueOf("R" + result2) + " \nDate :" + result1);
                                        Chatting1.put("date", String.valueOf(result1));
                                        Chatting1.put("Bank Name", bnkcde);
                                        Chatting1.put("Bank Holder Name", bnknme);
                                        Chatting1.put("Account number", bnknum);
                                        Chatting1.put("time", String.valueOf(currentTime));
                                        Chatting1.put("mainnot", "Pending");
                                        rootRef.setValue(Chatting1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    rootRef1.child("op4").setValue(String.valueOf(result3 - 4));
                                                    rootRef1.child("amount").setValue(String.valueOf(result - result2));
                                                    Intent intent = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    eithdd.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        eithdd.setEnabled(false);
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
                            } else if (result2 < 2000) {
                                if (result3 >= 5) {
                                    try {


                                        String currentTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                                        CharSequence result1 = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> Chatting1 = new HashMap<String, String>();
                                        Chatting1.put("shortnote", String.valueOf("R" + result2) + " \nDate :" + result1);
                                        Chatting1.put("date", String.valueOf(result1));
                                        Chatting1.put("Bank Name", bnkcde);
                                        Chatting1.put("Bank Holder Name", bnknme);
                                        Chatting1.put("Account number", bnknum);
                                        Chatting1.put("time", String.valueOf(currentTime));
                                        Chatting1.put("mainnot", "Pending");
                                        rootRef.setValue(Chatting1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    rootRef1.child("op4").setValue(String.valueOf(result3 - 5));
                                                    rootRef1.child("amount").setValue(String.valueOf(result - result2));
                                                    Intent intens = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intens);
                                                    finish();
                                                } else {
                                                    eithdd.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        eithdd.setEnabled(false);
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
                            } else if (result2 < 2500) {
                                if (result3 >= 6) {
                                    try {


                                        String currentTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                                        CharSequence result1 = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> Chatting1 = new HashMap<String, String>();
                                        Chatting1.put("shortnote", String.valueOf("R" + result2) + " \nDate :" + result1);
                                        Chatting1.put("date", String.valueOf(result1));
                                        Chatting1.put("Bank Name", bnkcde);
                                        Chatting1.put("Bank Holder Name", bnknme);
                                        Chatting1.put("Account number", bnknum);
                                        Chatting1.put("time", String.valueOf(currentTime));
                                        Chatting1.put("mainnot", "Pending");
                                        rootRef.setValue(Chatting1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    rootRef1.child("op4").setValue(String.valueOf(result3 - 6));
                                                    rootRef1.child("amount").setValue(String.valueOf(result - result2));
                                                    Intent intens = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intens);
                                                    finish();
                                                } else {
                                                    eithdd.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        eithdd.setEnabled(false);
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
                            } else if (result2 < 3000) {
                                if (result3 >= 7) {
                                    try {


                                        String currentTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                                        CharSequence result1 = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
                                        Map<String, String> Chatting1 = new HashMap<String, String>();
                                        Chatting1.put("shortnote", String.valueOf("R" + result2) + " \nDate :" + result1);
                                        Chatting1.put("date", String.valueOf(result1));
                                        Chatting1.put("Bank Name", bnkcde);
                                        Chatting1.put("Bank Holder Name", bnknme);
                                        Chatting1.put("Account number", bnknum);
                                        Chatting1.put("time", String.valueOf(currentTime));
                                        Chatting1.put("mainnot", "Pending");
                                        rootRef.setValue(Chatting1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                if (task.isSuccessful()) {
                                                    rootRef1.child("op4").setValue(String.valueOf(result3 - 7));
                                                    rootRef1.child("amount").setValue(String.valueOf(result - result2));
                                                    Intent intens = new Intent(withd.this, MainActivity.class);
                                                    startActivity(intens);
                                                    finish();
                                                } else {
                                                    eithdd.setEnabled(true);
                                                    Toast.makeText(withd.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        eithdd.setEnabled(false);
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

                            } else if (result2 < 9999999) {
                                Toast.makeText(withd.this, "sorry,you cant make more than R3000 daily ", Toast.LENGTH_SHORT).show();

                            }


                        }
                        }
                    }
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setReverseLayout(true);
        llm.setStackFromEnd(true);

        // initializing recycler view
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(llm);

        // initializing list and adapter
        mUploads = new ArrayList<>();
        mAdapter = new appoiadaptor(this, mUploads);
        mRecyclerView.setAdapter(mAdapter);


        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // intializing firebase stuff
        mStorage = FirebaseStorage.getInstance();
        mDatabaseRef = FirebaseDatabase.getInstance()
                .getReference("appointment")
                .child(firebaseUser.getUid());
        mDatabaseRefz = FirebaseDatabase.getInstance().getReference("withd");


        // displaying all the value
        mDBListener = mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                mUploads.clear();

                for (DataSnapshot post : snapshot.getChildren()) {
                    Upload upload = post.getValue(Upload.class);
                    upload.setKey(post.getKey());
                    mUploads.add(upload);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(withd.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void hi() {

    }

    // for dellete items
    public void onDeleteClick(int postion) {
        String value5 = mUploads.get(postion).getKey();
        mDatabaseRef.child(value5).removeValue();
        Toast.makeText(this, "Item deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDatabaseRef.removeEventListener(mDBListener);
    }


}
