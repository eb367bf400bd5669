/*
 * Declares an empty public class with no fields or methods.
 */
package com.melsania.cold.adapter;

public class NoPayOrderAdapter {
}
