/*
 * Declares an empty public class with no fields or methods.
 */
package com.obsano.k.yourpocket.Adapter;

public class UserAdapter {
}
