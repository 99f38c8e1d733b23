/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralviza.coumatdating;

public class DataBindingTriggerClass {
}
