/*
 * An empty model class: it declares no fields, constructors or methods.
 */
package com.obsano.k.yourpocket.Model;

public class Chatlist {
}
