/*
 * Declares an activity with no members, so it behaves as a plain AppCompatActivity.
 */
package com.obsano.k.yourpocket;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
